/*
 * Drives SMS login. A phone number entered on one screen sends a code through the test server and
 * opens the code entry screen. Typing the four digits there logs in and opens the main screen. The
 * tests check the stored session, the eleven-digit rule on the send button, the resend countdown
 * and the refusal of a wrong code. Two tests swap RxJava's io scheduler for trampoline so that
 * requests run synchronously on the test thread, and the @After hook puts the default back.
 */
package com.ixnorel.academy.activity;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ixnorel.academy.AppTestCase;
import com.ixnorel.academy.R;
import com.ixnorel.academy.utils.DataStoreUtils;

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

public class SmsLoginTest extends AppTestCase {

    @After
    public void requestsInBackgroundAgain() {
        // A null handler restores the default io scheduler so the trampoline set by some tests
        // does not leak into later ones.
        RxJavaPlugins.setIoSchedulerHandler(null);
    }

    @Test
    public void smsLoginStoresTheSessionAndOpensTheMainScreen() throws Exception {
        LoginActivity login = launch(LoginActivity.class);
        // Switches from the password login screen to the SMS phone screen.
        login.findViewById(R.id.login_change).performClick();
        VerificationActivity phoneScreen = followTo(login, VerificationActivity.class);
        GetVerificationActivity codeScreen = sendCode(phoneScreen, "13800000002");

        // Uses the code the test server recorded for this phone, so the login succeeds.
        typeCode(codeScreen, server.lastSmsCode("13800000002"));
        waitUntil("sms login", codeScreen::isFinishing);
        nextStarted(codeScreen, MainActivity.class);
        assertEquals(server.student("13800000002").token(), DataStoreUtils.getString("user_token"));
        assertEquals(1002, DataStoreUtils.getInt("student_id", 0));
        assertTrue(DataStoreUtils.getBoolean("is_logined", false));
    }

    @Test
    public void theCodeButtonTakesExactlyElevenDigits() throws Exception {
        // With requests run synchronously, any request triggered by a tap would already have
        // finished, so the "nothing started, no toast" checks below are conclusive.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        VerificationActivity phoneScreen = launch(VerificationActivity.class);
        EditText phone = phoneScreen.findViewById(R.id.verification_account_et);
        View send = phoneScreen.findViewById(R.id.verification_yzm);
        // With the field empty, the button is not clickable.
        assertFalse(send.isClickable());
        phone.setText("1380000000");
        assertFalse(send.isClickable());
        // This tap sends real touch events, which a non-clickable view ignores; performClick would
        // bypass that.
        tap(send);
        assertNull(shadowOf(phoneScreen).getNextStartedActivity());
        assertEquals(0, ShadowToast.shownToastCount());
        phone.setText("13800000001");
        assertTrue(send.isClickable());
        // Twelve digits disable the button again, so only exactly eleven enable it.
        phone.setText("138000000012");
        assertFalse(send.isClickable());
    }

    @Test
    public void aWrongCodeIsRefusedAndAfterTheCountdownANewCodeIsSent() throws Exception {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        GetVerificationActivity codeScreen = sendCode(launch(VerificationActivity.class), "13800000001");
        TextView resend = codeScreen.findViewById(R.id.verification_send);
        // The countdown starts at 30s and ticks on the main looper; after 10000 ms of looper time
        // it reads 20s.
        assertEquals("30s", resend.getText().toString());
        assertFalse(resend.isClickable());
        idleFor(10000);
        assertEquals("20s", resend.getText().toString());
        // A tap during the countdown sends nothing, and the outbox still holds the single first
        // code.
        tap(resend);
        assertEquals(1, server.outbox("13800000001").size());

        // 10 s plus 20 s ends the 30 s countdown, restoring the resend text and making the view
        // clickable.
        idleFor(20000);
        assertEquals("重新发送", resend.getText().toString());
        assertTrue(resend.isClickable());
        tap(resend);
        assertEquals(2, server.outbox("13800000001").size());
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());

        String code = server.lastSmsCode("13800000001");
        // Picks a code that is surely wrong: "1111" if the real code is "0000", otherwise "0000".
        typeCode(codeScreen, code.equals("0000") ? "1111" : "0000");
        waitForToast("验证码错误");
        assertFalse(codeScreen.isFinishing());
        assertNull(shadowOf(codeScreen).getNextStartedActivity());

        ViewGroup boxes = codeScreen.findViewById(R.id.verification_lay);
        // Sends a delete key to each of the four boxes, last to first, to clear the wrong code
        // before typing the right one.
        for (int i = 3; i >= 0; i--) {
            boxes.getChildAt(i).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        }
        typeCode(codeScreen, code);
        waitUntil("sms login with the new code", codeScreen::isFinishing);
        nextStarted(codeScreen, MainActivity.class);
    }

    /** Types the phone and taps the code button; the code screen follows once the code is sent. */
    private GetVerificationActivity sendCode(VerificationActivity phoneScreen, String phone) throws Exception {
        ((EditText) phoneScreen.findViewById(R.id.verification_account_et)).setText(phone);
        phoneScreen.findViewById(R.id.verification_yzm).performClick();
        // peek leaves the queued start in place so that followTo can still consume it.
        waitUntil("code sent", () -> shadowOf(phoneScreen).peekNextStartedActivity() != null);
        // Sending the code records exactly one SMS for this phone at the server.
        assertEquals(1, server.outbox(phone).size());
        return followTo(phoneScreen, GetVerificationActivity.class);
    }

    /** One digit into each box of the code view. */
    private static void typeCode(GetVerificationActivity codeScreen, String code) {
        ViewGroup boxes = codeScreen.findViewById(R.id.verification_lay);
        // Box i gets character i, so the code must not be longer than the number of boxes.
        for (int i = 0; i < code.length(); i++) {
            ((EditText) boxes.getChildAt(i)).setText(code.substring(i, i + 1));
        }
    }

    /** A finger's touch on the view, which clicks only when the view is clickable. */
    private static void tap(View view) {
        // Touches the view's centre with a down event and an up event 50 ms later, then runs the
        // looper for 100 ms so the resulting click and its work run.
        long now = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idleFor(100);
    }
}
