/*
 * Plays a video from the video_url extra in a MyJzvdStd player and closes itself when an
 * EVENT_VIDEO_CLOSE event arrives. initData first releases any other player, then sets up and
 * starts this one, turns off saved progress, and sets seekToInAdvance to 0. timeParse turns a
 * duration in milliseconds into mm:ss text, which is logged when EVENT_VIDEO_STATE arrives.
 * refreshUI handles tag 2001 by opening GetVerificationActivity with the returned SMS key.
 */
package com.ixnorel.academy.activity;

import android.content.Intent;
import android.util.Log;

import butterknife.BindView;

import cn.jzvd.Jzvd;

import com.danikula.videocache.CacheListener;
import com.ixnorel.academy.R;
import com.ixnorel.academy.bean.SmsBean;
import com.ixnorel.academy.common.BaseView;
import com.ixnorel.academy.common.UIActivity;
import com.ixnorel.academy.utils.EventCode;
import com.ixnorel.academy.utils.EventMessage;
import com.ixnorel.academy.utils.MyJzvdStd;
import com.ixnorel.academy.utils.ToastUtil;
import com.ixnorel.academy.utils.UpdateUiMessage;

import java.io.File;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 视频播放
 */
public class VideoActivity extends UIActivity implements BaseView, CacheListener {

    @BindView(R.id.video_drag_view)
    MyJzvdStd moviePlayer;

    /**
     * movie url
     */
    private String movieUrl = "https://files.example/data/upload/beitie/video/dbt/1_1_1_大a.mp4";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video;
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    @Override
    protected void initData() {
        String url=getIntent().getStringExtra("video_url");
        Log.e("setUp","url "+url);
        // Stops and frees any video still held by another player before this one is set up, so the
        // two do not play at once.
        Jzvd.releaseAllVideos();
        moviePlayer.setUp(url," ");
        moviePlayer.startVideo();
        moviePlayer.showUi();
        Jzvd.SAVE_PROGRESS=false;
        moviePlayer.seekToInAdvance=0;
        Jzvd.setVideoImageDisplayType(1);
    }

    /**
     * Rounds the remaining milliseconds to whole seconds instead of truncating. For example,
     * 125400 ms gives minute 2 and remainder 5400, which rounds to 5, so 02:05. 119600 gives
     * minute 1 and 60 seconds, which carries over to 02:00. Minutes are not capped, so an hour
     * prints as 60:00.
     */
    public static String timeParse(long duration) {
        String time = "" ;
        long minute = duration / 60000 ;
        long seconds = duration % 60000 ;
        long second = Math.round((float)seconds/1000) ;
        // 59500 ms or more rounds up to a whole minute
        if( second == 60 ){
            minute++ ;
            second = 0 ;
        }
        // Pads only values below 10, so minutes of 100 or more print with all their digits.
        if( minute < 10 ){
            time += "0" ;
        }
        time += minute+":" ;
        if( second < 10 ){
            time += "0" ;
        }
        time += second ;
        return time ;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventMessage eventMessage) {
        switch (eventMessage.getCode()) {
            case EventCode.EVENT_VIDEO_STATE:
                // The result is only logged; the duration is read from the player at the moment
                // the event arrives.
                String durationText = timeParse(moviePlayer.getDuration());
                Log.e("setUp","timeParse "+durationText);
                break;
            case EventCode.EVENT_VIDEO_CLOSE:
                finish();
                break;
        }
    }




    @Override
    protected void onDestroy() {
        super.onDestroy();
        // releaseAllVideos is static, so it still works after the field has been cleared.
        moviePlayer = null;
        Jzvd.releaseAllVideos();
    }

    @Override
    public void refreshUI(UpdateUiMessage message) {
        switch (message.getCode()) {
            case 2001:
                SmsBean smsBean = (SmsBean) message.getData();
                ToastUtil.show(smsBean.getMsg());
                Intent intent = new Intent(VideoActivity.this, GetVerificationActivity.class);
                // Passes the SMS key the same way VerificationActivity does, but with intent_type
                // 2.
                intent.putExtra("sms_key", smsBean.getData().getKey());
                intent.putExtra("intent_type", 2);
                startActivity(intent);
                break;

        }
    }

    @Override
    public void onNetError(int tag) {

    }

    @Override
    public void onCacheAvailable(File file, String url, int percentsAvailable) {

    }
}
