// Stand-in for the map SDK's WeightedLatLng: a heat map point with its intensity.
package com.amap.api.maps.model;

public class WeightedLatLng {
    public static final double DEFAULT_INTENSITY = 1;
    public final LatLng latLng;
    public final double intensity;

    public WeightedLatLng(LatLng latLng, double intensity) {
        this.latLng = latLng;
        this.intensity = intensity >= 0 ? intensity : DEFAULT_INTENSITY;
    }

    public WeightedLatLng(LatLng latLng) { this(latLng, DEFAULT_INTENSITY); }
}
