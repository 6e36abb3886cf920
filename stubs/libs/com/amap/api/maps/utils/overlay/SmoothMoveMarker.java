// Stand-in for the map SDK's SmoothMoveMarker: moves a marker along points over a total duration,
// stepping on the main looper, and tells the listener the distance left each time a point is
// reached (0 at the last one).
package com.amap.api.maps.utils.overlay;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class SmoothMoveMarker {
    private static final long STEP_MS = 100;

    public interface MoveListener {
        void move(double distance);
    }

    private final AMap map;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<LatLng> points = new ArrayList<>();
    private double[] cumulative = new double[0];
    private BitmapDescriptor descriptor;
    private Marker marker;
    private MoveListener listener;
    private long totalMs = 10000;
    private long elapsedBefore;
    private long startedAt;
    private int reported;
    private boolean moving;

    public SmoothMoveMarker(AMap map) { this.map = map; }

    public void setDescriptor(BitmapDescriptor descriptor) {
        this.descriptor = descriptor;
        if (marker != null) marker.setIcon(descriptor);
    }

    public void setPoints(List<LatLng> list) {
        stopMove();
        points.clear();
        points.addAll(list);
        cumulative = new double[points.size()];
        for (int i = 1; i < points.size(); i++) {
            cumulative[i] = cumulative[i - 1] + AMapUtils.calculateLineDistance(points.get(i - 1), points.get(i));
        }
        elapsedBefore = 0;
        reported = 0;
        if (points.isEmpty()) return;
        if (marker == null) {
            marker = map.addMarker(new MarkerOptions().position(points.get(0)).icon(descriptor).anchor(0.5f, 0.5f));
        } else {
            marker.setPosition(points.get(0));
        }
    }

    /** Seconds for the whole way. */
    public void setTotalDuration(int seconds) { totalMs = Math.max(1, seconds) * 1000L; }

    public void setMoveListener(MoveListener listener) { this.listener = listener; }

    public LatLng getPosition() { return marker == null ? null : marker.getPosition(); }

    /**
     * This has no visible effect here, because the stub Marker's setRotateAngle ignores its angle,
     * whereas the SDK turns the moving marker's icon by the given angle.
     */
    public void setRotate(float rotate) { if (marker != null) marker.setRotateAngle(rotate); }

    public void startSmoothMove() {
        if (moving || points.size() < 2 || marker == null) return;
        moving = true;
        startedAt = SystemClock.uptimeMillis();
        handler.postDelayed(step, STEP_MS);
    }

    public void stopMove() {
        if (moving) elapsedBefore += SystemClock.uptimeMillis() - startedAt;
        moving = false;
        handler.removeCallbacks(step);
    }

    public void destroy() {
        stopMove();
        listener = null;
        if (marker != null) marker.remove();
        marker = null;
    }

    private final Runnable step = new Runnable() {
        @Override public void run() {
            if (!moving || marker == null) return;
            int last = points.size() - 1;
            double total = cumulative[last];
            long elapsed = elapsedBefore + SystemClock.uptimeMillis() - startedAt;
            double done = elapsed >= totalMs ? total : total * elapsed / totalMs;
            int seg = 0;
            while (seg < last - 1 && cumulative[seg + 1] <= done) seg++;
            double len = cumulative[seg + 1] - cumulative[seg];
            double t = len <= 0 ? 1 : Math.min(1, (done - cumulative[seg]) / len);
            LatLng a = points.get(seg), b = points.get(seg + 1);
            marker.setPosition(new LatLng(a.latitude + (b.latitude - a.latitude) * t,
                    a.longitude + (b.longitude - a.longitude) * t));
            boolean end = elapsed >= totalMs;
            if (end) moving = false;
            while (reported < last && (cumulative[reported + 1] <= done || end)) {
                reported++;
                MoveListener l = listener;
                if (l != null) l.move(reported == last ? 0.0 : total - cumulative[reported]);
            }
            if (moving) handler.postDelayed(this, STEP_MS);
        }
    };
}
