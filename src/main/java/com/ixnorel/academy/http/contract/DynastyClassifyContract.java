/*
 * Pairs a presenter loading a dynasty list from classifyId, title and type with a plain BaseView.
 */
package com.ixnorel.academy.http.contract;

import com.ixnorel.academy.common.BaseView;

// 分类下朝代界面契约类

public interface DynastyClassifyContract {

    interface Presenter {
        //获取数据
        void getDynastyClassList(String classifyId, String title, int type);
    }

    interface View extends BaseView {

    }
}
