/*
 * Connects the map screen to DataInteractor: each public load method shows a loading dialog,
 * requests one kind of data and passes the result either to the map overlay tools or to a view
 * callback, then stops the dialog on success, empty result or error. Layer switches usually call
 * clearMap first, so each layer replaces the previous one. Still pictures go to ImageRealNow, and
 * timed frame series go to ImageAnimTool together with the view's seek bar. Both tools are created
 * lazily on view.map and then kept. Several frame lists are cached in fields and reused on later
 * selections, and warnings and colour legends are also read from and written to a local Realm
 * store.
 */
package com.dordaren.moodsmap.presentation.screen.map

import android.os.CountDownTimer

import com.amap.api.location.AMapLocation
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.GroundOverlay
import com.amap.api.maps.model.GroundOverlayOptions
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.dordaren.moodsmap.di.scope.PerActivity
import com.dordaren.moodsmap.domain.constant.AppConstants
import com.dordaren.moodsmap.domain.entity.weather.ColorLegend
import com.dordaren.moodsmap.domain.entity.weather.GridData
import com.dordaren.moodsmap.domain.entity.weather.ImageMCI
import com.dordaren.moodsmap.domain.entity.weather.Warning
import com.dordaren.moodsmap.domain.fetcher.result_listener.RequestType
import com.dordaren.moodsmap.domain.interactor.DataInteractor
import com.dordaren.moodsmap.presentation.base_mvp.api.ApiPresenter
import com.dordaren.moodsmap.presentation.location.RxLocation
import com.dordaren.moodsmap.presentation.screen.circle.CircleType
import com.dordaren.moodsmap.presentation.screen.map.type.FuncType
import com.dordaren.moodsmap.presentation.screen.map.type.MCIType
import com.dordaren.moodsmap.presentation.screen.map.type.TrafficType
import com.dordaren.moodsmap.presentation.screen.map.type.WeatherType
import com.dordaren.moodsmap.presentation.utils.BitmapUtil
import com.dordaren.moodsmap.presentation.utils.extensions.getEndTime
import com.dordaren.moodsmap.presentation.utils.extensions.getEndTimeNow
import com.dordaren.moodsmap.presentation.utils.extensions.getStartTime
import com.dordaren.moodsmap.presentation.utils.extensions.getStartTimeNow
import com.dordaren.moodsmap.presentation.utils.extensions.isNotNullAndEmpty
import com.dordaren.moodsmap.presentation.utils.extensions.log
import com.dordaren.moodsmap.presentation.utils.extensions.krealmextensions.deleteAll
import com.dordaren.moodsmap.presentation.utils.extensions.krealmextensions.distinct
import com.dordaren.moodsmap.presentation.utils.extensions.krealmextensions.query
import com.dordaren.moodsmap.presentation.utils.extensions.krealmextensions.queryAll
import com.dordaren.moodsmap.presentation.utils.extensions.krealmextensions.saveAll
import com.dordaren.moodsmap.presentation.widget.map.ImageAnimTool
import com.dordaren.moodsmap.presentation.widget.map.ImageRealNow
import com.dordaren.moodsmap.presentation.widget.map.TrafficMapTool

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

@PerActivity
class MapPresenter @Inject constructor(val dataInteractor: DataInteractor)
    : ApiPresenter<MapContract.View>(), MapContract.Presenter {

    /**
     * Created on the first loadImage call and then reused; draws single-time pictures.
     */
    private var imageRealNow: ImageRealNow? = null
    /**
     * Created on the first loadImageMCI call and then reused; plays frame series against the seek
     * bar, and its play flag backs getIsPlay and setIsPlay.
     */
    private var imageAnim: ImageAnimTool? = null

    /**
     * Created only by drawTrafficMap, on its first call.
     */
    private var trafficMapTool: TrafficMapTool? = null
    /** The asset slideshow that loadImageAssets runs; clearMap cancels it. */
    private var assetTimer: CountDownTimer? = null
    /**
     * Cached frames for the current-conditions layers, set only after a non-empty response; once
     * set, re-selecting the layer redraws them without a new request, so they keep the time window
     * of their first fetch.
     */
    private var nowTempData: List<ImageMCI>? = null
    private var nowRainData: List<ImageMCI>? = null
    private var nowHumData: List<ImageMCI>? = null
    private var nowVisibleData: List<ImageMCI>? = null
    /**
     * Cached traffic frame series, set the same way by loadTraffic: only after a non-empty
     * response.
     */
    private var trafficFogData: List<ImageMCI>? = null
    private var trafficWindData: List<ImageMCI>? = null
    private var trafficRainData: List<ImageMCI>? = null
    private var trafficTempData: List<ImageMCI>? = null

    /**
     * Reports false until the first animation has created imageAnim.
     */
    override fun getIsPlay(): Boolean {
        return if (imageAnim == null) {
            false
        } else {
            imageAnim!!.isPlay
        }
    }

    /**
     * Does nothing before imageAnim exists.
     */
    override fun setIsPlay(b: Boolean) {
        imageAnim?.setIsPlay(b)
    }

    /**
     * The request form of the handler classes beside this presenter; it forwards to ApiPresenter's
     * fetch, whose parameter names and order it does not share, so no call can match both.
     */
    internal fun <T : Any> fetch(data: Flowable<T>, errorConsumer: (Throwable) -> Unit = {},
                                 successConsumer: (T) -> Unit, type: RequestType = RequestType.NONE) =
            fetch(flowable = data, requestType = type, failure = errorConsumer, success = successConsumer)

    /**
     * Runs the location lookup on an IO thread and delivers it on the main thread; the fix goes to
     * LocationConsumer and failures to LocateErrorLogger.
     */
    override fun locate() {
        RxLocation.locate(view.context!!)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(LocationConsumer(this), LocateErrorLogger)
    }

    /**
     * Moves the camera at once to zoom 16 and, separately, requests the weather for the point,
     * passed as (lon, lat); only the first element of a non-empty result is shown.
     */
    override fun locateTo(lat: Double, lon: Double) {
        dataInteractor.getActualElements(lon, lat)
                .fetch(RequestType.WEATHER, {
                    if (it.isNotEmpty()) {
                        view.onGetWeather(it[0])
                    }
                })
        view.onLocation(lat, lon, 16f)
    }


    fun getColorLegend(type: String) {
        // Shows the legend already stored locally for this type straight away, so something is
        // displayed before the network answers.
        val realmResults = query(ColorLegend(), ColorLegendTypeQuery(type))
        view.onLoadColorLegend(realmResults)
        // The fresh legend is handed to ColorLegendLoadedHandler along with this presenter and the
        // type.
        dataInteractor.getColorLegend(type)
                .fetch(consumer = ColorLegendLoadedHandler(this, type))
    }

    /**
     * Forwards to both tools so each can decide, from the current zoom and the layer's display
     * level, how to draw.
     */
    override fun loadMapByZoom(zoom: Float, displayLevel: Float) {
        imageRealNow?.loadMapByZoom(zoom, displayLevel)
        imageAnim?.loadMapByZoom(zoom, displayLevel)
    }

    /**
     * Turns off the built-in traffic layer, the typhoon display and the asset slideshow as well, so
     * any layer switch that calls this also drops those.
     */
    override fun clearMap() {
        assetTimer?.cancel()
        view.map.clear()
        view.map.setTrafficEnabled(false)
        view.stopTyphoon()
    }

    override fun loadRadar() {
        view.showLoadingDialog("正在加载雷达信息")
        // The 24 passed to getStartTime sets the start of the radar frame window; the window ends
        // at the current time.
        val startTime = getStartTime(24)
        val endTime = getEndTimeNow()
        // Like the forecast animations: zoomed out below the display level, with the time bar.
        view.zoomTo(4f)
        dataInteractor.getRadarPic(startTime, endTime)
                .fetch(errorConsumer = { view.stopLoadingDialog() }, consumer = {
                    if (it.isNotEmpty()) {
                        view.showLinerSeek()
                        // Radar frames use display level 7 and are animated through the seek bar;
                        // an empty list only closes the dialog.
                        loadImageMCI(it, WeatherType.RADAR, 7f)
                    } else {
                        view.stopLoadingDialog()
                    }
                })
        view.loadLegend(AppConstants.radar)
        getColorLegend("radar")
    }

    override fun loadWeather(type: WeatherType?) {
        if (type == null) {
            return
        }
        // Current layers use the getStartTime(6)..now window; forecast layers use
        // getStartTimeNow()..getEndTime(15).
        val startTime = getStartTime(6)
        val endTime = getEndTimeNow()
        val forecastStart = getStartTimeNow()
        val forecastEnd = getEndTime(15)
        when (type) {
            WeatherType.NOW_TEMPERATURE -> {
                clearMap()
                // A cache hit skips the dialog and the request entirely and draws the stored
                // frames straight away.
                if (nowTempData == null) {
                    view.showLoadingDialog("正在加载当前气温信息")
                    dataInteractor.getTemPic(startTime, endTime)
                            .fetch(errorConsumer = { view.stopLoadingDialog() }, consumer = {
                                if (it.isNotEmpty()) {
                                    loadImage(it, type, 7f)
                                    // Only a non-empty list is cached, so an empty answer leads to
                                    // a fresh request on the next selection.
                                    nowTempData = it
                                } else {
                                    view.stopLoadingDialog()
                                }
                            })
                } else {
                    loadImage(nowTempData!!, type, 7f)
                }
                getColorLegend("PJQW")
            }
            WeatherType.NOW_RAIN_FALL -> {
                clearMap()
                if (nowRainData == null) {
                    view.showLoadingDialog("正在加载当前雨量信息")
                    dataInteractor.getRainPic(startTime, endTime)
                            .fetch(errorConsumer = { view.stopLoadingDialog() }, consumer = {
                                if (it.isNotEmpty()) {
                                    loadImage(it, type, 7f)
                                    nowRainData = it
                                } else {
                                    view.stopLoadingDialog()
                                }
                            })
                } else {
                    loadImage(nowRainData!!, type, 7f)
                }
                getColorLegend("JSL-10")
            }
            WeatherType.NOW_HUMIDNESS -> {
                clearMap()
                if (nowHumData == null) {
                    view.showLoadingDialog("正在加载当前湿度信息")
                    dataInteractor.getHumPic(startTime, endTime)
                            .fetch(errorConsumer = { view.stopLoadingDialog() }, consumer = {
                                if (it.isNotEmpty()) {
                                    loadImage(it, type, 7f)
                                    nowHumData = it
                                } else {
                                    view.stopLoadingDialog()
                                }
                            })
                } else {
                    loadImage(nowHumData!!, type, 7f)
                }
                getColorLegend("rhu")
            }
            WeatherType.NOW_VISIBILITY -> {
                clearMap()
                if (nowVisibleData == null) {
                    view.showLoadingDialog("正在加载当前能见度信息")
                    dataInteractor.getVisPic(startTime, endTime)
                            .fetch(errorConsumer = { view.stopLoadingDialog() }, consumer = {
                                if (it.isNotEmpty()) {
                                    loadImage(it, type, 7f)
                                    nowVisibleData = it
                                } else {
                                    view.stopLoadingDialog()
                                }
                            })
                } else {
                    loadImage(nowVisibleData!!, type, 7f)
                }
                getColorLegend("vis")
            }

            // Forecasts are always fetched again, never cached; the camera zooms out to 4, and the
            // frames play with display level 10.
            WeatherType.FORECAST_TEM -> {
                clearMap()
                view.zoomTo(4f)
                view.showLoadingDialog("正在加载预报温度信息")
                view.showLinerSeek()
                dataInteractor.getForeCastTemPic(forecastStart, forecastEnd)
                        .fetch(errorConsumer = { view.stopLoadingDialog() }, consumer = {
                            if (it.isNotEmpty()) {
                                loadImageMCI(it, type, 10f)
                            } else {
                                view.stopLoadingDialog()
                            }
                        })
                getColorLegend("PJQW")
            }
            WeatherType.FORECAST_RAIN -> {
                clearMap()
                view.zoomTo(4f)
                view.showLoadingDialog("正在加载预报降雨信息")
                view.showLinerSeek()
                dataInteractor.getForeCastPopPic(forecastStart, forecastEnd)
                        .fetch(errorConsumer = { view.stopLoadingDialog() }, consumer = {
                            if (it.isNotEmpty()) {
                                loadImageMCI(it, type, 10f)
                            } else {
                                view.stopLoadingDialog()
                            }
                        })
                getColorLegend("JSL-10")
            }
            WeatherType.FORECAST_HUM -> {
                clearMap()
                view.zoomTo(4f)
                view.showLoadingDialog("正在加载预报湿度信息")
                view.showLinerSeek()
                dataInteractor.getForeCastHumPic(forecastStart, forecastEnd)
                        .fetch(errorConsumer = { view.stopLoadingDialog() }, consumer = {
                            if (it.isNotEmpty()) {
                                loadImageMCI(it, type, 10f)
                            } else {
                                view.stopLoadingDialog()
                            }
                        })
                getColorLegend("rhu")
            }
            WeatherType.WARN_TYPHOON,
            WeatherType.WARN_RAINSTORM,
            WeatherType.WARN_COLD,
            WeatherType.WARN_WIND,
            WeatherType.WARN_HIGH_TEMP,
            WeatherType.WARN_DROUGHT,
            WeatherType.WARN_THUNDER,
            WeatherType.WARN_HAIL,
            WeatherType.WARN_ICING,
            WeatherType.WARN_FROST,
            WeatherType.WARN_SNOW,
            WeatherType.WARN_FOG,
            WeatherType.WARN_LOW_TEMP,
            WeatherType.WARN_FREEZE,
            WeatherType.WARN_DUST,
            WeatherType.WARN_HAZE,
            WeatherType.WARN_FIRE,
            WeatherType.WARN_POLLUTE -> {
                // Warnings come from the local store when it has any; only an empty store triggers
                // loadWarning, which refills it and filters by the same type string.
                val realResult = queryAll(Warning())
                if (realResult.isEmpty()) {
                    loadWarning(type.type, false)
                } else {
                    // The cached path closes the loading dialog even though it never opened one,
                    // in case one is still showing.
                    view.onLoadWarning(realResult.filter {
                        it.warntype == type.type
                    })
                    view.stopLoadingDialog()
                }
            }

            WeatherType.INDEX_NIGHTLIFE,
            WeatherType.INDEX_OUTDOORSPORT,
            WeatherType.INDEX_SUMMEREXERCISE,
            WeatherType.INDEX_WINTEREXERCISE,
            WeatherType.INDEX_MOUNTAINEERING,
            WeatherType.INDEX_CARWASHING,
            WeatherType.INDEX_COMFORT,
            WeatherType.INDEX_DATING,
            WeatherType.INDEX_BOATING,
            WeatherType.INDEX_AIRDRYING,
            WeatherType.INDEX_SUMMERHEATSTROKE,
            WeatherType.INDEX_WINTERWINDCOLD,
            WeatherType.INDEX_SWIMMING,
            WeatherType.INDEX_DRESSING -> {
                // Index grids are cleared first and drawn only when the camera zoom lies between 9
                // and 11 inclusive; at zoom 8.5 or 11.5 the method returns with an empty map and
                // no legend.
                clearMap()
                if (view.map.cameraPosition.zoom < 9 || view.map.cameraPosition.zoom > 11) {
                    return
                }
                view.showLoadingDialog()
                // The request covers exactly the visible region, sent as southwest latitude and
                // longitude followed by northeast latitude and longitude.
                val bounds = view.map.projection.visibleRegion.latLngBounds
                dataInteractor.getGridIndex(bounds.southwest.latitude, bounds.southwest.longitude,
                        bounds.northeast.latitude, bounds.northeast.longitude, type.type!!)
                        .fetch(errorConsumer = {
                            view.stopLoadingDialog()
                        }, consumer = {
                            view.stopLoadingDialog()
                            view.onLoadGridIndex(it)
                        })
                getIndexColorLegend(type.type!!)
            }

            else -> {

            }
        }
    }

    /**
     * Index legends always come from the network and are shown as soon as they arrive, with no
     * locally stored copy.
     */
    private fun getIndexColorLegend(type: String) {
        dataInteractor.getIndexLegend(type)
                .fetch(consumer = {
                    view.onLoadColorLegend(it)
                    view.showColorLegend()
                })
    }

    /**
     * The result goes to the view without any check for emptiness.
     */
    override fun loadRealNow(lat: Double, lon: Double) {
        dataInteractor.getRealDataByDis(lat, lon)
                .fetch(RequestType.WEATHER, {
                    view.onLoadRealNow(it)
                })
    }

    /**
     * isFirst picks both the dialog text and the result: the list of distinct warning types for
     * the menu, or the warnings of one type.
     */
    override fun loadWarning(type: String?, isFirst: Boolean) {
        val date = getStartTime(12)
        if (isFirst) {
            view.showLoadingDialog("正在加载预警信息")
        } else {
            view.showLoadingDialog("正在加载${type}预警信息")
        }
        dataInteractor.getWarning(date).fetch(RequestType.WEATHER, {
            // Stored warnings are replaced as a whole, so the store mirrors only the latest
            // response; an empty response leaves it empty, and the next warning selection in
            // loadWeather then requests again.
            Warning().deleteAll()
            if (it.size > 0) {
                it.saveAll()
            }
            val warnings = queryAll(Warning())
            warnings.log()
            // Both branches read back from the store, not from the response list itself.
            if (isFirst) {
                // The field name is the entity's own, the warntype property used in the filters.
                val realmResults = Warning().distinct("warntype")
                view.onLoadWarningType(realmResults)
            } else {
                view.onLoadWarning(warnings.filter {
                    it.warntype == type
                })
            }
            view.stopLoadingDialog()
        })
    }

    /**
     * Every traffic choice starts from a cleared map, and a type string that matches no branch
     * leaves it cleared with nothing drawn.
     */
    override fun loadTraffic(type: String) {
        clearMap()
        val startTime = getStartTime(15)
        val endTime = getEndTimeNow()
        when (type) {
            "大雾" -> {
                if (trafficFogData == null) {
                    view.showLoadingDialog("正在加载大雾信息")
                    view.showLinerSeek()
                    // Traffic frame series use the getStartTime(15)..now window. The dialog is
                    // stopped before the emptiness check, so an empty answer just leaves the map
                    // blank without caching anything.
                    dataInteractor.getLvGridFogPic(startTime, endTime)
                            .fetch(RequestType.TRAFFIC,
                                    errorConsumer = { view.stopLoadingDialog() }, consumer = {
                                view.stopLoadingDialog()
                                if (it.isNotEmpty()) {
                                    loadImageMCI(it, TrafficType.TRAFFIC_FOG, 10f)
                                    trafficFogData = it
                                }
                            })
                } else {
                    loadImageMCI(trafficFogData!!, TrafficType.TRAFFIC_FOG, 10f)
                }
                getColorLegend("vis")
            }
            "大风" -> {
                if (trafficWindData == null) {
                    view.showLoadingDialog("正在加载大风信息")
                    view.showLinerSeek()
                    dataInteractor.getLvGridWindPic(startTime, endTime)
                            .fetch(RequestType.TRAFFIC,
                                    errorConsumer = { view.stopLoadingDialog() }, consumer = {
                                view.stopLoadingDialog()
                                if (it.isNotEmpty()) {
                                    loadImageMCI(it, TrafficType.TRAFFIC_WIND, 10f)
                                    trafficWindData = it
                                }
                            })
                } else {
                    loadImageMCI(trafficWindData!!, TrafficType.TRAFFIC_WIND, 10f)
                }
                getColorLegend("wins")
            }
            "雨雪" -> {
                if (trafficRainData == null) {
                    view.showLoadingDialog("正在加载雨雪信息")
                    view.showLinerSeek()
                    dataInteractor.getLvGridRainPic(startTime, endTime)
                            .fetch(RequestType.TRAFFIC,
                                    errorConsumer = { view.stopLoadingDialog() }, consumer = {
                                view.stopLoadingDialog()
                                if (it.isNotEmpty()) {
                                    loadImageMCI(it, TrafficType.TRAFFIC_RAIN_SNOW, 10f)
                                    trafficRainData = it
                                }
                            })
                } else {
                    loadImageMCI(trafficRainData!!, TrafficType.TRAFFIC_RAIN_SNOW, 10f)
                }
                getColorLegend("JSL-10")
            }
            "路温" -> {
                if (trafficTempData == null) {
                    view.showLoadingDialog("正在加载路温信息")
                    view.showLinerSeek()
                    dataInteractor.getLvGridTempPic(startTime, endTime)
                            .fetch(RequestType.TRAFFIC,
                                    errorConsumer = { view.stopLoadingDialog() }, consumer = {
                                view.stopLoadingDialog()
                                if (it.isNotEmpty()) {
                                    loadImageMCI(it, TrafficType.TRAFFIC_HIGHTEM, 10f)
                                    trafficTempData = it
                                }
                            })
                } else {
                    loadImageMCI(trafficTempData!!, TrafficType.TRAFFIC_HIGHTEM, 10f)
                }
                getColorLegend("PJQW")
            }
            "路况" -> {
                view.showLoadingDialog("正在加载路况信息")
                // clearMap turned the built-in traffic layer off just above; this branch turns it
                // back on, with no request.
                view.map.setTrafficEnabled(true)
                view.stopLoadingDialog()
            }
            "地灾" -> {
                view.showLoadingDialog("正在加载地灾信息")
                // getStartTime receives 30 * 24 = 720 here, a much longer window than the weather
                // layers use; an empty result shows an error message in place of markers.
                val date = getStartTime(30 * 24)
                dataInteractor.getTrafficDisasterInfo(date).fetch(RequestType.TRAFFIC,
                        errorConsumer = { view.stopLoadingDialog() }, consumer = {
                    view.stopLoadingDialog()
                    if (it.isNotEmpty()) {
                        view.onLoadDisaster(it)
                    } else {
                        view.showError("暂无地灾信息")
                    }
                })
            }
            "积水" -> {
                view.showLoadingDialog("正在加载积水信息")
                val date = getStartTime(30 * 24)
                dataInteractor.getTrafficWaterInfo(date).fetch(RequestType.TRAFFIC,
                        errorConsumer = { view.stopLoadingDialog() }, consumer = {
                    view.stopLoadingDialog()
                    if (it.isNotEmpty()) {
                        view.onLoadWater(it)
                    } else {
                        view.showError("暂无积水信息")
                    }
                })
            }

        }
    }

    /**
     * Maps the function type to the grid code sent to the server; any other FuncType sends the
     * empty string.
     */
    override fun loadTrafficGrid(funcType: FuncType) {
        var type = ""
        if (funcType == FuncType.FUN_FOG) {
            type = "FOG "
        } else if (funcType == FuncType.FUN_RAIN_SNOW) {
            type = "ER03"
        } else if (funcType == FuncType.FUN_WIND) {
            type = "EDA10v "
        } else if (funcType == FuncType.FUN_ROAD_TEMP) {
            type = "TMP"
        }
        // The grid request covers the visible region, with the same bounds order as the index
        // grid; empty or null results are ignored.
        val bounds = view.map.projection.visibleRegion.latLngBounds
        dataInteractor.getTrafficGrid(bounds.southwest.latitude,
                bounds.southwest.longitude, bounds.northeast.latitude,
                bounds.northeast.longitude, type).fetch(RequestType.TRAFFIC, {
            if (isNotNullAndEmpty(it)) {
                view.onLoadTrafficGrid(it)
            }
        })
    }

    /**
     * Clears the map, then either requests data or reports that the option is unavailable; an
     * unknown string only clears.
     */
    override fun loadTourism(type: String) {
        clearMap()
        when (type) {
            "景点" -> {
                view.showLoadingDialog("正在加载景点")
                // Spots are searched around the current camera target; loadSpotData closes the
                // dialog that this branch opened.
                val center = view.map.cameraPosition.target
                loadSpotData(center.latitude, center.longitude)
            }
            "游记" -> {
                view.showError("该功能暂未开放，敬请期待")
            }
            "社区" -> {
                view.showError("该功能暂未开放，敬请期待")
            }
            "攻略" -> {
                view.showLoadingDialog("正在加载攻略")
                dataInteractor.getStrategyData().fetch(RequestType.TOURISM,
                        errorConsumer = { view.stopLoadingDialog() }, consumer = {
                    view.stopLoadingDialog()
                    if (isNotNullAndEmpty(it)) {
                        view.onLoadStrategy(it)
                    } else {
                        view.showError("暂无攻略数据")
                    }
                })
            }
        }
    }

    /**
     * Stops the dialog on every outcome; null or empty data gives an error message in place of
     * spots.
     */
    override fun loadSpotData(lat: Double, lon: Double) {
        dataInteractor.getSpotData(lat, lon).fetch(RequestType.TOURISM,
                errorConsumer = { view.stopLoadingDialog() }, consumer = {
            view.stopLoadingDialog()
            if (isNotNullAndEmpty(it)) {
                view.onLoadSpotData(it)
            } else {
                view.showError("暂无景点数据")
            }
        })
    }

    /**
     * Builds TrafficMapTool on view.map on first use and then passes each grid list to its rain
     * map drawing.
     */
    private fun drawTrafficMap(data: List<GridData>) {
        if (trafficMapTool == null) {
            trafficMapTool = TrafficMapTool(view.map)
        }
        trafficMapTool?.loadTrafficRainMap(data)
    }

    /**
     * Applies the current zoom and display level to both tools before drawing, so the new picture
     * appears at the detail level that suits the zoom.
     */
    override fun loadImage(data: List<ImageMCI>, weatherType: MCIType, displayLevel: Float) {
        if (imageRealNow == null) {
            imageRealNow = ImageRealNow(view.map)
        }
        loadMapByZoom(view.map.cameraPosition.zoom, displayLevel)
        view.stopLoadingDialog()
        imageRealNow?.action(data, weatherType)
    }

    /**
     * On every call after the first, the bitmaps of the previous animation are cleared before the
     * new series is loaded.
     */
    override fun loadImageMCI(data: List<ImageMCI>, weatherType: MCIType, displayLevel: Float) {
        if (imageAnim == null) {
            imageAnim = ImageAnimTool(view.map)
        } else {
            clearImageMCI()
        }
        loadMapByZoom(view.map.cameraPosition.zoom, displayLevel)
        view.stopLoadingDialog()
        // Cached frames come here with no request: the time bar is shown for them as well.
        view.showLinerSeek()
        // initSeekBar sets the time bar up from the same list, and its result is handed to the
        // animation tool.
        imageAnim?.action(data, weatherType, view.initSeekBar(data))
    }

    override fun clearImageMCI() {
        imageAnim?.clearBitmap()
    }

    /**
     * Plays the named asset images one per frame_interval over a fixed rectangle; clearMap cancels
     * it through assetTimer.
     */
    override fun loadImageAssets(data: Array<String>) {
        clearMap()

        // Both overlay methods fix the overlay to the rectangle spanned by these two corner
        // points, centred by the 0.5 anchor and drawn with 0.1 transparency.
        val bounds = LatLngBounds.Builder()
                .include(LatLng(18.1586742401123, 73.5025100708008))
                .include(LatLng(53.5614624023438, 135.084671020508))
                .build()
        val option = GroundOverlayOptions().anchor(0.5f, 0.5f).transparency(0.1f)

        // index and groundLay are captured by the timer object, so they carry over from tick to
        // tick.
        var index = 0
        var groundLay: GroundOverlay? = null
        // Shows the asset images one after another, replacing the previous overlay on each tick
        assetTimer = object : CountDownTimer(data.size * AppConstants.frame_interval, AppConstants.frame_interval) {
            override fun onTick(millisUntilFinished: Long) {
                // The timer's total time is data.size * frame_interval, so with 3 images ticks
                // fall near 0, 1 and 2 intervals; the guard stops index from running past the end
                // if an extra tick comes.
                if (index == data.size) {
                    return
                }
                // The shared options object is reused with a new image on each tick.
                val ground = view.map.addGroundOverlay(option.image(BitmapDescriptorFactory.fromAsset(data[index++])).positionFromBounds(bounds))
                // The new overlay is added before the old one is removed, so there is no blank
                // frame between images.
                groundLay?.remove()
                groundLay = ground
            }

            override fun onFinish() {

            }
        }.start()
    }

    /**
     * Clears the map and draws one frame, whose code string is turned into a bitmap by
     * BitmapUtil.stringToBitmap, over the same fixed rectangle.
     */
    private fun loadSingleImageMCI(image: ImageMCI) {
        clearMap()
        val option = GroundOverlayOptions().anchor(0.5f, 0.5f).transparency(0.1f)
        val bounds = LatLngBounds.Builder()
                .include(LatLng(18.1586742401123, 73.5025100708008))
                .include(LatLng(53.5614624023438, 135.084671020508))
                .build()
        view.map.addGroundOverlay(option.image(BitmapDescriptorFactory.fromBitmap(BitmapUtil.stringToBitmap(image.code))).positionFromBounds(bounds))
        view.stopLoadingDialog()
    }

    override fun loadFriendCircle() {
        view.showLoadingDialog("正在加载好友动态")
        // The friend, nearby and hot feeds all pass 60 * 36 = 2160 to getStartTime; each then sets
        // its own camera zoom (3.5, 8.5 or 5) and circle type.
        dataInteractor.getFriendCircle(getStartTime(60 * 36))
                .fetch(RequestType.CIRCLE, {
                    view.stopLoadingDialog()
                    view.zoomTo(3.5f)
                    view.onLoadCircle(it, CircleType.CIRCLE_TYPE_FRIEND)
                })
    }

    /**
     * Locates the user first; the nearby request starts only after a fix, and a failure logs the
     * error, stops the dialog and shows a message.
     */
    override fun loadNearbyCircle() {
        view.showLoadingDialog("正在加载附近动态")
        RxLocation.locate(view.context!!)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The camera is centred on the fix before the request is sent, so the view
                    // moves even if the feed turns out empty.
                    view.onLocation(it.latitude, it.longitude, 8.5f)
                    requestNearbyCircle(it)
                }, {
                    it?.toString().log()
                    view.stopLoadingDialog()
                    view.showError("未获取到当前位置")
                })
    }

    /**
     * Uses the fix's own coordinates, so the feed matches where the camera was just centred.
     */
    private fun requestNearbyCircle(location: AMapLocation) {
        dataInteractor.getNearbyCircle(location.latitude, location.longitude, getStartTime(60 * 36))
                .fetch(RequestType.CIRCLE, {
                    view.stopLoadingDialog()
                    view.onLoadCircle(it, CircleType.CIRCLE_TYPE_NEARBY)
                })
    }

    override fun loadHotCircle() {
        view.showLoadingDialog("正在加载热点动态")
        dataInteractor.getHotCircle(getStartTime(60 * 36))
                .fetch(RequestType.CIRCLE, {
                    view.stopLoadingDialog()
                    view.zoomTo(5f)
                    view.onLoadCircle(it, CircleType.CIRCLE_TYPE_HOT)
                })
    }

    /**
     * The typhoon list goes to TyphoonListLoader, which receives this presenter; only the error
     * path here stops the dialog.
     */
    override fun loadTyphoon() {
        view.showLoadingDialog("正在加载台风路径")
        dataInteractor.getTyphoonList()
                .fetch(RequestType.WEATHER, errorConsumer = {
                    view.stopLoadingDialog()
                }, consumer = TyphoonListLoader(this))
    }

    /**
     * getStartTime receives 72 for the earthquake window; the dialog is stopped only after the
     * data has been handed to the view.
     */
    override fun loadEarthquake() {
        view.showLoadingDialog("正在加载地震数据")
        dataInteractor.getEarthquakeData(getStartTime(72))
                .fetch(consumer = { earthquakeData ->
                    view.onLoadEarthquake(earthquakeData)
                    view.stopLoadingDialog()
                })
    }

    /**
     * The result is discarded; the view is not updated.
     */
    override fun updateUpStatus(id: Long, isUp: Int, dataCode: Int) {
        dataInteractor.updateUpStatus(id, isUp, dataCode)
                .fetch(RequestType.CIRCLE, UpStatusResultIgnorer)
    }

}
