/*
 * Carries the latest release record in a nested DataBean: an int code, a display name string and a
 * package address; getData is null until setData runs.
 */
package com.ixnorel.academy.bean;

import android.annotation.SuppressLint;
import android.os.Parcel;

/**
 * 版本升级信息：code 为最新版本号，version_number 为版本名，url 为安装包地址。
 */
@SuppressLint("ParcelCreator")
public class UpdateBean extends BaseBean {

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
         * Stored as an int, unlike the string version_number; when never set it reads 0.
         */
        private int code;
        private String version_number;
        private String url;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getVersion_number() {
            return version_number;
        }

        public void setVersion_number(String version_number) {
            this.version_number = version_number;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
