/*
 * Carries one article body as an html string inside a nested DataBean; getData returns null until
 * setData runs, so callers must check it before reading article_content.
 */
package com.ixnorel.academy.bean;

import android.annotation.SuppressLint;
import android.os.Parcel;

/**
 * 协议、隐私政策等文章，内容为 html。
 */
@SuppressLint("ParcelCreator")
public class RichTextBean extends BaseBean {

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

    public static class DataBean {

        /**
         * Kept as raw markup text; nothing here escapes or parses it.
         */
        private String article_content;

        public String getArticle_content() {
            return article_content;
        }

        public void setArticle_content(String article_content) {
            this.article_content = article_content;
        }
    }
}
