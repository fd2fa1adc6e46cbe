/*
 * Handles SMS-code logins and forgotten-password checks for GetVerificationActivity. Both methods
 * send an SMS code and a key through ApiConfig and submit the call via HttpManager. Each wraps the
 * result and tag in an UpdateUiMessage for the activity's refreshUI. smsLogin uses an observer
 * created with 2002 and yields a LoginBean. forgetPass uses 2005 and yields a ForgetPassBean. The
 * activity must tell the two results apart by tag.
 */
package com.ixnorel.academy.http.prenster;

import com.ixnorel.academy.activity.GetVerificationActivity;
import com.ixnorel.academy.bean.ForgetPassBean;
import com.ixnorel.academy.bean.LoginBean;
import com.ixnorel.academy.http.ApiConfig;
import com.ixnorel.academy.http.HttpManager;
import com.ixnorel.academy.http.ResponseObserver;
import com.ixnorel.academy.http.contract.SmsLoginContract;
import com.ixnorel.academy.utils.UpdateUiMessage;

import io.reactivex.Observable;

/**
 * 验证码登陆逻辑处理层
 */
public class SmsLoginPresenterImpl implements SmsLoginContract.Presenter {

    /**
     * Both methods report their results to this one activity.
     */
    private GetVerificationActivity mActivity;

    public SmsLoginPresenterImpl(GetVerificationActivity mActivity) {
        this.mActivity = mActivity;
    }

    @Override
    public void smsLogin(String sms_code, String key) {
        // Same argument order as forgetPass: the code first, then the key.
        Observable<LoginBean> observable = HttpManager.getApiService(ApiConfig.class)
                .smsLogin(sms_code,key);
        HttpManager.submitRequest(observable, mActivity, false,
                new ResponseObserver<LoginBean>(2002) {

                    @Override
                    public void onSuccess(LoginBean response, int tag) {
                        // 数据通知到UI层更新UI
                        mActivity.refreshUI(new UpdateUiMessage<>(tag, response));
                    }

                });
    }

    @Override
    public void forgetPass(String sms_code, String key) {
        // This call differs from smsLogin only in the endpoint, the bean type and the tag.
        Observable<ForgetPassBean> observable = HttpManager.getApiService(ApiConfig.class)
                .forgetPass(sms_code,key);
        HttpManager.submitRequest(observable, mActivity, false,
                new ResponseObserver<ForgetPassBean>(2005) {

                    @Override
                    public void onSuccess(ForgetPassBean response, int tag) {
                        // 数据通知到UI层更新UI
                        mActivity.refreshUI(new UpdateUiMessage<>(tag, response));
                    }
                });
    }

}
