// Stand-in for the map SDK's CameraUpdate: a change to apply to the camera.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public final class CameraUpdate {
    interface Change {
        CameraPosition apply(CameraPosition current, AMap map);
    }

    final Change change;

    CameraUpdate(Change change) { this.change = change; }
}
