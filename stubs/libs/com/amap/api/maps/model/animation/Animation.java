// Stand-in for the map SDK's marker Animation: a duration, and what the animation does to a
// marker at a given fraction of it (Marker.startAnimation runs it).
package com.amap.api.maps.model.animation;

import com.amap.api.maps.model.Marker;

public abstract class Animation {
    private long duration = 250;

    public long getDuration() { return duration; }

    public void setDuration(long duration) { this.duration = duration; }

    /** Applies the animation's state at fraction (0..1) to the marker (stand-in internal). */
    public abstract void applyTo(Marker marker, float fraction);

    public interface AnimationListener {
        void onAnimationStart();

        void onAnimationEnd();
    }
}
