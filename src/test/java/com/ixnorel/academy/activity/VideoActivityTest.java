/*
 * Checks the video screen. It hands the "video_url" extra to its player, starts playing once the
 * player's TextureView has a surface, and logs the video's length. It stays open when the small
 * window is restored and closes when the player's back button is clicked. Robolectric's shadow
 * media player stands in for playback and reports a one-minute video.
 */
package com.ixnorel.academy.activity;

import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;

import com.ixnorel.academy.AppTestCase;
import com.ixnorel.academy.R;
import com.ixnorel.academy.utils.EventCode;
import com.ixnorel.academy.utils.EventMessage;
import com.ixnorel.academy.utils.MyJzvdStd;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

import cn.jzvd.Jzvd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class VideoActivityTest extends AppTestCase {

    @Test
    public void playsTheGivenVideoAndThePlayersBackButtonClosesTheScreen() throws Exception {
        // the host's media player plays a one-minute video and reports its first frame
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            // A duration of 60000 ms and no preparation delay; the length logged later derives
            // from this duration.
            ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(60000, 0);
            // Reports rendering start 1 ms into playback, which the player treats as the first
            // frame.
            info.scheduleInfoAtOffset(1, MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
            return info;
        });
        String url = server.mainBaseUrl() + "/video/1.mp4";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoActivity.class);
        intent.putExtra("video_url", url);
        VideoActivity video = launch(VideoActivity.class, intent);

        MyJzvdStd player = video.findViewById(R.id.video_drag_view);
        assertEquals(url, player.jzDataSource.getCurrentUrl().toString());
        // the host hands the player's TextureView its surface, then the video plays
        player.textureView.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 720, 1280);
        // Each poll advances the main looper by 50 ms so that the player's callbacks run before
        // the state is read.
        waitUntil("playing", () -> {
            idleFor(50);
            return player.state == Jzvd.STATE_PLAYING;
        });
        // the player's playing event reaches the screen, which logs the video's length
        assertTrue(ShadowLog.getLogsForTag("setUp").stream().anyMatch(log -> log.msg.equals("timeParse 01:00")));
        assertFalse(video.isFinishing());

        // restoring the small window is no close
        EventBus.getDefault().post(new EventMessage(EventCode.EVENT_VIDEO_ORIGIN));
        assertFalse(video.isFinishing());
        player.backButton.performClick();
        assertTrue(video.isFinishing());
    }
}
