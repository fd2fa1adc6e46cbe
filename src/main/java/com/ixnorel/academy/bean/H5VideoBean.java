package com.ixnorel.academy.bean;

/**
 * H5 调用 playVideo 时传来的参数，src 为视频地址。
 */
public class H5VideoBean {

    private String src;

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }
}
