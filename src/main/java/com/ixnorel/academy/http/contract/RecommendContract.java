/*
 * Pairs a plain BaseView with a presenter loading recommendations and history, and posting history
 * updates as one string.
 */
package com.ixnorel.academy.http.contract;

import com.ixnorel.academy.common.BaseView;

/**
 * 推荐界面的契约类
 */

public interface RecommendContract {
    interface Presenter {
        void getRecommendList();//获取推荐信息

        void getRbHistoryList();//获取浏览记录

        void postEditRecommendList(String str);//更新浏览记录
    }

    interface View extends BaseView {
    }
}
