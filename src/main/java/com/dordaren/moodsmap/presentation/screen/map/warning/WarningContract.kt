/*
 * Pairs the warning detail view with its presenter. The presenter looks up defense guidance by
 * warning type and level and returns the result, which may be null, through onLoadDefense.
 */
package com.dordaren.moodsmap.presentation.screen.map.warning

import com.dordaren.moodsmap.domain.entity.weather.WarningDefense
import com.dordaren.moodsmap.presentation.base_mvp.api.ApiContract

interface WarningContract {
    interface View : ApiContract.View {
        fun onLoadDefense(defense: WarningDefense?)
    }

    interface Presenter : ApiContract.Presenter<View> {
        fun loadDefense(type: String, level: Int)
    }
}
