/*
 * Ties a fragment to a presenter that survives configuration changes. onCreate fetches the
 * BaseViewModel scoped to this fragment and stores a presenter from initPresenter only when the
 * ViewModel has none. It then attaches the lifecycle and the view. onDestroy undoes both
 * attachments but leaves the presenter in the ViewModel, whose onCleared ends it.
 */
package com.dordaren.moodsmap.presentation.base_mvp.arch;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

/**
 * Base Fragment. Uses a ViewModel to keep the Presenter and attaches it to the view, as BaseMVPActivity does.
 */
public abstract class BaseMVPFragment<V extends BaseMVPContract.View, P extends BaseMVPContract.Presenter<V>>
        extends Fragment implements BaseMVPContract.View {

    public P presenter;

    @Override
    @CallSuper
    @SuppressWarnings("unchecked")
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseViewModel<P> viewModel = ViewModelProviders.of(this).get(BaseViewModel.class);
        // initPresenter runs only for an empty ViewModel. After a rotation the old presenter is
        // reused, and onPresenterCreate does not run again.
        boolean isNewPresenter = false;
        if (viewModel.getPresenter() == null) {
            viewModel.setPresenter(initPresenter());
            isNewPresenter = true;
        }
        presenter = viewModel.getPresenter();
        presenter.attachLifecycle(getLifecycle());
        presenter.attachView((V) this);
        // This comes after attachView, so onPresenterCreate can already reach the view.
        if (isNewPresenter) presenter.onPresenterCreate();
    }

    @Override
    @CallSuper
    public void onDestroy() {
        presenter.detachLifecycle(getLifecycle());
        presenter.detachView();
        super.onDestroy();
    }

    protected abstract P initPresenter();
}
