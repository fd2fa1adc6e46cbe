/*
 * Requests an SMS code for ForgetActivity. register sends the phone number through
 * ApiConfig.sendSms, submits the call via HttpManager with an observer created with 2001, and
 * passes the SmsBean with its tag to refreshUI.
 */
package com.ixnorel.academy.http.prenster;

import com.ixnorel.academy.activity.ForgetActivity;
import com.ixnorel.academy.bean.SmsBean;
import com.ixnorel.academy.http.ApiConfig;
import com.ixnorel.academy.http.HttpManager;
import com.ixnorel.academy.http.ResponseObserver;
import com.ixnorel.academy.http.contract.SmsContract;
import com.ixnorel.academy.utils.UpdateUiMessage;

import io.reactivex.Observable;

/**
 * 忘记密码模块逻辑处理层
 */
public class SmsPresenterImpl implements SmsContract.Presenter{

    private ForgetActivity mActivity;

    public SmsPresenterImpl(ForgetActivity mActivity) {
        this.mActivity = mActivity;
    }

    @Override
    public void register(String phone) {
        // Only the phone number is sent.
        Observable<SmsBean> observable = HttpManager.getApiService(ApiConfig.class)
                .sendSms(phone);
        HttpManager.submitRequest(observable, mActivity, false,
                new ResponseObserver<SmsBean>(2001) {

                    @Override
                    public void onSuccess(SmsBean response, int tag) {
                        // 数据通知到UI层更新UI
                        mActivity.refreshUI(new UpdateUiMessage<>(tag, response));
                    }

                });
    }

}
