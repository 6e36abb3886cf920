package com.dordaren.moodsmap.presentation.base_mvp.base

import android.content.Context
import com.dordaren.moodsmap.presentation.base_mvp.arch.BaseMVPPresenter

/**
 * Base of the app's presenters: a BaseMVPPresenter that fits the app's BaseContract views.
 */
abstract class BasePresenter<V : BaseContract.View> : BaseMVPPresenter<V>(), BaseContract.Presenter<V> {

    /** Lets presenters read the view's context as a property. */
    protected val BaseContract.View.context: Context?
        get() = getContext()
}
