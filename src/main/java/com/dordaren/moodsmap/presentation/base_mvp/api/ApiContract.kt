/*
 * Defines the presenter and view contracts for API-backed screens; the view's loading and error
 * hooks do nothing by default.
 */
package com.dordaren.moodsmap.presentation.base_mvp.api

import com.dordaren.moodsmap.presentation.base_mvp.base.BaseContract

interface ApiContract {
    interface Presenter<V : BaseContract.View> : BaseContract.Presenter<V>

    interface View : BaseContract.View {
        fun showLoading() {}
        fun hideLoading() {}
        fun showError(message: String?) {}
    }
}
