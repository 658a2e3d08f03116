/*
 * Draws a biking route: setData stores the route, and getOverlayOptions, called by
 * OverlayManager.addToMap, turns it into a straight start-to-end line, so setData must come before
 * addToMap.
 */
package com.dorrivan.dybr.util.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.search.route.BikingRouteLine;

import java.util.List;

/**
 * 骑行路线图层
 */
public class BikingRouteOverlay extends OverlayManager {

    private BikingRouteLine routeLine;

    public BikingRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    public void setData(BikingRouteLine routeLine) {
        this.routeLine = routeLine;
    }

    @Override
    public List<OverlayOptions> getOverlayOptions() {
        return lineOptions(routeLine);
    }
}
