/*
 * Handles the notification-switch settings requests through the activity and presenter held by
 * BasePresenterImpl. getNotifyStatus reads the current switch state under the fixed tag
 * GET_NOTIFY_SWITCH. modifyNotifySwitch posts a type and status under a tag the caller chooses.
 * Accepted responses reach presenter.updateUi. A modify that is rejected or hits a network error
 * also calls presenter.onFail with an empty message and the same tag, so the caller can undo the
 * switch change.
 */
package com.ixnorel.academy.http.prenster;

import com.ixnorel.academy.base.BasePresenter;
import com.ixnorel.academy.base.BasePresenterImpl;
import com.ixnorel.academy.bean.NotifySwitchBean;
import com.ixnorel.academy.bean.ReturnEmptyBean;
import com.ixnorel.academy.common.BaseActivity;
import com.ixnorel.academy.constants.TagCode;
import com.ixnorel.academy.http.ApiConfig;
import com.ixnorel.academy.http.HttpManager;
import com.ixnorel.academy.http.ResponseObserver;

import io.reactivex.Observable;

import java.util.HashMap;

/**
 * 处理设置相关接口请求的presenter层
 */
public class SettingPresenterImpl extends BasePresenterImpl {

    /**
     * Both references are passed to the base class; the methods below use its activity and
     * presenter fields.
     */
    public SettingPresenterImpl(BaseActivity activity, BasePresenter presenter) {
        super(activity, presenter);
    }

    /**
     * 获取通知开关状态
     */
    public void getNotifyStatus() {
        Observable<NotifySwitchBean> observable = HttpManager.getApiService(ApiConfig.class)
                .getNotifyStatus();
        // The fixed tag GET_NOTIFY_SWITCH identifies the status result in updateUi. A rejected
        // response is dropped silently; unlike modifyNotifySwitch, no onFail is sent.
        HttpManager.submitRequest(observable, activity, true,
                new ResponseObserver<NotifySwitchBean>(TagCode.GET_NOTIFY_SWITCH) {
                    @Override
                    public void onSuccess(NotifySwitchBean response, int tag) {
                        if(HttpManager.callBackInterceptor(response)){
                            presenter.updateUi(response, tag);
                        }
                    }
                });
    }

    /**
     * tagCode is returned unchanged in updateUi or onFail, so a caller that uses a different tag
     * per switch can tell which switch the result belongs to.
     */
    public void modifyNotifySwitch(int type, int status, int tagCode) {
        // The body map holds exactly two entries, "type" and "status", sent as given.
        HashMap<String, Object> data = new HashMap<>();
        data.put("type", type);
        data.put("status", status);

        Observable<ReturnEmptyBean> observable = HttpManager.getApiService(ApiConfig.class)
                .modifyNotifySwitch(data);
        HttpManager.submitRequest(observable, activity, false,
                new ResponseObserver<ReturnEmptyBean>(tagCode) {
                    @Override
                    public void onSuccess(ReturnEmptyBean response, int tag) {
                        // A rejected response still reports back through onFail, so every
                        // completed modify ends in exactly one of updateUi or onFail.
                        if(HttpManager.callBackInterceptor(response)){
                            presenter.updateUi(response, tag);
                        }else {
                            presenter.onFail("", tag);
                        }
                    }

                    @Override
                    public void onNetError(int tag) {
                        // The base handling runs first, then onFail reports the failure with the
                        // same tag.
                        super.onNetError(tag);
                        presenter.onFail("", tag);
                    }
                });
    }
}
