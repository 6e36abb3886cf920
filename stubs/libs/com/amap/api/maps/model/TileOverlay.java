// Stand-in for the map SDK's TileOverlay: a tile layer kept on the map until removed.
package com.amap.api.maps.model;

public final class TileOverlay {
    private final MapLayers layers;
    private final TileProvider tileProvider;

    TileOverlay(MapLayers layers, TileOverlayOptions o) {
        this.layers = layers;
        tileProvider = o.getTileProvider();
    }

    /** The overlay's tile source (stand-in addition, for tests). */
    public TileProvider getTileProvider() { return tileProvider; }

    public void remove() { layers.tileOverlays.remove(this); }
}
