/*
 * Looks up a biking route between two points as soon as it is constructed and reports the first
 * route's length to a DistanceListener, in kilometres with two decimals. The result returns
 * through onGetBikingRouteResult, which destroys the search held in routePlanSearch before reading
 * the result. If no route comes back, the listener is not called at all.
 */
package com.dorrivan.dybr.util;

import android.content.Context;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.BikingRoutePlanOption;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.dorrivan.dybr.listener.DistanceListener;

import java.text.DecimalFormat;

/**
 * 计算距离的工具类
 */

public class DistanceClient implements OnGetRoutePlanResultListener {

    private Context context;
    private DistanceListener distanceListener;
    DecimalFormat decimalFormat;
    /**
     * Holds the search from the latest searchRoute call so the callback can destroy it.
     */
    private RoutePlanSearch routePlanSearch;

    public DistanceClient(Context context, LatLng startLatlng, LatLng endLatlng) {
        this.context = context;
        // Pattern "0.00" always prints two decimals, so 1500 m is shown as "1.50" and 800 m as
        // "0.80".
        decimalFormat = new DecimalFormat("0.00");

        searchRoute(startLatlng, endLatlng);
    }

    /**
     * Each call makes its own RoutePlanSearch, and its result comes back to onGetBikingRouteResult
     * on this object, which then destroys the search.
     */
    private void searchRoute(LatLng startNode, LatLng endLatlng) {
        routePlanSearch = RoutePlanSearch.newInstance();
        BikingRoutePlanOption bikingRoutePlanOption = new BikingRoutePlanOption();
        PlanNode startPlanNode = PlanNode.withLocation(startNode);
        PlanNode endPlanNode = PlanNode.withLocation(endLatlng);
        bikingRoutePlanOption.from(startPlanNode);
        bikingRoutePlanOption.to(endPlanNode);
        routePlanSearch.bikingSearch(bikingRoutePlanOption);
        routePlanSearch.setOnGetRoutePlanResultListener(this);
    }

    public void setDistanceListener(DistanceListener distanceListener) {
        this.distanceListener = distanceListener;
    }

    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {

    }

    @Override
    public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

    }

    @Override
    public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {

    }

    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {

    }

    @Override
    public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

    }

    @Override
    public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {
        routePlanSearch.destroy();
        // A null or empty route list ends here silently, with no callback.
        if (bikingRouteResult.getRouteLines() != null && bikingRouteResult.getRouteLines().size() != 0) {
            //处理骑行规划结果
            int originalDistance = bikingRouteResult.getRouteLines().get(0).getDistance();
            // The listener is read when the result arrives, so setDistanceListener must be called
            // before then or the distance is dropped.
            if (distanceListener != null)
                distanceListener.getDistance(decimalFormat.format(originalDistance / 1000f));
        }
    }
}
