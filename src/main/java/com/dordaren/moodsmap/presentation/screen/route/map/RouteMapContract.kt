/*
 * Links the route map screen to its presenter: the presenter locates the user, searches POIs,
 * plans a driving route and fetches navigation data, and the view gets each result through one
 * callback.
 */
package com.dordaren.moodsmap.presentation.screen.route.map

import com.amap.api.location.AMapLocation
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.poisearch.PoiResult
import com.dordaren.moodsmap.domain.entity.navi.NavigationEntity
import com.dordaren.moodsmap.presentation.base_mvp.api.ApiContract

interface RouteMapContract : ApiContract {

    interface View : ApiContract.View {
        fun onLocation(location: AMapLocation?, zoomLevel: Float)
        fun onGetNavigation(data: NavigationEntity)
        /**
         * The type is 1 for the start field and 2 for the end field, as the presenter uses it.
         */
        fun onSearchItems(result: PoiResult, type: Int)
    }

    interface Presenter : ApiContract.Presenter<View> {

        fun getNaviRoute(startPoi: LatLonPoint, endPoi: LatLonPoint, strategy: Int)

        fun getNavigation(coordinate: String)

        fun locate()

        fun searchPoi(key: String, type: Int)
    }

}
