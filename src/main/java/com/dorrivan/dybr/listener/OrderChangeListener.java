/*
 * Signals that order data changed; OrderFragment reloads from page one.
 */
package com.dorrivan.dybr.listener;

public interface OrderChangeListener {
    void orderChange();
}
