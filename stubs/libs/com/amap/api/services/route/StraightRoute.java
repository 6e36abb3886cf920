// Part of the stand-in for the map SDK's route search and navigation (no counterpart of its own):
// a drive from one point to another along the straight line (strategy 0) or, for another strategy,
// along an arc bowed to one side (odd strategies left, even right, higher ones further), cut into a
// few legs of a few points each, at a steady 60 km/h, with the road name and length of each leg.
package com.amap.api.services.route;

import java.util.ArrayList;
import java.util.List;

public final class StraightRoute {
    private static final double SPEED_MPS = 60 / 3.6;
    private static final double LEG_METERS = 20000;
    private static final int MAX_LEGS = 8, POINTS_PER_LEG = 5;

    public static final class Leg {
        /** {lat, lon} pairs, from the leg's start to its end. */
        public final List<double[]> points;
        public final double meters, seconds;
        public final String road;

        Leg(List<double[]> points, double meters, String road) {
            this.points = points;
            this.meters = meters;
            this.seconds = meters / SPEED_MPS;
            this.road = road;
        }
    }

    private StraightRoute() {}

    public static List<Leg> legs(double fromLat, double fromLon, double toLat, double toLon, int strategy) {
        double total = distance(fromLat, fromLon, toLat, toLon);
        int count = total == 0 ? 1 : (int) Math.max(2, Math.min(MAX_LEGS, Math.ceil(total / LEG_METERS)));
        // the arc's greatest offset from the line (at its middle), as a share of the line's length
        double bow = strategy == 0 ? 0 : (strategy % 2 == 1 ? 1 : -1) * 0.1 * ((strategy + 1) / 2);
        List<Leg> legs = new ArrayList<>();
        for (int k = 0; k < count; k++) {
            List<double[]> pts = new ArrayList<>();
            for (int j = 0; j < POINTS_PER_LEG; j++) {
                double f = (k + j / (double) (POINTS_PER_LEG - 1)) / count, side = bow * 4 * f * (1 - f);
                pts.add(new double[]{fromLat + (toLat - fromLat) * f + (toLon - fromLon) * side,
                        fromLon + (toLon - fromLon) * f - (toLat - fromLat) * side});
            }
            double meters = 0;
            for (int j = 1; j < pts.size(); j++) meters += distance(pts.get(j - 1)[0], pts.get(j - 1)[1], pts.get(j)[0], pts.get(j)[1]);
            legs.add(new Leg(pts, meters, "路段" + (k + 1)));
        }
        return legs;
    }

    public static double distance(double lat1, double lon1, double lat2, double lon2) {
        double a1 = Math.toRadians(lat1), a2 = Math.toRadians(lat2);
        double dLat = a2 - a1, dLon = Math.toRadians(lon2 - lon1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(a1) * Math.cos(a2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * 6371008.8 * Math.asin(Math.min(1, Math.sqrt(h)));
    }
}
