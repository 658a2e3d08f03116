/*
 * Draws a driving route: setData stores the route, and getOverlayOptions, called by
 * OverlayManager.addToMap, turns it into a straight start-to-end line, so setData must come before
 * addToMap.
 */
package com.dorrivan.dybr.util.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.search.route.DrivingRouteLine;

import java.util.List;

/**
 * 驾车路线图层
 */
public class DrivingRouteOverlay extends OverlayManager {

    private DrivingRouteLine routeLine;

    public DrivingRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    public void setData(DrivingRouteLine routeLine) {
        this.routeLine = routeLine;
    }

    @Override
    public List<OverlayOptions> getOverlayOptions() {
        return lineOptions(routeLine);
    }
}
