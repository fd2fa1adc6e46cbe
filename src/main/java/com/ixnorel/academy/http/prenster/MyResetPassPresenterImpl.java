/*
 * Changes the password from the personal center for MyResetPasswordActivity. It sends the student
 * id, the current password and the new password through ApiConfig.myResetPassword and submits the
 * call via HttpManager. On success, the ResetPassBean and the tag are wrapped in an
 * UpdateUiMessage for the activity's refreshUI. The observer is created with 2006.
 */
package com.ixnorel.academy.http.prenster;

import com.ixnorel.academy.activity.MyResetPasswordActivity;
import com.ixnorel.academy.bean.ResetPassBean;
import com.ixnorel.academy.http.ApiConfig;
import com.ixnorel.academy.http.HttpManager;
import com.ixnorel.academy.http.ResponseObserver;
import com.ixnorel.academy.http.contract.MyResetPassContract;
import com.ixnorel.academy.utils.UpdateUiMessage;

import io.reactivex.Observable;

/**
 * 个人中心修改密码逻辑处理层
 */
public class MyResetPassPresenterImpl implements MyResetPassContract.Presenter{

    private MyResetPasswordActivity mActivity;

    public MyResetPassPresenterImpl(MyResetPasswordActivity mActivity) {
        this.mActivity = mActivity;
    }

    @Override
    public void myReset(int student_id, String password, String new_password) {
        // Arguments go in the order of student id, old password, new password; swapping the two
        // strings would send them swapped.
        Observable<ResetPassBean> observable = HttpManager.getApiService(ApiConfig.class)
                .myResetPassword(student_id, password, new_password);
        HttpManager.submitRequest(observable, mActivity, false,
                new ResponseObserver<ResetPassBean>(2006) {

                    @Override
                    public void onSuccess(ResetPassBean response, int tag) {
                        // 数据通知到UI层更新UI
                        mActivity.refreshUI(new UpdateUiMessage<>(tag, response));
                    }

                });
    }


}
