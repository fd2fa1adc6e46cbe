/*
 * One feedback image slot holds a content Uri and a file path. When the empty flag is set,
 * FeedbackAdapter draws it as the add-image placeholder instead.
 */
package com.ixnorel.academy.bean;

import android.net.Uri;

public class FeedbackData {
    private Uri uri;
    /** 是否是空的 **/
    private boolean isEmptyImg;
    private String filePath;

    /**
     * The order is Uri, then path, then the empty flag.
     */
    public FeedbackData(Uri uri, String filePath,boolean isEmptyImg) {
        this.uri = uri;
        this.filePath = filePath;
        this.isEmptyImg = isEmptyImg;
    }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public boolean isEmptyImg() {
        return isEmptyImg;
    }

    public void setEmptyImg(boolean emptyImg) {
        isEmptyImg = emptyImg;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
