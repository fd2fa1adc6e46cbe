/*
 * Connects the views of a ResetPasswordActivity layout to that activity's fields, wires one click
 * handler, and undoes both on unbind. The one-argument constructor searches the window's decor
 * view, while the two-argument one searches any root it is given. Every lookup is required, so a
 * missing id or a view of the wrong type makes construction throw instead of leaving a null field.
 * unbind may run once; afterwards the activity's bound fields and the stored click view are null.
 */
package com.ixnorel.academy.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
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
import com.ixnorel.academy.utils.FilterBlankEditText;
import com.ixnorel.academy.utils.FilterPhoneEditText;

public class ResetPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private ResetPasswordActivity target;

  /**
   * Kept so unbind can remove the click listener from this view; the other views get no listener,
   * so they need no such reference.
   */
  private View view7f0901ad;

  @UiThread
  public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target) {
    // Uses the whole window as the search root, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPasswordActivity_ViewBinding(final ResetPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.resetTitle = Utils.findRequiredViewAsType(source, R.id.reset_title, "field 'resetTitle'", TitleBar.class);
    target.txt1 = Utils.findRequiredViewAsType(source, R.id.txt_1, "field 'txt1'", TextView.class);
    target.resetTop = Utils.findRequiredViewAsType(source, R.id.reset_top, "field 'resetTop'", RelativeLayout.class);
    target.resetOld = Utils.findRequiredViewAsType(source, R.id.reset_old_et, "field 'resetOld'", FilterPhoneEditText.class);
    target.resetOne = Utils.findRequiredViewAsType(source, R.id.reset_one, "field 'resetOne'", RelativeLayout.class);
    target.resetNew = Utils.findRequiredViewAsType(source, R.id.reset_new_et, "field 'resetNew'", FilterBlankEditText.class);
    target.resetNewAgain = Utils.findRequiredViewAsType(source, R.id.reset_new_again, "field 'resetNewAgain'", FilterBlankEditText.class);
    target.resetAccount = Utils.findRequiredViewAsType(source, R.id.reset_account, "field 'resetAccount'", RelativeLayout.class);
    target.loginCk = Utils.findRequiredViewAsType(source, R.id.login_ck, "field 'loginCk'", CheckBox.class);
    target.loginShowPass = Utils.findRequiredViewAsType(source, R.id.login_show_pass, "field 'loginShowPass'", TextView.class);
    // Fetched as a plain View first so one reference can both fill the field and take the
    // listener; the description string names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.reset_yzm, "field 'resetYzm' and method 'onViewClicked'");
    target.resetYzm = Utils.castView(view, R.id.reset_yzm, "field 'resetYzm'", SuperTextView.class);
    view7f0901ad = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not call
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.restAccount = Utils.findRequiredViewAsType(source, R.id.rest_account, "field 'restAccount'", TextView.class);
    target.resetAccountAgain = Utils.findRequiredViewAsType(source, R.id.reset_account_again, "field 'resetAccountAgain'", RelativeLayout.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.aa, "field 'contentLayout'", RelativeLayout.class);
    target.newig = Utils.findRequiredViewAsType(source, R.id.new_pass_ig, "field 'newig'", ImageView.class);
    target.oldig = Utils.findRequiredViewAsType(source, R.id.old_pass_ig, "field 'oldig'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetPasswordActivity target = this.target;
    // Throws on a second call rather than silently doing nothing, because target is cleared just
    // below and the fields are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.resetTitle = null;
    target.txt1 = null;
    target.resetTop = null;
    target.resetOld = null;
    target.resetOne = null;
    target.resetNew = null;
    target.resetNewAgain = null;
    target.resetAccount = null;
    target.loginCk = null;
    target.loginShowPass = null;
    target.resetYzm = null;
    target.restAccount = null;
    target.resetAccountAgain = null;
    target.contentLayout = null;
    target.newig = null;
    target.oldig = null;

    // Removing the listener drops the anonymous class's reference to the activity, so the view no
    // longer keeps the activity reachable.
    view7f0901ad.setOnClickListener(null);
    view7f0901ad = null;
  }
}
