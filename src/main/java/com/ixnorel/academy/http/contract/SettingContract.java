package com.ixnorel.academy.http.contract;

import com.ixnorel.academy.common.BaseView;

// 设置界面契约类
public interface SettingContract {

    /**
     * Presenter for the settings screen; getUserInfo loads the signed-in student's information.
     */
    interface Presenter {
        //获取数据
        void getUserInfo();


    }

    interface View extends BaseView {

    }
}
