/*
 * Shows the app's cache size in two labels and turns the clear button green when the first number
 * in the size text is above zero, or grey when it is not. Tapping the clear button wipes the cache
 * through CacheUtil and resets both labels to "0K" without measuring again.
 */
package com.ixnorel.academy.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.coorchice.library.SuperTextView;
import com.gyf.barlibrary.ImmersionBar;
import com.hjq.bar.TitleBar;
import com.ixnorel.academy.R;
import com.ixnorel.academy.common.UIActivity;
import com.ixnorel.academy.utils.CacheUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ClearActivity extends UIActivity {

    @BindView(R.id.clear_title)
    TitleBar clearTitle;
    @BindView(R.id.clear_txt1)
    TextView clearTxt1;
    @BindView(R.id.clear_num)
    TextView clearNum;
    @BindView(R.id.clear_txt2)
    TextView clearTxt2;
    @BindView(R.id.clear_tv)
    SuperTextView clearTv;
    @BindView(R.id.aa)
    RelativeLayout aa;
    @BindView(R.id.clear_txt3)
    TextView clearTxt3;
    @BindView(R.id.clear_num_video)
    TextView clearNumVideo;
    @BindView(R.id.clear_txt4)
    TextView clearTxt4;
    @BindView(R.id.clear_tv_video)
    SuperTextView clearTvVideo;
    @BindView(R.id.bb)
    RelativeLayout bb;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_clear;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.clear_title;
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).statusBarColor(R.color.titleBar_n).init();

        try {
            // Both labels get the same total, and CacheUtil is asked for the size three times in
            // this block.
            clearNum.setText(CacheUtil.getTotalCacheSize(getContext()));
            clearNumVideo.setText(CacheUtil.getTotalCacheSize(getContext()));
            String num = CacheUtil.getTotalCacheSize(getContext());
            Pattern pattern = Pattern.compile("\\d+");  //初始化一个String的正则表达式的格式限制
            Matcher matcher = pattern.matcher(num);     //将正则表达式用于该字符串
            matcher.find();           //先查找，否则matcher.group()会抛异常
            // Only the first run of digits counts, so a size text such as "12.5MB" gives 12.
            int cacheSize = Integer.valueOf(matcher.group()); //matcher.group()获取到第一段数字
            // A positive size makes the button green, and zero makes it grey.
            if (cacheSize > 0) {
                clearTv.setSolid(Color.parseColor("#9BD85C"));
            } else {
                clearTv.setSolid(Color.parseColor("#DDDDDD"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.clear_tv, R.id.clear_tv_video})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.clear_tv:
                // After the wipe the labels are set to the fixed text "0K" and the button is
                // turned grey.
                CacheUtil.clearAllCache(getContext());
                clearNum.setText("0K");
                clearNumVideo.setText("0K");
                clearTv.setSolid(Color.parseColor("#DDDDDD"));
                break;
        }
    }
}
