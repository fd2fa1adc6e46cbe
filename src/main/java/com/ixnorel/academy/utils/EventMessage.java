package com.ixnorel.academy.utils;

/**
 * EventBus 消息，code 取 EventCode 中的值。
 */
public class EventMessage {

    private int code;

    public EventMessage(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
