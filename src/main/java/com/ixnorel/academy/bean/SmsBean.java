/*
 * Returns the key issued with an SMS code inside a nested DataBean; getData is null until setData
 * runs.
 */
package com.ixnorel.academy.bean;

import android.annotation.SuppressLint;
import android.os.Parcel;

/**
 * 发送短信验证码的返回，key 随验证码一起提交。
 */
@SuppressLint("ParcelCreator")
public class SmsBean extends BaseBean {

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

        /**
         * The only field of the reply, held as an opaque string with no format checks.
         */
        private String key;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }
    }
}
