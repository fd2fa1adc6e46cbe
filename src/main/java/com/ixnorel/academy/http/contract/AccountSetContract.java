/*
 * Pairs an account-settings presenter that submits an activation code and user name with a plain
 * BaseView.
 */
package com.ixnorel.academy.http.contract;

import com.ixnorel.academy.common.BaseView;

// 账号设置界面契约类

public interface AccountSetContract {

    interface Presenter {
        void setActivateCode(String code);

        void setUserName(String userName);
    }

    interface View extends BaseView {

    }
}
