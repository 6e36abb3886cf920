// Stand-in for the navigation SDK's NaviInfo: the guidance state at a moment of the navigation.
package com.amap.api.navi.model;

public class NaviInfo {
    private final int curStep;
    private final String currentRoadName, nextRoadName;

    public NaviInfo(int curStep, String currentRoadName, String nextRoadName) {
        this.curStep = curStep;
        this.currentRoadName = currentRoadName;
        this.nextRoadName = nextRoadName;
    }

    public int getCurStep() { return curStep; }
    public String getCurrentRoadName() { return currentRoadName; }
    public String getNextRoadName() { return nextRoadName; }
}
