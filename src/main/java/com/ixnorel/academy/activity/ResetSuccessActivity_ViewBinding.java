/*
 * Fills ResetSuccessActivity's view fields from the layout and sends clicks on reset_to_login to
 * its onViewClicked, then clears all of it in unbind. Every lookup is required, so a missing id or
 * a wrong view type stops construction with an exception that names the field. The activity must
 * not touch these fields after unbind, because each one is set to null there.
 */
package com.ixnorel.academy.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.hjq.bar.TitleBar;
import com.ixnorel.academy.R;

public class ResetSuccessActivity_ViewBinding implements Unbinder {
  private ResetSuccessActivity target;

  /**
   * Held only so unbind can detach the click listener from the button.
   */
  private View view7f0901ab;

  @UiThread
  public ResetSuccessActivity_ViewBinding(ResetSuccessActivity target) {
    // Searches from the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetSuccessActivity_ViewBinding(final ResetSuccessActivity target, View source) {
    this.target = target;

    View view;
    target.resetTitle = Utils.findRequiredViewAsType(source, R.id.reset_title, "field 'resetTitle'", TitleBar.class);
    target.txt1 = Utils.findRequiredViewAsType(source, R.id.txt_1, "field 'txt1'", TextView.class);
    target.resetTop = Utils.findRequiredViewAsType(source, R.id.reset_top, "field 'resetTop'", RelativeLayout.class);
    target.tip1 = Utils.findRequiredViewAsType(source, R.id.tip1, "field 'tip1'", TextView.class);
    target.tip2 = Utils.findRequiredViewAsType(source, R.id.tip2, "field 'tip2'", TextView.class);
    target.tip3 = Utils.findRequiredViewAsType(source, R.id.tip3, "field 'tip3'", TextView.class);
    target.secondLayout = Utils.findRequiredViewAsType(source, R.id.second_layout, "field 'secondLayout'", LinearLayout.class);
    // The button is fetched once as a View and then cast for the field and given the listener, so
    // both uses share a single lookup.
    view = Utils.findRequiredView(source, R.id.reset_to_login, "field 'resetToLogin' and method 'onViewClicked'");
    target.resetToLogin = Utils.castView(view, R.id.reset_to_login, "field 'resetToLogin'", SuperTextView.class);
    view7f0901ab = view;
    // Debounced so a fast double tap does not call onViewClicked twice and start LoginActivity
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.successAccount = Utils.findRequiredViewAsType(source, R.id.success_account, "field 'successAccount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetSuccessActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.resetTitle = null;
    target.txt1 = null;
    target.resetTop = null;
    target.tip1 = null;
    target.tip2 = null;
    target.tip3 = null;
    target.secondLayout = null;
    target.resetToLogin = null;
    target.successAccount = null;

    // Detaching the listener frees the inner class's reference to the activity.
    view7f0901ab.setOnClickListener(null);
    view7f0901ab = null;
  }
}
