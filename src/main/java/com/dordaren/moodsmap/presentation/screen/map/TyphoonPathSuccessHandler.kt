/*
 * Finishes a typhoon path request: the loading dialog is closed first in every case, then a
 * non-empty path goes to the view and an empty one shows an error.
 */
package com.dordaren.moodsmap.presentation.screen.map

import com.dordaren.moodsmap.domain.entity.weather.TyphoonEntity
import com.dordaren.moodsmap.presentation.utils.extensions.isNotNullAndEmpty

internal class TyphoonPathSuccessHandler(private val loader: TyphoonListLoader) :
    (List<TyphoonEntity>) -> Unit {
    override fun invoke(list: List<TyphoonEntity>) {
        loader.presenter.view.stopLoadingDialog()
        if (list.isNotNullAndEmpty())
            loader.presenter.view.onLoadTyphoonPath(list)
        else loader.presenter.view.showError("未获取到台风路径")
    }
}
