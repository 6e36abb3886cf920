// Stand-in for the navigation SDK's NaviInfo: the guidance state at a moment of the navigation.
package com.amap.api.navi.model;

public class NaviInfo {
    private final int curStep;
    private final String currentRoadName, nextRoadName;
    private final int pathRetainDistance, pathRetainTime;

    public NaviInfo(int curStep, String currentRoadName, String nextRoadName, int pathRetainDistance, int pathRetainTime) {
        this.curStep = curStep;
        this.currentRoadName = currentRoadName;
        this.nextRoadName = nextRoadName;
        this.pathRetainDistance = pathRetainDistance;
        this.pathRetainTime = pathRetainTime;
    }

    public int getCurStep() { return curStep; }
    public String getCurrentRoadName() { return currentRoadName; }
    public String getNextRoadName() { return nextRoadName; }
    /** Metres left. */
    public int getPathRetainDistance() { return pathRetainDistance; }
    /** Seconds left. */
    public int getPathRetainTime() { return pathRetainTime; }
}
