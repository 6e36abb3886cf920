package com.dordaren.moodsmap.presentation.base_mvp.arch;

import android.arch.lifecycle.ViewModel;

/**
 * Keeps the Presenter across configuration changes; the Presenter is destroyed with the ViewModel.
 */
public final class BaseViewModel<P extends BaseMVPContract.Presenter> extends ViewModel {

    private P presenter;

    public P getPresenter() {
        return presenter;
    }

    public void setPresenter(P presenter) {
        if (this.presenter == null) this.presenter = presenter;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        if (presenter != null) presenter.onPresenterDestroy();
        presenter = null;
    }
}
