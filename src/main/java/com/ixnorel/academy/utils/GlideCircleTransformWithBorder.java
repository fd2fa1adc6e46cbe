/*
 * Glide transformation that crops the centre square of a bitmap, draws it as a circle shrunk to
 * leave room for the rings, then strokes one ring per color around it. The border width is
 * converted from dp to pixels once in the constructor. equals, hashCode and updateDiskCacheKey all
 * derive from the width and colors, so Glide treats two instances with the same settings as the
 * same transformation in its caches.
 */
package com.ixnorel.academy.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.Arrays;

/**
 * 说明：居中裁成圆形并加圆环边框；每个颜色一圈，宽 borderWidth（dp），从图片向外依次排列
 */
public class GlideCircleTransformWithBorder extends BitmapTransformation {

    private static final String ID = "com.ixnorel.academy.utils.GlideCircleTransformWithBorder";
    private static final Charset CHARSET = Charset.forName("UTF-8");

    private final float mBorderWidth;
    private final int[] mColors;

    public GlideCircleTransformWithBorder(Context context, int borderWidth, int... colors) {
        mBorderWidth = context.getResources().getDisplayMetrics().density * borderWidth;
        // Cloned so later changes to the caller's array cannot alter the cache key; null becomes
        // no rings.
        mColors = colors == null ? new int[0] : colors.clone();
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
        int x = (toTransform.getWidth() - size) / 2;
        int y = (toTransform.getHeight() - size) / 2;

        // The output is size by size regardless of outWidth and outHeight.
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        result.setHasAlpha(true);
        Canvas canvas = new Canvas(result);
        float radius = size / 2f;
        // Example: size 200, border 3dp at density 2 gives 6px; with two colors imageRadius is 100
        // - 12 = 88.
        float imageRadius = radius - mBorderWidth * mColors.length;

        // When the rings fill the whole radius the image is left out and only rings are drawn.
        if (imageRadius > 0) {
            BitmapShader shader = new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            Matrix matrix = new Matrix();
            // Shifting by -x, -y lines the source's centred square up with the output's origin.
            matrix.setTranslate(-x, -y);
            shader.setLocalMatrix(matrix);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
            paint.setShader(shader);
            canvas.drawCircle(radius, radius, imageRadius, paint);
        }

        Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(mBorderWidth);
        for (int i = 0; i < mColors.length; i++) {
            borderPaint.setColor(mColors[i]);
            // A stroke is centred on its radius, so adding half the width places ring i between
            // imageRadius + i*w and imageRadius + (i+1)*w; with 88 and 6 the first ring spans 88
            // to 94.
            canvas.drawCircle(radius, radius, imageRadius + mBorderWidth * i + mBorderWidth / 2f, borderPaint);
        }
        // Detaches the result so the canvas no longer refers to it.
        canvas.setBitmap(null);
        return result;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + mBorderWidth + Arrays.toString(mColors)).getBytes(CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof GlideCircleTransformWithBorder)) {
            return false;
        }
        GlideCircleTransformWithBorder other = (GlideCircleTransformWithBorder) o;
        return mBorderWidth == other.mBorderWidth && Arrays.equals(mColors, other.mColors);
    }

    @Override
    public int hashCode() {
        return (ID + mBorderWidth + Arrays.toString(mColors)).hashCode();
    }
}
