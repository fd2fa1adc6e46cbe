/*
 * Logs a user in for LoginActivity. It builds the userLogin call from ApiConfig with the phone and
 * password and submits it through HttpManager, bound to the activity. On success, the LoginBean
 * and the callback's tag are wrapped in an UpdateUiMessage and handed to the activity's refreshUI.
 * The observer is created with 2000, which sets this request apart from the other presenters'
 * requests.
 */
package com.ixnorel.academy.http.prenster;

import com.ixnorel.academy.activity.LoginActivity;
import com.ixnorel.academy.bean.LoginBean;
import com.ixnorel.academy.http.ApiConfig;
import com.ixnorel.academy.http.HttpManager;
import com.ixnorel.academy.http.ResponseObserver;
import com.ixnorel.academy.http.contract.LoginContract;
import com.ixnorel.academy.utils.UpdateUiMessage;

import io.reactivex.Observable;

/**
 * 登陆模块逻辑处理层
 */
public class LoginPresenterImpl implements LoginContract.Presenter {

    private LoginActivity mActivity;

    public LoginPresenterImpl(LoginActivity mActivity) {
        this.mActivity = mActivity;
    }

    @Override
    public void login(String phone, String password) {
        // A service instance is obtained from HttpManager on each call; nothing is cached in this
        // presenter.
        Observable<LoginBean> observable = HttpManager.getApiService(ApiConfig.class)
                .userLogin(phone, password);
        HttpManager.submitRequest(observable, mActivity, false,
                new ResponseObserver<LoginBean>(2000) {

                    @Override
                    public void onSuccess(LoginBean response, int tag) {
                        // 数据通知到UI层更新UI
                        mActivity.refreshUI(new UpdateUiMessage<>(tag, response));
                    }
                });
    }

}
