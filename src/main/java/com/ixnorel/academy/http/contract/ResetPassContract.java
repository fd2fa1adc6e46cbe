/*
 * Presenter whose reset matches ApiConfig.resetPassword's four form fields in order.
 */
package com.ixnorel.academy.http.contract;

public interface ResetPassContract {

    interface Presenter {
        void reset(String phone, String password, String passwordConfirmation, String token);

    }
}
