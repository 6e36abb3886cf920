// Stand-in for the map SDK's TileOverlay: a tile layer with its tile source. Nothing is drawn, so
// removing it has nothing to undo.
package com.amap.api.maps.model;

public final class TileOverlay {
    private final TileProvider tileProvider;

    TileOverlay(TileOverlayOptions o) {
        tileProvider = o.getTileProvider();
    }

    /** The overlay's tile source (stand-in addition, for tests). */
    public TileProvider getTileProvider() { return tileProvider; }

    public void remove() {}
}
