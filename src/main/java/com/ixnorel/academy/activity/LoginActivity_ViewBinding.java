/*
 * Looks up LoginActivity's required views by id into its fields and routes clicks from three views
 * through one debounced listener each to the activity's onViewClicked(View). Passing the clicked
 * view lets the activity's switch on its id choose the action. unbind() nulls every field,
 * detaches each listener and throws if the binding was already cleared.
 */
package com.ixnorel.academy.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.ixnorel.academy.R;
import com.ixnorel.academy.utils.FilterPhoneEditText;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    /**
     * These three references outlive the activity fields during unbind, so their listeners can be
     * removed after the fields are nulled.
     */
    private View viewLoginForgetPass;
    private View viewLoginTv;
    private View viewLoginChange;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // Searches from the window's decor view, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        this.target = target;

        View view;
        target.loginIg = Utils.findRequiredViewAsType(source, R.id.login_ig, "field 'loginIg'", ImageView.class);
        target.loginAccount = Utils.findRequiredViewAsType(source, R.id.login_account, "field 'loginAccount'", RelativeLayout.class);
        target.loginCk = Utils.findRequiredViewAsType(source, R.id.login_ck, "field 'loginCk'", CheckBox.class);
        target.loginShowPass = Utils.findRequiredViewAsType(source, R.id.login_show_pass, "field 'loginShowPass'", TextView.class);
        // A failed lookup throws with this description, which names both the field and the click
        // method that depend on the view.
        view = Utils.findRequiredView(source, R.id.login_forget_pass, "field 'loginForgetPass' and method 'onViewClicked'");
        target.loginForgetPass = Utils.castView(view, R.id.login_forget_pass, "field 'loginForgetPass'", TextView.class);
        viewLoginForgetPass = view;
        // The debouncing listener ignores a rapid repeat tap, which keeps a double tap on the
        // login button from calling presenter.login twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_tv, "field 'loginTv' and method 'onViewClicked'");
        target.loginTv = Utils.castView(view, R.id.login_tv, "field 'loginTv'", SuperTextView.class);
        viewLoginTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.loginAccountEt = Utils.findRequiredViewAsType(source, R.id.login_account_et, "field 'loginAccountEt'", FilterPhoneEditText.class);
        target.loginPasswordEt = Utils.findRequiredViewAsType(source, R.id.login_password_et, "field 'loginPasswordEt'", EditText.class);
        // login_change has no field in the activity; it is looked up only to attach the click
        // listener.
        view = Utils.findRequiredView(source, R.id.login_change, "method 'onViewClicked'");
        viewLoginChange = view;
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
        LoginActivity target = this.target;
        // this.target is cleared first, so a repeated unbind hits this check instead of clearing
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loginIg = null;
        target.loginAccount = null;
        target.loginCk = null;
        target.loginShowPass = null;
        target.loginForgetPass = null;
        target.loginTv = null;
        target.loginAccountEt = null;
        target.loginPasswordEt = null;

        // Each listener captures the activity, so detaching all three releases it from the views.
        viewLoginForgetPass.setOnClickListener(null);
        viewLoginForgetPass = null;
        viewLoginTv.setOnClickListener(null);
        viewLoginTv = null;
        viewLoginChange.setOnClickListener(null);
        viewLoginChange = null;
    }
}
