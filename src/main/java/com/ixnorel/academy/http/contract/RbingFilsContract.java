/*
 * Pairs a presenter that loads search results for a title with a plain BaseView.
 */
package com.ixnorel.academy.http.contract;

import com.ixnorel.academy.common.BaseView;

/**
 * 碑文搜索界面的契约类
 */

public interface RbingFilsContract {
    interface Presenter {
        //获取碑文搜索列表
        void getRbingFils(String title);

    }

    interface View extends BaseView {

    }
}
