// Stand-in for the Baidu map SDK's Marker; it exists for BaiduMap.OnMarkerClickListener.
package com.baidu.mapapi.map;

public class Marker extends Overlay {
}
