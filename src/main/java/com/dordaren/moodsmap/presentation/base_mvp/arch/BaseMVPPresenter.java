/*
 * Holds a view reference between attachView and detachView, and registers itself as a
 * LifecycleObserver on each Lifecycle passed to attachLifecycle until detachLifecycle removes it.
 * getView returns null while detached, which isViewAttached reports. A state Bundle is created
 * lazily and emptied in onPresenterDestroy.
 */
package com.dordaren.moodsmap.presentation.base_mvp.arch;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.os.Bundle;
import android.support.annotation.CallSuper;

/**
 * Base Presenter: holds the attached view and observes the view's lifecycle.
 */
public abstract class BaseMVPPresenter<V extends BaseMVPContract.View>
        implements LifecycleObserver, BaseMVPContract.Presenter<V> {

    private Bundle stateBundle;
    private V view;

    @Override
    public V getView() {
        return view;
    }

    @Override
    public void attachLifecycle(Lifecycle lifecycle) {
        lifecycle.addObserver(this);
    }

    @Override
    public void detachLifecycle(Lifecycle lifecycle) {
        lifecycle.removeObserver(this);
    }

    @Override
    public void attachView(V view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        view = null;
    }

    @Override
    public boolean isViewAttached() {
        return view != null;
    }

    @Override
    public Bundle getStateBundle() {
        // Created on first call, so this never returns null. Values put in it last until
        // onPresenterDestroy clears the bundle.
        return stateBundle == null ? stateBundle = new Bundle() : stateBundle;
    }

    @CallSuper
    @Override
    public void onPresenterCreate() {
    }

    @CallSuper
    @Override
    public void onPresenterDestroy() {
        // Subclasses overriding this must call super, or the state bundle keeps its contents.
        if (stateBundle != null && !stateBundle.isEmpty()) stateBundle.clear();
    }
}
