/*
 * Compresses a list of images on one background thread, one after another: each path is
 * bounds-decoded, downsampled by a power of two until its long side is at most MAX_SIDE, decoded,
 * and written as a JPEG at QUALITY into a folder under the cache directory. Each finished file is
 * posted to the listener on the main thread, so callbacks arrive one per image that succeeded, in
 * input order; failures are logged and skipped, and no callback marks the end of the batch.
 */
package com.ixnorel.academy.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 说明：公用方法
 */
public class AppCommonUtils {

    /**
     * 压缩后长边不超过该值（px）
     */
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 75;
    private static final String CACHE_DIR = "luban_disk_cache";

    /**
     * 在后台线程把每张图片压缩为应用缓存目录下的 JPEG，每得到一个文件就在主线程交给 onSuccess；
     * 无法读取的图片只记日志
     */
    public static void lubanCompression(Context context, List<String> paths, final LubanListener listener) {
        final File dir = new File(context.getCacheDir(), CACHE_DIR);
        // Copying means later changes to the caller's list do not affect this run.
        final List<String> list = new ArrayList<>(paths);
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (String path : list) {
                    try {
                        final File file = compress(path, dir);
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onSuccess(file);
                            }
                        });
                    } catch (Exception e) {
                        LogUtils.e(e);
                    }
                }
            }
        }).start();
    }

    private static File compress(String path, File dir) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decode(path, options);
        int longSide = Math.max(options.outWidth, options.outHeight);
        int sampleSize = 1;
        // Example: a 4000x3000 image gives 4000/1=4000, 4000/2=2000, 4000/4=1000, so sampleSize is
        // 4 and the decoded long side is about 1000; if the bounds decode fails, outWidth is -1
        // and the loop never runs.
        while (longSide / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = decode(path, options);
        if (bitmap == null) {
            throw new IOException("无法读取图片：" + path);
        }
        // 两次压缩可能同时在建目录，所以建完后看目录在不在，而不看 mkdirs 的返回值
        dir.mkdirs();
        if (!dir.isDirectory()) {
            throw new IOException("无法创建目录：" + dir);
        }
        // The name joins the current time with a random number from 0 to 999 to keep files from
        // overwriting each other.
        File out = new File(dir, System.currentTimeMillis() + "_" + (int) (Math.random() * 1000) + ".jpg");
        FileOutputStream fos = new FileOutputStream(out);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, fos);
        } finally {
            fos.close();
            bitmap.recycle();
        }
        return out;
    }

    private static Bitmap decode(String path, BitmapFactory.Options options) throws IOException {
        // try-with-resources closes the stream after each decode, so the bounds pass and the full
        // pass each open the file fresh.
        try (InputStream in = new FileInputStream(path)) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }
}
