/*
 * Wraps an upload reply in a nested DataBean with two strings, the stored path and the reachable
 * address; getData is null until setData runs.
 */
package com.ixnorel.academy.bean;

import android.annotation.SuppressLint;
import android.os.Parcel;

/**
 * 图片上传的返回：path 为服务器上的路径，url 为可访问地址。
 */
@SuppressLint("ParcelCreator")
public class UploadPhotoBean extends BaseBean {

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
     * Both fields are independent plain strings; either may stay null if never set.
     */
    public static class DataBean {

        private String path;
        private String url;

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
