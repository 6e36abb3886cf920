// Stand-in for the map SDK's WeightedLatLng: a heat map point with its intensity (nothing reads
// them back, as no heat map is drawn).
package com.amap.api.maps.model;

public class WeightedLatLng {
    public WeightedLatLng(LatLng latLng, double intensity) {}
}
