package com.ixnorel.academy.utils;

import com.ixnorel.academy.http.HttpManager;
import com.ixnorel.academy.http.ResponseObserver;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public class DownloadUtils {

    /**
     * @param url      文件地址
     * @param path     需要保存的地址
     * @param listener 下载进度
     */
    public static void download(String url, final String path, final DownloadListener listener) {
        File file = new File(path);
        if (file.exists()) {
            if (listener != null) {
                listener.onFail("本地已经有该文件");
            }
            return;
        }
        String fullUrl;
        if (!url.contains("http")) {
            fullUrl = "https://" + url;
        } else {
            fullUrl = url;
        }
        Observable<ResponseBody> observable = HttpManager.getApiService(DownloadService.class).download(fullUrl);

        // Only onSuccess is overridden here, so this code reaches the listener only after a
        // response body arrives. The value 64 is handed to ResponseObserver as its tag.
        observable.subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new ResponseObserver<ResponseBody>(64) {
            @Override
            public void onSuccess(ResponseBody response, int tag) {
                writeResponseToDisk(path, response, listener);
            }
        });

    }

    private static void writeResponseToDisk(String path, final ResponseBody body, final DownloadListener listener) {
        File file = new File(path);
        InputStream is = body.byteStream();
        long totalLength = body.contentLength();
        writeFileFromIS(file, is, totalLength, listener);
    }

    /**
     * 将输入流写入文件
     */
    private static void writeFileFromIS(File file, InputStream is, long totalLength, final DownloadListener listener) {
        // The listener is dereferenced without a null check here, unlike in download, so it must
        // be non-null. onStart fires even when the existing-file branch below then calls onFail.
        listener.onStart();
        FileOutputStream fos = null;
        long currentLength = 0;
        try {


            // If the file has appeared since the check in download(), nothing is written and
            // onFail is called.
            if (!file.exists() && is != null) {
                // A path with no parent directory makes getParent() return null, so new File
                // throws. The catch block reports that through onFail, and no delete happens
                // because fos is still null.
                File parentDir = new File(file.getParent());
                parentDir.mkdirs();
                byte[] buffer = new byte[1024];
                int len;
                fos = new FileOutputStream(file);
                while ((len = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                    currentLength += len;
                    // Percentage of contentLength, e.g. 512 bytes read of 2048 gives 25. An
                    // unknown length (-1) or 0 reports no progress.
                    if (totalLength > 0) {
                        listener.onProgress((int) (100 * currentLength / totalLength));
                    }
                }

                listener.onFinish(file.getAbsolutePath());


            } else {
                listener.onFail("本地已经有该文件");
            }
        } catch (Exception e) {
            // A partly written file is removed, so a later download of this path is not refused.
            if (fos != null) {
                file.delete();
            }
            listener.onFail(e.getMessage());
            LogUtils.e(e);
        } finally {

            // Both streams are closed on every exit path, and closeIO skips any that are null.
            closeIO(fos);
            closeIO(is);

        }

    }

    /**
     * Close failures are logged and swallowed, so cleanup in finally never throws.
     */
    public static void closeIO(final Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (IOException e) {
            LogUtils.w(e.toString());
            e.printStackTrace();

        }
    }

    public interface DownloadService {
        @Streaming //大文件需要加入这个判断，防止下载过程中写入到内存中
        @GET
        Observable<ResponseBody> download(@Url String url);
    }

    public interface DownloadListener {
        void onStart(); //下载开始

        void onProgress(int progress); //下载进度

        void onFinish(String localPath); //下载完成

        void onFail(String errorInfo); //下载失败
    }

    /**
     * Removes only the given path, and ignores the boolean result of delete. File.delete removes a
     * directory only when it is empty.
     */
    public static void deleteFolderFile(String filePath) {
        try {
            File file = new File(filePath);
            if (file.exists()) {
                file.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
