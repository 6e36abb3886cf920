/*
 * Declares the view and presenter contracts on top of the base MVP ones, adding context access and
 * loading-dialog control that BaseActivity provides.
 */
package com.dordaren.moodsmap.presentation.base_mvp.base

import android.content.Context
import com.dordaren.moodsmap.presentation.base_mvp.arch.BaseMVPContract

interface BaseContract {

  interface View: BaseMVPContract.View {

    fun getContext():Context?

    fun showLoadingDialog()

    fun showLoadingDialog(message: String)

    fun stopLoadingDialog()
  }


  interface Presenter<in V : BaseMVPContract.View> : BaseMVPContract.Presenter<@UnsafeVariance V>

}
