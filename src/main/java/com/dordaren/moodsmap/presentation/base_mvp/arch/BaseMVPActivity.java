/*
 * Activity base that keeps its presenter in a ViewModel, so the same presenter survives recreation
 * on configuration changes. onCreate fetches or creates it, attaches the lifecycle and this
 * activity as view, and calls onPresenterCreate only when the presenter is new; onDestroy detaches
 * both before the parent teardown.
 */
package com.dordaren.moodsmap.presentation.base_mvp.arch;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.Nullable;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * Base Activity. Uses a ViewModel to keep the Presenter and automatically attaches it to the view
 */
public abstract class BaseMVPActivity<V extends BaseMVPContract.View, P extends BaseMVPContract.Presenter<V>>
        extends RxAppCompatActivity implements BaseMVPContract.View {

    public P presenter;

    @Override
    @CallSuper
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The ViewModel is scoped to this activity, so after a rotation it returns the holder that
        // still contains the earlier presenter.
        BaseViewModel<P> viewModel = ViewModelProviders.of(this).get(BaseViewModel.class);

        boolean isNewPresenter = false;
        if (viewModel.getPresenter() == null) {
            viewModel.setPresenter(initPresenter());
            isNewPresenter = true;
        }
        presenter = viewModel.getPresenter();
        presenter.attachLifecycle(getLifecycle());
        // The cast is unchecked, so nothing here verifies that the subclass really implements V.
        presenter.attachView((V) this);
        if (isNewPresenter) presenter.onPresenterCreate();
    }

    @Override
    @CallSuper
    protected void onDestroy() {
        // Detaching before super.onDestroy drops the presenter's references to this activity,
        // which matters because the presenter outlives it in the ViewModel.
        presenter.detachLifecycle(getLifecycle());
        presenter.detachView();
        super.onDestroy();
    }

    protected abstract P initPresenter();
}
