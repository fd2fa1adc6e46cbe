/*
 * Adds no fields of its own to BaseBean, so a password reply carries only what the base type
 * holds.
 */
package com.ixnorel.academy.bean;

import android.annotation.SuppressLint;
import android.os.Parcel;

/**
 * 重置或修改密码的返回，只有 BaseBean 的内容。
 */
@SuppressLint("ParcelCreator")
public class ResetPassBean extends BaseBean {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
