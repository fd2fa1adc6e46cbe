package com.ixnorel.academy.bean;

import android.os.Parcelable;

import com.ixnorel.academy.http.IResponse;

/**
 * 所有接口返回的公共部分：status 为 0 表示成功，其它值时 msg 为提示信息。
 */
public abstract class BaseBean implements IResponse, Parcelable {

    private int status;
    private String msg;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
