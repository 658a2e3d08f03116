package com.dorrivan.dybr.bean;

/**
 * EventBus event posted after an order is grabbed from a detail screen. code is Config.ROB_ORDER,
 * position the row of the grab list to remove.
 */
public class AccessOrderEvent {

    private int code;
    private String position;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }
}
