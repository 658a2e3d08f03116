/*
 * Works out a refund for an order by comparing two biking routes to the same end point: one from
 * the order's start and one from the device's current location. The constructor starts the first
 * route search and a location request. When a fix with an address arrives, a second search starts
 * from that fix. Both searches report to onGetBikingRouteResult. There the state field makes the
 * first result to arrive the original distance, whichever search it came from, and every later
 * result the current distance that triggers getBackPrice. The refund goes to the
 * CharkBackListener, which has to be set before that second result arrives.
 */
package com.dorrivan.dybr.util;

import android.content.Context;
import android.widget.Toast;

import com.baidu.location.BDLocation;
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
import com.dorrivan.dybr.listener.CharkBackListener;
import com.dorrivan.dybr.listener.LocationListener;

/**
 * 如果当前位置与原路线的距离相差不到一半 则进行退款
 * 退款金额 为订单价格减去相差路程的费用 每公里3 不足一公里按一公里计
 */
public class CharkBackClient implements OnGetRoutePlanResultListener {

    private Context context;
    private LatLng startLatlng;
    private LatLng endLatlng;
    private double totalPrice;

    private int originalDistance;
    private int nowDistance;

    private LatLng nowLatlng;

    private CharkBackListener charkBackListener;
    /**
     * 0 until a non-empty route result has been stored as originalDistance, then 1 for good; it is
     * never reset, so each later result recomputes the refund.
     */
    private int state = 0;

    public CharkBackClient(Context context, LatLng startLatlng, LatLng endLatlng, double totalPrice) {
        this.context = context;
        this.startLatlng = startLatlng;
        this.endLatlng = endLatlng;
        this.totalPrice = totalPrice;

        searchRoute(startLatlng);
        getLocal();
    }

    private void getLocal() {
        final LocalClient localClient = new LocalClient(context, 0);
        localClient.setLocationListener(new LocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // Fixes without an address are ignored and location keeps running; the first fix
                // with one stops location, so at most one current-location search is started.
                if (location.hasAddr()) {
                    localClient.stopLocation();
                    nowLatlng = new LatLng(location.getLatitude(), location.getLongitude());
                    searchRoute(nowLatlng);
                }
            }
        });
        localClient.startLocation();
    }

    //两条路线统计距离 如果距离相差不到一半 退款
    private void searchRoute(LatLng startNode) {
        RoutePlanSearch routePlanSearch = RoutePlanSearch.newInstance();
        BikingRoutePlanOption bikingRoutePlanOption = new BikingRoutePlanOption();
        PlanNode startPlanNode = PlanNode.withLocation(startNode);
        PlanNode endPlanNode = PlanNode.withLocation(endLatlng);
        bikingRoutePlanOption.from(startPlanNode);
        bikingRoutePlanOption.to(endPlanNode);
        routePlanSearch.bikingSearch(bikingRoutePlanOption);
        routePlanSearch.setOnGetRoutePlanResultListener(this);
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
        // A null or empty route list only shows a toast and leaves state alone, so the next
        // successful result takes its place in the original/current order.
        if (bikingRouteResult.getRouteLines() != null && bikingRouteResult.getRouteLines().size() != 0) {
            //处理骑行规划结果
            if (state == 0) {
                originalDistance = bikingRouteResult.getRouteLines().get(0).getDistance();
                state = 1;
            } else {
                nowDistance = bikingRouteResult.getRouteLines().get(0).getDistance();
                getBackPrice();
            }

        } else {
            Toast.makeText(context, "计算路程失败", Toast.LENGTH_SHORT).show();
        }
    }

    private void getBackPrice() {
        double backPrice;
        double difference = Math.abs((originalDistance - nowDistance));
        // originalDistance / 2 is integer division, so 5001 m gives 2500; a difference of exactly
        // half or more refunds nothing.
        if (difference < originalDistance / 2) {
            // Each started kilometre costs 3. With original 5000 m and current 3200 m, the
            // difference is 1800, ceil(1.8) = 2, deduction = 6, and a 20 order refunds 14.
            int deduction = (int) Math.ceil(difference / 1000) * 3;
            // Deductions at or above the price clamp the refund to 0, so it is never negative: a 5
            // order with a 6 deduction refunds 0.
            if (deduction >= totalPrice)
                backPrice = 0;
            else
                backPrice = totalPrice - deduction;
        } else
            backPrice = 0;

        if (charkBackListener != null)
            charkBackListener.onBack(backPrice);
    }

    public void setCharkBackListener(CharkBackListener charkBackListener) {
        this.charkBackListener = charkBackListener;
    }
}
