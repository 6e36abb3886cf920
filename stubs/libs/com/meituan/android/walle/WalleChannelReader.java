// Stand-in for the APK channel reader. No channel is written into the package this app runs
// from, so it answers null, as the reader does for an APK without a channel.
package com.meituan.android.walle;

import android.content.Context;

public final class WalleChannelReader {
    private WalleChannelReader() {
    }

    public static String getChannel(Context context) {
        return null;
    }
}
