package com.ixnorel.academy.http.contract;

public interface MyResetPassContract {

    /**
     * Only a Presenter is declared; password and newPassword are separate arguments.
     */
    interface Presenter {
        //设置新密码
        void myReset(int studentId, String password, String newPassword);
    }
}
