/*
 * Callback that reports a distance, delivered as a string.
 */
package com.dorrivan.dybr.listener;

public interface DistanceListener {
    void getDistance(String distance);
}
