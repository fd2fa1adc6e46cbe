/*
 * Fetches version information for MainActivity. It requests getVersion from ApiConfig and submits
 * the call through HttpManager with an observer created with 3000. It forwards the VersionBean to
 * refreshUI only when HttpManager.callBackInterceptor accepts it.
 */
package com.ixnorel.academy.http.prenster;

import com.ixnorel.academy.activity.MainActivity;
import com.ixnorel.academy.bean.VersionBean;
import com.ixnorel.academy.http.ApiConfig;
import com.ixnorel.academy.http.HttpManager;
import com.ixnorel.academy.http.ResponseObserver;
import com.ixnorel.academy.http.contract.MainContract;
import com.ixnorel.academy.utils.UpdateUiMessage;

import io.reactivex.Observable;

/**
 * 主界面获取版本信息逻辑处理层
 */
public class MainImpl implements MainContract.Presenter {

    private MainActivity mActivity;

    public MainImpl(MainActivity mActivity) {
        this.mActivity = mActivity;
    }

    @Override
    public void getVersion() {
        Observable<VersionBean> observable = HttpManager.getApiService(ApiConfig.class)
                .getVersion();
        // The value 3000 is the observer's tag and differs from the values the other presenters
        // use.
        HttpManager.submitRequest(observable, mActivity, false, new ResponseObserver<VersionBean>(3000) {

            @Override
            public void onSuccess(VersionBean response, int tag) {
                // A response rejected by callBackInterceptor is dropped; the activity gets no
                // message for it.
                if (HttpManager.callBackInterceptor(response)) {
                    mActivity.refreshUI(new UpdateUiMessage<VersionBean>(tag, response));
                }
            }

        });
    }

}
