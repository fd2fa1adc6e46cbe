/*
 * Covers the launcher screen. A splash video plays first. On the first run a consent dialog
 * follows, and agreeing stores is_agree and requests four permissions. An advert picture with a
 * skip countdown then leads to login or to the main screen. Later runs skip the dialog. Tapping
 * the advert opens its page and halts the automatic jump, and leaving early starts nothing
 * afterwards. An unreadable video still reaches consent, and the dialog's links open rich text
 * screens while exit clears consent and kills the process. Most tests start through
 * startAndPlayVideo, which waits for the advert reply and lets the two-second video finish.
 */
package com.ixnorel.academy.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Process;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnorel.academy.AppTestCase;
import com.ixnorel.academy.R;
import com.ixnorel.academy.dialog.LaunchDialog;
import com.ixnorel.academy.utils.DataStoreUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.util.DataSource;

import java.io.FileDescriptor;
import java.io.IOException;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WelcomeActivityTest extends AppTestCase {

    /**
     * The order matters: the requested permissions are compared as lists, element by element.
     */
    private static final String[] PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.READ_PHONE_STATE};

    @Before
    public void splashVideo() {
        // the host's media player plays raw/lancher for two seconds
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
    }

    @Test
    public void firstRunAsksConsentAndPermissionsThenShowsTheAdvertAndLogin() throws Exception {
        WelcomeActivity welcome = startAndPlayVideo();
        LaunchDialog dialog = consentDialog();
        // Nothing starts before the user agrees.
        assertNull(shadowOf(welcome).getNextStartedActivity());

        dialog.findViewById(R.id.dialog_agree).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(DataStoreUtils.getBoolean("is_agree", false));
        String[] asked = shadowOf(welcome).getLastRequestedPermission().requestedPermissions;
        assertEquals(Arrays.asList(PERMISSIONS), Arrays.asList(asked));
        // Robolectric records the permission request as a started activity; taking it here also
        // empties the queue for later nextStarted checks.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(welcome).getNextStartedActivity().getAction());

        // the user allows them all
        answerPermissions(welcome, true);

        ImageView picture = welcome.findViewById(R.id.welcome_ig);
        TextView skip = welcome.findViewById(R.id.welcome_jump);
        assertEquals(View.VISIBLE, picture.getVisibility());
        // The advert picture loads asynchronously, so this waits for its drawable before timing
        // the countdown.
        waitUntil("advert picture", () -> picture.getDrawable() != null);
        idleFor(1000);
        assertEquals("跳过 5s", skip.getText().toString());
        assertNull(shadowOf(welcome).getNextStartedActivity());
        // A further 3.9 s is enough for the countdown to run out and start the login screen.
        idleFor(3900);
        nextStarted(welcome, LoginActivity.class);
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void laterRunShowsTheAdvertWhoseTapOpensItsPageAndWhoseSkipLeadsOn() throws Exception {
        // With consent already stored, no dialog is shown.
        DataStoreUtils.put("is_agree", true);
        WelcomeActivity welcome = startAndPlayVideo();
        assertNull(ShadowDialog.getLatestDialog());
        TextView skip = welcome.findViewById(R.id.welcome_jump);
        assertEquals(View.VISIBLE, welcome.findViewById(R.id.welcome_ig).getVisibility());
        assertEquals(View.VISIBLE, skip.getVisibility());
        idleFor(1000);
        assertEquals("跳过 5s", skip.getText().toString());

        // the picture opens the advert's page and stops the automatic jump
        welcome.findViewById(R.id.welcome_ig).performClick();
        assertEquals(View.VISIBLE, welcome.findViewById(R.id.web_layout).getVisibility());
        WebView page = welcome.findViewById(R.id.launch_web);
        assertEquals(server.mainBaseUrl() + "/article?type=3", shadowOf(page).getLastLoadedUrl());
        // The advert page must refuse mixed HTTP content.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, page.getSettings().getMixedContentMode());
        // 6 s outlasts the countdown, so no start proves the jump was stopped.
        idleFor(6000);
        assertNull(shadowOf(welcome).getNextStartedActivity());
        // Leaving the advert page goes on to the login screen.
        welcome.findViewById(R.id.web_back).performClick();
        nextStarted(welcome, LoginActivity.class);
        assertTrue(welcome.isFinishing());

        // logged in: skip goes to the main screen, and the pending jump starts nothing more
        loggedIn("13800000001", "123456");
        WelcomeActivity again = startAndPlayVideo();
        again.findViewById(R.id.welcome_jump).performClick();
        nextStarted(again, MainActivity.class);
        assertTrue(again.isFinishing());
        // The countdown's pending jump must not start a second screen after the skip.
        idleFor(6000);
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void backDuringTheAdvertOpensNoScreenAfterwards() throws Exception {
        DataStoreUtils.put("is_agree", true);
        WelcomeActivity welcome = startAndPlayVideo();
        assertEquals(View.VISIBLE, welcome.findViewById(R.id.welcome_ig).getVisibility());
        // Back and then destroy; 6 s later no screen may have been started by the countdown.
        welcome.onBackPressed();
        destroy(welcome);
        idleFor(6000);
        assertNull(shadowOf(welcome).getNextStartedActivity());
    }

    @Test
    public void aVideoThatCannotBeReadStillLeadsToConsent() {
        // Every file-descriptor data source maps to the key "raw/lancher", so the exception added
        // next applies to the splash video whatever descriptor it is opened with.
        DataSource.setFileDescriptorTransform((fd, offset) -> "raw/lancher");
        ShadowMediaPlayer.addException(DataSource.toDataSource(new FileDescriptor(), 0, 0), new IOException("unreadable"));
        launch(WelcomeActivity.class);
        // Runs pending main looper tasks so the failed video's handling reaches the consent
        // dialog.
        idleFor(0);
        consentDialog();
    }

    @Test
    public void consentLinksOpenTheArticlesAndExitQuitsWithoutConsent() throws Exception {
        WelcomeActivity welcome = startAndPlayVideo();
        LaunchDialog dialog = consentDialog();
        TextView tip = dialog.findViewById(R.id.dialog_tip);

        clickLink(tip, "《用户协议》");
        // Each link passes its article as "rich_type"; -1 would mean the extra is missing.
        assertEquals(0, nextStarted(welcome, ShowRichTextActivity.class).getIntExtra("rich_type", -1));
        clickLink(tip, "《隐私政策》");
        assertEquals(1, nextStarted(welcome, ShowRichTextActivity.class).getIntExtra("rich_type", -1));

        // Set true first so that reading false afterwards (with a default of true) proves exit
        // cleared it.
        DataStoreUtils.put("is_agree", true);
        dialog.findViewById(R.id.dialog_exit).performClick();
        assertFalse(DataStoreUtils.getBoolean("is_agree", true));
        assertTrue(welcome.isFinishing());
        // ShadowProcess records the kill of this process's pid.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    /** Starts the launcher screen as the home screen does and lets the splash video play out. */
    private WelcomeActivity startAndPlayVideo() throws InterruptedException {
        // Clears earlier logs so the wait below sees only this launch's "onSuccess" entry; this
        // matters when one test starts the screen twice.
        ShadowLog.clear();
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The package's launch intent must resolve to WelcomeActivity.
        assertEquals(WelcomeActivity.class.getName(), intent.getComponent().getClassName());
        WelcomeActivity welcome = launch(WelcomeActivity.class, intent);
        // the advert reply arrives while the video plays (the screen logs it)
        waitUntil("advert reply", () -> !ShadowLog.getLogsForTag("onSuccess").isEmpty());
        // Matches the 2000 ms video length set in splashVideo.
        idleFor(2000);
        return welcome;
    }

    private static LaunchDialog consentDialog() {
        // The latest dialog must be a showing LaunchDialog; otherwise the test fails here.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof LaunchDialog);
        assertTrue(dialog.isShowing());
        return (LaunchDialog) dialog;
    }

    private static void clickLink(TextView tip, String title) {
        Spanned text = (Spanned) tip.getText();
        // Clicks the first link whose covered text equals title exactly, and fails if the tip has
        // no such link.
        for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
            if (title.equals(text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString())) {
                span.onClick(tip);
                return;
            }
        }
        throw new AssertionError("no link " + title);
    }
}
