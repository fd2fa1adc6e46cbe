/*
 * Reads screen sizes in pixels from the context's resources. Width, height and density come from
 * the display metrics, and the status bar height is looked up as a platform dimension.
 */
package com.ixnorel.academy.utils;

import android.content.Context;

/**
 * 说明：屏幕尺寸相关
 */
public class ScreenUtil {

    /**
     * 屏幕宽度（px）
     */
    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 屏幕高度（px），不含状态栏
     */
    public static int getScreenHeightPix(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 状态栏高度（px），系统未给出时为 0
     */
    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the resource does not exist, and that case gives 0.
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel for positive values. For example,
        // 15dp at density 1.5 gives 22.5 + 0.5 = 23.0, which becomes 23.
        return (int) (dpValue * scale + 0.5f);
    }
}
