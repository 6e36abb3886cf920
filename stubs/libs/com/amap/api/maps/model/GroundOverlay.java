// Stand-in for the map SDK's GroundOverlay: an image over a box, kept until removed. Nothing is drawn.
package com.amap.api.maps.model;

public final class GroundOverlay {
    private final MapLayers layers;
    private final BitmapDescriptor image;
    private final LatLngBounds bounds;
    private float transparency;
    private boolean visible = true;

    GroundOverlay(MapLayers layers, GroundOverlayOptions o) {
        this.layers = layers;
        image = o.getImage();
        bounds = o.getBounds();
        transparency = o.getTransparency();
    }

    /** The image shown (stand-in addition, for tests). */
    public BitmapDescriptor getImage() { return image; }
    public LatLngBounds getBounds() { return bounds; }
    public float getTransparency() { return transparency; }
    public void setTransparency(float transparency) { this.transparency = Math.max(0f, Math.min(1f, transparency)); }
    public boolean isVisible() { return visible; }
    public void setVisible(boolean visible) { this.visible = visible; }
    public void remove() { layers.groundOverlays.remove(this); }
}
