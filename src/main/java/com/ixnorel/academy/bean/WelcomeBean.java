/*
 * Wraps the splash advert in a nested DataBean holding two independent strings; getData stays null
 * until setData runs.
 */
package com.ixnorel.academy.bean;

import android.annotation.SuppressLint;
import android.os.Parcel;

/**
 * 欢迎页广告：image 为图片地址，url 为点击后打开的页面。
 */
@SuppressLint("ParcelCreator")
public class WelcomeBean extends BaseBean {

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
     * image and url are unrelated fields; setting one never touches the other, and either may be
     * null.
     */
    public static class DataBean {

        private String image;
        private String url;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
