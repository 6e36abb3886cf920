// Stand-in for the map SDK's TileOverlayOptions: the tile source of an overlay to add.
package com.amap.api.maps.model;

public final class TileOverlayOptions {
    private TileProvider tileProvider;

    public TileOverlayOptions tileProvider(TileProvider provider) { tileProvider = provider; return this; }

    public TileProvider getTileProvider() { return tileProvider; }
}
