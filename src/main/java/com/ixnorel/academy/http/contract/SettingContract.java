package com.ixnorel.academy.http.contract;

import com.ixnorel.academy.common.BaseView;

// 设置界面契约类
public interface SettingContract {

    /**
     * The name is spelled getUerInfo, so implementations must match it exactly.
     */
    interface Presenter {
        //获取数据
        void getUerInfo();


    }

    interface View extends BaseView {

    }
}
