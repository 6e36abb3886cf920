/*
 * Extends the base MVP view with calls to show and hide a loading state and to show an error
 * message; its presenter adds nothing beyond the base presenter.
 */
package com.dordaren.moodsmap.presentation.base_mvp.arch;

/**
 * Contract interface for Loading view
 */
public interface BaseLoadingContract {

    interface View extends BaseMVPContract.View {

        void showLoading();

        void hideLoading();

        void showError(String error);
    }

    interface Presenter extends BaseMVPContract.Presenter<View> {
    }
}
