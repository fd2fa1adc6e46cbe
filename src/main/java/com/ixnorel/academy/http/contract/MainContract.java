/*
 * Pairs a presenter that fetches version information with a plain BaseView.
 */
package com.ixnorel.academy.http.contract;

import com.ixnorel.academy.common.BaseView;

/**
 * 主页界面的契约类
 */

public interface MainContract {
    interface Presenter {
        //获取版本信息
        void getVersion();
    }

    interface View extends BaseView {

    }
}
