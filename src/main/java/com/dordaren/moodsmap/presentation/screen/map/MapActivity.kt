/*
 * Shows an AMap map whose content depends on a mode chosen from the tab tools and control panels:
 * weather layers, traffic layers, tourism spots or users' circle posts. Each choice sets
 * currentFuncType (and, for weather, currentWeatherType), clears the map and asks the presenter to
 * load data. The presenter answers through the MapContract.View callbacks here, which draw
 * markers, circles, dashed polylines or heat-map tiles. When the camera stops, its handler reloads
 * by currentFuncType and zoom, and isNowImage records whether the zoomed-out image layer or the
 * zoomed-in point data is on screen. Each layer installs its own marker-tap listener, replacing
 * the previous one, and typhoon playback and earthquake rings keep animators that stopTyphoon
 * releases.
 */
package com.dordaren.moodsmap.presentation.screen.map

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.support.v4.content.ContextCompat
import android.support.v7.app.AppCompatDelegate
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView

import com.amap.api.location.AMapLocation
import com.amap.api.maps.AMap
import com.amap.api.maps.AMapOptions
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptor
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.Circle
import com.amap.api.maps.model.CircleOptions
import com.amap.api.maps.model.HeatmapTileProvider
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.PolylineOptions
import com.amap.api.maps.model.TileOverlayOptions
import com.amap.api.maps.model.WeightedLatLng
import com.amap.api.maps.model.animation.AlphaAnimation
import com.amap.api.maps.model.animation.Animation
import com.amap.api.maps.utils.SpatialRelationUtil
import com.amap.api.maps.utils.overlay.SmoothMoveMarker
import com.dordaren.moodsmap.R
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
import com.dordaren.moodsmap.domain.entity.weather.WeatherCity
import com.dordaren.moodsmap.presentation.base_mvp.base.BaseActivity
import com.dordaren.moodsmap.presentation.screen.circle.CircleType
import com.dordaren.moodsmap.presentation.screen.circle.detail.CircleDetailActivity
import com.dordaren.moodsmap.presentation.screen.circle.dialog.CircleDialog
import com.dordaren.moodsmap.presentation.screen.circle.scan.CircleScanActivity
import com.dordaren.moodsmap.presentation.screen.issue.disaster.IssueDisasterActivity
import com.dordaren.moodsmap.presentation.screen.issue.traffic.IssueTrafficActivity
import com.dordaren.moodsmap.presentation.screen.issue.warning.IssueWarningActivity
import com.dordaren.moodsmap.presentation.screen.issue.moods.IssueMoodsActivity
import com.dordaren.moodsmap.presentation.screen.issue.weather.IssueWeatherActivity
import com.dordaren.moodsmap.presentation.screen.issue.weatherselect.WeatherInfoUtils
import com.dordaren.moodsmap.presentation.screen.login.LoginActivity
import com.dordaren.moodsmap.presentation.screen.map.type.FuncType
import com.dordaren.moodsmap.presentation.screen.map.type.WeatherType
import com.dordaren.moodsmap.presentation.screen.map.warning.WarningActivity
import com.dordaren.moodsmap.presentation.screen.route.search.RouteSearchActivity
import com.dordaren.moodsmap.presentation.screen.user.UserActivity
import com.dordaren.moodsmap.presentation.screen.weather.WeatherActivity
import com.dordaren.moodsmap.presentation.screen.web.html.WebContentActivity
import com.dordaren.moodsmap.presentation.utils.SeekTimeDataUtil
import com.dordaren.moodsmap.presentation.utils.TimeUtils
import com.dordaren.moodsmap.presentation.utils.UserGlobal
import com.dordaren.moodsmap.presentation.utils.WarningUtil
import com.dordaren.moodsmap.presentation.utils.extensions.isNullOrEmpty
import com.dordaren.moodsmap.presentation.utils.extensions.onClick
import com.dordaren.moodsmap.presentation.utils.extensions.showToast
import com.dordaren.moodsmap.presentation.utils.extensions.krealmextensions.query
import com.dordaren.moodsmap.presentation.utils.extensions.krealmextensions.queryAll
import com.dordaren.moodsmap.presentation.widget.CircleMarkerView
import com.dordaren.moodsmap.presentation.widget.ColorDotView
import com.dordaren.moodsmap.presentation.widget.TourismMarkerView
import com.dordaren.moodsmap.presentation.widget.WarnInfoWindowAdapter
import com.dordaren.moodsmap.presentation.widget.easypop.EasyPopup
import com.dordaren.moodsmap.presentation.widget.map.BottomTool
import com.dordaren.moodsmap.presentation.widget.map.GridIndexMarkerView
import com.dordaren.moodsmap.presentation.widget.map.MoreWeatherControlView
import com.dordaren.moodsmap.presentation.widget.map.RealNowMarkerView
import com.dordaren.moodsmap.presentation.widget.map.SearchPopView
import com.dordaren.moodsmap.presentation.widget.map.TopTool
import com.dordaren.moodsmap.presentation.widget.map.TourismControlView
import com.dordaren.moodsmap.presentation.widget.map.TrafficControlView
import com.dordaren.moodsmap.presentation.widget.map.WeatherControlView
import com.warkiz.widget.IndicatorSeekBar

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_map.*

import lrq.com.addpopmenu.PopMenu
import lrq.com.addpopmenu.PopMenuItem
import lrq.com.addpopmenu.PopMenuItemListener
import lrq.com.addpopmenu.PopMenuItemLongListener

/**
 * Implements every panel's listener interface itself, so the top tool, the three control panels,
 * the bottom tool and the weather-choice panel call straight into the methods below.
 */
class MapActivity : BaseActivity<MapContract.View, MapContract.Presenter>(),
        MapContract.View,
        TopTool.OnTopToolClickListener,
        WeatherControlView.OnWeatherControlListener,
        TrafficControlView.OnTrafficControlListener,
        BottomTool.OnBottomToolClickListener,
        MoreWeatherControlView.OnWeatherChoiceListener,
        TourismControlView.OnTourismControlListener {

    /**
     * Filled by injectDependencies; being lateinit, it throws if initPresenter reads it before
     * injection has run.
     */
    @Inject
    protected lateinit var mapPresenter: MapPresenter

    /**
     * Assigned in onCreate from the MapView, and nearly every method below reads it, so none of
     * them may run before onCreate.
     */
    private lateinit var aMap: AMap
    /**
     * Null until updateCityInfo or a search result sets it; the weather tool passes it to
     * WeatherActivity even when it is still null.
     */
    private var mWeatherCity: WeatherCity? = null
    /**
     * Both menus are rebuilt on every show; onBackPressed closes whichever is showing instead of
     * leaving the screen.
     */
    private var circlePop: PopMenu? = null
    private var issuePop: PopMenu? = null
    /**
     * One moving typhoon icon per drawn path, created in showTyphoonPath; stopTyphoon stops and
     * destroys it.
     */
    private var smoothMarker: SmoothMoveMarker? = null
    /**
     * Typhoon dots in the order the move callback draws them; extractTyphoon hides or shows the
     * inner ones by zoom, and showTyphoonPath empties the list on each new path.
     */
    private val typhoonMarkers = mutableListOf<Marker>()
    /** The ID of the warning each warning marker shows, for its info window's tap. */
    private val warnIds = mutableMapOf<Marker, Int>()
    /**
     * The typhoon icon's endless spin; stopTyphoon detaches its listener and cancels it.
     */
    private var valueAnimator: ValueAnimator? = null
    /** The earthquake rings' start posts and running animations, which stopTyphoon cancels. */
    private val quakeHandler = Handler()
    /**
     * One AnimatorSet per earthquake ring, appended by scaleCircle; the list is emptied only in
     * stopTyphoon.
     */
    private val quakeAnimators = mutableListOf<Animator>()
    /**
     * Kept across choices: onWeatherCheck falls back to it when the weather panel has no type for
     * the mode, and the FUN_NOW camera branch reloads it.
     */
    private var currentWeatherType: WeatherType = WeatherType.NOW_RAIN_FALL
    /**
     * Read by the camera handler to decide what to reload; FUN_NONE makes camera moves reload
     * nothing.
     */
    private var currentFuncType: FuncType = FuncType.FUN_NONE

    /**
     * Latest current weather from onGetWeather; the weather tool forwards it, and its cond_code
     * picks the weather handed to the issue screens.
     */
    private var actualElements: ActualElements? = null

    override fun initPresenter(): MapPresenter = mapPresenter

    /**
     * Runs the injection that fills mapPresenter.
     */
    override fun injectDependencies() = activityComponent.inject(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets vector drawables be loaded from resources through the support library on older
        // platform versions.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        setContentView(R.layout.activity_map)
        // The MapView gets the saved state before its map is read on the next lines.
        mapView.onCreate(savedInstanceState)
        transStatusAndNaviBar()
        // Throws if the MapView has no map yet; everything after depends on aMap being set.
        aMap = mapView.map!!
        // With rotation gestures off, only panning and zooming move the camera the handler below
        // reacts to.
        aMap.uiSettings.isRotateGesturesEnabled = false
        aMap.uiSettings.logoPosition = AMapOptions.LOGO_POSITION_BOTTOM_RIGHT
        initView()

        // Posted on the main thread's looper, so the first locate runs 500 ms after onCreate, once
        // initView has wired every listener.
        Handler().postDelayed({ presenter.locate() }, 500)
    }

    private fun initView() {
        zoom_control_view.setMapView(mapView)
        // Both extras may be null when no location, search or weather result has arrived yet.
        weather_tool.setOnClickListener {
            val bundle = Bundle().apply {
                putParcelable("city", mWeatherCity)
                putParcelable("actual", actualElements)
            }

            startActivity(Intent(this, WeatherActivity::class.java).apply {
                putExtras(bundle)
            })
        }
        top_tool_view.setOnTopToolClickListener(this)
        weather_control_view.setOnWeatherControlListener(this)
        traffic_control_view.setOnTrafficControlListener(this)
        tourism_control_view.setOnTourismControlListener(this)
        bottom_tool_view.setOnBottomToolClickListener(this)
        // Tapping an open info window closes it; a warning's also opens that warning's screen.
        // Warning markers open it on marker tap.
        aMap.setOnInfoWindowClickListener {
            it.hideInfoWindow()
            warnIds[it]?.let { id -> startActivity(Intent(this, WarningActivity::class.java).putExtra("warnId", id.toString())) }
        }
        ll_navigation.onClick {
            startActivity(Intent(this, RouteSearchActivity::class.java))
        }
        // Only onCameraChangeFinish acts. Example for FUN_NOW: zoom 5 with the image shown
        // rescales it via loadMapByZoom(5, 7f); zooming to 8 sets isNowImage false and loads
        // stations at the center; zooming back to 6 reloads the image with loadWeather and sets
        // isNowImage true again.
        aMap.setOnCameraChangeListener(object : AMap.OnCameraChangeListener {
            override fun onCameraChangeFinish(position: CameraPosition?) {
                when (currentFuncType) {
                    FuncType.FUN_NOW -> {
                        // The non-null assertions on position throw if the map reports a null
                        // camera position.
                        if (position!!.zoom < 7) {
                            if (isNowImage) {
                                presenter.loadMapByZoom(position.zoom, 7f)
                            } else {
                                isNowImage = true
                                presenter.loadWeather(currentWeatherType)
                            }
                        } else {
                            isNowImage = false
                            presenter.loadRealNow(position.target.latitude, position.target.longitude)
                        }
                    }

                    // The index grid is shown only for zoom 9 to 11 inclusive: at 8.5 or 11.5 the
                    // map is cleared, at 10 the grid is reloaded on every camera stop.
                    FuncType.FUN_INDEX -> {
                        if (position!!.zoom < 9 || position.zoom > 11) {
                            presenter.clearMap()
                        } else {
                            presenter.loadWeather(currentWeatherType)
                        }
                    }

                    // The four grid-backed traffic layers switch at zoom 10: below it an image
                    // layer, at 10 or more the grid values from loadTrafficGrid.
                    FuncType.FUN_FOG, FuncType.FUN_RAIN_SNOW, FuncType.FUN_WIND, FuncType.FUN_ROAD_TEMP -> {
                        if (position!!.zoom < 10) {
                            if (isNowImage) {
                                presenter.loadMapByZoom(position.zoom, 10f)
                            } else {
                                isNowImage = true
                                // These strings are the same panel types that onTrafficCheck maps
                                // to these modes, so loadTraffic receives the type string the
                                // panel itself would send.
                                val keyword = when (currentFuncType) {
                                    FuncType.FUN_FOG -> "大雾"
                                    FuncType.FUN_RAIN_SNOW -> "雨雪"
                                    FuncType.FUN_WIND -> "大风"
                                    FuncType.FUN_ROAD_TEMP -> "路温"
                                    else -> ""
                                }

                                presenter.loadTraffic(keyword)
                            }
                        } else {
                            isNowImage = false
                            presenter.loadTrafficGrid(currentFuncType)
                        }
                    }

                    FuncType.FUN_TYPHOON -> {
                        // Thins or restores the typhoon dots for the new zoom; nothing is
                        // reloaded.
                        extractTyphoon(position)
                    }

                    FuncType.FUN_SIGHT_SPOT -> {
                        // Sight spots are reloaded around the new center after every camera stop,
                        // replacing the previous markers through onLoadSpotData.
                        presenter.loadSpotData(position!!.target.latitude, position.target.longitude)
                    }
                    else -> {}
                }
            }

            override fun onCameraChange(p0: CameraPosition?) {

            }
        })
        more_weather_control.setOnWeatherChoiceListener(this)
        // Seeds the legend from locally stored ColorLegend records before any load;
        // onLoadColorLegend replaces it later.
        weather_color_control.setColorData(ColorLegend().query { })
        iv_pause.setOnClickListener {
            // The icon shows the state after the toggle: while playing, a tap shows the play icon
            // and sets playing to false.
            if (presenter.getIsPlay()) {
                iv_pause.setImageResource(R.drawable.ic_map_play)
            } else {
                iv_pause.setImageResource(R.drawable.ic_map_pause)
            }
            presenter.setIsPlay(!presenter.getIsPlay())
        }
        iv_locate.setOnClickListener {
            presenter.locate()
        }
    }

    /**
     * True while the zoomed-out image layer of the current mode is on screen, false while point or
     * grid data is; the camera handler flips it at the mode's zoom threshold.
     */
    private var isNowImage = false

    //利用放大缩小来控制显示点的数目
    private fun extractTyphoon(position: CameraPosition?) {
        // Works only with more than two dots. Each 0.25 zoom band sets a spacing, e.g. zoom 4.1
        // falls in 4 to 4.25 and gives hideMarkers(4); a shared edge such as 4.75 goes to the
        // first listed range, and zoom above 5 or below 3 shows every dot.
        position?.zoom?.apply {
            if (typhoonMarkers.size > 2) {
                when (this) {
                    in 4.75f..5f -> hideMarkers(1)
                    in 4.5f..4.75f -> hideMarkers(2)
                    in 4.25f..4.5f -> hideMarkers(3)
                    in 4f..4.25f -> hideMarkers(4)
                    in 3.75f..4f -> hideMarkers(5)
                    in 3.5f..3.75f -> hideMarkers(6)
                    in 3.25f..3.5f -> hideMarkers(7)
                    in 3f..3.25f -> hideMarkers(8)
                    else -> hideMarkers(0)
                }
            }
        }
    }

    /**
     * Index 0 and the last index are never touched when num is above 0. Trace for num 2 and eight
     * dots: lastVisibleNum starts at 1, so index 1 and 2 are hidden, index 3 shown, 4 hidden, 5
     * shown, 6 hidden, giving spacing num from index 1 onward.
     */
    private fun hideMarkers(num: Int) {
        if (num == 0) {
            for (marker in typhoonMarkers) {
                marker.isVisible = true
            }
        } else {
            var lastVisibleNum = 1
            for (i in 1..(typhoonMarkers.size - 2)) {
                if (i - lastVisibleNum == num) {
                    typhoonMarkers[i].isVisible = true
                    lastVisibleNum = i
                } else {
                    typhoonMarkers[i].isVisible = false
                }
            }
        }
    }

    /**
     * liner_seek keeps a fixed first child and at most one seek bar after it; an earlier bar is
     * removed so each image series gets a fresh one. The bar runs 0 to 100 with one tick and label
     * per time.
     */
    fun initSeekTimeBar(times: Array<String>): LinearLayout {
        if (liner_seek.childCount == 2) {
            liner_seek.removeView(liner_seek.getChildAt(1))
        }
        val seekBar = IndicatorSeekBar.with(this)
                .max(100f)
                .min(0f)
                .progress(0f)
                .tickCount(times.size)
                .tickTextsArray(times)
                .seekSmoothly(true)
                .tickMarksSize(13)
                .showTickTexts(true)
                .tickTextsColor(ContextCompat.getColor(this, R.color.black))
                .tickTextsSize(12)
                .thumbColor(ContextCompat.getColor(this, R.color.green))
                .thumbSize(20)
                .showIndicatorType(2)
                .showIndicatorType(0)
                .trackProgressColor(ContextCompat.getColor(this, R.color.transparent))
                .trackProgressSize(4)
                .trackBackgroundColor(ContextCompat.getColor(this, R.color.transparent))
                .trackBackgroundSize(2)
                .build()
        seekBar.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        seekBar.setPadding(0, 0, 0, 0)
        liner_seek.addView(seekBar)
        // Returns the container, not the bar, to the presenter through initSeekBar.
        return liner_seek
    }

    /**
     * Gives the presenter the map it draws image layers on.
     */
    override val map: AMap get() = aMap

    /**
     * Resets to a bare map with every panel hidden; callers then show only the panels their layer
     * needs.
     */
    private fun hideControl() {
        legend_tool.clear()
        presenter.clearMap()
        weather_control_view.visibility = View.GONE
        traffic_control_view.visibility = View.GONE
        tourism_control_view.visibility = View.GONE
        more_weather_control.visibility = View.GONE
        weather_color_control.visibility = View.GONE
        liner_seek.visibility = View.GONE
    }

    override fun onSaveInstanceState(outState: Bundle?) {
        super.onSaveInstanceState(outState)
        // The MapView's lifecycle calls are forwarded from each matching activity callback.
        mapView.onSaveInstanceState(outState)
    }

    override fun onResume() {
        super.onResume()
        mapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        mapView.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Typhoon and earthquake animations are stopped before the MapView is destroyed, so no
        // update reaches a destroyed marker or circle.
        stopTyphoon()
        mapView.onDestroy()
    }

    override fun onGetWeather(weather: ActualElements) {
        actualElements = weather
        weather_tool.setWeather(weather)
    }

    override fun onLoadWarning(data: List<Warning>) {
        // Results arriving after the user has left the weather tab are dropped rather than drawn
        // over the other tab.
        if (!rb_weather.isChecked) return
        hideControl()
        weather_control_view.visibility = View.VISIBLE
        more_weather_control.visibility = View.VISIBLE
        showWarningMarker(data)
    }

    override fun onLoadWarningType(data: List<Warning>) {
        if (!rb_weather.isChecked) return
        hideControl()
        weather_control_view.visibility = View.VISIBLE
        more_weather_control.visibility = View.VISIBLE
        weather_color_control.visibility = View.VISIBLE
        more_weather_control.setWeatherType(data)
        // data must be non-empty, as data[0] is read. All stored warnings of that item's type are
        // drawn, not only the passed list, by delegating to onLoadWarning, which repeats the panel
        // setup.
        val warnings = Warning().queryAll().filter {
            it.warntype == data[0].warntype
        }
        onLoadWarning(warnings)
    }

    /**
     * Snippet carries thisid so the click handler can map a marker back to its entity. The tapped
     * post shows in a CircleDialog (an unknown snippet gives it no entity).
     */
    override fun onLoadDisaster(data: List<CircleEntity>) {
        // Dropped unless the traffic tab is checked. Each marker's snippet carries thisid for the
        // tap lookup below.
        if (!rb_traffic.isChecked) return
        traffic_control_view.visibility = View.VISIBLE
        presenter.clearMap()
        for (circle in data) {
            val marker = MarkerOptions().apply {
                position(LatLng(circle.lat, circle.lon))
                snippet(circle.thisid.toString())
                icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_warning_yellow))
                isFlat = true
            }
            aMap.addMarker(marker)
        }
        aMap.setOnMarkerClickListener { marker ->
            val circle = data.find { it.thisid.toString() == marker.snippet }
            showCircleDialog(CircleType.CIRCLE_TYPE_DISASTER, circle)
            true
        }
    }

    /**
     * Same flow as onLoadDisaster, with the water icon and CIRCLE_TYPE_WATER: dropped unless the
     * traffic tab is checked, one marker per post, a tap opens that post's dialog.
     */
    override fun onLoadWater(data: List<CircleEntity>) {
        if (!rb_traffic.isChecked) return
        traffic_control_view.visibility = View.VISIBLE
        presenter.clearMap()
        for (circle in data) {
            val marker = MarkerOptions().apply {
                position(LatLng(circle.lat, circle.lon))
                snippet(circle.thisid.toString())
                icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_t_water))
                isFlat = true
            }
            aMap.addMarker(marker)
        }
        aMap.setOnMarkerClickListener { marker ->
            val circle = data.find { it.thisid.toString() == marker.snippet }
            showCircleDialog(CircleType.CIRCLE_TYPE_WATER, circle)
            true
        }
    }

    /**
     * A post's dialog, whose rows act as CircleScanActivity's list rows: 评论 opens the post to
     * comment on it, 赞 toggles the like and its count.
     */
    private fun showCircleDialog(circleType: Int, circle: CircleEntity?) {
        val dialog = CircleDialog(this, circleType, circle)
        // The first button has no action here.
        dialog.setOnBottomClickListener(object : CircleDialog.OnBottomClickListener {
            override fun onClick1(view: View, textView: TextView) {
            }

            override fun onClick2(view: View, textView: TextView) {
                // circle may be null when the tapped marker had no matching post; it is still
                // passed to the detail screen.
                startActivity(Intent(this@MapActivity, CircleDetailActivity::class.java)
                        .putExtras(Bundle().apply { putParcelable("detail", circle); putBoolean("comment", true) }))
            }

            override fun onClick3(view: View, textView: TextView) {
                val item = circle ?: return
                // The status sent is taken before the toggle: an unselected view sends 1 and adds
                // one, a selected one sends 0 and subtracts one, e.g. count 5 unselected becomes 6
                // and selected.
                presenter.updateUpStatus(item.thisid, if (view.isSelected) 0 else 1, item.datatype)
                item.giveupdata += if (view.isSelected) -1 else 1
                view.isSelected = !view.isSelected
                textView.text = item.giveupdata.toString()
            }
        })
        dialog.show()
    }

    override fun onLoadColorLegend(data: List<ColorLegend>) {
        // An empty list keeps the legend already shown.
        if (data.isEmpty()) return
        weather_color_control?.setColorData(data)
    }

    override fun showColorLegend() {
        weather_color_control?.popUp()
    }

    /**
     * Clears the map and the marker-to-warning table, then adds one flat marker per warning, with
     * its text and issue time as title and snippet for WarnInfoWindowAdapter.
     */
    private fun showWarningMarker(data: List<Warning>) {
        this.presenter.clearMap()
        warnIds.clear()
        // One options object is reused; each pass sets every field the markers differ in before
        // addMarker.
        val markerOption = MarkerOptions().apply {
            isFlat = true
        }
        for (warning in data) {
            // Throws if a warning has no level.
            val level = warning.warnlevel!!
            val marker = markerOption.icon(getWarnBitmapDescriptor(level))
                    .position(LatLng(warning.lat, warning.lon))
                    .title(warning.warncontent)
                    .snippet(warning.issuetime.toString())
                    .autoOverturnInfoWindow(true)
            // Records the new marker's warning ID so tapping its info window can open
            // WarningActivity.
            warnIds[aMap.addMarker(marker)] = warning.ID
            val adapter = WarnInfoWindowAdapter(this)
            aMap.setInfoWindowAdapter(adapter)
            // Returning true marks the tap as handled once the info window is shown.
            aMap.setOnMarkerClickListener {
                it.showInfoWindow()
                true
            }
        }
    }

    /**
     * Null when WarningUtil has no drawable for the level.
     */
    private fun getWarnBitmapDescriptor(level: Int): BitmapDescriptor? {
        WarningUtil().getWarnDrawable(level)?.let {
            return BitmapDescriptorFactory.fromResource(it)
        }
        return null
    }

    /**
     * Shared by every earthquake ring's AnimatorSet.
     */
    private val interpolator = LinearInterpolator()

    private fun showIssuePop() {
        issuePop = PopMenu.Builder().attachToActivity(this)
                .addMenuItem(PopMenuItem("心情", ContextCompat.getDrawable(this, R.drawable.ic_issue_moods)))
                .addMenuItem(PopMenuItem("天气", ContextCompat.getDrawable(this, R.drawable.ic_issue_weather)))
                .addMenuItem(PopMenuItem("灾情", ContextCompat.getDrawable(this, R.drawable.ic_issue_disaster)))
                .addMenuItem(PopMenuItem("交通", ContextCompat.getDrawable(this, R.drawable.ic_issue_traffic)))
                .addMenuItem(PopMenuItem("预警", ContextCompat.getDrawable(this, R.drawable.ic_issue_warning)))
                .setOnItemClickListener(object : PopMenuItemListener {
                    override fun onItemClick(popMenu: PopMenu?, position: Int) {
                        // Without a login the tap only opens LoginActivity; no issue screen
                        // starts.
                        val isLogin = if (!UserGlobal.isLogin()) {
                            startActivity(Intent(this@MapActivity, LoginActivity::class.java))
                            false
                        } else {
                            true
                        }
                        if (!isLogin) return

                        val bundle = Bundle()
                        // The bundle carries a weather entry only when current weather with a
                        // condition code has loaded and WeatherInfoUtils finds a match for it.
                        actualElements?.cond_code?.let {
                            WeatherInfoUtils.findWeatherByCode(it)?.apply {
                                bundle.putParcelable("weather", this)
                            }
                        }
                        // Positions follow the order the items were added above, 0 for 心情 through
                        // 4 for 预警.
                        when (position) {
                            0 -> startActivity(Intent(this@MapActivity, IssueMoodsActivity::class.java).apply {
                                putExtras(bundle)
                            })
                            1 -> startActivity(Intent(this@MapActivity, IssueWeatherActivity::class.java).apply {
                                putExtras(bundle)
                            })
                            2 -> startActivity(Intent(this@MapActivity, IssueDisasterActivity::class.java).apply {
                                putExtras(bundle)
                            })
                            3 -> startActivity(Intent(this@MapActivity, IssueTrafficActivity::class.java).putExtras(bundle))
                            4 -> startActivity(Intent(this@MapActivity, IssueWarningActivity::class.java).putExtras(bundle))
                        }
                    }
                }).build()
        issuePop?.show()
    }

    private fun showCirclePop() {
        circlePop = PopMenu.Builder().attachToActivity(this)
                .showBottomHint(true)
                .bottomHint("长按查看对应全部动态")
                .addMenuItem(PopMenuItem("好友", ContextCompat.getDrawable(this, R.drawable.ic_circle_friends)))
                .addMenuItem(PopMenuItem("附近", ContextCompat.getDrawable(this, R.drawable.ic_circle_nearby)))
                .addMenuItem(PopMenuItem("热点", ContextCompat.getDrawable(this, R.drawable.ic_circle_hot)))
                .setOnItemClickListener(object : PopMenuItemListener {
                    override fun onItemClick(menu: PopMenu?, position: Int) {
                        // FUN_NONE keeps later camera moves from reloading another layer over the
                        // circle markers.
                        currentFuncType = FuncType.FUN_NONE
                        when (position) {
                            0 -> presenter.loadFriendCircle()
                            1 -> presenter.loadNearbyCircle()
                            2 -> presenter.loadHotCircle()
                        }
                    }

                })
                .setOnItemLongClickListener(object : PopMenuItemLongListener {
                    override fun onItemLongClick(popMenu: PopMenu?, position: Int) {
                        val bundle = Bundle().apply {
                            // Positions 0 to 2 match the three items above; any other position
                            // sends type 0.
                            putInt("type", when (position) {
                                0 -> CircleType.CIRCLE_TYPE_FRIEND
                                1 -> CircleType.CIRCLE_TYPE_NEARBY
                                2 -> CircleType.CIRCLE_TYPE_HOT
                                else -> 0
                            })
                        }
                        startActivity(Intent(this@MapActivity, CircleScanActivity::class.java).apply {
                            putExtras(bundle)
                        })
                    }
                }).build()
        circlePop?.show()
    }

    override fun onWeatherChecked() {
        // Reapplies whatever the weather panel already has selected, so returning to the tab
        // restores its last layer.
        hideControl()
        weather_control_view.visibility = View.VISIBLE
        onWeatherCheck(weather_control_view.currentChoiceId)
    }

    override fun onTrafficChecked() {
        // The color legend is shown for every traffic layer, then the panel's current type is
        // reloaded.
        hideControl()
        traffic_control_view.visibility = View.VISIBLE
        weather_color_control.visibility = View.VISIBLE
        onTrafficCheck(traffic_control_view.currentChoiceType)
    }

    override fun onTourismChecked() {
        hideControl()
        tourism_control_view.visibility = View.VISIBLE
        onTourismCheck(tourism_control_view.currentChoiceType)
    }

    override fun onWeatherCheck(id: Int) {
        // Both the markers and the image layer of the previous choice are removed before the new
        // mode is set.
        presenter.clearMap()
        presenter.clearImageMCI()
        when (id) {
            R.id.weather_actual -> {
                currentFuncType = FuncType.FUN_NOW
                // Zoom 6 is below the FUN_NOW threshold of 7. loadWeather below loads the image
                // layer, so the camera callback only rescales it instead of loading it again.
                isNowImage = true
                zoomTo(6f)
            }
            R.id.weather_radar -> {
                // Radar, warning, earthquake and typhoon start their own loads here and also pass
                // through the shared block below.
                currentFuncType = FuncType.FUN_RADAR
                presenter.loadRadar()
            }
            R.id.weather_warning -> {
                currentFuncType = FuncType.FUN_WARNING
                presenter.loadWarning(null, true)
            }
            R.id.weather_earthquake -> {
                currentFuncType = FuncType.FUN_EARTHQUAKE
                presenter.loadEarthquake()
            }
            R.id.weather_typhoon -> {
                currentFuncType = FuncType.FUN_TYPHOON
                presenter.loadTyphoon()
            }
            R.id.weather_forecast -> {
                // No load of its own; the shared block below loads its weather type.
                currentFuncType = FuncType.FUN_FORECAST
            }
            R.id.weather_index -> {
                currentFuncType = FuncType.FUN_INDEX
                // Zoom 9 is the lower edge of the 9 to 11 range in which the camera handler loads
                // the index grid.
                zoomTo(9f)
            }
            else -> {
                currentFuncType = FuncType.FUN_NONE
            }
        }
        // Every mode but FUN_NONE shows the type panel and legend, hides the seek bar and loads
        // the type mapped to the mode. loadWeather receives the raw map value, which may be null,
        // while currentWeatherType keeps its previous value in that case.
        if (currentFuncType != FuncType.FUN_NONE) {
            more_weather_control.visibility = View.VISIBLE
            weather_color_control.visibility = View.VISIBLE
            liner_seek.visibility = View.GONE
            val type = more_weather_control.choiceMap[currentFuncType]
            currentWeatherType = type ?: currentWeatherType
            presenter.loadWeather(type)
            more_weather_control.initPop(currentFuncType)
        }
    }

    override fun onWeatherClick(id: Int) {
        // Only the search button acts; other IDs are ignored.
        when (id) {
            R.id.weather_search -> {
                presenter.clearMap()
                // FUN_SEARCH makes the camera handler reload nothing while the searched city is
                // shown.
                currentFuncType = FuncType.FUN_SEARCH
                showSearchPop(id)
            }
        }
    }

    private var searchPopup: EasyPopup? = null
    /**
     * The popup is built once and reused: a later tap hides it if it is showing and shows it again
     * otherwise.
     */
    private fun showSearchPop(id: Int) {
        if (searchPopup != null) {
            if (searchPopup!!.isShowing) {
                searchPopup?.dismiss()
                return
            } else {
                searchPopup?.showAtAnchorView(findViewById(id), 0, 1, 0, 0)
                return
            }
        }
        val view = SearchPopView(this)
        view.setOnSearchClickListener(object : SearchPopView.OnSearchClickListener {
            override fun onClick(cityName: String, cityCode: String, lat: Double, lon: Double) {
                // The chosen city becomes the one the weather tool passes on, the camera moves
                // there, and the keyboard is closed before the popup is dismissed.
                mWeatherCity = WeatherCity(cityName, cityCode, lat, lon)
                presenter.locateTo(lat, lon)
                (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                        .hideSoftInputFromWindow(view.windowToken, 0)
                searchPopup?.dismiss()
            }
        })
        searchPopup = EasyPopup.create()
                .setContentView(view)
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.LeftPopAnim)
                .setFocusAndOutsideEnable(true)
                .setNeedReMeasureWH(true)
                .setFocusable(true)
                .apply()
        searchPopup?.showAtAnchorView(findViewById(id), 0, 1, 0, 0)
    }

    override fun updateCityInfo(location: AMapLocation) {
        // Uses the district, not the city, as the name.
        mWeatherCity = WeatherCity(location.district, location.cityCode, location.latitude, location.longitude)
    }

    override fun onWeatherChoice(type: WeatherType) {
        // Recorded first so the camera handler reloads this type on later zoom changes.
        currentWeatherType = type
        presenter.clearImageMCI()
        presenter.loadWeather(type)
        // Zoomed in, the image is hidden: load the stations as the camera handler does there.
        val camera = aMap.cameraPosition
        if (currentFuncType == FuncType.FUN_NOW && camera.zoom >= 7) {
            isNowImage = false
            presenter.loadRealNow(camera.target.latitude, camera.target.longitude)
        }
    }

    override fun onTrafficCheck(type: String) {
        // An unknown type leaves currentFuncType unchanged but is still passed to loadTraffic.
        when (type) {
            "地灾" -> currentFuncType = FuncType.FUN_DISASTER
            "大雾" -> currentFuncType = FuncType.FUN_FOG
            "大风" -> currentFuncType = FuncType.FUN_WIND
            "积水" -> currentFuncType = FuncType.FUN_WATER
            "路温" -> currentFuncType = FuncType.FUN_ROAD_TEMP
            "雨雪" -> currentFuncType = FuncType.FUN_RAIN_SNOW
            "路况" -> currentFuncType = FuncType.FUN_ROAD
        }
        presenter.loadTraffic(type)
        // Zoomed in, the frames are hidden: load the grid values as the camera handler does there.
        val gridTypes = arrayOf(FuncType.FUN_FOG, FuncType.FUN_RAIN_SNOW, FuncType.FUN_WIND, FuncType.FUN_ROAD_TEMP)
        // Zoom 10 is the same threshold the camera handler uses for these four modes.
        if (currentFuncType in gridTypes && aMap.cameraPosition.zoom >= 10) {
            isNowImage = false
            presenter.loadTrafficGrid(currentFuncType)
        }
    }

    override fun onTourismCheck(type: String) {
        // As with traffic, an unknown type keeps the previous mode but is still passed to
        // loadTourism.
        when (type) {
            "攻略" -> currentFuncType = FuncType.FUN_STRATEGY
            "景点" -> currentFuncType = FuncType.FUN_SIGHT_SPOT
            "游记" -> currentFuncType = FuncType.FUN_TRAVEL_NOTES
            "社区" -> currentFuncType = FuncType.FUN_COMMUNITY
        }
        presenter.loadTourism(type)
    }

    override fun onIssueClick() = showIssuePop()

    override fun onCircleClick() = showCirclePop()

    override fun loadLegend(legend: Int) {
        legend_tool.setLegend(legend)
    }

    override fun showLinerSeek() {
        liner_seek.visibility = View.VISIBLE
    }

    override fun onLoadCircle(data: List<CircleEntity>, circleType: Int) {
        // Each marker is added only once its avatar view reports loaded, so markers appear after
        // this method returns, in the order avatars finish, with the snippet set to thisid for the
        // tap lookup.
        presenter.clearMap()
        for (circle in data) {
            MarkerOptions().apply {
                position(LatLng(circle.lat, circle.lon))
                snippet(circle.thisid.toString())
                CircleMarkerView(this@MapActivity, circle.avatarurl, object : CircleMarkerView.OnImageLoadListener {
                    override fun onLoadFinish(view: View) {
                        icon(BitmapDescriptorFactory.fromView(view))
                        isFlat = true
                        aMap.addMarker(this@apply)
                    }
                })
            }
        }
        aMap.setOnMarkerClickListener { marker ->
            val circle = data.find { it.thisid.toString() == marker.snippet }
            showCircleDialog(circleType, circle)
            true
        }
    }

    /**
     * Fades every marker now on screen to transparent over 750 ms with one shared animation,
     * removing each marker when its fade ends.
     */
    private fun animateCircleHead() {
        val animation = AlphaAnimation(1f, 0f).apply {
            duration = 750
        }
        for (marker in aMap.mapScreenMarkers) {
            marker.run {
                setAnimation(animation)
                setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart() {
                    }

                    override fun onAnimationEnd() {
                        marker.remove()
                    }
                })
                startAnimation()
            }
        }
    }

    override fun zoomTo(zoomLevel: Float) {
        // Moves without animation, unlike onLocation, which animates.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(zoomLevel))
    }

    override fun onLoadTyphoonPath(data: List<TyphoonEntity>) {
        showTyphoonPath(data)
    }

    /**
     * Every point must have a power value. Points without one are skipped in levels, which shifts
     * the levels out of line with points. An empty list throws at points[0].
     */
    private fun showTyphoonPath(data: List<TyphoonEntity>) {
        typhoonMarkers.clear()
        val points = mutableListOf<LatLng>()
        val levels = mutableListOf<Int>()
        for (point in data) {
            val latLng = LatLng(point.lat.toDouble(), point.lng.toDouble())
            points.add(latLng)
            point.power?.toInt()?.let { levels.add(it) }
        }
        // The camera jumps to zoom 4 and then animates to the path's first point.
        zoomTo(4f)
        aMap.animateCamera(CameraUpdateFactory.changeLatLng(points[0]))
        smoothMarker = SmoothMoveMarker(aMap).apply {
            setDescriptor(BitmapDescriptorFactory.fromResource(R.drawable.ic_typhoon))
            val latLng = points[0]
            // The start point is written over the nearest path index, and the icon moves along the
            // path from that index to the end over a total duration of 15.
            val shortDistancePair = SpatialRelationUtil.calShortestDistancePoint(points, latLng)
            points[shortDistancePair.first] = latLng
            val subList = points.subList(shortDistancePair.first, points.size)
            setPoints(subList)
            setTotalDuration(15)
        }
        var i = -1
        var lastPoint = points[0]
        // Each move callback draws the next dot and a dashed segment from the previous point. This
        // assumes one callback per point; i indexes points and levels directly.
        smoothMarker?.setMoveListener({ distance: Double ->
            i++
            addTyphoonDot(i, points, levels)
            addTyphoonPath(lastPoint, points[i])
            lastPoint = points[i]
            // A reported distance of zero is treated as arrival: the final dot and segment are
            // drawn and the camera flies to the last point at zoom 6.
            if (distance == 0.0) {
                addTyphoonDot(points.size - 1, points, levels)
                addTyphoonPath(lastPoint, points[points.size - 1])
                onLocation(points[points.size - 1].latitude, points[points.size - 1].longitude, 6f)
            }
            aMap.moveCamera(CameraUpdateFactory.changeLatLng(lastPoint))
        })
        smoothMarker?.startSmoothMove()

        // Runs 0 to 1 every 400 ms, turned into 0 to 360 degrees of rotation, e.g. value 0.25
        // gives 90, so the icon spins once per 400 ms without end.
        valueAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 400
            repeatMode = ValueAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()

            addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                override fun onAnimationUpdate(animator: ValueAnimator) {
                    val animatedValue = animator.animatedValue as Float
                    smoothMarker?.setRotate(360 * animatedValue)
                }
            })
        }
        valueAnimator?.start()
    }

    /**
     * One dashed 4-pixel segment per pair of points, so the path is built up as the icon moves.
     */
    private fun addTyphoonPath(last: LatLng, cur: LatLng) {
        val latlngs = mutableListOf<LatLng>().apply {
            add(last)
            add(cur)
        }
        val polylineOption = PolylineOptions().apply {
            addAll(latlngs)
            setDottedLine(true)
            width(4f)
            color(resources.getColor(R.color.colorPrimaryDark))
        }
        aMap.addPolyline(polylineOption)
    }

    /**
     * Throws when i exceeds the levels list; the level decides the ColorDotView drawn, centered on
     * the point.
     */
    private fun addTyphoonDot(i: Int, points: MutableList<LatLng>, levels: MutableList<Int>) {
        val position = points[i]
        val level = levels[i]
        val marker = MarkerOptions().apply {
            isFlat = true
            anchor(0.5f, 0.5f)
            icon(BitmapDescriptorFactory.fromView(ColorDotView(this@MapActivity, level)))
            position(position)
        }
        typhoonMarkers.add(aMap.addMarker(marker))
    }


    override fun onLoadEarthquake(data: List<EarthquakeEntity>) {
        // Earthquakes replace the current layer and show the weather panels that go with it.
        hideControl()
        weather_control_view.visibility = View.VISIBLE
        more_weather_control.visibility = View.VISIBLE
        weather_color_control.visibility = View.VISIBLE
        showEarthquake(data)
    }

    private fun showEarthquake(data: List<EarthquakeEntity>) {
        // A null or empty list shows a toast and draws nothing.
        if (data.isNullOrEmpty()) {
            showToast("暂无地震数据")
            return
        }
        // The camera centers on the first earthquake at zoom 4.
        onLocation(data[0].lat, data[0].lon, 4f)
        for (earthquake in data) {
            //添加点
            val center = LatLng(earthquake.lat, earthquake.lon)
            aMap.addMarker(MarkerOptions().apply {
                anchor(0.5f, 0.5f)
                icon(BitmapDescriptorFactory.fromView(ColorDotView(this@MapActivity, 999)))
                title(resources.getString(R.string.format_earthquake, earthquake.place, earthquake.rank,
                        earthquake.deepth, TimeUtils.milliseconds2String(earthquake.earthquakeTime)))
                position(center)
            })

            //添加圆，起始状态
            val circle1 = aMap.addCircle(CircleOptions().apply {
                center(center)
                fillColor(Color.argb(0, 98, 189, 255))
                radius(150000.0)
                strokeColor(Color.argb(0, 98, 198, 255))
                strokeWidth(0f)
            })
            val circle2 = aMap.addCircle(CircleOptions().apply {
                center(center)
                fillColor(Color.argb(0, 98, 198, 255))
                radius(150000.0)
                strokeColor(Color.argb(0, 98, 198, 255))
                strokeWidth(0f)
            })
            val circle3 = aMap.addCircle(CircleOptions().apply {
                center(center)
                fillColor(Color.argb(0, 98, 198, 255))
                radius(150000.0)
                strokeColor(Color.argb(0, 98, 198, 255))
                strokeWidth(0f)
            })
            //控制动画执行时间
            val runnable1 = Runnable { scaleCircle(circle1) }
            val runnable2 = Runnable { scaleCircle(circle2) }
            val runnable3 = Runnable { scaleCircle(circle3) }
            //延迟不同时间进行动画效果
            quakeHandler.postDelayed(runnable1, 0)
            quakeHandler.postDelayed(runnable2, 800)
            quakeHandler.postDelayed(runnable3, 1600)
        }
    }

    /**
     * Grows the circle from 0 to its current radius while fading it from alpha 160 to 0 over 2500
     * ms. This repeats until stopTyphoon cancels it.
     */
    fun scaleCircle(circle: Circle) {
        // The end radius is the circle's radius at call time, so each ring must be animated once,
        // before anything changes its radius. At the halfway point of a cycle a 150000 m ring is
        // at 75000 m with alpha 80.
        val valueAnimator = ValueAnimator.ofFloat(0f, circle.radius.toFloat()).apply {
            addUpdateListener { circle.radius = (it.animatedValue as Float).toDouble() }
        }
        val alphaAnimator = ValueAnimator.ofInt(160, 0).apply {
            addUpdateListener { circle.fillColor = Color.argb(it.animatedValue as Int, 98, 198, 255) }
        }

        valueAnimator.repeatCount = ValueAnimator.INFINITE
        valueAnimator.repeatMode = ValueAnimator.RESTART
        alphaAnimator.repeatCount = ValueAnimator.INFINITE
        alphaAnimator.repeatMode = ValueAnimator.RESTART
        //组合动画
        quakeAnimators += AnimatorSet().apply {
            play(valueAnimator).with(alphaAnimator)
            duration = 2500
            interpolator = this@MapActivity.interpolator
            start()
        }
    }

    override fun initSeekBar(data: List<ImageMCI>): LinearLayout {
        // Throws if any time label from SeekTimeDataUtil is null.
        return initSeekTimeBar(SeekTimeDataUtil.getTimeList(data).requireNoNulls())
    }

    override fun onBackPressed() {
        // An open menu is hidden first, and the activity stays open.
        if (issuePop != null && issuePop!!.isShowing) {
            issuePop?.hide()
            return
        }
        if (circlePop != null && circlePop!!.isShowing) {
            circlePop?.hide()
            return
        }
        super.onBackPressed()
    }

    /**
     * Stops movement before releasing the marker. Update listeners are removed before cancel, so
     * no rotation reaches a destroyed marker. The earthquake rings stop here too: clearMap and
     * onDestroy come here.
     */
    override fun stopTyphoon() {
        smoothMarker?.stopMove()
        smoothMarker?.destroy()
        valueAnimator?.removeAllUpdateListeners()
        valueAnimator?.cancel()
        quakeHandler.removeCallbacksAndMessages(null)
        quakeAnimators.forEach { it.cancel() }
        quakeAnimators.clear()
    }

    override fun onLocation(lat: Double, lon: Double, zoomLevel: Float) {
        // Animates the camera to the point at the given zoom in one step.
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(LatLng(lat, lon), zoomLevel))
    }

    override fun onGetRealTemp(data: List<GridData>?) {
        // A null or empty list adds nothing. Each point is weighted by its value in a heat map of
        // radius 50, added over whatever the map already shows.
        if (data.isNullOrEmpty()) return
        val list = mutableListOf<WeightedLatLng>()
        data?.forEach {
            list.add(WeightedLatLng(LatLng(it.lat, it.lon), it.value))
        }
        val heatmapTileProvider =
                HeatmapTileProvider.Builder().weightedData(list)
                        .radius(50).gradient(HeatmapTileProvider.DEFAULT_GRADIENT)
                        .build()

        val overlayOptions = TileOverlayOptions()
        overlayOptions.tileProvider(heatmapTileProvider)
        aMap.addTileOverlay(overlayOptions)
    }

    override fun onLoadRealNow(list: List<RealNowEntity>) {
        // Clears every overlay through the map itself, then draws one station marker per entry.
        aMap.clear()
        for (data in list) {
            aMap.addMarker(MarkerOptions().apply {
                isFlat = true
                icon(getRealNowBitmapDescriptor(data))
                position(LatLng(data.lat, data.lon))
            })
        }
    }

    override fun onLoadGridIndex(data: List<GridData>) {
        // Replaces what the map shows, so a region loaded twice shows its grid once.
        if (data.isNullOrEmpty()) return
        aMap.clear()
        for (index in data) {
            aMap.addMarker(MarkerOptions().apply {
                isFlat = true
                icon(getGridIndexBitmapDescriptor(index))
                position(LatLng(index.lat, index.lon))
            })
        }
    }

    override fun onLoadTrafficGrid(data: List<GridData>) {
        // An empty list still clears the map. The grid uses the same number markers as the index
        // grid.
        aMap.clear()
        for (gridData in data) {
            aMap.addMarker(MarkerOptions().apply {
                isFlat = true
                icon(getGridIndexBitmapDescriptor(gridData))
                position(LatLng(gridData.lat, gridData.lon))
            })
        }
    }

    override fun onLoadSpotData(data: List<SightSpotEntity>) {
        // One panda marker per spot, its snippet holding thisid for the tap lookup below.
        presenter.clearMap()
        for (spot in data) {
            MarkerOptions().apply {
                position(LatLng(spot.lat, spot.lon))
                snippet(spot.thisid.toString())
                icon(BitmapDescriptorFactory.fromView(TourismMarkerView(this@MapActivity, R.drawable.ic_tourism_panda)))
                isFlat = true
                aMap.addMarker(this)
            }
        }
        aMap.setOnMarkerClickListener { marker ->
            val spot = data.find { it.thisid.toString() == marker.snippet }
            // spot may be null when no spot has the tapped marker's ID; the dialog is still shown.
            SightSpotDialog(this, spot).apply {
                // 攻略 and 游记 choose the 旅游 panel's options of those names; no spot has pictures
                // to show yet.
                setOnBottomClickListener(object : SightSpotDialog.OnBottomClickListener {
                    override fun onClick1(tv: TextView) = showError("该功能暂未开放，敬请期待")
                    override fun onClick2(tv: TextView) = chooseTourism(R.id.tourism_strategy)
                    override fun onClick3(tv: TextView) = chooseTourism(R.id.tourism_travel)

                    private fun chooseTourism(id: Int) {
                        dismiss()
                        // Checking the radio button triggers the tourism panel's own selection
                        // handling.
                        this@MapActivity.findViewById<RadioButton>(id).isChecked = true
                    }
                })
            }.show()
            true
        }
    }

    override fun onLoadStrategy(data: List<StrategyEntity>) {
        // One marker per strategy, its snippet holding the strategy's ID.
        presenter.clearMap()
        for (spot in data) {
            MarkerOptions().apply {
                position(LatLng(spot.lat, spot.lon))
                snippet(spot.id.toString())
                icon(BitmapDescriptorFactory.fromView(TourismMarkerView(this@MapActivity, R.drawable.ic_tourism_strategy)))
                isFlat = true
                aMap.addMarker(this)
            }
        }
        aMap.setOnMarkerClickListener(object : AMap.OnMarkerClickListener {
            override fun onMarkerClick(marker: Marker): Boolean {
                val id = marker.snippet
                // A strategy is looked up by the tapped marker's snippet; null when none matches,
                // and the web screen still opens with it.
                val strategy = data.find { it.id.toString() == id }
                startActivity(Intent(this@MapActivity, WebContentActivity::class.java).apply {
                    putExtras(Bundle().apply {
                        putParcelable("data", strategy)
                    })
                })
                return true
            }
        })
    }

    private fun getGridIndexBitmapDescriptor(data: GridData): BitmapDescriptor {
        // The grid value is drawn as text in the marker's view.
        return BitmapDescriptorFactory.fromView(GridIndexMarkerView(this, data.value.toString()))
    }

    private fun getRealNowBitmapDescriptor(data: RealNowEntity): BitmapDescriptor {
        val icon = RealNowMarkerView(this).apply {
            setData(data)
        }
        return BitmapDescriptorFactory.fromView(icon)
    }

    override fun showError(message: String?) {
        // A null message shows nothing.
        message?.let { showToast(it) }
    }

    override fun onUserClick() {
        startActivity(Intent(this, UserActivity::class.java))
    }

    /**
     * Hot circle posts draw nothing here; onLoadCircle covers the circle types that draw markers.
     */
    override fun onLoadHotCircle(data: List<CircleEntity>, circleType: Int) {
    }
}
