/*
 * Wraps the student record returned by a login in a nested DataBean, reached through getData,
 * which stays null until setData is called.
 */
package com.ixnorel.academy.bean;

import android.annotation.SuppressLint;
import android.os.Parcel;

/**
 * 登录（密码或短信验证码）返回的学生信息。
 */
@SuppressLint("ParcelCreator")
public class LoginBean extends BaseBean {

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

    /**
     * Static nested, so a DataBean exists without any LoginBean; its int field defaults to 0 and
     * its strings to null until set.
     */
    public static class DataBean {

        private int student_id;
        private String code;
        private String token;

        public int getStudent_id() {
            return student_id;
        }

        public void setStudent_id(int student_id) {
            this.student_id = student_id;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
