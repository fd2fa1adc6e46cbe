package com.ixnorel.academy.activity;

import android.view.SurfaceView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.ixnorel.academy.R;

public class WelcomeActivity_ViewBinding implements Unbinder {
  private WelcomeActivity target;

  private View welcomeJumpView;

  private View welcomeIgView;

  private View welcomeJoinView;

  private View webBackView;

  @UiThread
  public WelcomeActivity_ViewBinding(WelcomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WelcomeActivity_ViewBinding(final WelcomeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.welcome_jump, "field 'welcomeJump' and method 'onViewClicked'");
    target.welcomeJump = Utils.castView(view, R.id.welcome_jump, "field 'welcomeJump'", SuperTextView.class);
    welcomeJumpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.welcome_ig, "field 'welcomeIg' and method 'onViewClicked'");
    target.welcomeIg = Utils.castView(view, R.id.welcome_ig, "field 'welcomeIg'", ImageView.class);
    welcomeIgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.svStart = Utils.findRequiredViewAsType(source, R.id.welcome_iv, "field 'svStart'", SurfaceView.class);
    view = Utils.findRequiredView(source, R.id.welcome_join, "field 'welcomeJoin' and method 'onViewClicked'");
    target.welcomeJoin = Utils.castView(view, R.id.welcome_join, "field 'welcomeJoin'", SuperTextView.class);
    welcomeJoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.launchWeb = Utils.findRequiredViewAsType(source, R.id.launch_web, "field 'launchWeb'", WebView.class);
    view = Utils.findRequiredView(source, R.id.web_back, "field 'webBack' and method 'onViewClicked'");
    target.webBack = Utils.castView(view, R.id.web_back, "field 'webBack'", ImageButton.class);
    webBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.webLayout = Utils.findRequiredViewAsType(source, R.id.web_layout, "field 'webLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WelcomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.welcomeJump = null;
    target.welcomeIg = null;
    target.svStart = null;
    target.welcomeJoin = null;
    target.launchWeb = null;
    target.webBack = null;
    target.webLayout = null;

    welcomeJumpView.setOnClickListener(null);
    welcomeJumpView = null;
    welcomeIgView.setOnClickListener(null);
    welcomeIgView = null;
    welcomeJoinView.setOnClickListener(null);
    welcomeJoinView = null;
    webBackView.setOnClickListener(null);
    webBackView = null;
  }
}
