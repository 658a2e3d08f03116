package com.dorrivan.dybr.util.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Base of the route overlays: puts the overlays a subclass describes on a BaiduMap.
 */
public abstract class OverlayManager implements BaiduMap.OnMarkerClickListener {

    protected BaiduMap baiduMap;

    public OverlayManager(BaiduMap baiduMap) {
        this.baiduMap = baiduMap;
    }

    public abstract List<OverlayOptions> getOverlayOptions();

    public void addToMap() {
        for (OverlayOptions options : getOverlayOptions()) {
            baiduMap.addOverlay(options);
        }
    }

    /**
     * Nothing to do: the map stand-in has no camera to move.
     */
    public void zoomToSpan() {
    }

    /**
     * No markers are drawn, so no click is handled here.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }

    /**
     * A route line is drawn as one straight line from its start to its end.
     */
    protected static List<OverlayOptions> lineOptions(RouteLine routeLine) {
        List<LatLng> points = Arrays.asList(routeLine.getStarting().getLocation(), routeLine.getTerminal().getLocation());
        return Collections.<OverlayOptions>singletonList(new PolylineOptions().points(points));
    }
}
