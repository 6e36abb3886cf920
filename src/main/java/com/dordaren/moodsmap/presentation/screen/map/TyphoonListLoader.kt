/*
 * Handles the typhoon list result. For a non-empty list it requests the path of the first typhoon
 * by its tfid and routes the outcome to the path success and error handlers. Otherwise it closes
 * the loading dialog and shows an error.
 */
package com.dordaren.moodsmap.presentation.screen.map

import com.dordaren.moodsmap.domain.entity.weather.TyphoonEntity
import com.dordaren.moodsmap.presentation.utils.extensions.isNotNullAndEmpty

internal class TyphoonListLoader(val presenter: MapPresenter) :
    (List<TyphoonEntity>) -> Unit {
    override fun invoke(list: List<TyphoonEntity>) {
        if (list.isNotNullAndEmpty()) {
            // Load the path of the first typhoon in the list
            val pathRequest = presenter.dataInteractor.getTyphoonPath(list[0].tfid)
            presenter.fetch(
                pathRequest,
                errorConsumer = TyphoonPathErrorHandler(this),
                successConsumer = TyphoonPathSuccessHandler(this)
            )
        } else {
            // No path request follows here, so the dialog has to be closed in this branch.
            presenter.view.stopLoadingDialog()
            presenter.view.showError("未获取到台风路径")
        }
    }
}
