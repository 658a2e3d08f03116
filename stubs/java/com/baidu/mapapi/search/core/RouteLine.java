// Stand-in for the Baidu map SDK's RouteLine: a straight line from a start to an end, its
// distance being the great-circle (haversine) distance between them in metres.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class RouteLine {
    private static final double EARTH_RADIUS = 6371000;

    private final RouteNode starting;
    private final RouteNode terminal;
    private final int distance;

    protected RouteLine(LatLng start, LatLng end) {
        starting = RouteNode.location(start);
        terminal = RouteNode.location(end);
        double dLat = Math.toRadians(end.latitude - start.latitude);
        double dLng = Math.toRadians(end.longitude - start.longitude);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(start.latitude)) * Math.cos(Math.toRadians(end.latitude))
                * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        distance = (int) Math.round(2 * EARTH_RADIUS * Math.asin(Math.sqrt(a)));
    }

    public RouteNode getStarting() {
        return starting;
    }

    public RouteNode getTerminal() {
        return terminal;
    }

    /**
     * In metres.
     */
    public int getDistance() {
        return distance;
    }
}
