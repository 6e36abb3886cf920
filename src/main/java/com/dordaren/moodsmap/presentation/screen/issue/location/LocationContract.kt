/*
 * Pairs the location picker screen with its presenter: the view receives a device location and POI
 * results, and the presenter searches POIs by keyword within a city.
 */
package com.dordaren.moodsmap.presentation.screen.issue.location

import com.amap.api.location.AMapLocation
import com.amap.api.services.poisearch.PoiResult
import com.dordaren.moodsmap.presentation.base_mvp.api.ApiContract

interface LocationContract {

    interface View : ApiContract.View{
        fun onGetLocation(location: AMapLocation)
        fun onSearchItems(result: PoiResult)
    }

    interface Presenter : ApiContract.Presenter<View>{
        fun searchPoi(key: String, city: String)
    }

}
