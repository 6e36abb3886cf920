// Stand-in for the media picker library's Item: one picked medium (its uri, MIME type and size),
// read from the ContentResolver.
package com.zhihu.matisse.internal.entity;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.utils.PathUtils;

import java.io.File;

public class Item {
    public final Uri contentUri;
    /** e.g. "image/jpeg"; "image/*" or "video/*" when only the MediaStore collection is known; may be null. */
    public final String mimeType;
    /** Bytes; 0 when unknown. */
    public final long size;

    public Item(Uri contentUri, String mimeType, long size) {
        this.contentUri = contentUri;
        this.mimeType = mimeType;
        this.size = size;
    }

    /** Reads type and size of uri: from its provider, else from the file behind it. */
    public static Item valueOf(Context context, Uri uri) {
        String mime = null;
        try {
            mime = context.getContentResolver().getType(uri);
        } catch (RuntimeException ignored) {
            // the provider does not know this uri
        }
        long size = -1;
        if ("content".equals(uri.getScheme())) {
            try (Cursor c = context.getContentResolver().query(uri, null, null, null, null)) {
                if (c != null && c.moveToFirst()) {
                    int s = c.getColumnIndex(MediaStore.MediaColumns.SIZE);
                    if (s >= 0 && !c.isNull(s)) size = c.getLong(s);
                    int m = c.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE);
                    if (mime == null && m >= 0) mime = c.getString(m);
                }
            } catch (RuntimeException ignored) {
                // no provider row: fall back to the file below
            }
        }
        String path = PathUtils.getPath(context, uri);
        if (mime == null) {
            MimeType byExt = MimeType.ofPath(path != null ? path : uri.getPath());
            if (byExt != null) mime = byExt.toString();
        }
        if (mime == null) {
            String u = uri.toString();
            if (u.startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString())) mime = "image/*";
            else if (u.startsWith(MediaStore.Video.Media.EXTERNAL_CONTENT_URI.toString())) mime = "video/*";
        }
        if (size < 0) size = path != null ? new File(path).length() : 0;
        return new Item(uri, mime, size);
    }
}
