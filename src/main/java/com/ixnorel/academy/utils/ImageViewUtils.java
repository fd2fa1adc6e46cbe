/*
 * Wraps Glide to load images into ImageViews or Bitmaps with shared request options. The
 * getOptions variants build RequestOptions with placeholder and error drawables, memory and disk
 * caching, high priority, no hardware bitmaps and no animation. The display methods apply those
 * options, some adding crop, circle, border or rounded-corner transforms. Most display methods
 * first issue a preload request and then a second request into the view, and every display method
 * returns early on a null context. Most requests wrap a String model beginning with "http" in
 * QNCacheGlideUrl; any other model is passed through unchanged.
 */
package com.ixnorel.academy.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.ixnorel.academy.R;

import java.util.concurrent.ExecutionException;

/**
 * Describe：图片加载工具类
 */
public class ImageViewUtils {
    /**
     * 默认请求选项，-1 时使用默认占位图
     */
    @SuppressLint("CheckResult")
    public static RequestOptions getOptions(int placeholderId, int errorId) {
        // A -1 id selects main_qs_land for that slot, so getOptions(-1, 5) uses main_qs_land as
        // placeholder and 5 as error image. Glide's RequestOptions setters change this instance in
        // place, which is why the chained result can be dropped and myOptions returned.
        // DiskCacheStrategy.ALL keeps both the fetched data and the decoded result on disk.
        RequestOptions myOptions = new RequestOptions();
        myOptions.placeholder(placeholderId == -1 ? R.drawable.main_qs_land : placeholderId)
                .error(errorId != -1 ? errorId : R.drawable.main_qs_land)
                .skipMemoryCache(false)//使用内存缓存
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.HIGH)
                .disallowHardwareConfig()
                .dontAnimate();
        return myOptions;
    }

    public static RequestOptions getOptions(ImageView imageView, int errorId) {
        // A copy of the view's current image stays as the placeholder, so the old image remains
        // visible until the new one arrives, while Glide may pool the old request's bitmap. An
        // error id of -1 falls back to the launcher icon.
        Drawable current = imageView.getDrawable();
        // Only a BitmapDrawable holding a bitmap is copied; any other drawable, or null when the
        // view is empty, becomes the placeholder as it is. DiskCacheStrategy.RESOURCE caches only
        // the decoded result, not the fetched data.
        if (current instanceof BitmapDrawable && ((BitmapDrawable) current).getBitmap() != null) {
            current = new BitmapDrawable(imageView.getResources(), ((BitmapDrawable) current).getBitmap().copy(Bitmap.Config.ARGB_8888, false));
        }
        RequestOptions myOptions = new RequestOptions();
        myOptions.placeholder(current)
                .error(errorId == -1 ? R.mipmap.ic_launcher : errorId)
                .fitCenter()
                .skipMemoryCache(false)//使用内存缓存
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .priority(Priority.HIGH)
                .disallowHardwareConfig()
                .dontAnimate();
        return myOptions;
    }

    public static RequestOptions getOptions() {
        // Both slots are -1, so main_qs_land serves as both placeholder and error image.
        return getOptions(-1, -1);
    }

    public static RequestOptions getOptionsHead() {
        // Same option set, with round_defautimage in both slots; the bordered round loader uses
        // it.
        return getOptions(R.drawable.round_defautimage, R.drawable.round_defautimage);
    }

    /**
     * 描述： 加载图片，占位图与错误图使用默认占位图
     *
     * @param context
     * @param imgData
     * @param iv
     */
    public static void displayImage(Context context, Object imgData, ImageView iv) {
        if (context == null) {
            return;
        }
        // With -1 the four-argument overload falls back to main_qs_land for both images.
        displayImage(context, imgData, iv, -1);
    }

    public static void displayImage1(Context context, Object imgData, ImageView iv) {
        if (context == null) {
            return;
        }
        // Unlike the getOptions-based loaders, this request is sized to 1000 by 1000 and
        // fit-centred, shows loading_img and img_error, caches only the decoded result on disk and
        // issues no preload.
        Glide.with(context)
                .load(imgData instanceof String && imgData != null && ((String) imgData).startsWith("http") ? new QNCacheGlideUrl((String) imgData) : imgData)
                .override(1000, 1000)
                .placeholder(R.drawable.loading_img)
                .error(R.drawable.img_error)
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .priority(Priority.HIGH)
                .disallowHardwareConfig()
                .dontAnimate()
                .into(iv);
    }

    /**
     * @param context context
     * @param imgData 图片的数据源
     * @param iv      imageView控件
     */
    public static void displayImageOneImgWithDifferentImg(Context context, Object imgData, ImageView iv) {
        if (context == null) {
            return;
        }
        //预加载图片
        Glide.with(context)
                .load(imgData instanceof String && imgData != null && ((String) imgData).startsWith("http") ? new QNCacheGlideUrl((String) imgData) : imgData)
                .apply(getOptions(iv, -1))
                .preload();
        // getOptions(iv, -1) runs once for each request, so each one copies the view's current
        // bitmap as its own placeholder; an error falls back to ic_launcher.
        Glide.with(context)
                .load(imgData instanceof String && imgData != null && ((String) imgData).startsWith("http") ? new QNCacheGlideUrl((String) imgData) : imgData)
                .apply(getOptions(iv, -1))
                .into(iv);
    }

    /**
     * 描述： 加载图片，imgID 同时作为占位图和错误图
     */
    public static void displayImage(Context context, Object imgData, ImageView iv, int imgID) {
        if (context == null) {
            return;
        }
        //预加载图片
        Glide.with(context)
                .load(imgData)
                .load(imgData instanceof String && imgData != null && ((String) imgData).startsWith("http") ? new QNCacheGlideUrl((String) imgData) : imgData)
                .apply(getOptions(imgID, imgID))
                .preload();
        // The same model replacement happens here, and both apply calls pass identical options, so
        // the request into iv matches the preload's model and options.
        Glide.with(context)
                .load(imgData)
                .apply(getOptions(imgID, imgID))
                .load(imgData instanceof String && imgData != null && ((String) imgData).startsWith("http") ? new QNCacheGlideUrl((String) imgData) : imgData)
                .apply(getOptions(imgID, imgID))
                .into(iv);
    }

    public static void displayImagenew(Context context, Object imgData, ImageView iv, int imgID) {
        if (context == null) {
            return;
        }
        // A single request with imgID as placeholder and error image, and no preload.
        Glide.with(context)
                .load(imgData instanceof String && imgData != null && ((String) imgData).startsWith("http") ? new QNCacheGlideUrl((String) imgData) : imgData)
                .apply(getOptions(imgID, imgID))
                .into(iv);
    }

    public static void displayImageHead(Context context, Object imgData, ImageView iv, int imgID, int errId) {
        if (context == null) {
            return;
        }
        //预加载图片
        Glide.with(context.getApplicationContext())
                .load(imgData instanceof String && imgData != null && ((String) imgData).startsWith("http") ? new QNCacheGlideUrl((String) imgData) : imgData)
                .apply(getOptions(imgID, errId))
                .preload();
        Glide.with(context.getApplicationContext())
                .load(imgData instanceof String && imgData != null && ((String) imgData).startsWith("http") ? new QNCacheGlideUrl((String) imgData) : imgData)
                .apply(getOptions(imgID, errId))
                .into(iv);
    }

    public static void displayGifImage(Context context, Object imgData, ImageView iv) {
        if (context == null) {
            return;
        }
        Glide.with(context)
                .load(imgData instanceof String && imgData != null && ((String) imgData).startsWith("http") ? new QNCacheGlideUrl((String) imgData) : imgData)
                .apply(getOptions())
                .preload();
        // The preload runs with plain getOptions(). The displayed request adds centerCrop and
        // switches disk caching from ALL to AUTOMATIC, which lets Glide choose per data source.
        // Both requests use main_qs_land for placeholder and error.
        RequestOptions options = getOptions();
        options.centerCrop()
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        Glide.with(context)
                .load(imgData instanceof String && imgData != null && ((String) imgData).startsWith("http") ? new QNCacheGlideUrl((String) imgData) : imgData)
                .apply(options)
                .into(iv);
    }

    /**
     * 圆形 加载图片
     */
    @SuppressLint("CheckResult")
    public static void displayRoundedImage(Context context, Object imgData, ImageView iv, int img) {
        if (context == null) {
            return;
        }
        // The preload runs with default options. The displayed request uses img for placeholder
        // and error, with -1 meaning main_qs_land, and adds the centre-crop and circle transforms,
        // so the two requests use different option sets.
        Glide.with(context.getApplicationContext())
                .load(imgData instanceof String && imgData != null && ((String) imgData).startsWith("http") ? new QNCacheGlideUrl((String) imgData) : imgData)
                .apply(getOptions())
                .preload();
        RequestOptions options = getOptions(img, img);
        //居中裁剪后裁成圆形
        options.transform(new CenterCrop(), new CircleCrop());
        Glide.with(context.getApplicationContext())
                .load(imgData instanceof String && imgData != null && ((String) imgData).startsWith("http") ? new QNCacheGlideUrl((String) imgData) : imgData)
                .apply(options)
                .into(iv);
    }

    /**
     * 圆形 头像加载图片
     *
     */
    @SuppressLint("CheckResult")
    public static void displayRoundedImageHead(Context context, Object imgData, ImageView iv) {
        if (context == null) {
            return;
        }
        // Same flow as the four-argument displayRoundedImage, but defaut_image is the fixed
        // placeholder and error image for both the preload and the round request.
        Glide.with(context.getApplicationContext())
                .load(imgData instanceof String && imgData != null && ((String) imgData).startsWith("http") ? new QNCacheGlideUrl((String) imgData) : imgData)
                .apply(getOptions(R.drawable.defaut_image,R.drawable.defaut_image))
                .preload();
        RequestOptions options = getOptions(R.drawable.defaut_image,R.drawable.defaut_image);
        //居中裁剪后裁成圆形
        options.transform(new CenterCrop(), new CircleCrop());
        Glide.with(context.getApplicationContext())
                .load(imgData instanceof String && imgData != null && ((String) imgData).startsWith("http") ? new QNCacheGlideUrl((String) imgData) : imgData)
                .apply(options)
                .into(iv);
    }

    /**
     * 带边框的圆形 头像加载图片
     */
    @SuppressLint("CheckResult")
    public static void displayRoundedImage(Context context, Object imgData, ImageView iv, int img, int width) {
        if (context == null) {
            return;
        }
        Glide.with(context.getApplicationContext())
                .load(imgData instanceof String && imgData != null && ((String) imgData).startsWith("http") ? new QNCacheGlideUrl((String) imgData) : imgData)
                .apply(getOptionsHead())
                .preload();
        RequestOptions options = getOptionsHead();
        //居中裁剪后裁成圆形
        options.transform(new CenterCrop(), new CircleCrop());
        // width and the color_EBE6DE and color_B0A18A resources are handed to
        // GlideCircleTransformWithBorder. getOptionsHead supplies round_defautimage as placeholder
        // and error image.
        options.transform(new GlideCircleTransformWithBorder(context.getApplicationContext(), width, context.getResources().getColor(R.color.color_EBE6DE), context.getResources().getColor(R.color.color_B0A18A)));
        // DiskCacheStrategy.NONE, set after apply, overrides the ALL from getOptionsHead, so this
        // displayed image is neither read from nor written to the disk cache. The memory cache
        // stays on.
        Glide.with(context.getApplicationContext())
                .load(imgData instanceof String && imgData != null && ((String) imgData).startsWith("http") ? new QNCacheGlideUrl((String) imgData) : imgData)
                .apply(options)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(iv);
    }


    /**
     * 带边框的圆形 头像加载图片
     */
    @SuppressLint("CheckResult")
    public static void displayRoundedImage1(Context context, Object imgData, ImageView iv, int img, int width) {
        if (context == null) {
            return;
        }
        // Same as the bordered round loader above, with these differences: requests follow the
        // passed context rather than the application, placeholder and error are defaut_image1, the
        // border colours are white and color_B0A18A, and disk caching stays at ALL.
        Glide.with(context)
                .load(imgData instanceof String && imgData != null && ((String) imgData).startsWith("http") ? new QNCacheGlideUrl((String) imgData) : imgData)
                .apply(getOptions(R.drawable.defaut_image1,R.drawable.defaut_image1))
                .preload();
        RequestOptions options = getOptions(R.drawable.defaut_image1,R.drawable.defaut_image1);
        //居中裁剪后裁成圆形
        options.transform(new CenterCrop(), new CircleCrop());
        options.transform(new GlideCircleTransformWithBorder(context.getApplicationContext(), width, context.getResources().getColor(R.color.white), context.getResources().getColor(R.color.color_B0A18A)));
        Glide.with(context)
                .load(imgData instanceof String && imgData != null && ((String) imgData).startsWith("http") ? new QNCacheGlideUrl((String) imgData) : imgData)
                .apply(options)
                .into(iv);
    }


    /**
     * 图片以Bitmap形式加载完成的回调
     */
    public interface BitmapListener {
        /**
         * displayCustomImage calls this with the decoded bitmap once it is ready.
         */
        void onSetBitmap(Bitmap bitmap);
    }

    public interface BitmapErrorListener {
        /**
         * displayFilletImageVideo calls this when its displayed request fails, before Glide shows
         * the error image.
         */
        void onError();
    }

    /**
     * 描述： 加载圆角图片，dp 为圆角大小
     */
    @SuppressLint("CheckResult")
    public static void displayFilletImage(Context context, Object imgData, ImageView iv, int imgId, int dp) {
        if (context == null) {
            return;
        }
        //预加载图片
        Glide.with(context)
                .load(imgData instanceof String && imgData != null && ((String) imgData).startsWith("http") ? new QNCacheGlideUrl((String) imgData) : imgData)
                .apply(getOptions())
                .preload();
        // The corner radius in pixels is dip2px(dp), or 5 when that is zero or negative, so dp 0
        // gives a 5 px radius. FitCenter scales the image to the target size first, so the corners
        // round the fitted image.
        RequestOptions myOptions = getOptions(imgId, imgId);
        // 圆角
        myOptions.transform(new FitCenter(), new RoundedCorners(ScreenUtil.dip2px(context, dp) > 0 ? ScreenUtil.dip2px(context, dp) : 5));
        Glide.with(context)
                .load(imgData instanceof String && imgData != null && ((String) imgData).startsWith("http") ? new QNCacheGlideUrl((String) imgData) : imgData)
                .apply(myOptions)
                .into(iv);
    }

    /**
     * 描述： 加载圆角图片，dp 为圆角大小
     * 加载失败时回调 listener
     */
    @SuppressLint("CheckResult")
    public static void displayFilletImageVideo(Context context, Object imgData, ImageView iv, int imgId, int dp, BitmapErrorListener listener) {
        if (context == null) {
            return;
        }
        //预加载图片
        Glide.with(context)
                .load(imgData instanceof String && imgData != null && ((String) imgData).startsWith("http") ? new QNCacheGlideUrl((String) imgData) : imgData)
                .apply(getOptions())
                .preload();
        RequestOptions myOptions = getOptions(imgId, imgId);
        // 圆角
        myOptions.transform(new FitCenter(), new RoundedCorners(ScreenUtil.dip2px(context, dp) > 0 ? ScreenUtil.dip2px(context, dp) : 5));
        // The radius and options follow displayFilletImage. onLoadFailed logs the error and runs
        // listener.onError. Returning false from both callbacks leaves Glide to set the error
        // image or the loaded resource on iv as usual.
        Glide.with(context)
                .load(imgData instanceof String && imgData != null && ((String) imgData).startsWith("http") ? new QNCacheGlideUrl((String) imgData) : imgData)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        LogUtils.e("加载失败 errorMsg:" + (e != null ? e.getMessage() : "null"));
                        listener.onError();
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                })
                .apply(myOptions)
                .into(iv);
    }

    /**
     * 以Bitmap形式加载图片，通过listener回调
     */
    public static void displayCustomImage(final Context context, Object imgData, final ImageViewUtils.BitmapListener listener) {
        if (context == null) {
            return;
        }
        //预加载图片
        Glide.with(context)
                .load(imgData)
                .apply(getOptions())
                .preload();
        // Both the preload and the Bitmap request below pass imgData unwrapped. A SimpleTarget
        // built with no size loads the image at its original size. listener may be null, in which
        // case the bitmap is dropped.
        final SimpleTarget customTarget = new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition transition) {
                if (listener != null) {
                    listener.onSetBitmap(resource);
                }
            }
        };
        Glide.with(context)
                .asBitmap()
                .apply(getOptions())
                .load(imgData)
                .into(customTarget);
    }

    public static Bitmap getBitmap(Context context, Object imgData) throws ExecutionException, InterruptedException {
        // Blocks the calling thread until Glide finishes. Glide refuses get() on the main thread,
        // so call this from a background thread. A failed load surfaces as ExecutionException. No
        // options are applied, so none of the placeholder, error or cache settings from getOptions
        // take effect.
        FutureTarget<Bitmap> bitmapFutureTarget = Glide.with(context)
                .asBitmap()
                .load(imgData instanceof String && imgData != null && ((String) imgData).startsWith("http") ? new QNCacheGlideUrl((String) imgData) : imgData)
                .submit();
        return bitmapFutureTarget.get();
    }

}
