/*
 * Connects MyResetPasswordActivity to its layout. The constructor looks up each view by ID under a
 * root view and stores it in the activity's matching field. It also attaches click listeners to
 * the spare title bar and the submit button, both of which call onViewClicked. unbind reverses
 * this by nulling the fields and detaching both listeners; it works once, and a second call throws
 * IllegalStateException.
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

public class MyResetPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a repeated call.
   */
  private MyResetPasswordActivity target;

  /**
   * The two clickable views are kept so unbind can remove their listeners after the activity's
   * fields are cleared.
   */
  private View titleHideView;
  private View resetYzmView;

  @UiThread
  public MyResetPasswordActivity_ViewBinding(MyResetPasswordActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyResetPasswordActivity_ViewBinding(final MyResetPasswordActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException if the ID is absent or the view is of
    // another type. The message uses the given field description.
    target.resetTitle = Utils.findRequiredViewAsType(source, R.id.reset_title, "field 'resetTitle'", TitleBar.class);
    // The plain view is looked up first and cast separately, so the same reference can also
    // receive the click listener.
    view = Utils.findRequiredView(source, R.id.reset_title_hide, "field 'titleHide' and method 'onViewClicked'");
    target.titleHide = Utils.castView(view, R.id.reset_title_hide, "field 'titleHide'", TitleBar.class);
    titleHideView = view;
    // The debouncing listener filters rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txt1 = Utils.findRequiredViewAsType(source, R.id.txt_1, "field 'txt1'", TextView.class);
    target.resetTop = Utils.findRequiredViewAsType(source, R.id.reset_top, "field 'resetTop'", RelativeLayout.class);
    target.resetOld = Utils.findRequiredViewAsType(source, R.id.reset_old_et, "field 'resetOld'", FilterBlankEditText.class);
    target.resetOne = Utils.findRequiredViewAsType(source, R.id.reset_one, "field 'resetOne'", RelativeLayout.class);
    target.resetNew = Utils.findRequiredViewAsType(source, R.id.reset_new_et, "field 'resetNew'", FilterBlankEditText.class);
    target.resetNewAgain = Utils.findRequiredViewAsType(source, R.id.reset_new_again, "field 'resetNewAgain'", FilterBlankEditText.class);
    target.resetAccount = Utils.findRequiredViewAsType(source, R.id.reset_account, "field 'resetAccount'", RelativeLayout.class);
    target.loginCk = Utils.findRequiredViewAsType(source, R.id.login_ck, "field 'loginCk'", CheckBox.class);
    target.loginShowPass = Utils.findRequiredViewAsType(source, R.id.login_show_pass, "field 'loginShowPass'", TextView.class);
    view = Utils.findRequiredView(source, R.id.reset_yzm, "field 'resetYzm' and method 'onViewClicked'");
    target.resetYzm = Utils.castView(view, R.id.reset_yzm, "field 'resetYzm'", SuperTextView.class);
    resetYzmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.aa, "field 'contentLayout'", RelativeLayout.class);
    target.newig = Utils.findRequiredViewAsType(source, R.id.new_pass_ig, "field 'newig'", ImageView.class);
    target.oldig = Utils.findRequiredViewAsType(source, R.id.old_pass_ig, "field 'oldig'", ImageView.class);
    target.resetMyPass = Utils.findRequiredViewAsType(source, R.id.reset_my_pass, "field 'resetMyPass'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyResetPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second call fails at the check above.
    this.target = null;

    target.resetTitle = null;
    target.titleHide = null;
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
    target.contentLayout = null;
    target.newig = null;
    target.oldig = null;
    target.resetMyPass = null;

    // The anonymous listeners capture target, so removing them stops the views from holding the
    // activity after unbinding.
    titleHideView.setOnClickListener(null);
    titleHideView = null;
    resetYzmView.setOnClickListener(null);
    resetYzmView = null;
  }
}
