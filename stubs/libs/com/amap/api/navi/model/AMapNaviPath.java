// Stand-in for the navigation SDK's AMapNaviPath: the calculated route as its steps.
package com.amap.api.navi.model;

import java.util.ArrayList;
import java.util.List;

public class AMapNaviPath {
    private final List<AMapNaviStep> steps;
    private final int strategy;

    public AMapNaviPath(List<AMapNaviStep> steps, int strategy) {
        this.steps = steps;
        this.strategy = strategy;
    }

    public List<AMapNaviStep> getSteps() { return steps; }

    public int getStrategy() { return strategy; }

    /** Every point of the route, without the repeated point where one step meets the next. */
    public List<NaviLatLng> getCoordList() {
        List<NaviLatLng> all = new ArrayList<>();
        for (AMapNaviStep s : steps) {
            for (NaviLatLng p : s.getCoords()) {
                if (all.isEmpty() || !all.get(all.size() - 1).equals(p)) all.add(p);
            }
        }
        return all;
    }

    /** Metres. */
    public int getAllLength() { int n = 0; for (AMapNaviStep s : steps) n += s.getLength(); return n; }
}
