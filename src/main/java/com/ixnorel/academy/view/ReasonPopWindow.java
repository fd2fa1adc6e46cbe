/*
 * A full-width PopupWindow that inflates pop_reason and shows itself at the bottom of the parent's
 * window as soon as it is constructed. It sends the camera or album choice back to the
 * MainActivity that created it. Every click in the popup, cancel included, dismisses it.
 */
package com.ixnorel.academy.view;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.ixnorel.academy.R;
import com.ixnorel.academy.activity.MainActivity;

/**
 * 说明：底部弹出的选图方式：拍照、相册、取消；创建即显示
 */
public class ReasonPopWindow extends PopupWindow implements View.OnClickListener {

    private final MainActivity activity;

    /**
     * parent must already be attached to a window, because showAtLocation runs inside this
     * constructor.
     */
    public ReasonPopWindow(MainActivity activity, View parent) {
        super(activity);
        this.activity = activity;
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_reason, null);
        view.findViewById(R.id.pop_camera).setOnClickListener(this);
        view.findViewById(R.id.pop_album).setOnClickListener(this);
        view.findViewById(R.id.pop_cancel).setOnClickListener(this);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable and outside-touchable, with a background set, lets a touch outside the
        // popup or the back key dismiss it.
        setFocusable(true);
        setOutsideTouchable(true);
        // A transparent background means only the layout's own background is visible.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.pop_camera) {
            activity.takePhoto();
        } else if (id == R.id.pop_album) {
            activity.takePhotoLocal();
        }
        // Runs after takePhoto or takePhotoLocal returns, and on its own for pop_cancel.
        dismiss();
    }
}
