/*
 * An immutable pair of an int tag and a typed payload, passed from a presenter to a screen. Both
 * fields are set once and only read afterwards.
 */
package com.ixnorel.academy.utils;

/**
 * presenter 交给界面的结果：code 为请求的 tag，data 为返回的数据。
 */
public class UpdateUiMessage<T> {

    private int code;
    private T data;

    public UpdateUiMessage(int code, T data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
