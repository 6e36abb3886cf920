// Stand-in for the map SDK's Projection: gives the part of the map the view shows.
package com.amap.api.maps;

import com.amap.api.maps.model.VisibleRegion;

public final class Projection {
    private final AMap map;

    Projection(AMap map) { this.map = map; }

    public VisibleRegion getVisibleRegion() { return new VisibleRegion(map.visibleBounds()); }
}
