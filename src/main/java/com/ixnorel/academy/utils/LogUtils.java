/*
 * Thin static wrappers over android.util.Log. The one-argument forms log under the fixed TAG and
 * the two-argument forms use the caller's tag. Every message goes through String.valueOf, so a
 * null message is logged as the text "null".
 */
package com.ixnorel.academy.utils;

import android.util.Log;

/**
 * 说明：日志输出，未给 tag 时使用默认 tag
 */
public class LogUtils {

    private static final String TAG = "LogUtils";

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void w(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(Throwable tr) {
        // tr itself must not be null, because its message is read first. The Throwable is also
        // passed as the third argument, so its stack trace is logged.
        Log.e(TAG, String.valueOf(tr.getMessage()), tr);
    }
}
