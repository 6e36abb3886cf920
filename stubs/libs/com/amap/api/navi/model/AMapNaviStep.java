// Stand-in for the navigation SDK's AMapNaviStep: one leg of the route with its points.
package com.amap.api.navi.model;

import java.util.List;

public class AMapNaviStep {
    private final List<NaviLatLng> coords;
    private final int length, time;
    private final String roadName;

    public AMapNaviStep(List<NaviLatLng> coords, int length, int time, String roadName) {
        this.coords = coords;
        this.length = length;
        this.time = time;
        this.roadName = roadName;
    }

    public List<NaviLatLng> getCoords() { return coords; }
    /** Metres. */
    public int getLength() { return length; }
    /** Seconds. */
    public int getTime() { return time; }
    /** Stand-in addition: the leg's road name. */
    public String getRoadName() { return roadName; }
}
