// Stand-in for the search SDK's RouteSearch: drive routes from StraightRoute in the query's strategy,
// answered to the listener on the main looper.
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RouteSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnRouteSearchListener listener;

    /**
     * The context is ignored, and no network request is made.
     */
    public RouteSearch(Context context) {}

    public void setRouteSearchListener(OnRouteSearchListener listener) { this.listener = listener; }

    public void calculateDriveRouteAsyn(final DriveRouteQuery query) {
        final OnRouteSearchListener l = listener;
        handler.post(() -> {
            if (l == null) return;
            FromAndTo ft = query == null ? null : query.getFromAndTo();
            if (ft == null || ft.getFrom() == null || ft.getTo() == null) {
                l.onDriveRouteSearched(new DriveRouteResult(Collections.<DrivePath>emptyList()),
                        AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER);
                return;
            }
            List<DriveStep> steps = new ArrayList<>();
            for (StraightRoute.Leg leg : StraightRoute.legs(ft.getFrom().getLatitude(), ft.getFrom().getLongitude(),
                    ft.getTo().getLatitude(), ft.getTo().getLongitude(), query.getMode())) {
                List<LatLonPoint> line = new ArrayList<>();
                for (double[] p : leg.points) line.add(new LatLonPoint(p[0], p[1]));
                steps.add(new DriveStep(line, (float) leg.meters, (float) leg.seconds));
            }
            l.onDriveRouteSearched(new DriveRouteResult(Collections.singletonList(new DrivePath(steps))),
                    AMapException.CODE_AMAP_SUCCESS);
        });
    }

    /**
     * Only onDriveRouteSearched is ever called, as this class has no bus, walk or ride search.
     */
    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int rCode);

        void onDriveRouteSearched(DriveRouteResult result, int rCode);

        void onWalkRouteSearched(WalkRouteResult result, int rCode);

        void onRideRouteSearched(RideRouteResult result, int rCode);
    }

    public static class FromAndTo {
        private final LatLonPoint from, to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }

        public LatLonPoint getFrom() { return from; }
        public LatLonPoint getTo() { return to; }
    }

    public static class DriveRouteQuery {
        private final FromAndTo fromAndTo;
        private final int mode;

        /**
         * passedByPoints, avoidPolygons and avoidRoad are dropped, so the route never passes
         * waypoints or avoids areas or roads as the SDK's query would.
         */
        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedByPoints,
                               List<List<LatLonPoint>> avoidPolygons, String avoidRoad) {
            this.fromAndTo = fromAndTo;
            this.mode = mode;
        }

        public FromAndTo getFromAndTo() { return fromAndTo; }
        /** The strategy. */
        public int getMode() { return mode; }
    }
}
