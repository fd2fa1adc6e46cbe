package com.ixnorel.academy.http.contract;

public interface MyResetPassContract {

    /**
     * Only a Presenter is declared; pass and password are separate arguments.
     */
    interface Presenter {
        //设置新密码
        void myReset(int studentId, String pass, String password);
    }
}
