/*
 * Handles a tapped push message. It first posts the type and url as a sticky event, so a screen
 * that registers later still receives them. It then starts either the main screen or the welcome
 * screen, depending on the stored login flag.
 */
package com.ixnorel.academy.utils;

import android.content.Context;
import android.content.Intent;

import com.ixnorel.academy.activity.MainActivity;
import com.ixnorel.academy.activity.WelcomeActivity;
import com.ixnorel.academy.event.NotifyEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 说明：推送消息点击后的跳转
 */
public class UmengUtils {

    /**
     * 发出粘性 NotifyEvent(type, url)；已登录时把 MainActivity 带到前台并附上 type/jump_url，
     * 未登录时打开启动页
     */
    public static void goActivity(Context context, String type, String url) {
        EventBus.getDefault().postSticky(new NotifyEvent(type, url));
        Intent intent;
        // If the flag was never stored, the user is treated as logged out.
        if (DataStoreUtils.getBoolean(Constants.IS_LOGINED, false)) {
            intent = new Intent(context, MainActivity.class);
            intent.putExtra(Constants.TYPE, type);
            intent.putExtra(Constants.JUMP_URL, url);
            // NEW_TASK allows a non-activity context to start the screen. CLEAR_TOP together with
            // SINGLE_TOP reuses an existing MainActivity, which receives these extras through
            // onNewIntent instead of being recreated.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        } else {
            intent = new Intent(context, WelcomeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
