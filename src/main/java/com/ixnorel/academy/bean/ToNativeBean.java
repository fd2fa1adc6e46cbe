/*
 * A single mutable string for the target page; nothing here restricts it to the listed names.
 */
package com.ixnorel.academy.bean;

/**
 * H5 调用 goToNativeView 时传来的参数，pageName 为原生页面名（setting、login）。
 */
public class ToNativeBean {

    private String pageName;

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }
}
