// Stand-in for the search SDK's DriveStep: one leg of a drive with its line, length and time.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

public class DriveStep {
    private final List<LatLonPoint> polyline;
    private final float distance, duration;
    private final String instruction, road, orientation;

    DriveStep(List<LatLonPoint> polyline, float distance, float duration, String instruction, String road, String orientation) {
        this.polyline = polyline;
        this.distance = distance;
        this.duration = duration;
        this.instruction = instruction;
        this.road = road;
        this.orientation = orientation;
    }

    public List<LatLonPoint> getPolyline() { return polyline; }
    /** Metres. */
    public float getDistance() { return distance; }
    /** Seconds. */
    public float getDuration() { return duration; }
    public String getInstruction() { return instruction; }
    public String getRoad() { return road; }
    public String getOrientation() { return orientation; }
}
