// Stand-in for the Baidu map SDK's BaiduMap: it only holds the overlays put on it and the marker
// click listener. Nothing is drawn and no marker is ever tapped.
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    private final List<Overlay> overlays = new ArrayList<>();
    private OnMarkerClickListener onMarkerClickListener;

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay();
        overlays.add(overlay);
        return overlay;
    }

    public void clear() {
        overlays.clear();
    }

    public void setOnMarkerClickListener(OnMarkerClickListener onMarkerClickListener) {
        this.onMarkerClickListener = onMarkerClickListener;
    }

    /**
     * The overlays on the map, oldest first. Not in the real SDK: it is how the stand-in shows what
     * was drawn.
     */
    public List<Overlay> getOverlays() {
        return overlays;
    }
}
