package com.dordaren.moodsmap.presentation.screen.route.overlay;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.dordaren.moodsmap.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the route overlays: keeps the polylines and node markers a route adds to the map, the
 * start and end markers, and removes them all again; moves the camera to show the route.
 */
public class RouteOverlay {
    private static final int DEFAULT_COLOR = Color.parseColor("#537EDC");

    protected List<Marker> stationMarkers = new ArrayList<Marker>();
    protected List<Polyline> allPolyLines = new ArrayList<Polyline>();
    protected Marker startMarker;
    protected Marker endMarker;
    protected LatLng startPoint;
    protected LatLng endPoint;
    protected AMap mAMap;
    protected Context mContext;
    protected boolean nodeIconVisible = true;

    public RouteOverlay(Context context) {
        mContext = context;
    }

    /** Removes the start and end markers, the node markers and the polylines this overlay added. */
    public void removeFromMap() {
        if (startMarker != null) {
            startMarker.remove();
            startMarker = null;
        }
        if (endMarker != null) {
            endMarker.remove();
            endMarker = null;
        }
        for (Marker marker : stationMarkers) {
            marker.remove();
        }
        stationMarkers.clear();
        for (Polyline line : allPolyLines) {
            line.remove();
        }
        allPolyLines.clear();
    }

    protected BitmapDescriptor getStartBitmapDescriptor() {
        return BitmapDescriptorFactory.fromResource(R.drawable.ic_amap_start);
    }

    protected BitmapDescriptor getEndBitmapDescriptor() {
        return BitmapDescriptorFactory.fromResource(R.drawable.ic_amap_end);
    }

    /** The icon of a node (station) marker along a drive. */
    protected BitmapDescriptor getDriveBitmapDescriptor() {
        return BitmapDescriptorFactory.fromResource(R.drawable.ic_amap_car);
    }

    /** Adds a marker at startPoint and at endPoint, where they are set. */
    protected void addStartAndEndMarker() {
        if (mAMap == null) return;
        if (startPoint != null) {
            startMarker = mAMap.addMarker(new MarkerOptions()
                    .position(startPoint).icon(getStartBitmapDescriptor()).title("起点"));
        }
        if (endPoint != null) {
            endMarker = mAMap.addMarker(new MarkerOptions()
                    .position(endPoint).icon(getEndBitmapDescriptor()).title("终点"));
        }
    }

    /** Moves the camera so the route's bounds fill the map; needs startPoint and endPoint. */
    public void zoomToSpan() {
        if (mAMap == null || startPoint == null || endPoint == null) return;
        try {
            mAMap.animateCamera(CameraUpdateFactory.newLatLngBounds(getLatLngBounds(), 100));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    protected LatLngBounds getLatLngBounds() {
        LatLngBounds.Builder b = LatLngBounds.builder();
        b.include(new LatLng(startPoint.latitude, startPoint.longitude));
        b.include(new LatLng(endPoint.latitude, endPoint.longitude));
        return b.build();
    }

    /** Shows or hides the node markers, now and for those added later. */
    public void setNodeIconVisibility(boolean visible) {
        nodeIconVisible = visible;
        for (Marker marker : stationMarkers) {
            marker.setVisible(visible);
        }
    }

    protected void addStationMarker(MarkerOptions options) {
        if (options == null || mAMap == null) return;
        Marker marker = mAMap.addMarker(options);
        if (marker != null) stationMarkers.add(marker);
    }

    protected void addPolyLine(PolylineOptions options) {
        if (options == null || mAMap == null) return;
        Polyline line = mAMap.addPolyline(options);
        if (line != null) allPolyLines.add(line);
    }

    public float getRouteWidth() {
        return 18f;
    }

    /**
     * The colour a segment's rgb text names: "#RRGGBB", "#AARRGGBB", "RRGGBB" or "r,g,b";
     * anything else gives the default route colour.
     */
    protected int getDriveColor(String rgb) {
        if (rgb == null) return DEFAULT_COLOR;
        String text = rgb.trim();
        try {
            if (text.contains(",")) {
                String[] parts = text.split(",");
                if (parts.length == 3) {
                    return Color.rgb(Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()),
                            Integer.parseInt(parts[2].trim()));
                }
                return DEFAULT_COLOR;
            }
            return Color.parseColor(text.startsWith("#") ? text : "#" + text);
        } catch (IllegalArgumentException e) {
            return DEFAULT_COLOR;
        }
    }
}
