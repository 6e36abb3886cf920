/*
 * Narrows a Realm color-legend query to rows whose COLOR_TYPE equals a type string held directly
 * rather than read from a handler.
 */
package com.dordaren.moodsmap.presentation.screen.map

import com.dordaren.moodsmap.domain.entity.weather.ColorLegend
import io.realm.RealmQuery

internal class ColorLegendTypeQuery(private val type: String) :
    (RealmQuery<ColorLegend>) -> Unit {
    override fun invoke(query: RealmQuery<ColorLegend>) {
        query.equalTo("COLOR_TYPE", type)
    }
}
