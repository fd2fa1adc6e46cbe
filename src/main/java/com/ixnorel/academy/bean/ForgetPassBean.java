package com.ixnorel.academy.bean;

import android.annotation.SuppressLint;
import android.os.Parcel;

/**
 * 忘记密码验证码校验的返回，token 用于重置密码。
 */
@SuppressLint("ParcelCreator")
public class ForgetPassBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    public static class DataBean {

        private String token;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
