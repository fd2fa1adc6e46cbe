/*
 * Shows a progress bar with a "n/100" label on top of BaseDialog, using the dialog_progress_layout
 * layout. Both views are found in initViews during the first show, and setProgress can be called
 * at any time.
 */
package com.ixnorel.academy.dialog;

import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixnorel.academy.R;
import com.ixnorel.academy.common.BaseActivity;

public class MyProgressDialog extends BaseDialog {
  private ProgressBar progressBar;
  private TextView progressText;

  public MyProgressDialog(@NonNull BaseActivity context) {
    super(context);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.dialog_progress_layout;
  }

  @Override
  protected void initViews() {
    progressBar = findViewById(R.id.progress_bar);
    progressText = findViewById(R.id.progress_text);
  }

  //设置进度
  public void setProgress(int progress) {
    // The null checks make calls before the first show harmless; those calls are dropped, not
    // stored. The value is not clamped, so 42 shows as "42/100" and 150 as "150/100".
    if (progressBar != null)
      progressBar.setProgress(progress);
    if (progressText != null)
      progressText.setText(progress + "/100");
  }

}
