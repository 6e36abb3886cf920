// Stand-in for the analytics SDK's page tracking: it follows the app's activities and counts the
// page views (resumes) instead of reporting them anywhere.
package com.tencent.stat;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.concurrent.atomic.AtomicInteger;

public final class StatService {
    private static final AtomicInteger pageViews = new AtomicInteger();

    private StatService() {
    }

    public static void registerActivityLifecycleCallbacks(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityResumed(Activity activity) {
                pageViews.incrementAndGet();
            }

            @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }
            @Override public void onActivityStarted(Activity activity) { }
            @Override public void onActivityPaused(Activity activity) { }
            @Override public void onActivityStopped(Activity activity) { }
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
            @Override public void onActivityDestroyed(Activity activity) { }
        });
    }

    /** Page views counted since the process started. */
    public static int getPageViewCount() {
        return pageViews.get();
    }
}
