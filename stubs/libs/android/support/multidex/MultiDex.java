// Stand-in for the support library's MultiDex installer. The host VM already loads every class
// of the app, as ART does, so there is nothing to install.
package android.support.multidex;

import android.content.Context;

public final class MultiDex {
    private MultiDex() {
    }

    public static void install(Context context) {
    }
}
