/*
 * Tests the login screen. A correct password stores the token and the login flag, binds the push
 * alias and opens the main screen. An empty field or a wrong password keeps the user on the
 * screen, and the back key must be pressed twice to exit. The second test switches RxJava's io
 * scheduler to trampoline for its own run, and the After hook resets it.
 */
package com.ixnorel.academy.activity;

import android.view.KeyEvent;
import android.widget.EditText;

import com.ixnorel.academy.AppTestCase;
import com.ixnorel.academy.R;
import com.ixnorel.academy.utils.DataStoreUtils;
import com.umeng.message.PushAgent;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginActivityTest extends AppTestCase {

    @After
    public void requestsInBackgroundAgain() {
        RxJavaPlugins.setIoSchedulerHandler(null);
    }

    @Test
    public void passwordLoginStoresTheSessionAndOpensTheMainScreen() throws Exception {
        LoginActivity login = launch(LoginActivity.class);
        ((EditText) login.findViewById(R.id.login_account_et)).setText("13800000001");
        ((EditText) login.findViewById(R.id.login_password_et)).setText("123456");
        login.findViewById(R.id.login_tv).performClick();

        // Here the login request runs on a background thread, so the test polls until the screen
        // finishes.
        waitUntil("login", login::isFinishing);
        nextStarted(login, MainActivity.class);
        // The stored token must equal the one the stub server holds for this student, and alias
        // 1001 must be bound under UserId.
        assertEquals(server.student("13800000001").token(), DataStoreUtils.getString("user_token"));
        assertTrue(DataStoreUtils.getBoolean("is_logined", false));
        assertTrue(PushAgent.getInstance(login).getAliases("UserId").contains("1001"));
    }

    @Test
    public void anEmptyFieldIsRefusedAndAWrongPasswordShowsTheServersMessage() throws Exception {
        // a request a tap sends is answered before the tap returns, so none may show up later
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        LoginActivity login = launch(LoginActivity.class);
        // Each pair leaves one field empty, and both give the same prompt. A total of two toasts
        // shows no other message appeared.
        String[][] emptyOne = {{"", "123456"}, {"13800000001", ""}};
        for (String[] fields : emptyOne) {
            ((EditText) login.findViewById(R.id.login_account_et)).setText(fields[0]);
            ((EditText) login.findViewById(R.id.login_password_et)).setText(fields[1]);
            login.findViewById(R.id.login_tv).performClick();
            idleFor(100);
            assertEquals("请输入密码或者账号", ShadowToast.getTextOfLatestToast());
        }
        assertEquals(2, ShadowToast.shownToastCount());

        ((EditText) login.findViewById(R.id.login_account_et)).setText("13800000001");
        ((EditText) login.findViewById(R.id.login_password_et)).setText("654321");
        login.findViewById(R.id.login_tv).performClick();
        // The wrong-password text comes back from the server, and the screen must stay open
        // without storing a login.
        waitForToast("密码错误");
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(DataStoreUtils.getBoolean("is_logined", false));
    }

    @Test
    public void backTwiceExitsAndAnEmptyClipboardPastesNothing() {
        LoginActivity login = launch(LoginActivity.class);
        // Only ACTION_DOWN is sent. The first press shows the exit prompt; the second finishes the
        // activity.
        login.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        login.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(login.isFinishing());

        // the phone field's paste with nothing on the clipboard pastes nothing
        EditText phone = login.findViewById(R.id.login_account_et);
        phone.setText("13800000001");
        phone.onTextContextMenuItem(android.R.id.paste);
        assertEquals("13800000001", phone.getText().toString());
    }
}
