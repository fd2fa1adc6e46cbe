package com.ixnorel.academy.http.contract;

public interface SmsLoginContract {
    /**
     * Both methods take the phone first, then the SMS code.
     */
    interface Presenter {
        void forgetPass(String phone, String sms);//忘记密码

        void smsLogin(String phone, String sms);//短信登录
    }
}
