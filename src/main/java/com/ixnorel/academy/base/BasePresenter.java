package com.ixnorel.academy.base;

/**
 * Callback a presenter uses to hand results or failures back, tagged by type.
 */
public interface BasePresenter {
    /**
     * 更新UI
     *
     * @param httpEvent
     * @param type
     */
    void updateUi(Object httpEvent, int type);



    /**
     * 联网失败
     *
     * @param msg
     * @param type
     */
    void onFail(String msg, int type);
}
