package com.dorrivan.dybr.bean;

/**
 * EventBus event with the number of unfinished orders, shown as the orders-tab badge.
 */
public class UnFinishWorkInfo {

    private int count;

    public UnFinishWorkInfo(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
