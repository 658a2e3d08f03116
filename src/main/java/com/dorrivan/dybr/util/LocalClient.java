package com.dorrivan.dybr.util;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.dorrivan.dybr.listener.LocationListener;

/**
 * 定位工具类
 * Wraps the Baidu LocationClient. Fixes come with their address (bd09ll coordinates) and are
 * handed to the listener set at that time, on the main thread.
 */
public class LocalClient {

    private LocationClient locationClient;
    private LocationListener locationListener;

    /**
     * A scanSpan of 0 gives one fix and then stops; more gives a fix every scanSpan milliseconds
     * until stopLocation.
     */
    public LocalClient(Context context, int scanSpan) {
        locationClient = new LocationClient(context);
        LocationClientOption option = new LocationClientOption();
        option.setIsNeedAddress(true);
        option.setCoorType("bd09ll");
        option.setOpenGps(true);
        option.setScanSpan(scanSpan);
        locationClient.setLocOption(option);
        locationClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                if (locationListener != null)
                    locationListener.onReceiveLocation(bdLocation);
            }
        });
    }

    public void setLocationListener(LocationListener locationListener) {
        this.locationListener = locationListener;
    }

    public void startLocation() {
        locationClient.start();
    }

    public void stopLocation() {
        locationClient.stop();
    }
}
