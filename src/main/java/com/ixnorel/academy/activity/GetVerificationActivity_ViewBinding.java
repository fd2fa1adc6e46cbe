/*
 * Looks up each required view of GetVerificationActivity's layout by id and stores it in the
 * activity's matching field, then attaches a debounced click listener to the send button that
 * calls the activity's onViewClicked(). Binding happens in the constructor and must run before the
 * activity reads those fields. unbind() undoes it by nulling every field and detaching the
 * listener. It can run only once per binding, because a second call finds the target cleared and
 * throws.
 */
package com.ixnorel.academy.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.hjq.bar.TitleBar;
import com.ixnorel.academy.R;
import com.ixnorel.academy.utils.VerificationCodeView;

public class GetVerificationActivity_ViewBinding implements Unbinder {
    private GetVerificationActivity target;

    /**
     * Kept apart from target.verificationSend so that unbind can still detach the click listener
     * after the activity's field has been nulled.
     */
    private View viewVerificationSend;

    @UiThread
    public GetVerificationActivity_ViewBinding(GetVerificationActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set, or the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GetVerificationActivity_ViewBinding(GetVerificationActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws, naming the field from the description string, when the id is missing
        // under source or the view is not of the requested class; aa to ee are stored as plain
        // View.
        target.verificationTitle = Utils.findRequiredViewAsType(source, R.id.verification_title, "field 'verificationTitle'", TitleBar.class);
        target.verificationIg = Utils.findRequiredViewAsType(source, R.id.verification_ig, "field 'verificationIg'", ImageView.class);
        target.txt1 = Utils.findRequiredViewAsType(source, R.id.txt_1, "field 'txt1'", TextView.class);
        target.verificationTip = Utils.findRequiredViewAsType(source, R.id.verification_tip, "field 'verificationTip'", TextView.class);
        target.aa = Utils.findRequiredView(source, R.id.aa, "field 'aa'");
        target.tab0 = Utils.findRequiredViewAsType(source, R.id.tab0, "field 'tab0'", EditText.class);
        target.bb = Utils.findRequiredView(source, R.id.bb, "field 'bb'");
        target.tab1 = Utils.findRequiredViewAsType(source, R.id.tab1, "field 'tab1'", EditText.class);
        target.cc = Utils.findRequiredView(source, R.id.cc, "field 'cc'");
        target.tab2 = Utils.findRequiredViewAsType(source, R.id.tab2, "field 'tab2'", EditText.class);
        target.dd = Utils.findRequiredView(source, R.id.dd, "field 'dd'");
        target.tab3 = Utils.findRequiredViewAsType(source, R.id.tab3, "field 'tab3'", EditText.class);
        target.ee = Utils.findRequiredView(source, R.id.ee, "field 'ee'");
        target.verificationNum = Utils.findRequiredViewAsType(source, R.id.verification_num, "field 'verificationNum'", ConstraintLayout.class);
        // A single lookup serves both the field and the click listener, and the description names
        // both so a failure message points at each use.
        view = Utils.findRequiredView(source, R.id.verification_send, "field 'verificationSend' and method 'onViewClicked'");
        target.verificationSend = Utils.castView(view, R.id.verification_send, "field 'verificationSend'", SuperTextView.class);
        viewVerificationSend = view;
        // ButterKnife's debouncing listener drops a click that arrives before the previous one has
        // been reset, so a rapid double tap on the send button calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.verificationLay = Utils.findRequiredViewAsType(source, R.id.verification_lay, "field 'verificationLay'", VerificationCodeView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GetVerificationActivity target = this.target;
        // Clearing this.target before nulling the fields turns a second unbind call into this
        // exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.verificationTitle = null;
        target.verificationIg = null;
        target.txt1 = null;
        target.verificationTip = null;
        target.aa = null;
        target.tab0 = null;
        target.bb = null;
        target.tab1 = null;
        target.cc = null;
        target.tab2 = null;
        target.dd = null;
        target.tab3 = null;
        target.ee = null;
        target.verificationNum = null;
        target.verificationSend = null;
        target.verificationLay = null;

        // The anonymous listener captures the activity, so removing it stops the send view from
        // holding the activity after unbinding.
        viewVerificationSend.setOnClickListener(null);
        viewVerificationSend = null;
    }
}
