// Stand-in for the Baidu map SDK's BikingRouteLine: a straight biking route (see RouteLine).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;

public class BikingRouteLine extends RouteLine {

    BikingRouteLine(LatLng start, LatLng end) {
        super(start, end);
    }
}
