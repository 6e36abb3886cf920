/*
 * Runs AMap POI keyword searches for a route's start and end fields, and fetches the device
 * location once for the search view. searchPoi keeps the latest query for each field (type 1 is
 * start, 2 is end) and starts an asynchronous search with this presenter as its listener.
 * onPoiSearched compares the returned query with those stored queries and passes the result back
 * with the matching type. The location subscription is created in onPresenterCreate and disposed
 * in onPresenterDestroy.
 */
package com.dordaren.moodsmap.presentation.screen.route.search

import com.amap.api.services.core.AMapException
import com.amap.api.services.core.PoiItem
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch
import com.dordaren.moodsmap.di.scope.PerActivity
import com.dordaren.moodsmap.domain.interactor.DataInteractor
import com.dordaren.moodsmap.presentation.base_mvp.api.ApiPresenter
import com.dordaren.moodsmap.presentation.location.RxLocation
import com.dordaren.moodsmap.presentation.utils.extensions.log

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

@PerActivity
class RouteSearchPresenter @Inject
constructor(dataInteractor: DataInteractor) : ApiPresenter<RouteSearchContract.View>(), RouteSearchContract.Presenter, PoiSearch.OnPoiSearchListener {
    // Latest start-field query, replaced by each type-1 search; onPoiSearched compares returned
    // queries against it.
    private var searchStartQuery: PoiSearch.Query? = null
    // Latest end-field query, replaced by each type-2 search; onPoiSearched compares returned
    // queries against it.
    private var searchEndQuery: PoiSearch.Query? = null
    private var locating: Disposable? = null
    override fun onPresenterCreate() {
        super.onPresenterCreate()
        // Location is requested once, when the presenter is created, and delivered on the main
        // thread; failures are only logged. The request ends with the presenter.
        locating = RxLocation.locate(view.context!!).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ aMapLocation ->
                    view.onLocation(aMapLocation)
                }) { e -> log(e?.toString()) }
    }

    override fun onPresenterDestroy() {
        super.onPresenterDestroy()
        locating?.dispose()
    }


    override fun searchPoi(key: String, type: Int) {
        // An empty key returns without searching or reporting anything, so the view keeps its
        // previous results.
        if (key.isEmpty()) return
        var query: PoiSearch.Query? = null
        // The query is stored per field so the asynchronous callback can tell which field a result
        // belongs to.
        when (type) {
            1 -> {
                searchStartQuery = PoiSearch.Query(key, "", "")
                query = searchStartQuery
            }
            2 -> {
                searchEndQuery = PoiSearch.Query(key, "", "")
                query = searchEndQuery
            }
        }
        query?.pageNum = 0//设置查询页码
        query?.pageSize = 20//设置每页最多返回多少条poiitem
        query?.cityLimit = true//限制城市
        // The PoiSearch object is local, so the only way this presenter gets the outcome is
        // through the listener set on the next line.
        val search = PoiSearch(view.context, query)
        search.setOnPoiSearchListener(this)
        search.searchPOIAsyn()//异步搜索
    }

    override fun onPoiSearched(result: PoiResult?, rCode: Int) {
        // Only a non-success code shows an error; a successful search with no POIs delivers
        // nothing and shows nothing.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.query != null) {
                if (result.pois != null && result.pois.size > 0) {
                    // Example: searchPoi with type 2 sets searchEndQuery, so its result fails this
                    // check and is delivered with type 2; a result matching neither stored query
                    // is dropped.
                    if (result.query == searchStartQuery)
                        view.onSearchItems(result, 1)
                    else if (result.query == searchEndQuery)
                        view.onSearchItems(result, 2)
                }
            }
        } else {
            view.showError("未搜索到地点")
        }
    }

    // This callback is required by the listener interface, and this presenter only starts list
    // searches through searchPOIAsyn.
    override fun onPoiItemSearched(poiItem: PoiItem?, rCode: Int) {

    }

}
