// Stand-in for the Baidu location SDK's BDLocation: one fix made by the stand-in LocationClient.
package com.baidu.location;

public class BDLocation {
    double latitude;
    double longitude;
    boolean hasAddr;
    String addrStr;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * True when an address was found for the fix.
     */
    public boolean hasAddr() {
        return hasAddr;
    }

    public String getAddrStr() {
        return addrStr;
    }
}
