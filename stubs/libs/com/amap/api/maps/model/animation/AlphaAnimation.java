// Stand-in for the map SDK's AlphaAnimation: fades a marker's alpha from one value to another.
package com.amap.api.maps.model.animation;

import com.amap.api.maps.model.Marker;

public class AlphaAnimation extends Animation {
    private final float fromAlpha, toAlpha;

    public AlphaAnimation(float fromAlpha, float toAlpha) {
        this.fromAlpha = fromAlpha;
        this.toAlpha = toAlpha;
    }

    @Override public void applyTo(Marker marker, float fraction) {
        marker.setAlpha(fromAlpha + (toAlpha - fromAlpha) * fraction);
    }
}
