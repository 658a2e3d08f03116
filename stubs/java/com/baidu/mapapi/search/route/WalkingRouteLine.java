// Stand-in for the Baidu map SDK's WalkingRouteLine: a straight walking route (see RouteLine).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;

public class WalkingRouteLine extends RouteLine {

    WalkingRouteLine(LatLng start, LatLng end) {
        super(start, end);
    }
}
