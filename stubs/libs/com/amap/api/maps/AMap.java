// Stand-in for the map SDK's AMap: keeps what is put on the map and the camera (Web Mercator
// maths over the host view's size, zoom held within the map's limits), and calls the app's
// listeners as a map does, on the main looper. Nothing is drawn.
package com.amap.api.maps;

import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.GroundOverlay;
import com.amap.api.maps.model.GroundOverlayOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MapLayers;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.model.TileOverlay;
import com.amap.api.maps.model.TileOverlayOptions;

import java.util.ArrayList;
import java.util.List;

public final class AMap {
    private static final float MIN_ZOOM = 3f, MAX_ZOOM = 19f, TILE = 256f;

    private final View host;
    private final MapLayers layers;
    private final UiSettings uiSettings = new UiSettings();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10f, 0f, 0f);
    private boolean trafficEnabled;
    private OnCameraChangeListener cameraChangeListener;
    private OnMarkerClickListener markerClickListener;
    private OnInfoWindowClickListener infoWindowClickListener;

    /** The map of a host view (MapView, AMapNaviView), whose size is the screen the camera shows. */
    public AMap(View host) {
        this.host = host;
        layers = new MapLayers(host.getContext());
    }

    public UiSettings getUiSettings() { return uiSettings; }

    public CameraPosition getCameraPosition() { return camera; }

    public float getMinZoomLevel() { return MIN_ZOOM; }

    public float getMaxZoomLevel() { return MAX_ZOOM; }

    public Projection getProjection() { return new Projection(this); }

    public void moveCamera(CameraUpdate update) { applyCamera(update); }

    /** The camera lands at once; the listeners hear of it on the main looper, as after an animation. */
    public void animateCamera(CameraUpdate update) { applyCamera(update); }

    private void applyCamera(CameraUpdate update) {
        CameraPosition next = update.change.apply(camera, this);
        float zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, next.zoom));
        LatLng target = next.target == null ? camera.target : next.target;
        final CameraPosition moved = new CameraPosition(target, zoom, next.tilt, next.bearing);
        camera = moved;
        handler.post(() -> {
            OnCameraChangeListener l = cameraChangeListener;
            if (l != null) {
                l.onCameraChange(moved);
                l.onCameraChangeFinish(moved);
            }
        });
    }

    public Marker addMarker(MarkerOptions options) { return layers.addMarker(options); }

    public Polyline addPolyline(PolylineOptions options) { return layers.addPolyline(options); }

    public Circle addCircle(CircleOptions options) { return layers.addCircle(options); }

    public GroundOverlay addGroundOverlay(GroundOverlayOptions options) { return layers.addGroundOverlay(options); }

    public TileOverlay addTileOverlay(TileOverlayOptions options) { return layers.addTileOverlay(options); }

    /** Removes every marker, line, circle and overlay. */
    public void clear() { layers.clear(); }

    /** Visible markers inside the part of the map the view shows. */
    public List<Marker> getMapScreenMarkers() {
        LatLngBounds bounds = visibleBounds();
        List<Marker> out = new ArrayList<>();
        for (Marker m : layers.markers()) {
            if (m.isVisible() && bounds.contains(m.getPosition())) out.add(m);
        }
        return out;
    }

    public void setTrafficEnabled(boolean enabled) { trafficEnabled = enabled; }

    public boolean isTrafficEnabled() { return trafficEnabled; }

    public void setOnCameraChangeListener(OnCameraChangeListener l) { cameraChangeListener = l; }

    public void setOnMarkerClickListener(OnMarkerClickListener l) { markerClickListener = l; }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener l) { infoWindowClickListener = l; }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) { layers.setInfoWindowAdapter(adapter); }

    // ---- stand-in additions: what a finger on the screen would do, and what the map holds ----

    /**
     * Taps the marker: the marker-click listener gets it; when there is none or it returns false,
     * the map shows the marker's info window and centres on it. False if the marker is not shown.
     */
    public boolean performMarkerClick(Marker marker) {
        if (marker == null || !layers.markers().contains(marker) || !marker.isVisible()) return false;
        OnMarkerClickListener l = markerClickListener;
        if (l != null && l.onMarkerClick(marker)) return true;
        marker.showInfoWindow();
        animateCamera(CameraUpdateFactory.changeLatLng(marker.getPosition()));
        return true;
    }

    /** Taps the marker's open info window. False when it has none open. */
    public boolean performInfoWindowClick(Marker marker) {
        if (marker == null || !marker.isInfoWindowShown()) return false;
        OnInfoWindowClickListener l = infoWindowClickListener;
        if (l != null) l.onInfoWindowClick(marker);
        return true;
    }

    public List<Marker> getAllMarkers() { return layers.markers(); }

    public List<Polyline> getPolylines() { return layers.polylines(); }

    public List<Circle> getCircles() { return layers.circles(); }

    public List<GroundOverlay> getGroundOverlays() { return layers.groundOverlays(); }

    // ---- camera maths ----

    void cancelCallbacks() { handler.removeCallbacksAndMessages(null); }

    private int[] viewSize() {
        int w = host.getWidth(), h = host.getHeight();
        if (w <= 0 || h <= 0) {
            DisplayMetrics dm = host.getResources().getDisplayMetrics();
            w = dm.widthPixels;
            h = dm.heightPixels;
        }
        return new int[]{Math.max(1, w), Math.max(1, h)};
    }

    private double worldSize(float zoom) {
        return TILE * Math.pow(2, zoom) * host.getResources().getDisplayMetrics().density;
    }

    private static double x(double lon) { return (lon + 180) / 360; }

    private static double y(double lat) {
        double s = Math.sin(Math.toRadians(Math.max(-85.0511, Math.min(85.0511, lat))));
        return 0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI);
    }

    private static double lon(double x) { return Math.max(0, Math.min(1 - 1e-9, x)) * 360 - 180; }

    private static double lat(double y) {
        y = Math.max(0, Math.min(1, y));
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
    }

    LatLngBounds visibleBounds() {
        int[] size = viewSize();
        double world = worldSize(camera.zoom);
        double cx = x(camera.target.longitude), cy = y(camera.target.latitude);
        double hw = size[0] / 2.0 / world, hh = size[1] / 2.0 / world;
        return new LatLngBounds(new LatLng(lat(cy + hh), lon(cx - hw)), new LatLng(lat(cy - hh), lon(cx + hw)));
    }

    CameraPosition cameraForBounds(LatLngBounds b, int padding) {
        int[] size = viewSize();
        double x1 = x(b.southwest.longitude), x2 = x(b.northeast.longitude);
        double y1 = y(b.northeast.latitude), y2 = y(b.southwest.latitude);
        LatLng center = new LatLng(lat((y1 + y2) / 2), lon((x1 + x2) / 2));
        double w = Math.max(1, size[0] - 2 * padding), h = Math.max(1, size[1] - 2 * padding);
        double unit = TILE * host.getResources().getDisplayMetrics().density;
        double fit = Math.min(w / Math.max(1e-12, (x2 - x1) * unit), h / Math.max(1e-12, (y2 - y1) * unit));
        float zoom = (float) Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, Math.log(fit) / Math.log(2)));
        return new CameraPosition(center, zoom, camera.tilt, camera.bearing);
    }

    void restoreCamera(CameraPosition position) { camera = position; }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface InfoWindowAdapter {
        android.view.View getInfoWindow(Marker marker);

        android.view.View getInfoContents(Marker marker);
    }
}
