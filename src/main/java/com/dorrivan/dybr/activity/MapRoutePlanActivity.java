/*
 * Shows a route between two points on a Baidu map and lets the user switch between walking, biking
 * and driving. The points arrive as "localFrom" and "localEnd" intent extras; init parses them,
 * sets up the map and a RoutePlanSearch that reports to this activity, and makes one reusable
 * overlay per mode. startSearch runs the search for the current searchType. It is called from
 * onResume, from the three mode buttons, and again once location permission is granted. The
 * matching result callback clears the map and draws the first returned route with that mode's
 * overlay. searchType, the two end points and the overlays are the state these paths share.
 */
package com.dorrivan.dybr.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ZoomControls;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRouteLine;
import com.baidu.mapapi.search.route.BikingRoutePlanOption;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.dorrivan.dybr.R;
import com.dorrivan.dybr.config.Config;
import com.dorrivan.dybr.util.mapapi.overlayutil.BikingRouteOverlay;
import com.dorrivan.dybr.util.mapapi.overlayutil.DrivingRouteOverlay;
import com.dorrivan.dybr.util.mapapi.overlayutil.WalkingRouteOverlay;
import com.dorrivan.dybr.views.TitleModule;
import com.zhy.zhylib.base.BaseActivity;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class MapRoutePlanActivity extends BaseActivity implements OnGetRoutePlanResultListener, EasyPermissions.PermissionCallbacks {

    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.walkLine)
    View walkLine;
    @BindView(R.id.walkLinear)
    LinearLayout walkLinear;
    @BindView(R.id.bikeLine)
    View bikeLine;
    @BindView(R.id.bikeLinear)
    LinearLayout bikeLinear;
    @BindView(R.id.carLine)
    View carLine;
    @BindView(R.id.carLinear)
    LinearLayout carLinear;
    private BaiduMap baiduMap;
    private TitleModule titleModule;
    private RoutePlanSearch routePlanSearch;
    private WalkingRoutePlanOption walkingRoutePlanOption;
    private BikingRoutePlanOption bikingRoutePlanOption;
    private DrivingRoutePlanOption drivingRoutePlanOption;

    private BikingRouteLine bikingRouteLine;
    private BikingRouteOverlay bikingRouteOverlay;

    private DrivingRouteLine drivingRouteLine;
    private DrivingRouteOverlay drivingRouteOverlay;


    private WalkingRouteLine walkingRouteLine;
    private WalkingRouteOverlay walkingRouteOverlay;


    /**
     * Starts at 2, so the search run from the first onResume is a driving search; only
     * onViewClicked changes it afterwards.
     */
    private int searchType = 2;// 0-步行 1-骑车 2-开车
    LatLng loc_start;
    LatLng loc_end;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_route_plan);
        ButterKnife.bind(this);
        init();
    }

    /**
     * 初始化地图
     */
    private void init() {
        titleModule = new TitleModule(mActivity, "路线");
        try {
            // Each extra is split on the comma, with the second part used as latitude and the
            // first as longitude: "116.40,39.91" gives LatLng(39.91, 116.40). If an extra is
            // missing or does not parse, the exception is printed and the field is left unset;
            // when the start fails, the end is never reached and also stays null.
            loc_start = new LatLng(Double.parseDouble(getIntent().getStringExtra("localFrom")
                    .split(",")[1]), Double.parseDouble(getIntent().getStringExtra("localFrom").split(",")[0]));
            loc_end = new LatLng(Double.parseDouble(getIntent().getStringExtra("localEnd")
                    .split(",")[1]), Double.parseDouble(getIntent().getStringExtra("localEnd").split(",")[0]));
        } catch (Exception e) {
            e.printStackTrace();
        }
        baiduMap = mapView.getMap();
        // Hides the map view's second child, but only when it is an ImageView or ZoomControls; any
        // other kind of child is left as it is.
        final View child = mapView.getChildAt(1);
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }
        //不显示比例尺
        mapView.showScaleControl(false);

        // 初始化搜索模块，注册事件监听
        routePlanSearch = RoutePlanSearch.newInstance();
        // Registering this activity routes every search result to the on...RouteResult callbacks
        // below.
        routePlanSearch.setOnGetRoutePlanResultListener(this);
        drivingRoutePlanOption = new DrivingRoutePlanOption();
        walkingRoutePlanOption = new WalkingRoutePlanOption();
        bikingRoutePlanOption = new BikingRoutePlanOption();
        // The overlays are built once against the same map and reused; each successful result only
        // gives its overlay new data.
        drivingRouteOverlay = new DrivingRouteOverlay(baiduMap);
        bikingRouteOverlay = new BikingRouteOverlay(baiduMap);
        walkingRouteOverlay = new WalkingRouteOverlay(baiduMap);
    }

    /**
     * 开始搜索
     */
    private void startSearch() {
        // Searches run only while the location permissions are held. Otherwise they are requested
        // with code LOCATION, which onPermissionsGranted matches to retry.
        if (EasyPermissions.hasPermissions(MapRoutePlanActivity.this, Config.locationPermissions)) {
            // The nodes are rebuilt on every call, so a search always uses the current loc_start
            // and loc_end.
            PlanNode stNode = PlanNode.withLocation(loc_start);
            PlanNode enNode = PlanNode.withLocation(loc_end);

            switch (searchType) {
                case 0:
                    // The option objects are shared across searches; from and to overwrite the end
                    // points set by the previous search of the same mode.
                    routePlanSearch.walkingSearch(walkingRoutePlanOption.from(stNode).to(enNode));
                    break;
                case 1:
                    routePlanSearch.bikingSearch(bikingRoutePlanOption.from(stNode).to(enNode));
                    break;
                case 2:
                    routePlanSearch.drivingSearch(drivingRoutePlanOption.from(stNode).to(enNode));
                    break;
                default:
                    break;
            }
        } else {
            EasyPermissions.requestPermissions(MapRoutePlanActivity.this, "需要定位权限", Config.LOCATION, Config.locationPermissions);
        }
    }

    /**
     * Each button stores its mode before calling startSearch, so the search and the highlighted
     * tab both follow the new mode.
     */
    @OnClick({R.id.walkLinear, R.id.bikeLinear, R.id.carLinear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.walkLinear:
                searchType = 0;
                startSearch();
                changeView();
                break;
            case R.id.bikeLinear:
                searchType = 1;
                startSearch();
                changeView();
                break;
            case R.id.carLinear:
                searchType = 2;
                startSearch();
                changeView();
                break;
            default:
                break;
        }
    }

    /**
     * Exactly one row is selected and shows its underline; the other two lines are INVISIBLE
     * rather than GONE, so the row layout keeps its size.
     */
    private void changeView() {
        switch (searchType) {
            case 0:
                walkLinear.setSelected(true);
                walkLine.setVisibility(View.VISIBLE);
                bikeLinear.setSelected(false);
                bikeLine.setVisibility(View.INVISIBLE);
                carLinear.setSelected(false);
                carLine.setVisibility(View.INVISIBLE);
                break;
            case 1:
                walkLinear.setSelected(false);
                walkLine.setVisibility(View.INVISIBLE);
                bikeLinear.setSelected(true);
                bikeLine.setVisibility(View.VISIBLE);
                carLinear.setSelected(false);
                carLine.setVisibility(View.INVISIBLE);
                break;
            case 2:
                walkLinear.setSelected(false);
                walkLine.setVisibility(View.INVISIBLE);
                bikeLinear.setSelected(false);
                bikeLine.setVisibility(View.INVISIBLE);
                carLinear.setSelected(true);
                carLine.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }


    //步行
    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult result) {
        // On success the map is cleared first, so a route drawn for another mode disappears. Then
        // the first route line is drawn and the marker clicks are pointed at this overlay. Any
        // error code only shows a toast.
        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            baiduMap.clear();
            walkingRouteLine = result.getRouteLines().get(0);
            baiduMap.setOnMarkerClickListener(walkingRouteOverlay);
            walkingRouteOverlay.setData(walkingRouteLine);
            walkingRouteOverlay.addToMap();
            walkingRouteOverlay.zoomToSpan();
        } else {
            showToast("定位失败，请稍后重试...");
        }
    }

    //骑车路线
    @Override
    public void onGetBikingRouteResult(BikingRouteResult result) {
        // Same flow as the walking result: clear the map, draw the first route with the biking
        // overlay, and zoom to fit it.
        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            baiduMap.clear();
            bikingRouteLine = result.getRouteLines().get(0);
            baiduMap.setOnMarkerClickListener(bikingRouteOverlay);
            bikingRouteOverlay.setData(bikingRouteLine);
            bikingRouteOverlay.addToMap();
            bikingRouteOverlay.zoomToSpan();
        } else {
            showToast("定位失败，请稍后重试...");
        }
    }

    //驾车路线
    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult result) {
        // Same flow for driving, using the first returned line and the driving overlay.
        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            baiduMap.clear();
            drivingRouteLine = result.getRouteLines().get(0);
            baiduMap.setOnMarkerClickListener(drivingRouteOverlay);
            drivingRouteOverlay.setData(drivingRouteLine);
            drivingRouteOverlay.addToMap();
            drivingRouteOverlay.zoomToSpan();
        } else {
            showToast("定位失败，请稍后重试...");
        }
    }

    /**
     * startSearch only requests walking, biking and driving routes, so this callback and the two
     * below exist only to satisfy the listener interface.
     */
    @Override
    public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

    }

    @Override
    public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {

    }

    @Override
    public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

    }

    @Override
    protected void onPause() {
        // The map view is paused before the activity's own onPause, and resumed before onResume.
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mapView.onResume();
        // A search runs on every resume, so returning to the screen redraws the current mode's
        // route, or asks for permission if it is still missing.
        startSearch();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // The null check covers an onDestroy that comes after init failed before the search was
        // created; destroy releases the search object.
        if (routePlanSearch != null) {
            routePlanSearch.destroy();
        }
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, MapRoutePlanActivity.this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
        // LOCATION is the request code used in startSearch.
        if (requestCode == Config.LOCATION) {
            startSearch();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {
        // On denial only a toast is shown; no search is retried until the next resume.
        showToast("获取定位权限失败");
    }

}
