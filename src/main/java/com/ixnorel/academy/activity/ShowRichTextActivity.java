/*
 * Shows one of three server-held HTML articles in a WebView, chosen by the rich_type extra.
 * initData sets the title from the titles list at that index, then requests the article with that
 * type plus one. On success it passes the article_content to showHtml, which loads it as an HTML
 * string instead of fetching a URL. The title bar's left button closes the screen.
 */
package com.ixnorel.academy.activity;

import android.os.Build;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.gyf.barlibrary.ImmersionBar;
import com.hjq.bar.TitleBar;
import com.ixnorel.academy.R;
import com.ixnorel.academy.bean.RichTextBean;
import com.ixnorel.academy.common.UIActivity;
import com.ixnorel.academy.http.ApiConfig;
import com.ixnorel.academy.http.HttpManager;
import com.ixnorel.academy.http.ResponseObserver;

import io.reactivex.Observable;

import java.util.Arrays;
import java.util.List;

public class ShowRichTextActivity extends UIActivity {

    @BindView(R.id.rich_title)
    TitleBar richTitle;
    @BindView(R.id.rich_txt)
    WebView mWebView;
    /**
     * Indexed by rich_type: 0, 1 and 2 give the three titles in order, matching the type note in
     * initData.
     */
    List<String>titles= Arrays.asList("用户协议","隐私政策","硬笔书法大赛");

    @Override
    protected int getLayoutId() {
        return R.layout.activity_show_rich_text;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.rich_title;
    }

    @Override
    protected void initData() {
        ImmersionBar.with(this).statusBarColor(R.color.color_FAFAF7).init();
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);//是否支持缩放，默认为true
        webSettings.setBuiltInZoomControls(false); //设置内置的缩放控件。若为false，则该WebView不可缩放
        webSettings.setDisplayZoomControls(false); //隐藏原生的缩放控件
        int type=getIntent().getIntExtra("rich_type",-1);
        //安卓0 用户  1隐私  2硬笔活动专题
        richTitle.setTitle(titles.get(type));
        // The request sends rich_type plus one, so rich_type 0 asks for article 1 and rich_type 2
        // asks for article 3.
        Observable<RichTextBean> observable = HttpManager.getApiService(ApiConfig.class).getRichText(type+1);
        HttpManager.submitRequest(observable, this, false, new ResponseObserver<RichTextBean>(2004) {
            @Override
            public void onSuccess(RichTextBean response, int tag) {
                // Only the success path is overridden here; a failed request never reaches
                // showHtml, so the WebView stays empty.
                showHtml(response.getData().getArticle_content());
            }
        });

    }

    private void showHtml(String info) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebView.getSettings().setMixedContentMode(
                    WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        mWebView.getSettings().setBlockNetworkImage(false);
        // With a null base URL the page is given as a string and has no real base address, so
        // relative links and images in the article have nothing to resolve against.
        mWebView.loadDataWithBaseURL(null, info, "text/html", "utf-8", null);
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//支持内容重新布局,有多种自适应排版选择
        mWebView.getSettings().setLoadWithOverviewMode(true);

    }
    @Override
    public void onLeftClick(View v) {
        // Runs the parent handler first, then finishes, so the left button closes this screen.
        super.onLeftClick(v);
        finish();
    }
}
