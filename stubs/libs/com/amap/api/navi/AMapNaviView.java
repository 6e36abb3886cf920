// Stand-in for the navigation SDK's AMapNaviView: a FrameLayout for layout XML that holds a map,
// with the lifecycle calls the SDK asks its host to forward; tells its listener when loaded.
package com.amap.api.navi;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.amap.api.maps.AMap;

public class AMapNaviView extends FrameLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final AMap map;
    private AMapNaviViewListener listener;

    public AMapNaviView(Context context) { this(context, null); }

    public AMapNaviView(Context context, AttributeSet attrs) { this(context, attrs, 0); }

    public AMapNaviView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        map = new AMap(this);
    }

    public AMap getMap() { return map; }

    public void setAMapNaviViewListener(AMapNaviViewListener listener) { this.listener = listener; }

    public void onCreate(Bundle savedInstanceState) {
        handler.post(() -> { if (listener != null) listener.onNaviViewLoaded(); });
    }

    public void onResume() {}

    public void onPause() {}

    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        map.clear();
    }
}
