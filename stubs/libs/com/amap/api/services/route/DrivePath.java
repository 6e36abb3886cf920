// Stand-in for the search SDK's DrivePath: one way to drive, as its steps.
package com.amap.api.services.route;

import java.util.List;

public class DrivePath {
    private final List<DriveStep> steps;
    private final float distance;
    private final long duration;

    DrivePath(List<DriveStep> steps) {
        this.steps = steps;
        float d = 0, t = 0;
        for (DriveStep s : steps) { d += s.getDistance(); t += s.getDuration(); }
        distance = d;
        duration = Math.round(t);
    }

    public List<DriveStep> getSteps() { return steps; }
    /** Metres. */
    public float getDistance() { return distance; }
    /** Seconds. */
    public long getDuration() { return duration; }
}
