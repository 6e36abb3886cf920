/*
 * Turns a keyword and a city into an asynchronous AMap POI search for the first page of 20
 * results, limited to that city. The outcome is forwarded to the view. searchQuery keeps only the
 * latest query, so a response from an older keystroke is dropped.
 */
package com.dordaren.moodsmap.presentation.screen.issue.location

import com.amap.api.services.core.PoiItem
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch
import com.amap.api.services.poisearch.PoiSearch.Query
import com.dordaren.moodsmap.di.scope.PerActivity
import com.dordaren.moodsmap.presentation.base_mvp.api.ApiPresenter

import javax.inject.Inject

@PerActivity
class LocationSearchPresenter @Inject constructor() : ApiPresenter<LocationSearchContract.View>(), LocationSearchContract.Presenter, PoiSearch.OnPoiSearchListener {


    private var searchQuery: Query?=null

    override fun searchPoi(key: String,city:String) {
        // Empty keys start no search and leave the current list as it is.
        if (key.isEmpty()) return
        searchQuery=Query(key, "",city)
        searchQuery?.pageNum=0
        searchQuery?.pageSize=20
        searchQuery?.isCityLimit=true
        // A new PoiSearch is made for each call, with this presenter as its listener.
        PoiSearch(view.context,searchQuery).apply {
            setOnPoiSearchListener(this@LocationSearchPresenter)
            searchPOIAsyn()
        }
    }

    override fun onPoiItemSearched(poiItem: PoiItem?, rCode: Int) {}

    override fun onPoiSearched(result: PoiResult?, rCode: Int) {
        if (rCode == 1000) {
            if (result != null && result.query != null) {
                // Compares against the latest query, so late replies to earlier keys are ignored;
                // an empty result also leaves the list unchanged.
                if (result.pois != null && result.pois.size > 0 && result.query == searchQuery) {
                    view.onSearchItems(result)
                }
            }
        } else {
            // Any other rCode shows an error message instead.
            view.showError("未搜索到地点")
        }
    }

}
