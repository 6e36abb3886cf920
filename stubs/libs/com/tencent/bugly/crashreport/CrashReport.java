// Stand-in for the crash-report SDK: a crash-report service can't be reached here, so initialising
// it does nothing.
package com.tencent.bugly.crashreport;

import android.content.Context;

public final class CrashReport {

    private CrashReport() {
    }

    public static void initCrashReport(Context context, String appId, boolean isDebug) {
    }
}
