// Stand-in for the map SDK's Polyline: a line kept on the map until removed. Nothing is drawn.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {
    private final MapLayers layers;
    private final String id;
    private List<LatLng> points;
    private final float width;
    private final int color;
    private final boolean dottedLine;
    private final List<Integer> colorValues;
    private boolean visible = true;

    Polyline(MapLayers layers, PolylineOptions o) {
        this.layers = layers;
        id = layers.nextId("Polyline");
        points = new ArrayList<>(o.getPoints());
        width = o.getWidth();
        color = o.getColor();
        dottedLine = o.isDottedLine();
        colorValues = o.getColorValues() == null ? null : new ArrayList<>(o.getColorValues());
    }

    public String getId() { return id; }
    public List<LatLng> getPoints() { return new ArrayList<>(points); }
    public void setPoints(List<LatLng> points) { this.points = new ArrayList<>(points); }
    public float getWidth() { return width; }
    public int getColor() { return color; }
    public boolean isDottedLine() { return dottedLine; }
    /** The per-point colours given with colorValues, or null (stand-in addition, for tests). */
    public List<Integer> getColorValues() { return colorValues; }
    public boolean isVisible() { return visible; }
    public void setVisible(boolean visible) { this.visible = visible; }
    public void remove() { layers.polylines.remove(this); }
}
