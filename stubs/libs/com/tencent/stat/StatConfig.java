// Stand-in for the analytics SDK's settings: accepted and kept nowhere.
package com.tencent.stat;

import android.content.Context;

public final class StatConfig {
    private StatConfig() {
    }

    public static void setDebugEnable(boolean enable) {
    }

    public static void setInstallChannel(Context context, String channel) {
    }
}
