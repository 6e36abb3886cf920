// Stand-in for one share target of the share SDK (got from ShareSDK.getPlatform). share() sends
// nothing: it records the parameters in ShareSDK's log and answers the listener with onComplete,
// synchronously on the calling thread.
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

public class Platform {
    public static final int ACTION_SHARE = 1;

    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WEBPAGE = 3;

    private final String name;
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void share(ShareParams params) {
        Map<String, Object> entry = new HashMap<>(params.values);
        entry.put("platform", name);
        ShareSDK.record(entry);
        if (listener != null) listener.onComplete(this, ACTION_SHARE, new HashMap<String, Object>());
    }

    /** What to share, as named values; the setters cover the usual ones. */
    public static class ShareParams {
        final Map<String, Object> values = new HashMap<>();

        public void set(String key, Object value) {
            values.put(key, value);
        }

        public Object get(String key) {
            return values.get(key);
        }

        public void setTitle(String title) {
            set("title", title);
        }

        public void setText(String text) {
            set("text", text);
        }

        public void setUrl(String url) {
            set("url", url);
        }

        public void setImageUrl(String imageUrl) {
            set("imageUrl", imageUrl);
        }

        public void setImagePath(String imagePath) {
            set("imagePath", imagePath);
        }

        /** One of the SHARE_* kinds. */
        public void setShareType(int shareType) {
            set("shareType", shareType);
        }
    }
}
