// Stand-in for the map SDK's MapView: a FrameLayout for layout XML that holds one AMap, with the
// lifecycle calls the SDK asks its host to forward. The camera survives onSaveInstanceState.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public class MapView extends FrameLayout {
    private static final String KEY_CAMERA = "com.amap.api.maps.MapView.camera";
    private final AMap map;

    public MapView(Context context) { this(context, null); }

    public MapView(Context context, AttributeSet attrs) { this(context, attrs, 0); }

    public MapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        map = new AMap(this);
    }

    public AMap getMap() { return map; }

    public void onCreate(Bundle savedInstanceState) {
        double[] c = savedInstanceState == null ? null : savedInstanceState.getDoubleArray(KEY_CAMERA);
        if (c != null && c.length == 3) map.restoreCamera(new CameraPosition(new LatLng(c[0], c[1]), (float) c[2], 0f, 0f));
    }

    public void onResume() {}

    public void onPause() {}

    public void onSaveInstanceState(Bundle outState) {
        if (outState == null) return;
        CameraPosition p = map.getCameraPosition();
        outState.putDoubleArray(KEY_CAMERA, new double[]{p.target.latitude, p.target.longitude, p.zoom});
    }

    public void onDestroy() {
        map.cancelCallbacks();
        map.clear();
    }
}
