package com.dorrivan.dybr.bean;

/**
 * EventBus event for HomeActivity. type 0: refresh the user; type 1: code above 0 starts
 * SendLocalService, 0 stops it.
 */
public class MessageEvent {

    private int type;
    private int code;

    public MessageEvent(int type) {
        this.type = type;
    }

    public MessageEvent(int type, int code) {
        this.type = type;
        this.code = code;
    }

    public int getType() {
        return type;
    }

    public int getCode() {
        return code;
    }
}
