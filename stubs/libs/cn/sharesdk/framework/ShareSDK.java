// Stand-in for the share SDK's entry point. Platforms are looked up by name; every share made
// through them is kept, in order, in a log that tests read with getShareLog() (and may clear).
package cn.sharesdk.framework;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class ShareSDK {
    private static final List<Map<String, Object>> shareLog = Collections.synchronizedList(new ArrayList<Map<String, Object>>());

    private ShareSDK() {
    }

    public static Platform getPlatform(String name) {
        if (name == null) throw new IllegalArgumentException("platform name is null");
        return new Platform(name);
    }

    /** Each entry holds a share's parameters plus "platform" (the platform name). */
    public static List<Map<String, Object>> getShareLog() {
        return shareLog;
    }

    static void record(Map<String, Object> entry) {
        shareLog.add(entry);
    }
}
