// Stand-in for the navigation SDK's AMapNaviPath: the calculated route as its steps.
package com.amap.api.navi.model;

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
}
