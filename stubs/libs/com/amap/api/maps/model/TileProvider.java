// Stand-in for the map SDK's TileProvider: the source of a tile overlay's images (none are drawn here).
package com.amap.api.maps.model;

public interface TileProvider {
}
