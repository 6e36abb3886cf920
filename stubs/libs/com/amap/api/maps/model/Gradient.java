// Stand-in for the map SDK's heat map Gradient: colours at start points, spread into a colour map.
package com.amap.api.maps.model;

import android.graphics.Color;

public class Gradient {
    private static final int COLOR_MAP_SIZE = 1000;
    private final int[] colors;
    private final float[] startPoints;

    public Gradient(int[] colors, float[] startPoints) {
        if (colors == null || startPoints == null || colors.length != startPoints.length || colors.length == 0) {
            throw new IllegalArgumentException("colors and startPoints must be non-empty and of the same length");
        }
        for (int i = 1; i < startPoints.length; i++) {
            if (startPoints[i] < startPoints[i - 1]) throw new IllegalArgumentException("startPoints must ascend");
        }
        this.colors = colors.clone();
        this.startPoints = startPoints.clone();
    }

    /** Colours for intensities 0..1 in COLOR_MAP_SIZE steps, interpolated between the start points; alpha scaled by opacity. */
    protected int[] generateColorMap(double opacity) {
        int[] map = new int[COLOR_MAP_SIZE];
        for (int i = 0; i < COLOR_MAP_SIZE; i++) {
            float x = i / (float) (COLOR_MAP_SIZE - 1);
            int color;
            if (x <= startPoints[0]) {
                color = colors[0];
            } else if (x >= startPoints[startPoints.length - 1]) {
                color = colors[colors.length - 1];
            } else {
                int k = 1;
                while (startPoints[k] < x) k++;
                float f = (x - startPoints[k - 1]) / Math.max(1e-6f, startPoints[k] - startPoints[k - 1]);
                color = mix(colors[k - 1], colors[k], f);
            }
            int alpha = (int) Math.round(Color.alpha(color) * Math.max(0, Math.min(1, opacity)));
            map[i] = (color & 0x00ffffff) | (alpha << 24);
        }
        return map;
    }

    private static int mix(int a, int b, float f) {
        return Color.argb(Math.round(Color.alpha(a) + (Color.alpha(b) - Color.alpha(a)) * f),
                Math.round(Color.red(a) + (Color.red(b) - Color.red(a)) * f),
                Math.round(Color.green(a) + (Color.green(b) - Color.green(a)) * f),
                Math.round(Color.blue(a) + (Color.blue(b) - Color.blue(a)) * f));
    }
}
