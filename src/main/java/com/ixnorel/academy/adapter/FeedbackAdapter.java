/*
 * Binds FeedbackData items to square image tiles. An empty item shows the picker placeholder and
 * hides the delete icon. Any other item shows a rounded thumbnail of its Uri with the delete icon
 * visible.
 */
package com.ixnorel.academy.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixnorel.academy.MyApplication;
import com.ixnorel.academy.R;
import com.ixnorel.academy.bean.FeedbackData;
import com.ixnorel.academy.utils.ImageViewUtils;

import java.util.List;

public class FeedbackAdapter extends BaseQuickAdapter<FeedbackData, BaseViewHolder> {
    private int position = -1;

    public FeedbackAdapter(int layoutResId, List<FeedbackData> data) {
        super(layoutResId, data);

        // Registering the delete icon makes its taps arrive through the library's child-click
        // callback, kept apart from taps on the whole item.
        addChildClickViewIds(R.id.item_feedback_img_delete);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, FeedbackData data) {
        ImageView contentImg = baseViewHolder.getView(R.id.item_feedback_img);
        ImageView deleteImg = baseViewHolder.getView(R.id.item_feedback_img_delete);
        // Posted so that getWidth returns the laid-out width rather than zero; the height is then
        // set to match, so a 240 px wide tile becomes 240x240.
        contentImg.post(new Runnable() {
            @Override
            public void run() {
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) contentImg.getLayoutParams();
                 lp.width = lp.height = contentImg.getWidth();
                contentImg.setLayoutParams(lp);
            }
        });
        // An empty slot has nothing to remove, so its delete icon is taken out of layout.
        if (data.isEmptyImg()){
            deleteImg.setVisibility(View.GONE);
            contentImg.setImageResource(R.drawable.select_img);
        }else{
            ImageViewUtils.displayFilletImage(MyApplication.getContext(), data.getUri(), contentImg, -1, 5);
            deleteImg.setVisibility(View.VISIBLE);
        }
    }
}
