// Stand-in for the map SDK's Marker: a point on the map with an icon, texts, an info window and
// animations (run on the main looper). Nothing is drawn.
package com.amap.api.maps.model;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import com.amap.api.maps.model.animation.Animation;

public final class Marker {
    private static final long FRAME_MS = 40;
    private final MapLayers layers;
    private final String id;
    private LatLng position;
    private String title;
    private final String snippet;
    private BitmapDescriptor icon;
    private final float anchorU, anchorV;
    private boolean visible;
    private final boolean flat;
    private Animation animation;
    private Animation.AnimationListener animationListener;
    private View infoWindowView;
    private final Handler handler = new Handler(Looper.getMainLooper());

    Marker(MapLayers layers, MarkerOptions o) {
        this.layers = layers;
        id = layers.nextId("Marker");
        position = o.getPosition();
        title = o.getTitle();
        snippet = o.getSnippet();
        icon = o.getIcon();
        anchorU = o.getAnchorU();
        anchorV = o.getAnchorV();
        visible = o.isVisible();
        flat = o.isFlat();
    }

    public String getId() { return id; }
    public LatLng getPosition() { return position; }
    public void setPosition(LatLng position) { this.position = position; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getSnippet() { return snippet; }
    public void setIcon(BitmapDescriptor icon) { this.icon = icon; }
    /** The icon the marker shows now (stand-in addition, for tests). */
    public BitmapDescriptor getIcon() { return icon; }
    public float getAnchorU() { return anchorU; }
    public float getAnchorV() { return anchorV; }
    public boolean isVisible() { return visible; }
    public void setVisible(boolean visible) { this.visible = visible; if (!visible) hideInfoWindow(); }
    public boolean isFlat() { return flat; }
    public void setAlpha(float alpha) { }
    public void setRotateAngle(float rotateAngle) { }

    /** Removes the marker from its map and stops its animation. */
    public void remove() {
        hideInfoWindow();
        handler.removeCallbacksAndMessages(null);
        layers.markers.remove(this);
    }

    public void showInfoWindow() {
        if (!layers.markers.contains(this) || !visible) return;
        infoWindowView = layers.buildInfoWindow(this);
    }

    public void hideInfoWindow() {
        infoWindowView = null;
        layers.infoWindowHidden(this);
    }

    public boolean isInfoWindowShown() { return infoWindowView != null; }

    /** The view the info window shows, or null when hidden (stand-in addition, for tests). */
    public View getInfoWindowView() { return infoWindowView; }

    public void setAnimation(Animation animation) { this.animation = animation; }

    public void setAnimationListener(Animation.AnimationListener listener) { animationListener = listener; }

    /** Runs the set animation over its duration on the main looper, calling the listener at start and end. */
    public boolean startAnimation() {
        final Animation anim = animation;
        if (anim == null) return false;
        handler.removeCallbacksAndMessages(null);
        final long start = SystemClock.uptimeMillis();
        final Animation.AnimationListener listener = animationListener;
        if (listener != null) listener.onAnimationStart();
        anim.applyTo(this, 0f);
        handler.postDelayed(new Runnable() {
            @Override public void run() {
                long duration = Math.max(1, anim.getDuration());
                float fraction = Math.min(1f, (SystemClock.uptimeMillis() - start) / (float) duration);
                anim.applyTo(Marker.this, fraction);
                if (fraction < 1f) handler.postDelayed(this, FRAME_MS);
                else if (listener != null) listener.onAnimationEnd();
            }
        }, FRAME_MS);
        return true;
    }

    @Override public String toString() { return id + " " + position + " title=" + title + " snippet=" + snippet; }
}
