// Stand-in for the analytics SDK's page tracking: it reports nothing.
package com.tencent.stat;

import android.app.Application;

public final class StatService {
    private StatService() {
    }

    public static void registerActivityLifecycleCallbacks(Application application) {
    }
}
