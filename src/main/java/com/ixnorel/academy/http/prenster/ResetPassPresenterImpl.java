/*
 * Resets a forgotten password for ResetPasswordActivity. It sends the phone, the new password, its
 * confirmation and a token through ApiConfig.resetPassword, then submits the call via HttpManager.
 * On success, the ResetPassBean and the tag are wrapped in an UpdateUiMessage and passed to
 * refreshUI. The observer is created with 2003.
 */
package com.ixnorel.academy.http.prenster;

import com.ixnorel.academy.activity.ResetPasswordActivity;
import com.ixnorel.academy.bean.ResetPassBean;
import com.ixnorel.academy.http.ApiConfig;
import com.ixnorel.academy.http.HttpManager;
import com.ixnorel.academy.http.ResponseObserver;
import com.ixnorel.academy.http.contract.ResetPassContract;
import com.ixnorel.academy.utils.UpdateUiMessage;

import io.reactivex.Observable;

/**
 * 重置密码模块逻辑处理层
 */
public class ResetPassPresenterImpl implements ResetPassContract.Presenter {

    private ResetPasswordActivity mActivity;

    public ResetPassPresenterImpl(ResetPasswordActivity mActivity) {
        this.mActivity = mActivity;
    }

    @Override
    public void reset(String phone, String password, String password_confirmation, String token) {
        // Both password and confirmation are sent as given; this presenter does not compare them.
        Observable<ResetPassBean> observable = HttpManager.getApiService(ApiConfig.class)
                .resetPassword(phone,password, password_confirmation,token);
        HttpManager.submitRequest(observable, mActivity, false,
                new ResponseObserver<ResetPassBean>(2003) {

                    @Override
                    public void onSuccess(ResetPassBean response, int tag) {
                        // 数据通知到UI层更新UI
                        mActivity.refreshUI(new UpdateUiMessage<>(tag, response));
                    }

                });
    }

}
