/*
 * Assigns ShowRichTextActivity's title bar and WebView from the layout and nulls both in unbind.
 * There are no click handlers, so unbind holds no view reference of its own. A second unbind
 * throws, because target is already null.
 */
package com.ixnorel.academy.activity;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.ixnorel.academy.R;

public class ShowRichTextActivity_ViewBinding implements Unbinder {
  private ShowRichTextActivity target;

  @UiThread
  public ShowRichTextActivity_ViewBinding(ShowRichTextActivity target) {
    // Uses the decor view as root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowRichTextActivity_ViewBinding(ShowRichTextActivity target, View source) {
    this.target = target;

    target.richTitle = Utils.findRequiredViewAsType(source, R.id.rich_title, "field 'richTitle'", TitleBar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.rich_txt, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowRichTextActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.richTitle = null;
    target.mWebView = null;
  }
}
