/*
 * Response model whose data object carries five integer status values, one each for match, class,
 * sign, task and comment. Getters and setters keep the snake_case field names as they are.
 */
package com.ixnorel.academy.bean;

import android.annotation.SuppressLint;
import android.os.Parcel;

/**
 * Silences the lint check for a Parcelable that declares no CREATOR field.
 */
@SuppressLint("ParcelCreator")
public class NotifySwitchBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * describeContents returns 0, declaring no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    /**
     * Each status is a plain int, so an unset field reads as 0.
     */
    public static class DataBean {

        private int match_status;
        private int class_status;
        private int sign_status;
        private int task_status;
        private int comment_status;

        public int getMatch_status() {
            return match_status;
        }

        public void setMatch_status(int match_status) {
            this.match_status = match_status;
        }

        public int getTask_status() {
            return task_status;
        }

        public void setTask_status(int task_status) {
            this.task_status = task_status;
        }

        public int getClass_status() {
            return class_status;
        }

        public void setClass_status(int class_status) {
            this.class_status = class_status;
        }

        public int getComment_status() {
            return comment_status;
        }

        public void setComment_status(int comment_status) {
            this.comment_status = comment_status;
        }

        public int getSign_status() {
            return sign_status;
        }

        public void setSign_status(int sign_status) {
            this.sign_status = sign_status;
        }
    }
}
