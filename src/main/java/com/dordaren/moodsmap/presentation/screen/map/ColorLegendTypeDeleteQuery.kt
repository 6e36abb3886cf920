/*
 * Narrows a Realm color-legend query to rows whose COLOR_TYPE equals the owning handler's type, so
 * only that type is deleted.
 */
package com.dordaren.moodsmap.presentation.screen.map

import com.dordaren.moodsmap.domain.entity.weather.ColorLegend
import io.realm.RealmQuery

internal class ColorLegendTypeDeleteQuery(private val handler: ColorLegendLoadedHandler) :
    (RealmQuery<ColorLegend>) -> Unit {
    override fun invoke(query: RealmQuery<ColorLegend>) {
        query.equalTo("COLOR_TYPE", handler.type)
    }
}
