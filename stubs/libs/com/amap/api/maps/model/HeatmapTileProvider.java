// Stand-in for the map SDK's HeatmapTileProvider: the builder of a heat map layer checks its
// points and radius (no tiles are drawn).
package com.amap.api.maps.model;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.Collection;

public class HeatmapTileProvider implements TileProvider {
    public static final Gradient DEFAULT_GRADIENT = new Gradient(
            new int[]{Color.rgb(102, 225, 0), Color.rgb(255, 0, 0)}, new float[]{0.2f, 1f});

    private HeatmapTileProvider() {}

    public static class Builder {
        private Collection<WeightedLatLng> data = new ArrayList<>();

        public Builder weightedData(Collection<WeightedLatLng> data) { this.data = data; return this; }

        public Builder radius(int radius) {
            if (radius <= 0) throw new IllegalArgumentException("radius must be positive");
            return this;
        }

        public Builder gradient(Gradient gradient) { return this; }

        public HeatmapTileProvider build() {
            if (data == null || data.isEmpty()) throw new IllegalArgumentException("no input points");
            return new HeatmapTileProvider();
        }
    }
}
