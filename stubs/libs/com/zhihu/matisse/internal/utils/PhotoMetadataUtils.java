// Stand-in for the media picker library's PhotoMetadataUtils: sizes of picked media.
package com.zhihu.matisse.internal.utils;

import android.content.ContentResolver;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;

import java.io.InputStream;

public final class PhotoMetadataUtils {
    private PhotoMetadataUtils() {
    }

    /** Bytes as megabytes, rounded to one decimal: 10485760 gives 10.0. */
    public static float getSizeInMB(long sizeInBytes) {
        return Math.round(sizeInBytes / 1024f / 1024f * 10f) / 10f;
    }

    /** Width (x) and height (y) of the image behind uri, read from its header; null if unreadable. */
    public static Point getBitmapBound(ContentResolver resolver, Uri uri) {
        if (resolver == null || uri == null) return null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = resolver.openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        } catch (Exception e) {
            return null;
        }
        if (options.outWidth <= 0 || options.outHeight <= 0) return null;
        return new Point(options.outWidth, options.outHeight);
    }
}
