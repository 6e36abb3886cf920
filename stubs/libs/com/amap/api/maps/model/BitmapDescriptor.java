// Stand-in for the map SDK's BitmapDescriptor: an icon image for markers and overlays.
package com.amap.api.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    private final String id;
    private final Bitmap bitmap;

    BitmapDescriptor(String id, Bitmap bitmap) {
        this.id = id;
        this.bitmap = bitmap;
    }

    /** Where the image came from, e.g. "resource:2131165300", "asset:weather_navi/100.webp", "view:...". */
    public String getId() { return id; }

    public Bitmap getBitmap() { return bitmap; }

    public int getWidth() { return bitmap == null ? 0 : bitmap.getWidth(); }

    public int getHeight() { return bitmap == null ? 0 : bitmap.getHeight(); }

    @Override public String toString() { return id; }
}
