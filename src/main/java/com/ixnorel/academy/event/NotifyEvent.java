package com.ixnorel.academy.event;

/**
 * 推送通知点击后交给 MainActivity 的粘性事件：type 为通知类型，url 为要打开的地址。
 */
public class NotifyEvent {

    private String type;
    private String url;

    public NotifyEvent(String type, String url) {
        this.type = type;
        this.url = url;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
