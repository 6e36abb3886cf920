/*
 * Defines the MVP pair used by the base classes: an empty marker View and a Presenter typed to its
 * view, which the activity base drives through lifecycle attach and detach, view attach and
 * detach, and a create callback.
 */
package com.dordaren.moodsmap.presentation.base_mvp.arch;

import android.arch.lifecycle.Lifecycle;
import android.os.Bundle;

/**
 * Base contract interface for working centralized
 */
public interface BaseMVPContract {

    interface View {
    }

    interface Presenter<V extends View> {

        void attachLifecycle(Lifecycle lifecycle);

        void detachLifecycle(Lifecycle lifecycle);

        void attachView(V iView);

        void detachView();

        V getView();

        Bundle getStateBundle();

        boolean isViewAttached();

        void onPresenterCreate();

        void onPresenterDestroy();

    }
}
