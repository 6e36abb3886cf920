// Stand-in for the share SDK's callback: how a share on a platform ended.
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {
    void onComplete(Platform platform, int action, HashMap<String, Object> result);

    void onError(Platform platform, int action, Throwable error);

    /** platform may be null when the user gave up before choosing one. */
    void onCancel(Platform platform, int action);
}
