// Part of the stand-in for the map SDK (no counterpart of its own): what one map holds — markers,
// lines, circles and ground overlays — and the info window shown, shared by AMap and the overlay
// objects so that remove() and showInfoWindow() act on their map. Tile overlays are not kept.
package com.amap.api.maps.model;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;

import java.util.ArrayList;
import java.util.List;

public final class MapLayers {
    final Context context;
    final List<Marker> markers = new ArrayList<>();
    final List<Polyline> polylines = new ArrayList<>();
    final List<Circle> circles = new ArrayList<>();
    final List<GroundOverlay> groundOverlays = new ArrayList<>();
    private AMap.InfoWindowAdapter adapter;
    private Marker infoWindowMarker;
    private int nextId;

    public MapLayers(Context context) { this.context = context; }

    String nextId(String kind) { return kind + (++nextId); }

    public Marker addMarker(MarkerOptions o) { Marker m = new Marker(this, o); markers.add(m); return m; }

    public Polyline addPolyline(PolylineOptions o) { Polyline p = new Polyline(this, o); polylines.add(p); return p; }

    public Circle addCircle(CircleOptions o) { Circle c = new Circle(this, o); circles.add(c); return c; }

    public GroundOverlay addGroundOverlay(GroundOverlayOptions o) {
        GroundOverlay g = new GroundOverlay(this, o);
        groundOverlays.add(g);
        return g;
    }

    public TileOverlay addTileOverlay(TileOverlayOptions o) { return new TileOverlay(o); }

    public void clear() {
        if (infoWindowMarker != null) infoWindowMarker.hideInfoWindow();
        markers.clear();
        polylines.clear();
        circles.clear();
        groundOverlays.clear();
    }

    public List<Marker> markers() { return new ArrayList<>(markers); }
    public List<Polyline> polylines() { return new ArrayList<>(polylines); }
    public List<Circle> circles() { return new ArrayList<>(circles); }
    public List<GroundOverlay> groundOverlays() { return new ArrayList<>(groundOverlays); }

    public void setInfoWindowAdapter(AMap.InfoWindowAdapter adapter) { this.adapter = adapter; }

    /** Builds the info window the way a map does: the adapter's window, else its contents, else title and snippet. */
    View buildInfoWindow(Marker m) {
        View view = null;
        if (adapter != null) {
            view = adapter.getInfoWindow(m);
            if (view == null) view = adapter.getInfoContents(m);
        }
        if (view == null && (m.getTitle() != null || m.getSnippet() != null)) {
            TextView text = new TextView(context);
            String title = m.getTitle() == null ? "" : m.getTitle();
            text.setText(m.getSnippet() == null ? title : title + "\n" + m.getSnippet());
            view = text;
        }
        if (view != null) {
            if (infoWindowMarker != null && infoWindowMarker != m) infoWindowMarker.hideInfoWindow();
            infoWindowMarker = m;
        }
        return view;
    }

    void infoWindowHidden(Marker m) { if (infoWindowMarker == m) infoWindowMarker = null; }
}
