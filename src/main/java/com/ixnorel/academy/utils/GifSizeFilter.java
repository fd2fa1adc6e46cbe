/*
 * Matisse filter applied only to GIF items: it rejects a GIF whose width or height is below the
 * minimum or whose byte size exceeds the maximum, returning an IncapableCause with the message,
 * and returns null to allow the item.
 */
package com.ixnorel.academy.utils;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.Set;

/**
 * 说明：选图时过滤 GIF：宽或高小于最小值，或文件大于 maxSize 字节的不可选
 */
public class GifSizeFilter extends Filter {

    private final int mMinWidth;
    private final int mMinHeight;
    private final int mMaxSize;

    public GifSizeFilter(int minWidth, int minHeight, int maxSizeInBytes) {
        mMinWidth = minWidth;
        mMinHeight = minHeight;
        mMaxSize = maxSizeInBytes;
    }

    @Override
    protected Set<MimeType> constraintTypes() {
        return Collections.singleton(MimeType.GIF);
    }

    @Override
    public IncapableCause filter(Context context, Item item) {
        // needFiltering checks the item's type against constraintTypes, so non-GIF items pass
        // straight through.
        if (!needFiltering(context, item)) {
            return null;
        }
        int width = item.width;
        int height = item.height;
        if (width <= 0 || height <= 0) {
            // 条目中没有尺寸时从图片本身读取
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            try (InputStream in = context.getContentResolver().openInputStream(item.uri)) {
                BitmapFactory.decodeStream(in, null, options);
            } catch (IOException | RuntimeException e) {
                e.printStackTrace();
            }
            // If decoding failed, outWidth and outHeight stay -1, which is below any non-negative
            // minimum, so an unreadable GIF is rejected.
            width = options.outWidth;
            height = options.outHeight;
        }
        if (width < mMinWidth || height < mMinHeight || item.size > mMaxSize) {
            return new IncapableCause("GIF 图片宽高不能小于 " + mMinWidth + "x" + mMinHeight
                    + "，大小不能超过 " + mMaxSize / Filter.K / Filter.K + "M");
        }
        return null;
    }
}
