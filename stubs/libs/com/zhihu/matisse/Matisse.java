// Stand-in for the media picker library's entry point (Matisse). The picking itself is handed
// to Android's own picker (ACTION_GET_CONTENT); obtainResult reads what it returned, in the
// MediaStore uri form the library hands out, and applies the filters and the limit set for
// the last request.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.internal.utils.MediaUris;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class Matisse {

    /** The request most recently handed to the system picker. */
    static SelectionCreator sLastRequest;

    private final WeakReference<Activity> mActivity;

    private Matisse(Activity activity) {
        mActivity = new WeakReference<>(activity);
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity);
    }

    public SelectionCreator choose(java.util.Set<MimeType> mimeTypes) {
        return new SelectionCreator(mActivity.get(), mimeTypes);
    }

    /**
     * The uris the picker returned (clip data first, else the single data uri). Refused items
     * (filters of the last request) are dropped with their message shown, and at most its
     * maxSelectable are kept.
     */
    public static List<Uri> obtainResult(Intent data) {
        List<Uri> uris = new ArrayList<>();
        if (data == null) return uris;
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                if (clip.getItemAt(i).getUri() != null) uris.add(MediaUris.toMediaStoreUri(clip.getItemAt(i).getUri()));
            }
        } else if (data.getData() != null) {
            uris.add(MediaUris.toMediaStoreUri(data.getData()));
        }
        SelectionCreator request = sLastRequest;
        Context context = request == null ? null : request.context();
        if (context == null || request.filters.isEmpty() && uris.size() <= request.maxSelectable) return uris;
        List<Uri> accepted = new ArrayList<>();
        for (Uri uri : uris) {
            if (accepted.size() >= request.maxSelectable) break;
            IncapableCause cause = null;
            Item item = Item.valueOf(context, uri);
            for (Filter filter : request.filters) {
                cause = filter.filter(context, item);
                if (cause != null) break;
            }
            if (cause == null) {
                accepted.add(uri);
            } else if (cause.message != null) {
                Toast.makeText(context, cause.message, Toast.LENGTH_SHORT).show();
            }
        }
        return accepted;
    }
}
