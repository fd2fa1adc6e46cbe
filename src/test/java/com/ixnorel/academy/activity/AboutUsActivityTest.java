/*
 * Checks the about screen's version line and its two entries. The agreement entry and the privacy
 * entry each open the rich-text screen with the matching title and an HTML article fetched from
 * the server. titleOf reads the title bar's first TextView child. articleOf waits until the
 * WebView has been handed data, because the article arrives only after the server answers.
 */
package com.ixnorel.academy.activity;

import android.webkit.WebView;
import android.widget.TextView;

import com.hjq.bar.TitleBar;
import com.ixnorel.academy.AppTestCase;
import com.ixnorel.academy.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AboutUsActivityTest extends AppTestCase {

    @Test
    public void showsTheVersionAndOpensTheAgreementAndThePrivacyArticles() throws Exception {
        AboutUsActivity about = launch(AboutUsActivity.class);
        assertEquals("当前版本 V1.0.0", ((TextView) about.findViewById(R.id.about_version)).getText().toString());

        about.findViewById(R.id.about_user).performClick();
        ShowRichTextActivity agreement = followTo(about, ShowRichTextActivity.class);
        assertEquals("用户协议", titleOf(agreement));
        assertTrue(articleOf(agreement).contains("欢迎使用本应用"));
        // the title bar's back arrow closes the article
        ((TitleBar) agreement.findViewById(R.id.rich_title)).getLeftView().performClick();
        assertTrue(agreement.isFinishing());

        about.findViewById(R.id.about_private).performClick();
        ShowRichTextActivity privacy = followTo(about, ShowRichTextActivity.class);
        assertEquals("隐私政策", titleOf(privacy));
        assertTrue(articleOf(privacy).contains("我们只收集提供学习服务所需的信息"));
    }

    private static String titleOf(ShowRichTextActivity screen) {
        TitleBar bar = screen.findViewById(R.id.rich_title);
        // Returns the first TextView among the bar's direct children, which the test treats as the
        // title. If the bar has none it returns null, so the caller's assertEquals fails rather
        // than throwing.
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof TextView) {
                return ((TextView) bar.getChildAt(i)).getText().toString();
            }
        }
        return null;
    }

    /** The HTML the screen's WebView shows once the server's article arrives. */
    private static String articleOf(ShowRichTextActivity screen) throws InterruptedException {
        WebView web = screen.findViewById(R.id.rich_txt);
        // Polls until the shadow has recorded a loadDataWithBaseURL call, then reads that same
        // last call.
        waitUntil("article", () -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        ShadowWebView.LoadDataWithBaseURL loaded = shadowOf(web).getLastLoadDataWithBaseURL();
        assertEquals("text/html", loaded.mimeType);
        return loaded.data;
    }
}
