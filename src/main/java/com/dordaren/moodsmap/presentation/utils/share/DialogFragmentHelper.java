/*
 * Callers chain newInstance with setListener, then show the fragment. When the view is created,
 * onCreateView inflates the layout kept in the arguments and hands a ViewHelper over it to the
 * listener for wiring. The listener is only a field, while the layout id lives in the arguments. A
 * recreated dialog therefore has its layout but no listener, and onCreate closes it.
 */
package com.dordaren.moodsmap.presentation.utils.share;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dordaren.moodsmap.presentation.utils.viewhelper.ViewHelper;

/**
 * A dialog built from a layout: once the layout is inflated, the listener gets a ViewHelper over
 * its views to wire them up.
 */
public class DialogFragmentHelper extends DialogFragment {

    private static final String KEY_LAYOUT = "layout_id";

    /**
     * Not saved in any Bundle, so it is lost when the system recreates the fragment.
     */
    private InitViewListener listener;

    /**
     * The id goes into the arguments because those are restored with the fragment, unlike fields.
     */
    public static DialogFragmentHelper newInstance(@LayoutRes int layoutId) {
        DialogFragmentHelper fragment = new DialogFragmentHelper();
        Bundle args = new Bundle();
        args.putInt(KEY_LAYOUT, layoutId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Must be called before the view is created, since onCreateView is the only reader; it returns
     * this for chaining after newInstance.
     */
    public DialogFragmentHelper setListener(InitViewListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Gives a dialog without a title area; theme 0 leaves the default theme for that style.
        setStyle(STYLE_NO_TITLE, 0);
        // A dialog recreated by the system has lost its listener and would show unwired views.
        if (savedInstanceState != null && listener == null) {
            // The state-loss variant does not throw if the host's state has already been saved.
            dismissAllowingStateLoss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        int layoutId = getArguments() == null ? 0 : getArguments().getInt(KEY_LAYOUT);
        // attachToRoot is false because DialogFragment places the returned view in its dialog
        // itself.
        View view = inflater.inflate(layoutId, container, false);
        if (listener != null) {
            // The fragment is passed too, so button handlers can dismiss it.
            listener.setupView(new ViewHelper(view), this);
        }
        return view;
    }

    public interface InitViewListener {
        void setupView(ViewHelper viewHelper, DialogFragmentHelper dialogFragmentHelper);
    }
}
