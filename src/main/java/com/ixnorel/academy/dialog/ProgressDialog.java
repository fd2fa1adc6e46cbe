/*
 * Shows a loading dialog built on the common package's BaseDialog, with no dimming behind it. Each
 * show also schedules the inherited dismissTask on mHandler after the inherited timeout.
 */
package com.ixnorel.academy.dialog;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixnorel.academy.R;
import com.ixnorel.academy.common.BaseActivity;

public class ProgressDialog extends com.ixnorel.academy.common.BaseDialog {

  public ProgressDialog(@NonNull BaseActivity context) {
    super(context);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.dialog_progress;
  }

  @Override
  protected void initView() {
    // A dim amount of 0 leaves the screen behind the dialog undimmed.
    getWindow().setDimAmount(0);
  }

  @Override
  public void show() {
    super.show();
    // The task is posted only after super.show has run, so the delay starts when the dialog is
    // shown.
    mHandler.postDelayed(dismissTask, timeout);
  }

  public void setText(String text) {
    // The prompt view is looked up on every call, so this needs the layout to be set, which
    // happens on the first show.
    TextView promptText = findViewById(R.id.loading_prompt);
    promptText.setText(text);
  }
}
