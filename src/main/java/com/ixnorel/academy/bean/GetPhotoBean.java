/*
 * Holds the two integers passed with a getPhotos call; both read 0 until a setter runs, and no
 * range is checked here.
 */
package com.ixnorel.academy.bean;

/**
 * H5 调用 getPhotos 时传来的参数：limit 为最多选几张，type 为来源。
 */
public class GetPhotoBean {

    private int limit;
    private int type;

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
