// Stand-in for the video player library's DensityUtil: screen size in pixels.
package com.android.tedcoder.wkvideoplayer.util;

import android.content.Context;

public final class DensityUtil {
    private DensityUtil() {
    }

    public static float getWidthInPx(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static float getHeightInPx(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
