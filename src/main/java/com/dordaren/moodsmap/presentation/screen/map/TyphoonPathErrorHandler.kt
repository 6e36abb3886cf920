/*
 * Closes the loading dialog when the typhoon path request fails; the error itself is dropped.
 */
package com.dordaren.moodsmap.presentation.screen.map

internal class TyphoonPathErrorHandler(private val loader: TyphoonListLoader) :
    (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        loader.presenter.view.stopLoadingDialog()
    }
}
