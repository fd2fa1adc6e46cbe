/*
 * A GlideUrl whose cache key is the URL cut at the first '?'. For example, a/b.jpg?t=1 and
 * a/b.jpg?t=2 both key as a/b.jpg.
 */
package com.ixnorel.academy.utils;

import com.bumptech.glide.load.model.GlideUrl;

/**
 * 说明：缓存键去掉查询串的 GlideUrl；签名链接的参数每次不同，同一图片仍命中同一缓存
 */
public class QNCacheGlideUrl extends GlideUrl {

    private final String mUrl;

    public QNCacheGlideUrl(String url) {
        super(url);
        mUrl = url;
    }

    @Override
    public String getCacheKey() {
        int index = mUrl.indexOf('?');
        return index >= 0 ? mUrl.substring(0, index) : mUrl;
    }
}
