/*
 * A single Robolectric test that asserts nothing; its results are console lines and one PNG. It
 * points IpConstants at a freshly started StubServer and makes every MediaPlayer report a 2000ms
 * clip. It then launches whatever activity the manifest declares as the launcher. If that screen
 * started another one after the looper ran, the follow-on screen is built and reported instead,
 * together with any dialog still showing. The server is stopped in finally, whether or not a step
 * throws.
 */
package com.ixnorel.academy;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixnorel.academy.event.IpConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start (see README): launches the manifest's launcher activity in Robolectric against
 * the stand-in server, lets the splash video play to its end, prints the screen that shows and
 * saves its screenshot as target/start.png. Run it alone with -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        StubServer server = StubServer.start(0);
        try {
            // The static base URLs are set before any activity is built, so code that reads them
            // afterwards gets the server's addresses.
            IpConstants.COMMON_BASE_URL = server.commonBaseUrl();
            IpConstants.UPLOAD_BASE_URL = server.uploadUrl();
            IpConstants.MAIN_BASE_URL = server.mainBaseUrl();
            // the host's media player plays the raw splash video for two seconds
            ShadowMediaPlayer.setMediaInfoProvider(
                    (DataSource source) -> new ShadowMediaPlayer.MediaInfo(2000, 0));

            // The launcher is resolved from the package manager at run time, so the test follows
            // whatever the manifest declares.
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            // asSubclass throws ClassCastException if the component is not an Activity.
            Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
                    .asSubclass(Activity.class);
            // setup() drives the activity through create, start, resume and visible.
            Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
            // This runs 4000ms of looper time, more than the 2000ms media duration set above.
            idle();

            Activity shown = activity;
            // getNextStartedActivity removes and returns the first intent the activity started, or
            // null if it started none.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                // a later run: the splash handed on to the login or main screen
                shown = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class), next).setup().get();
                idle();
            }
            System.out.println("Activity: " + shown.getClass().getName());
            printTexts(shown.getWindow().getDecorView());
            // getLatestDialog can return a dialog that has already been dismissed, hence the
            // isShowing checks.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("Dialog: " + dialog.getClass().getName());
                printTexts(dialog.getWindow().getDecorView());
            }
            // The path is relative, so it is resolved against the working directory of the test
            // run.
            File shot = new File("target/start.png");
            screenshot(shown, dialog != null && dialog.isShowing() ? dialog : null, shot);
            System.out.println("Screenshot: " + shot.getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    /** Lets the main looper run for four seconds of the host's time while the server answers. */
    private static void idle() throws InterruptedException {
        // 40 steps of 100ms move the looper clock 4000ms. The 25ms real sleeps add up to about one
        // second of wall time, giving other threads a chance to post their results back.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(25);
        }
    }

    private static void printTexts(View view) {
        // A view that is not VISIBLE ends the walk for its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // TextViews with empty text are skipped. Output follows depth-first child order, indented
        // by a fixed two spaces.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }

    private static void screenshot(Activity activity, Dialog dialog, File file) throws Exception {
        // The frame is a fixed 720x1280, whatever the configured display.
        int width = 720;
        int height = 1280;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        draw(activity.getWindow().getDecorView(), canvas, width, height, View.MeasureSpec.EXACTLY);
        if (dialog != null) {
            View decor = dialog.getWindow().getDecorView();
            // The dialog gets 85% by 55% of the frame, centred: 612x704 at offset (54, 288).
            int w = (int) (width * 0.85);
            int h = (int) (height * 0.55);
            // A translucent black layer dims the activity beneath the dialog.
            canvas.drawColor(0x66000000);
            // save and restore keep the translation from leaking into later drawing on this
            // canvas.
            canvas.save();
            canvas.translate((width - w) / 2f, (height - h) / 2f);
            draw(decor, canvas, w, h, View.MeasureSpec.EXACTLY);
            canvas.restore();
        }
        // Creates the target directory if it does not exist yet.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The quality argument is ignored for lossless PNG.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void draw(View root, Canvas canvas, int width, int height, int mode) {
        // Measure and layout run first, so every view has bounds matching the target size before
        // drawing; both callers pass EXACTLY.
        root.measure(View.MeasureSpec.makeMeasureSpec(width, mode), View.MeasureSpec.makeMeasureSpec(height, mode));
        root.layout(0, 0, width, height);
        root.draw(canvas);
    }
}
