/*
 * Handles a loaded list of color legends: an empty list is ignored, otherwise stored legends of
 * this type are deleted, the new ones are saved under the type, and the view gets and shows them.
 */
package com.dordaren.moodsmap.presentation.screen.map

import com.dordaren.moodsmap.domain.entity.weather.ColorLegend
import com.dordaren.moodsmap.presentation.utils.extensions.krealmextensions.delete
import com.dordaren.moodsmap.presentation.utils.extensions.krealmextensions.saveAll

internal class ColorLegendLoadedHandler(private val presenter: MapPresenter, val type: String) :
    (List<ColorLegend>) -> Unit {
    override fun invoke(list: List<ColorLegend>) {
        if (list.isNotEmpty()) {
            // Replace the stored legends of this type with the fresh ones
            ColorLegend().delete(ColorLegendTypeDeleteQuery(this))
            if (list.isNotEmpty()) {
                list.forEach {
                    // Tagging each row lets ColorLegendTypeDeleteQuery match and remove it on the
                    // next load.
                    it.COLOR_TYPE = type
                }
                list.saveAll()
            }
            presenter.view.onLoadColorLegend(list)
            presenter.view.showColorLegend()
        }
    }

}
