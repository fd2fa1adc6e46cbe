/*
 * Shows the "about" screen with the app's version name, and opens ShowRichTextActivity for either
 * the user agreement row or the privacy row. The two rows share one click handler, and the only
 * difference between them is the rich_type extra they pass.
 */
package com.ixnorel.academy.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.bar.TitleBar;
import com.ixnorel.academy.R;
import com.ixnorel.academy.common.UIActivity;
import com.ixnorel.academy.utils.AppUtil;

public class AboutUsActivity extends UIActivity {

    @BindView(R.id.about_title)
    TitleBar aboutTitle;
    @BindView(R.id.about_iv)
    ImageView aboutIv;
    @BindView(R.id.about_version)
    TextView aboutVersion;
    @BindView(R.id.about_and)
    TextView aboutAnd;
    @BindView(R.id.about_user)
    TextView aboutUser;
    @BindView(R.id.about_private)
    TextView aboutPrivate;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.about_title;
    }

    @Override
    protected void initView() {

        // The label reads "当前版本 V" followed by the version name that AppUtil reports for this
        // package.
        aboutVersion.setText("当前版本 V"+ AppUtil.getVersionName(this));

    }


    /**
     * Sends rich_type 1 for the about_private row and rich_type 0 for the about_user row, and the
     * target activity gets nothing else from this screen.
     */
    @OnClick({R.id.about_private, R.id.about_user})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.about_private:
                Intent intent = new Intent(this, ShowRichTextActivity.class);
                intent.putExtra("rich_type", 1);
                startActivity(intent);
                break;
            case R.id.about_user:
                Intent intent2 = new Intent(this, ShowRichTextActivity.class);
                intent2.putExtra("rich_type", 0);
                startActivity(intent2);
                break;
        }
    }
}
