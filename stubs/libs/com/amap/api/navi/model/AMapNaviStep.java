// Stand-in for the navigation SDK's AMapNaviStep: one leg of the route with its points.
package com.amap.api.navi.model;

import java.util.List;

public class AMapNaviStep {
    private final List<NaviLatLng> coords;
    private final String roadName;

    public AMapNaviStep(List<NaviLatLng> coords, String roadName) {
        this.coords = coords;
        this.roadName = roadName;
    }

    public List<NaviLatLng> getCoords() { return coords; }
    /** Stand-in addition: the leg's road name. */
    public String getRoadName() { return roadName; }
}
