package com.ixnorel.academy.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.ixnorel.academy.R;

public class AccountSetActivity_ViewBinding implements Unbinder {
  private AccountSetActivity target;

  private View clearView;

  private View aboutUsView;

  private View updateView;

  private View notifyView;

  private View restPasswordView;

  private View exitView;

  private View settingQuestionView;

  @UiThread
  public AccountSetActivity_ViewBinding(AccountSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountSetActivity_ViewBinding(final AccountSetActivity target, View source) {
    this.target = target;

    View view;
    target.accountSetTitle = Utils.findRequiredViewAsType(source, R.id.account_set_title, "field 'accountSetTitle'", TitleBar.class);
    target.accountSetIg = Utils.findRequiredViewAsType(source, R.id.account_set_ig, "field 'accountSetIg'", ImageView.class);
    target.accountSetNum = Utils.findRequiredViewAsType(source, R.id.account_set_num, "field 'accountSetNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.clear, "field 'clear' and method 'onViewClicked'");
    target.clear = Utils.castView(view, R.id.clear, "field 'clear'", TextView.class);
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_us, "field 'aboutUs' and method 'onViewClicked'");
    target.aboutUs = Utils.castView(view, R.id.about_us, "field 'aboutUs'", TextView.class);
    aboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.update, "field 'update' and method 'onViewClicked'");
    target.update = Utils.castView(view, R.id.update, "field 'update'", TextView.class);
    updateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.notify, "field 'notify' and method 'onViewClicked'");
    target.notify = Utils.castView(view, R.id.notify, "field 'notify'", TextView.class);
    notifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rest_password, "field 'restPassword' and method 'onViewClicked'");
    target.restPassword = Utils.castView(view, R.id.rest_password, "field 'restPassword'", TextView.class);
    restPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exit, "method 'onViewClicked'");
    exitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_question, "method 'onViewClicked'");
    settingQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountSetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.accountSetTitle = null;
    target.accountSetIg = null;
    target.accountSetNum = null;
    target.clear = null;
    target.aboutUs = null;
    target.update = null;
    target.notify = null;
    target.restPassword = null;

    clearView.setOnClickListener(null);
    clearView = null;
    aboutUsView.setOnClickListener(null);
    aboutUsView = null;
    updateView.setOnClickListener(null);
    updateView = null;
    notifyView.setOnClickListener(null);
    notifyView = null;
    restPasswordView.setOnClickListener(null);
    restPasswordView = null;
    exitView.setOnClickListener(null);
    exitView = null;
    settingQuestionView.setOnClickListener(null);
    settingQuestionView = null;
  }
}
