/*
 * Draws a walking route: setData stores the route, and getOverlayOptions, called by
 * OverlayManager.addToMap, turns it into a straight start-to-end line, so setData must come before
 * addToMap.
 */
package com.dorrivan.dybr.util.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.search.route.WalkingRouteLine;

import java.util.List;

/**
 * 步行路线图层
 */
public class WalkingRouteOverlay extends OverlayManager {

    private WalkingRouteLine routeLine;

    public WalkingRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    public void setData(WalkingRouteLine routeLine) {
        this.routeLine = routeLine;
    }

    @Override
    public List<OverlayOptions> getOverlayOptions() {
        return lineOptions(routeLine);
    }
}
