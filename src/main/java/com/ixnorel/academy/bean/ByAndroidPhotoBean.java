package com.ixnorel.academy.bean;

import java.util.List;

/**
 * 图片上传完成后通过 onPhotosDone 回传给 H5 的内容，用 Gson 转成 json。
 */
public class ByAndroidPhotoBean {

    private boolean success;
    private String message;
    private List<InfoBean> info;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<InfoBean> getInfo() {
        return info;
    }

    public void setInfo(List<InfoBean> info) {
        this.info = info;
    }

    public static class InfoBean {

        private String url;
        private String path;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }
    }
}
