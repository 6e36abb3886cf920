// Stand-in for the map SDK's Circle: a circle kept on the map until removed. Nothing is drawn.
package com.amap.api.maps.model;

public final class Circle {
    private final MapLayers layers;
    /**
     * Centre and stroke are fixed here; the SDK's Circle also has setCenter, setStrokeColor and
     * setStrokeWidth.
     */
    private final LatLng center;
    private double radius;
    private int fillColor;
    private final int strokeColor;
    private final float strokeWidth;

    Circle(MapLayers layers, CircleOptions o) {
        this.layers = layers;
        center = o.getCenter();
        radius = o.getRadius();
        fillColor = o.getFillColor();
        strokeColor = o.getStrokeColor();
        strokeWidth = o.getStrokeWidth();
    }

    public LatLng getCenter() { return center; }
    public double getRadius() { return radius; }
    public void setRadius(double radius) { this.radius = radius; }
    public int getFillColor() { return fillColor; }
    public void setFillColor(int fillColor) { this.fillColor = fillColor; }
    public int getStrokeColor() { return strokeColor; }
    public float getStrokeWidth() { return strokeWidth; }
    public void remove() { layers.circles.remove(this); }
}
