package com.ixnorel.academy.http.contract;

public interface SmsLoginContract {
    /**
     * Both methods take the SMS code first, then the key returned when the SMS was sent.
     */
    interface Presenter {
        void forgetPass(String smsCode, String key);//忘记密码

        void smsLogin(String smsCode, String key);//短信登录
    }
}
