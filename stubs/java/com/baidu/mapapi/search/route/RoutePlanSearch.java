// Stand-in for the Baidu map SDK's RoutePlanSearch: there is no route server, so a search answers
// with one straight line between its two ends (RESULT_NOT_FOUND when an end has no location). The
// answer comes later on the main looper, in request order, to the listener set at that time.
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.List;

public class RoutePlanSearch {
    private OnGetRoutePlanResultListener listener;

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    public boolean walkingSearch(WalkingRoutePlanOption option) {
        List<WalkingRouteLine> lines = null;
        if (found(option.from, option.to)) {
            lines = Collections.singletonList(new WalkingRouteLine(option.from.getLocation(), option.to.getLocation()));
        }
        final WalkingRouteResult result = new WalkingRouteResult(lines);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetWalkingRouteResult(result);
                }
            }
        });
        return true;
    }

    public boolean bikingSearch(BikingRoutePlanOption option) {
        List<BikingRouteLine> lines = null;
        if (found(option.from, option.to)) {
            lines = Collections.singletonList(new BikingRouteLine(option.from.getLocation(), option.to.getLocation()));
        }
        final BikingRouteResult result = new BikingRouteResult(lines);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetBikingRouteResult(result);
                }
            }
        });
        return true;
    }

    public boolean drivingSearch(DrivingRoutePlanOption option) {
        List<DrivingRouteLine> lines = null;
        if (found(option.from, option.to)) {
            lines = Collections.singletonList(new DrivingRouteLine(option.from.getLocation(), option.to.getLocation()));
        }
        final DrivingRouteResult result = new DrivingRouteResult(lines);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetDrivingRouteResult(result);
                }
            }
        });
        return true;
    }

    /**
     * Results still on their way are dropped.
     */
    public void destroy() {
        listener = null;
    }

    private static boolean found(PlanNode from, PlanNode to) {
        return from.getLocation() != null && to.getLocation() != null;
    }
}
