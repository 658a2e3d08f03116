/*
 * Callback that receives a location fix as a BDLocation.
 */
package com.dorrivan.dybr.listener;

import com.baidu.location.BDLocation;

public interface LocationListener {
    void onReceiveLocation(BDLocation location);
}
