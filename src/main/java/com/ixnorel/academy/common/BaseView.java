/*
 * A screen contract with one method to refresh the UI and one for network failure.
 */
package com.ixnorel.academy.common;

import com.ixnorel.academy.utils.UpdateUiMessage;

public interface BaseView {

    /**
     * 刷新UI
     */
    void refreshUI(UpdateUiMessage uiMessage);

    /**
     * 联网失败
     */
    void onNetError(int type);
}
