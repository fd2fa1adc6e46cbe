/*
 * A JzvdStd player that reports to the rest of the app over the default EventBus instead of acting
 * on its own. Playback starting and the back button become events, and any subscriber decides what
 * follows. showUi lets a caller force the top and bottom bars back on screen.
 */
package com.ixnorel.academy.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import cn.jzvd.JzvdStd;

import org.greenrobot.eventbus.EventBus;

/**
 * 说明：视频播放器；开始播放时发出 EVENT_VIDEO_STATE，点返回键时发出 EVENT_VIDEO_CLOSE
 */
public class MyJzvdStd extends JzvdStd {

    public MyJzvdStd(Context context) {
        super(context);
    }

    public MyJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 显示顶部栏（含返回键、标题）与底部控制栏
     */
    public void showUi() {
        topContainer.setVisibility(View.VISIBLE);
        bottomContainer.setVisibility(View.VISIBLE);
        backButton.setVisibility(View.VISIBLE);
        titleTextView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStatePlaying() {
        // The parent's state change runs first, and the event is posted only after it.
        super.onStatePlaying();
        EventBus.getDefault().post(new EventMessage(EventCode.EVENT_VIDEO_STATE));
    }

    @Override
    protected void clickBack() {
        // super.clickBack is not called, so pressing back does nothing inside the player itself.
        // Leaving fullscreen or closing is left to whoever handles EVENT_VIDEO_CLOSE.
        EventBus.getDefault().post(new EventMessage(EventCode.EVENT_VIDEO_CLOSE));
    }
}
