/*
 * Drives location, POI search and driving route planning through AMap callbacks, and sends the
 * planned route's coordinates to the interactor for navigation data. onPresenterCreate must run
 * first, since it builds routeSearch and registers this class as its listener. A route request
 * goes getNaviRoute, then onDriveRouteSearched, then getDrivePathInfo, then getNavigation, then
 * the view. POI results are matched against the last start and end queries to pick which field
 * they fill.
 */
package com.dordaren.moodsmap.presentation.screen.route.map

import com.amap.api.services.core.AMapException
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch
import com.amap.api.services.route.BusRouteResult
import com.amap.api.services.route.DriveRouteResult
import com.amap.api.services.route.RideRouteResult
import com.amap.api.services.route.RouteSearch
import com.amap.api.services.route.WalkRouteResult
import com.google.gson.Gson
import com.dordaren.moodsmap.domain.fetcher.result_listener.RequestType
import com.dordaren.moodsmap.domain.interactor.DataInteractor
import com.dordaren.moodsmap.presentation.base_mvp.api.ApiPresenter
import com.dordaren.moodsmap.presentation.location.RxLocation
import com.dordaren.moodsmap.presentation.utils.extensions.log

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

class RouteMapPresenter @Inject constructor(var interactor: DataInteractor)
    : ApiPresenter<RouteMapContract.View>(), RouteMapContract.Presenter, PoiSearch.OnPoiSearchListener, RouteSearch.OnRouteSearchListener {

    /**
     * Set only in onPresenterCreate; calling getNaviRoute before that throws because the property
     * is not yet initialized.
     */
    private lateinit var routeSearch: RouteSearch
    /**
     * Replaced on every search of its type and read back in onPoiSearched to route results to the
     * start or end field.
     */
    private var searchStartQuery: PoiSearch.Query? = null
    private var searchEndQuery: PoiSearch.Query? = null

    override fun onPresenterCreate() {
        super.onPresenterCreate()
        routeSearch = RouteSearch(view.context)
        routeSearch.setRouteSearchListener(this)
        locate()
    }

    override fun locate() {
        // Throws if the view has no context; errors are only logged, and each fix is shown at zoom
        // 10.
        RxLocation.locate(view.context!!)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { view.onLocation(it, 10f) },
                        { log(it?.toString()) }
                )
    }


    override fun getNaviRoute(startPoi: LatLonPoint, endPoi: LatLonPoint, strategy: Int) {
        view.showLoadingDialog("路径规划中,请稍候")
        val fromAndTo = RouteSearch.FromAndTo(startPoi, endPoi)
        // Uses the caller's strategy, with no waypoints, no avoid areas and no avoided road.
        val query = RouteSearch.DriveRouteQuery(fromAndTo, strategy, null, null, "")
        // The result arrives in onDriveRouteSearched; the loading dialog stays open until then.
        routeSearch.calculateDriveRouteAsyn(query)
    }

    override fun onDriveRouteSearched(routeResult: DriveRouteResult?, rCode: Int) {
        // The dialog is dismissed before the check, so both branches close it. A failed search
        // passes no result.
        view.stopLoadingDialog()
        if (rCode == AMapException.CODE_AMAP_SUCCESS && routeResult != null
                && routeResult.paths.isNotEmpty()) {
            getDrivePathInfo(routeResult)
        } else {
            view.showError("抱歉,路线规划失败")
        }

    }

    // Serializes the polyline of every path as "lat,lon;" pairs into a JSON list
    private fun getDrivePathInfo(drivePathResult: DriveRouteResult) {
        // Example: one path through (30.1,120.2) and (30.3,120.4) gives
        // [{"line":1,"latLons":"30.1,120.2;30.3,120.4;"}], keeping the trailing semicolon.
        val items = mutableListOf<Map<String, Any?>>()
        for (i in drivePathResult.paths.indices) {
            val drivePath = drivePathResult.paths[i]
            val map = mutableMapOf<String, Any?>()
            val coords = StringBuilder()
            for (step in drivePath.steps) {
                for (point in step.polyline) {
                    coords.append(point.latitude).append(",").append(point.longitude).append(";")
                }
            }
            // Path numbers start at 1.
            map["line"] = i + 1
            map["latLons"] = coords.toString()
            items.add(map)
        }
        val latLons = Gson().toJson(items)
        getNavigation(latLons)
    }

    override fun getNavigation(coordinate: String) {
        view.showLoadingDialog("获取天气中,请稍候")
        // Success and failure both close the dialog; a failure shows nothing more to the view.
        interactor.getNavigation(coordinate).fetch(RequestType.NAVIGATION, { data ->
            view.stopLoadingDialog()
            view.onGetNavigation(data)
        }, { view.stopLoadingDialog() })
    }

    override fun searchPoi(key: String, type: Int) {
        // An empty key returns with no search and no message.
        if (key.isEmpty()) {
            return
        }
        when (type) {
            // Type 1 is the start field and 2 the end field.
            1 -> searchStartQuery = PoiSearch.Query(key, "", "")
            2 -> searchEndQuery = PoiSearch.Query(key, "", "")
        }
        val query = when (type) {
            1 -> searchStartQuery
            2 -> searchEndQuery
            else -> null
        }
        query?.apply {
            // Asks for the first page of up to 20 results, limited to the city.
            setPageNum(0)
            pageSize = 20
            isCityLimit = true
        }
        val poiSearch = PoiSearch(view.context, query)
        poiSearch.setOnPoiSearchListener(this)
        // The results arrive in onPoiSearched.
        poiSearch.searchPOIAsyn()
    }

    override fun onPoiSearched(result: PoiResult?, rCode: Int) {
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            // A successful search with no POIs shows nothing, while a failed one shows an error.
            if (result != null && result.query != null && result.pois != null
                    && result.pois.size > 0) {
                // A result that matches neither stored query is dropped.
                when (result.query) {
                    searchStartQuery -> {
                        view.onSearchItems(result, 1)
                    }
                    searchEndQuery -> {
                        view.onSearchItems(result, 2)
                    }
                }
            }
        } else {
            view.showError("未搜索到地点")
        }
    }

    /**
     * These callbacks are required by the listener interfaces; this presenter starts only POI and
     * driving searches.
     */
    override fun onPoiItemSearched(searchPoi: PoiItem?, rCode: Int) {
    }

    override fun onWalkRouteSearched(p0: WalkRouteResult?, p1: Int) {
    }

    override fun onBusRouteSearched(p0: BusRouteResult?, p1: Int) {
    }

    override fun onRideRouteSearched(p0: RideRouteResult?, p1: Int) {
    }

}
