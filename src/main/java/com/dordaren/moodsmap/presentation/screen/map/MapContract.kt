/*
 * Defines the contract between the map screen and its presenter. The view exposes callbacks that
 * receive loaded data, such as earthquakes, warnings, legends, circles, typhoon paths and grids,
 * plus commands that move or zoom the map. The presenter exposes the load actions the screen
 * triggers. Results reach the screen through View methods, as the handlers in this package show by
 * calling presenter.view.
 */
package com.dordaren.moodsmap.presentation.screen.map

import android.widget.LinearLayout
import com.amap.api.location.AMapLocation
import com.amap.api.maps.AMap
import com.dordaren.moodsmap.domain.entity.circle.CircleEntity
import com.dordaren.moodsmap.domain.entity.tourism.SightSpotEntity
import com.dordaren.moodsmap.domain.entity.tourism.StrategyEntity
import com.dordaren.moodsmap.domain.entity.weather.ActualElements
import com.dordaren.moodsmap.domain.entity.weather.ColorLegend
import com.dordaren.moodsmap.domain.entity.weather.EarthquakeEntity
import com.dordaren.moodsmap.domain.entity.weather.GridData
import com.dordaren.moodsmap.domain.entity.weather.ImageMCI
import com.dordaren.moodsmap.domain.entity.weather.RealNowEntity
import com.dordaren.moodsmap.domain.entity.weather.TyphoonEntity
import com.dordaren.moodsmap.domain.entity.weather.Warning
import com.dordaren.moodsmap.presentation.base_mvp.api.ApiContract
import com.dordaren.moodsmap.presentation.screen.map.type.FuncType
import com.dordaren.moodsmap.presentation.screen.map.type.MCIType
import com.dordaren.moodsmap.presentation.screen.map.type.WeatherType

interface MapContract {
    interface View : ApiContract.View {
        /**
         * Takes a nullable list, unlike the other list callbacks in this interface.
         */
        fun onGetRealTemp(data: List<GridData>?)
        fun loadLegend(legend: Int)
        fun onLoadEarthquake(data: List<EarthquakeEntity>)
        fun onLoadWarningType(data: List<Warning>)
        fun onLoadWarning(data: List<Warning>)
        fun onLoadSpotData(data: List<SightSpotEntity>)
        fun stopTyphoon()
        fun onLoadColorLegend(data: List<ColorLegend>)
        fun onLoadStrategy(data: List<StrategyEntity>)
        fun onLoadHotCircle(data: List<CircleEntity>, circleType: Int)
        fun onLoadCircle(data: List<CircleEntity>, circleType: Int)
        fun onLoadDisaster(data: List<CircleEntity>)
        fun onLoadRealNow(list: List<RealNowEntity>)
        /**
         * TyphoonPathSuccessHandler calls this only after checking that the list is non-empty.
         */
        fun onLoadTyphoonPath(data: List<TyphoonEntity>)
        fun onLoadWater(data: List<CircleEntity>)
        fun onLoadGridIndex(data: List<GridData>)
        fun onLoadTrafficGrid(data: List<GridData>)
        fun updateCityInfo(location: AMapLocation)
        /**
         * LocationWeatherHandler passes only the first element of a weather result here.
         */
        fun onGetWeather(weather: ActualElements)
        /**
         * Latitude comes before longitude; LocationConsumer calls this with zoom level 14.
         */
        fun onLocation(lat: Double, lon: Double, zoomLevel: Float)
        fun zoomTo(zoomLevel: Float)
        /**
         * ColorLegendLoadedHandler calls this right after onLoadColorLegend.
         */
        fun showColorLegend()
        fun showLinerSeek()
        /**
         * Builds the seek bar from image frames and returns its layout, so the caller can place
         * it.
         */
        fun initSeekBar(data: List<ImageMCI>): LinearLayout
        /**
         * Exposes the map object through the contract, so code holding only the View can reach it.
         */
        val map: AMap
    }

    interface Presenter : ApiContract.Presenter<View> {
        fun loadEarthquake()
        fun locate()
        fun loadTourism(type: String)
        fun updateUpStatus(id: Long, isUp: Int, dataCode: Int)
        fun loadSpotData(lat: Double, lon: Double)
        fun loadTraffic(type: String)
        fun loadTrafficGrid(funcType: FuncType)
        fun loadFriendCircle()
        fun loadNearbyCircle()
        fun loadHotCircle()
        fun loadRadar()
        fun loadTyphoon()
        fun locateTo(lat: Double, lon: Double)
        fun loadWeather(type: WeatherType?)
        fun loadImageAssets(data: Array<String>)
        fun loadImage(data: List<ImageMCI>, weatherType: MCIType, displayLevel: Float)
        fun loadImageMCI(data: List<ImageMCI>, weatherType: MCIType, displayLevel: Float)
        fun clearImageMCI()
        fun clearMap()
        fun loadMapByZoom(zoom: Float, displayLevel: Float)
        fun loadWarning(type: String?, isFirst: Boolean)
        fun getIsPlay(): Boolean
        fun setIsPlay(b: Boolean)
        fun loadRealNow(lat: Double, lon: Double)
    }
}
