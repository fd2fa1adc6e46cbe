/*
 * Declares only a presenter that logs in by phone and password.
 */
package com.ixnorel.academy.http.contract;

/**
 * 登录界面契约类
 */

public interface LoginContract {
    interface Presenter {
        //登录请求
        void login(String phone, String pass);
    }
}
