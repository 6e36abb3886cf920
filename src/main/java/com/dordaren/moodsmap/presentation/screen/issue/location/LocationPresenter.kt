/*
 * Drives the location picker. When created, it subscribes to the device location stream and hands
 * each location to the view on the main thread. searchPoi runs an asynchronous AMap POI search
 * whose callback returns to this object. The location subscription is kept so that
 * onPresenterDestroy can dispose it.
 */
package com.dordaren.moodsmap.presentation.screen.issue.location

import com.amap.api.location.AMapLocation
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
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

@PerActivity
class LocationPresenter @Inject constructor(private val interactor: DataInteractor): ApiPresenter<LocationContract.View>() ,
        LocationContract.Presenter,
        PoiSearch.OnPoiSearchListener {

    /**
     * Holds the latest query. Results are delivered only if their query equals this one, so an
     * earlier, slower search is dropped.
     */
    private var searchQuery : PoiSearch.Query? = null
    private var locating: Disposable? = null

    override fun onPresenterCreate() {
        locating = RxLocation.locate(view.context ?: throw NullPointerException())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<AMapLocation> {
                    view.onGetLocation(it)
                }, Consumer<Throwable> {
                    // Location errors are only logged; the view is not told.
                    log(it?.toString())
                })
    }

    override fun onPresenterDestroy() {
        super.onPresenterDestroy()
        locating?.dispose()
    }

    override fun searchPoi(key: String, city: String) {
        view.showLoadingDialog()

        searchQuery = PoiSearch.Query(key, "", city)
        // Fetches only the first page of at most 20 results, restricted to the given city.
        searchQuery?.pageNum = 0
        searchQuery?.pageSize = 20
        searchQuery?.isCityLimit = true
        val poiSearch  = PoiSearch(view.context, searchQuery)

        poiSearch.setOnPoiSearchListener(this)

        poiSearch.searchPOIAsyn()
    }

    override fun onPoiItemSearched(poiItem: PoiItem?, rCode: Int) {

    }

    override fun onPoiSearched(result: PoiResult?, rCode: Int) {
        // The loading dialog is closed on every callback, whether or not the search succeeded.
        view.stopLoadingDialog()

        // Only rCode 1000 counts as success. A success with no POIs closes the dialog without
        // notifying the view.
        if (rCode == 1000) {
            if (result != null && result.query != null) {// 搜索poi的结果
                if (result.pois != null && result.pois.size > 0) {
                    if (result.query == searchQuery) {// 是否是同一条

                        view.onSearchItems(result);// 设置POI item
                    }
                }
            }
        } else  {
            view.showError("未搜索到地点")
        }
    }

}
