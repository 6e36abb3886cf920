// Part of the media picker stand-in (internal helper): maps a media document uri returned by
// the system picker (".../document/image:12") to its MediaStore uri
// ("content://media/external/images/media/12"), the form the picker library hands out.
package com.zhihu.matisse.internal.utils;

import android.content.ContentUris;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

public final class MediaUris {
    private MediaUris() {
    }

    public static Uri toMediaStoreUri(Uri uri) {
        if (uri == null || !"com.android.providers.media.documents".equals(uri.getAuthority())) return uri;
        String[] split = DocumentsContract.getDocumentId(uri).split(":", 2);
        if (split.length != 2) return uri;
        Uri base;
        if ("image".equals(split[0])) base = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        else if ("video".equals(split[0])) base = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        else if ("audio".equals(split[0])) base = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        else return uri;
        try {
            return ContentUris.withAppendedId(base, Long.parseLong(split[1]));
        } catch (NumberFormatException e) {
            return uri;
        }
    }
}
