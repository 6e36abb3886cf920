// Stand-in for the analytics SDK's settings: kept in memory, sent nowhere.
package com.tencent.stat;

import android.content.Context;

public final class StatConfig {
    private static volatile boolean debugEnable;
    private static volatile String installChannel;

    private StatConfig() {
    }

    public static void setDebugEnable(boolean enable) {
        debugEnable = enable;
    }

    public static boolean isDebugEnable() {
        return debugEnable;
    }

    /** A null channel (an APK without one) is kept as null. */
    public static void setInstallChannel(Context context, String channel) {
        installChannel = channel;
    }

    public static String getInstallChannel(Context context) {
        return installChannel;
    }
}
