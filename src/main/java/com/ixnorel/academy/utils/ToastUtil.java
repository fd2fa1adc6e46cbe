/*
 * Shows a short Toast using the application context from any thread. On the main thread it shows
 * directly; elsewhere it posts the same work to a Handler bound to the main looper, because
 * creating a Toast needs a looper thread.
 */
package com.ixnorel.academy.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.ixnorel.academy.MyApplication;

/**
 * 说明：短提示，任意线程都可调用，非主线程时转到主线程显示
 */
public class ToastUtil {

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    public static void show(final String msg) {
        // A background thread without a looper gets null from myLooper, so it also takes the
        // posted branch.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(MyApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
        } else {
            MAIN_HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(MyApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
