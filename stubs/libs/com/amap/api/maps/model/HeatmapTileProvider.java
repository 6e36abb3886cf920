// Stand-in for the map SDK's HeatmapTileProvider: weighted points, radius and gradient of a heat
// map layer (kept; no tiles are drawn).
package com.amap.api.maps.model;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class HeatmapTileProvider implements TileProvider {
    public static final Gradient DEFAULT_GRADIENT = new Gradient(
            new int[]{Color.rgb(102, 225, 0), Color.rgb(255, 0, 0)}, new float[]{0.2f, 1f});
    public static final int DEFAULT_RADIUS = 12;

    private final List<WeightedLatLng> data;
    private final int radius;
    private final Gradient gradient;

    private HeatmapTileProvider(Builder b) {
        data = Collections.unmodifiableList(new ArrayList<>(b.data));
        radius = b.radius;
        gradient = b.gradient;
    }

    public List<WeightedLatLng> getWeightedData() { return data; }
    public int getRadius() { return radius; }
    public Gradient getGradient() { return gradient; }

    public static class Builder {
        private Collection<WeightedLatLng> data = new ArrayList<>();
        private int radius = DEFAULT_RADIUS;
        private Gradient gradient = DEFAULT_GRADIENT;

        public Builder weightedData(Collection<WeightedLatLng> data) { this.data = data; return this; }

        public Builder radius(int radius) {
            if (radius <= 0) throw new IllegalArgumentException("radius must be positive");
            this.radius = radius;
            return this;
        }

        public Builder gradient(Gradient gradient) { this.gradient = gradient; return this; }

        public HeatmapTileProvider build() {
            if (data == null || data.isEmpty()) throw new IllegalArgumentException("no input points");
            return new HeatmapTileProvider(this);
        }
    }
}
