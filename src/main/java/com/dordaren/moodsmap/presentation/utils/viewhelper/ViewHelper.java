package com.dordaren.moodsmap.presentation.utils.viewhelper;

import android.util.SparseArray;
import android.view.View;

/**
 * Holds the views of an inflated layout (a dialog's), finding each by id once, and wires them up.
 * Every method returns this helper so calls can be chained.
 */
public class ViewHelper {

    private final View rootView;
    private final SparseArray<View> views = new SparseArray<>();

    public ViewHelper(View rootView) {
        this.rootView = rootView;
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T findView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = rootView.findViewById(viewId);
            if (view != null) views.put(viewId, view);
        }
        return (T) view;
    }

    /** Sets the click listener of the view with this id; a missing view is skipped. */
    public ViewHelper setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = findView(viewId);
        if (view != null) view.setOnClickListener(listener);
        return this;
    }

    /** Hands the view with this id (null when the layout has none) to the getter. */
    public <T extends View> ViewHelper performViewGetter(int viewId, IViewGetter<T> getter) {
        T view = findView(viewId);
        getter.onGotView(view, this);
        return this;
    }

    public interface IViewGetter<T extends View> {
        void onGotView(T view, ViewHelper helper);
    }
}
