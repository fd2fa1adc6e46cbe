/*
 * Stores the activity and the BasePresenter callback that subclasses use to send results and
 * failures.
 */
package com.ixnorel.academy.base;

import com.ixnorel.academy.common.BaseActivity;

public class BasePresenterImpl {

    protected BaseActivity activity;
    protected BasePresenter presenter;
    protected BasePresenterImpl(BaseActivity activity, BasePresenter basePresenter) {
        this.activity = activity;
        this.presenter = basePresenter;
    }
}
