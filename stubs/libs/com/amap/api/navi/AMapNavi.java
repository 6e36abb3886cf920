// Stand-in for the navigation SDK's AMapNavi: calculates a drive route like the route search
// (StraightRoute legs in the strategy through the given points) and, in emulator mode, moves along
// it at the set speed with one location update a second on the main looper, then arrives. Other
// modes only start.
package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.AMapNaviStep;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.route.StraightRoute;

import java.util.ArrayList;
import java.util.List;

public class AMapNavi {
    public static final int EMULATOR = 2;
    private static final int ERROR_BAD_POINTS = 3;
    private static final long TICK_MS = 1000;
    private static AMapNavi instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AMapNaviListener> listeners = new ArrayList<>();
    private AMapNaviPath path;
    private int emulatorSpeed = 60;
    private double travelled;
    private int naviType;

    private AMapNavi() {}

    public static synchronized AMapNavi getInstance(Context context) {
        if (instance == null) instance = new AMapNavi();
        return instance;
    }

    public void addAMapNaviListener(final AMapNaviListener l) {
        if (l == null || listeners.contains(l)) return;
        listeners.add(l);
        handler.post(() -> { if (listeners.contains(l)) l.onInitNaviSuccess(); });
    }

    public void removeAMapNaviListener(AMapNaviListener l) { listeners.remove(l); }

    /**
     * The flag is ignored here, so nothing is spoken; in the SDK it turns on the navigator's own
     * voice playback of guidance text.
     */
    public void setUseInnerVoice(boolean use) {}

    /** km/h. */
    public void setEmulatorNaviSpeed(int speed) { emulatorSpeed = Math.max(1, speed); }

    public AMapNaviPath getNaviPath() { return path; }

    public boolean calculateDriveRoute(List<NaviLatLng> from, List<NaviLatLng> to, List<NaviLatLng> wayPoints, final int strategy) {
        final List<NaviLatLng> stops = new ArrayList<>();
        if (from != null && !from.isEmpty()) stops.add(from.get(0));
        if (wayPoints != null) for (NaviLatLng p : wayPoints) if (p != null) stops.add(p);
        if (to != null && !to.isEmpty()) stops.add(to.get(to.size() - 1));
        final boolean ok = from != null && !from.isEmpty() && from.get(0) != null
                && to != null && !to.isEmpty() && to.get(to.size() - 1) != null;
        handler.post(() -> {
            if (!ok) {
                for (AMapNaviListener l : new ArrayList<>(listeners)) {
                    l.onCalculateRouteFailure(ERROR_BAD_POINTS);
                    l.onCalculateRouteFailure(new AMapCalcRouteResult(ERROR_BAD_POINTS));
                }
                return;
            }
            List<AMapNaviStep> steps = new ArrayList<>();
            for (int i = 0; i + 1 < stops.size(); i++) {
                NaviLatLng a = stops.get(i), b = stops.get(i + 1);
                for (StraightRoute.Leg leg : StraightRoute.legs(a.getLatitude(), a.getLongitude(), b.getLatitude(), b.getLongitude(), strategy)) {
                    List<NaviLatLng> coords = new ArrayList<>();
                    for (double[] p : leg.points) coords.add(new NaviLatLng(p[0], p[1]));
                    steps.add(new AMapNaviStep(coords, leg.road));
                }
            }
            path = new AMapNaviPath(steps, strategy);
            // The route id is always 12 in this stub, whatever was calculated; the SDK hands its
            // listeners the ids of the routes it actually planned.
            int[] ids = {12};
            for (AMapNaviListener l : new ArrayList<>(listeners)) {
                l.onCalculateRouteSuccess(ids);
                l.onCalculateRouteSuccess(new AMapCalcRouteResult(0));
            }
        });
        return ok;
    }

    /** EMULATOR (2) drives the route; another type only reports the start. False without a route. */
    public boolean startNavi(final int type) {
        if (path == null || path.getSteps().isEmpty()) return false;
        stopNavi();
        travelled = 0;
        naviType = type;
        // Unlike the SDK, which follows the device's own position for non-emulator types, nothing
        // comes after onStartNavi in those modes here.
        handler.post(start);
        return true;
    }

    public void stopNavi() {
        handler.removeCallbacks(start);
        handler.removeCallbacks(tick);
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        listeners.clear();
        path = null;
        synchronized (AMapNavi.class) { if (instance == this) instance = null; }
    }

    private final Runnable start = new Runnable() {
        @Override public void run() {
            for (AMapNaviListener l : new ArrayList<>(listeners)) l.onStartNavi(naviType);
            if (naviType == EMULATOR) tick.run();
        }
    };

    private final Runnable tick = new Runnable() {
        @Override public void run() {
            if (path == null) return;
            List<AMapNaviStep> steps = path.getSteps();
            double total = 0;
            for (AMapNaviStep s : steps) {
                List<NaviLatLng> c = s.getCoords();
                for (int i = 0; i + 1 < c.size(); i++) {
                    total += StraightRoute.distance(c.get(i).getLatitude(), c.get(i).getLongitude(),
                            c.get(i + 1).getLatitude(), c.get(i + 1).getLongitude());
                }
            }
            boolean arrived = travelled >= total;
            double d = Math.min(travelled, total);
            // find the step and the segment inside it that hold distance d
            int stepIndex = 0;
            NaviLatLng here = steps.get(0).getCoords().get(0);
            double left = d;
            outer:
            for (int s = 0; s < steps.size(); s++) {
                List<NaviLatLng> c = steps.get(s).getCoords();
                stepIndex = s;
                for (int i = 0; i + 1 < c.size(); i++) {
                    NaviLatLng a = c.get(i), b = c.get(i + 1);
                    double len = StraightRoute.distance(a.getLatitude(), a.getLongitude(), b.getLatitude(), b.getLongitude());
                    if (left <= len || (s == steps.size() - 1 && i + 2 == c.size())) {
                        double t = len <= 0 ? 1 : Math.min(1, left / len);
                        here = new NaviLatLng(a.getLatitude() + (b.getLatitude() - a.getLatitude()) * t,
                                a.getLongitude() + (b.getLongitude() - a.getLongitude()) * t);
                        break outer;
                    }
                    left -= len;
                }
            }
            AMapNaviLocation location = new AMapNaviLocation(here, stepIndex, System.currentTimeMillis());
            String road = steps.get(stepIndex).getRoadName();
            String next = stepIndex + 1 < steps.size() ? steps.get(stepIndex + 1).getRoadName() : "目的地";
            NaviInfo info = new NaviInfo(stepIndex, road, next);
            // Each tick sends only a location and guidance info; no navigation text, way-point
            // arrival or recalculation callback is sent here, unlike the SDK navigator during a
            // drive.
            for (AMapNaviListener l : new ArrayList<>(listeners)) {
                l.onLocationChange(location);
                l.onNaviInfoUpdate(info);
            }
            if (arrived) {
                for (AMapNaviListener l : new ArrayList<>(listeners)) {
                    l.onArriveDestination();
                    l.onEndEmulatorNavi();
                }
                return;
            }
            travelled += emulatorSpeed / 3.6 * TICK_MS / 1000.0;
            handler.postDelayed(this, TICK_MS);
        }
    };
}
