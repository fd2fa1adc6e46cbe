/*
 * Response model whose data describes an app version: a numeric code, a version name, a
 * force-update value, a download URL and a description text.
 */
package com.ixnorel.academy.bean;

import android.annotation.SuppressLint;
import android.os.Parcel;

/**
 * Silences the lint check for a Parcelable that declares no CREATOR field.
 */
@SuppressLint("ParcelCreator")
public class VersionBean extends BaseBean {

    private DataBean data;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {

    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Fields stay null, or 0 for the code, until their setters are called.
     */
    public static class DataBean {

        private int versoin_code;
        private String latest_version;
        /**
         * Held as a String rather than a boolean, so its meaning depends on the text it carries.
         */
        private String force_update;
        private String download_url;
        private String desc;

        public String getDownload_url() {
            return download_url;
        }

        public void setDownload_url(String download_url) {
            this.download_url = download_url;
        }

        public String getLatest_version() {
            return latest_version;
        }

        public void setLatest_version(String latest_version) {
            this.latest_version = latest_version;
        }

        public String getForce_update() {
            return force_update;
        }

        public void setForce_update(String force_update) {
            this.force_update = force_update;
        }

        public int getVersoin_code() {
            return versoin_code;
        }

        public void setVersoin_code(int versoin_code) {
            this.versoin_code = versoin_code;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }
}
