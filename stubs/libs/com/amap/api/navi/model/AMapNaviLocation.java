// Stand-in for the navigation SDK's AMapNaviLocation: where the navigation is, on which step.
package com.amap.api.navi.model;

public class AMapNaviLocation {
    private final NaviLatLng coord;
    private final int curStepIndex;
    private final long time;

    public AMapNaviLocation(NaviLatLng coord, int curStepIndex, long time) {
        this.coord = coord;
        this.curStepIndex = curStepIndex;
        this.time = time;
    }

    public NaviLatLng getCoord() { return coord; }
    public int getCurStepIndex() { return curStepIndex; }
    public long getTime() { return time; }
}
