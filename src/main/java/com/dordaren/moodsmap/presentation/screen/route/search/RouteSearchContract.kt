/*
 * Defines the route search screen's contract: the view receives POI results tagged with a field
 * type and location updates, and the presenter starts keyword searches.
 */
package com.dordaren.moodsmap.presentation.screen.route.search

import com.amap.api.location.AMapLocation
import com.amap.api.services.poisearch.PoiResult
import com.dordaren.moodsmap.presentation.base_mvp.api.ApiContract

interface RouteSearchContract : ApiContract {

    interface View : ApiContract.View {
        fun onSearchItems(result: PoiResult, type: Int)
        fun onLocation(location: AMapLocation?)
    }

    interface Presenter : ApiContract.Presenter<View> {
        fun searchPoi(key: String, type: Int)
    }
}
