/*
 * Presenter whose register call sends a verification code to one phone.
 */
package com.ixnorel.academy.http.contract;

public interface SmsContract {
    interface Presenter {
        void register(String phone);//发送验证码
    }
}
