// Stand-in for the media picker library's SelectionCreator: the options of one pick request.
// forResult starts Android's own picker for the chosen types.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class SelectionCreator {
    private final WeakReference<Activity> mActivity;
    private final Set<MimeType> mMimeTypes;
    final List<Filter> filters = new ArrayList<>();
    int maxSelectable = 1;

    SelectionCreator(Activity activity, Set<MimeType> mimeTypes) {
        mActivity = new WeakReference<>(activity);
        mMimeTypes = mimeTypes;
    }

    Context context() {
        Activity activity = mActivity.get();
        return activity == null ? null : activity.getApplicationContext();
    }

    // capture, captureStrategy, theme, countable, spanCount and imageEngine change nothing: Android's
    // picker has no camera entry, grid, counter, theme or engine.
    public SelectionCreator capture(boolean enable) {
        return this;
    }

    public SelectionCreator captureStrategy(CaptureStrategy strategy) {
        return this;
    }

    public SelectionCreator theme(int themeId) {
        return this;
    }

    public SelectionCreator countable(boolean countable) {
        return this;
    }

    public SelectionCreator maxSelectable(int maxSelectable) {
        this.maxSelectable = maxSelectable;
        return this;
    }

    public SelectionCreator spanCount(int spanCount) {
        return this;
    }

    public SelectionCreator imageEngine(ImageEngine engine) {
        return this;
    }

    public SelectionCreator addFilter(Filter filter) {
        filters.add(filter);
        return this;
    }

    /**
     * Starts ACTION_GET_CONTENT for the chosen types: type image/any, video/any or any/any,
     * EXTRA_MIME_TYPES listing them, EXTRA_ALLOW_MULTIPLE when more than one may be picked.
     */
    public void forResult(int requestCode) {
        Activity activity = mActivity.get();
        if (activity == null) return;
        Set<String> families = new LinkedHashSet<>();
        String[] mimes = new String[mMimeTypes.size()];
        int i = 0;
        for (MimeType type : mMimeTypes) {
            mimes[i++] = type.toString();
            families.add(type.family());
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(families.size() == 1 ? families.iterator().next() + "/*" : "*/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimes);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectable > 1);
        Matisse.sLastRequest = this;
        activity.startActivityForResult(intent, requestCode);
    }
}
