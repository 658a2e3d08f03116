/*
 * Callback that hands back a money amount as a double.
 */
package com.dorrivan.dybr.listener;

public interface CharkBackListener {
    void onBack(double charkMoney);
}
