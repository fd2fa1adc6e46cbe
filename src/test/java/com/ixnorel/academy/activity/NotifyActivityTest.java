/*
 * Checks that the notification settings screen loads its switches from the test server and sends
 * each toggle back to it. It also checks that a toggle rolls back when the server refuses it or
 * cannot be reached. The single test keeps one account settings screen open and opens the notify
 * screen from it twice. It first swaps the stored token for one the server rejects, then points
 * the base URL at a closed port, then restores both. Each time it taps the class report switch and
 * compares the switch with the server's stored value.
 */
package com.ixnorel.academy.activity;

import android.view.View;
import android.widget.Switch;

import com.ixnorel.academy.AppTestCase;
import com.ixnorel.academy.R;
import com.ixnorel.academy.event.IpConstants;
import com.ixnorel.academy.utils.DataStoreUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.ServerSocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class NotifyActivityTest extends AppTestCase {

    /** On the server: match, comment and sign on; class and task off. */
    private static final String PHONE = "13800000002";
    /**
     * The toast shown when the server rejects the token; both the initial load and a refused
     * toggle are awaited on it.
     */
    private static final String EXPIRED = "您的登录信息失效，请重新登录";

    @Test
    public void switchChangesReachTheServerAndRollBackWhenRefused() throws Exception {
        loggedIn(PHONE, "654321");
        String token = DataStoreUtils.getString("user_token");
        // A token the server does not know: it refuses the switches and any change to them.
        DataStoreUtils.put("user_token", "unknown");
        AccountSetActivity settings = launch(AccountSetActivity.class);
        NotifyActivity notify = openNotify(settings);
        // With the unknown token, loading the switches already fails, so this toast appears before
        // any tap.
        waitForToast(EXPIRED);
        Switch classReport = notify.findViewById(R.id.switch_class_report);

        // Clears the load's toast so that the next wait can only be satisfied by a toast raised by
        // the tap.
        ShadowToast.reset();
        tap(classReport);
        waitForToast(EXPIRED);
        assertFalse(classReport.isChecked());
        // The server still holds 0 for "class", so the refused change was never stored.
        assertEquals(0, server.student(PHONE).switchStatus("class"));

        // No connection: the change rolls back as well.
        DataStoreUtils.put("user_token", token);
        String api = IpConstants.COMMON_BASE_URL;
        // Binds a free local port, and try-with-resources closes it at once, so the URL set inside
        // points at a port nothing listens on and the request fails to connect.
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            IpConstants.COMMON_BASE_URL = "http://127.0.0.1:" + closed.getLocalPort() + "/";
        }
        tap(classReport);
        waitForToast("连接错误,请重试");
        assertFalse(classReport.isChecked());

        // With the real URL and token back, the same tap now succeeds.
        IpConstants.COMMON_BASE_URL = api;
        tap(classReport);
        // Waits on the server's value rather than on the switch, so the assertion that follows
        // checks a change the server has confirmed.
        waitUntil("class report on at the server", () -> server.student(PHONE).switchStatus("class") == 1);
        assertTrue(classReport.isChecked());

        // Opened again, the screen shows the server's switches.
        NotifyActivity again = openNotify(settings);
        // The new screen starts unchecked and loads asynchronously; class report turning on marks
        // the load as done before the other switches are read.
        waitUntil("switches loaded", () -> ((Switch) again.findViewById(R.id.switch_class_report)).isChecked());
        // The remaining values are the account's server settings listed at PHONE, with class now
        // on from the earlier tap.
        assertTrue(((Switch) again.findViewById(R.id.switch_calligraphy_competition)).isChecked());
        assertFalse(((Switch) again.findViewById(R.id.switch_homework_remind)).isChecked());
        assertTrue(((Switch) again.findViewById(R.id.switch_homework_review)).isChecked());
        assertTrue(((Switch) again.findViewById(R.id.switch_sign_in)).isChecked());
    }

    /**
     * Taps the notify row on the given settings screen and returns the NotifyActivity it started;
     * it can be called repeatedly on the same settings screen.
     */
    private NotifyActivity openNotify(AccountSetActivity settings) {
        tap(settings.findViewById(R.id.notify));
        return followTo(settings, NotifyActivity.class);
    }

    /** A tap, then the main looper runs on (ButterKnife's click debounce re-arms there). */
    private static void tap(View view) {
        view.performClick();
        idleFor(0);
    }
}
