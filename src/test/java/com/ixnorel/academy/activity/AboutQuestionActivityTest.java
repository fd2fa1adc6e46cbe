/*
 * Drives the feedback screen from start to finish. A logged-in student opens it from the account
 * settings and taps commit twice: once with the title empty and once with the content empty,
 * checking each prompt. The picker then returns two generated pictures, and the final commit must
 * end in a thank-you toast, a finishing screen and one feedback record on the stub server. The
 * server's upload list is compared with the feedback's image list, so each uploaded picture URL
 * must appear in the feedback. The tap helper idles the main looper after every click, so the next
 * click is not dropped.
 */
package com.ixnorel.academy.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnorel.academy.AppTestCase;
import com.ixnorel.academy.R;
import com.ixnorel.academy.utils.ImageViewUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AboutQuestionActivityTest extends AppTestCase {

    @Test
    public void feedbackWithTwoPicturesReachesTheServer() throws Exception {
        loggedIn("13800000001", "123456");
        AccountSetActivity settings = launch(AccountSetActivity.class);
        tap(settings.findViewById(R.id.setting_question));
        AboutQuestionActivity question = followTo(settings, AboutQuestionActivity.class);
        View commit = question.findViewById(R.id.question_commit);

        tap(commit);
        // The title is checked before the content, so with both fields empty only the title prompt
        // shows. The content prompt appears once a title is typed.
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        ((EditText) question.findViewById(R.id.question_et_title)).setText("作业照片上传失败");
        tap(commit);
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        ((EditText) question.findViewById(R.id.question_et)).setText("选了照片以后一直转圈");

        // The placeholder opens the picker, which returns two pictures.
        tap(((RecyclerView) question.findViewById(R.id.question_rv)).getChildAt(0));
        // The picker is only recorded as started, never run. Its answer is fed back by
        // receiveResult as a ClipData holding two file URIs, the multi-select form of a
        // GET_CONTENT reply.
        Intent pick = shadowOf(question).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        ClipData picked = ClipData.newRawUri("", picture(question, "a.png"));
        picked.addItem(new ClipData.Item(picture(question, "b.png")));
        Intent result = new Intent();
        result.setClipData(picked);
        shadowOf(question).receiveResult(pick, Activity.RESULT_OK, result);
        // a picture shown without its own placeholder gets the default one while it loads
        ImageView shown = new ImageView(question);
        ImageViewUtils.displayImage(question, picture(question, "c.png"), shown);
        assertNotNull(shown.getDrawable());

        tap(commit);
        waitForToast("感谢您的反馈");
        assertTrue(question.isFinishing());
        // Two picked pictures mean exactly two uploads. With equal sizes and containsAll, each
        // uploaded URL must be among the feedback's images, in any order.
        List<String> uploaded = server.uploads().stream().map(u -> u.url).collect(Collectors.toList());
        assertEquals(2, uploaded.size());
        StubServer.Feedback feedback = server.feedbacks().get(0);
        assertEquals(Arrays.asList("作业照片上传失败", "选了照片以后一直转圈", "13800000001"),
                Arrays.asList(feedback.title, feedback.content, feedback.phone));
        assertEquals(uploaded.size(), feedback.images.size());
        assertTrue(feedback.images.containsAll(uploaded));
    }

    /** A picture in the gallery, as a file uri. */
    private static Uri picture(Activity activity, String name) throws Exception {
        File file = new File(activity.getFilesDir(), name);
        // A blank 40x30 RGB image written as PNG gives the screen a real decodable file. Files
        // live in the activity's files directory, so reusing a name overwrites the earlier file.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", file);
        return Uri.fromFile(file);
    }

    /** A tap, then the main looper runs on (ButterKnife's click debounce re-arms there). */
    private static void tap(View view) {
        view.performClick();
        idleFor(0);
    }
}
