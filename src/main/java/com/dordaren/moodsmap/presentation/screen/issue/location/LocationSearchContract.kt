/*
 * Contract for the location search screen: the presenter searches POIs by keyword within a city,
 * and the view receives the PoiResult.
 */
package com.dordaren.moodsmap.presentation.screen.issue.location

import com.amap.api.services.poisearch.PoiResult
import com.dordaren.moodsmap.presentation.base_mvp.api.ApiContract

interface LocationSearchContract {

    interface View : ApiContract.View{
        fun onSearchItems(result: PoiResult)
    }

    interface Presenter : ApiContract.Presenter<View>{
        fun searchPoi(key: String, city: String)
    }
}
