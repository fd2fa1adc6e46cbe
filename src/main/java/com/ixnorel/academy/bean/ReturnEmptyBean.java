/*
 * A BaseBean subtype that adds no fields and overrides only the two parcel methods.
 */
package com.ixnorel.academy.bean;

import android.annotation.SuppressLint;
import android.os.Parcel;

@SuppressLint("ParcelCreator")
public class ReturnEmptyBean extends BaseBean {
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
