/*
 * Holds one color string exactly as given; it is not parsed or validated here.
 */
package com.ixnorel.academy.bean;

/**
 * H5 调用 setTitleBar 时传来的参数，color 为标题栏颜色（#RRGGBB）。
 */
public class UpdateTitleBean {

    private String color;

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
