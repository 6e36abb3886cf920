// Stand-in for the map SDK's AMapOptions: the constants the app sets on the map.
package com.amap.api.maps;

public final class AMapOptions {
    public static final int LOGO_POSITION_BOTTOM_LEFT = 0;
    public static final int LOGO_POSITION_BOTTOM_RIGHT = 2;

    private AMapOptions() {}
}
