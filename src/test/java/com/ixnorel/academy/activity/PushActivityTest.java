/*
 * Checks the screen that a tapped push notification opens: it finishes at once and forwards to the
 * next screen. When the user is logged in, it forwards to the main screen with the message's type
 * and URL, and the already open main screen then loads that page in its web view. When logged out,
 * it forwards to the welcome screen instead.
 */
package com.ixnorel.academy.activity;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.ixnorel.academy.AppTestCase;
import com.ixnorel.academy.R;
import com.ixnorel.academy.utils.DataStoreUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PushActivityTest extends AppTestCase {

    @Test
    public void notificationClickLeadsTheMainScreenToItsPage() {
        loggedIn("13800000001", "123456");
        MainActivity main = launch(MainActivity.class);

        // The message carries type "1" and a relative path that should end up appended to the main
        // base URL.
        PushActivity push = launch(PushActivity.class, clicked("1", "/study/detail?id=5"));
        assertTrue(push.isFinishing());
        Intent forward = nextStarted(push, MainActivity.class);
        assertEquals("1", forward.getStringExtra("type"));
        assertEquals("/study/detail?id=5", forward.getStringExtra("jump_url"));
        // SINGLE_TOP lets the existing main screen take the intent instead of a new one being
        // stacked on it.
        assertTrue((forward.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0);
        // the open main screen follows the notification's sticky event
        idleFor(1000);
        // The loaded URL is the main base URL plus the path from the message's extra.
        assertEquals(server.mainBaseUrl() + "/study/detail?id=5", shadowOf(webViewOf(main)).getLastLoadedUrl());

        // Clearing the login flag is enough to send the same click to the welcome screen.
        DataStoreUtils.put("is_logined", false);
        push = launch(PushActivity.class, clicked("2", ""));
        assertTrue(push.isFinishing());
        nextStarted(push, WelcomeActivity.class);
    }

    /** The page view AgentWeb put into the main screen's container. */
    private static WebView webViewOf(MainActivity main) {
        // The container's first child is a frame and the WebView is that frame's first child; both
        // casts depend on this nesting.
        ViewGroup frame = (ViewGroup) ((ViewGroup) main.findViewById(R.id.container)).getChildAt(0);
        return (WebView) frame.getChildAt(0);
    }

    /** The intent the push service opens PushActivity with: the message JSON in "body". */
    private static Intent clicked(String type, String url) {
        // Type and URL go into "extra" as raw text without escaping, so they must not contain
        // quotes or backslashes.
        String body = "{\"display_type\":\"notification\",\"body\":{\"title\":\"新消息\",\"text\":\"点击查看\"},"
                + "\"extra\":{\"type\":\"" + type + "\",\"url\":\"" + url + "\"}}";
        return new Intent(RuntimeEnvironment.getApplication(), PushActivity.class).putExtra("body", body);
    }
}
