/*
 * Shows a route between a start and an end point on an AMap map, with a weather step list and a
 * draggable bottom panel. Typing in either field asks the presenter for POIs (type 1 for start, 2
 * for end), and onSearchItems shows them as a dropdown; picking one sets that end's name and
 * point. A search, a plan tap or the stored search loads a route through presenter.getNaviRoute,
 * and onGetNavigation draws it and records it in shownRoute for RouteNaviActivity. mSearchEntity,
 * startNavi/endNavi, mStrategy and the two focus flags are the state all these handlers share, and
 * every lifecycle call is forwarded to mapView.
 */
package com.dordaren.moodsmap.presentation.screen.route.map

import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import com.amap.api.location.AMapLocation
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem
import com.amap.api.services.poisearch.PoiResult
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jakewharton.rxbinding2.widget.RxTextView
import com.dordaren.moodsmap.R
import com.dordaren.moodsmap.domain.entity.navi.NavigationEntity
import com.dordaren.moodsmap.domain.entity.navi.NavigationLine
import com.dordaren.moodsmap.domain.entity.navi.RouteSearchEntity
import com.dordaren.moodsmap.presentation.base_mvp.base.BaseActivity
import com.dordaren.moodsmap.presentation.screen.issue.location.LocationInfo
import com.dordaren.moodsmap.presentation.screen.route.adapter.SearchPoiAdapter
import com.dordaren.moodsmap.presentation.screen.route.navi.RouteNaviActivity
import com.dordaren.moodsmap.presentation.screen.route.overlay.WeatherRouteOverlay
import com.dordaren.moodsmap.presentation.utils.dp2px
import com.dordaren.moodsmap.presentation.utils.extensions.onClick
import com.dordaren.moodsmap.presentation.utils.extensions.showToast
import com.dordaren.moodsmap.presentation.utils.extensions.krealmextensions.queryLast
import kotlinx.android.synthetic.main.activity_route_map.*
import javax.inject.Inject

class RouteMapActivity : BaseActivity<RouteMapContract.View, RouteMapContract.Presenter>(), RouteMapContract.View {
    @Inject
    lateinit var routeMapPresenter: RouteMapPresenter;

    /**
     * initPresenter reads the lateinit routeMapPresenter, so it throws if this injection has not
     * run first.
     */
    override fun injectDependencies() {
        activityComponent.inject(this)
    }

    /**
     * Stays an empty entity until initData finds a stored one; text watchers, swaps and POI picks
     * all write their names and coordinates into it.
     */
    private var mSearchEntity = RouteSearchEntity()

    override fun initPresenter(): RouteMapPresenter = routeMapPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_route_map)
        // initView calls mapView.getMap, so the map view must get onCreate with the saved state
        // before that.
        mapView.onCreate(savedInstanceState)
        initView()
        // initView runs first so the map and listeners exist; the setText calls in initData then
        // emit to the watchers, but the focus flags are still false and no POI search starts.
        initData()
    }

    private lateinit var startNavi: LatLonPoint
    private lateinit var endNavi: LatLonPoint
    /**
     * Plan 1 sends 0, plan 2 sends 2 and plan 3 sends 1; the same value goes to the presenter and
     * into the navigation bundle.
     */
    private var mStrategy: Int = 0
    /** Whether a stored search, a swap or a picked POI has set both points. */
    private val pointsSet get() = ::startNavi.isInitialized && ::endNavi.isInitialized
    /** The start and end (lat, lng, lat, lng) of the route shown, which navigation follows. */
    private var shownRoute: DoubleArray? = null

    /**
     * Loads the most recently stored route search. If none is stored, it shows a toast and
     * returns, leaving startNavi and endNavi unset; no route is asked for until a swap or a picked
     * POI sets them.
     */
    private fun initData() {
        val entity = RouteSearchEntity().queryLast()
        if (entity == null) {
            showToast(this, "数据异常!")
            return
        }
        mSearchEntity = entity
        et_start.setText(mSearchEntity.startName)
        et_end.setText(mSearchEntity.endName)
        startNavi = LatLonPoint(mSearchEntity.startLat, mSearchEntity.startLng)
        endNavi = LatLonPoint(mSearchEntity.endLat, mSearchEntity.endLng)
        // Strategy 0 matches plan 1, which initView has already marked as selected.
        presenter.getNaviRoute(startNavi, endNavi, 0)
    }

    private fun initView() {
        aMap = mapView.getMap()
        val uiSettings = aMap.uiSettings
        uiSettings.isRotateGesturesEnabled = false
        // Every text change, including one made by setText in code, emits here; it only reaches
        // the presenter while the matching focus flag is set.
        RxTextView.textChanges(et_start).subscribe {
            if (isStartFocus) {
                mSearchEntity.startName = it.toString()
                presenter.searchPoi(it.toString(), 1)
            }
        }
        RxTextView.textChanges(et_end).subscribe {
            if (isEndFocus) {
                mSearchEntity.endName = it.toString()
                presenter.searchPoi(it.toString(), 2)
            }
        }

        // The focus flags are set by a click or by gaining focus, and are cleared only when a POI
        // is picked in onSearchItems.
        et_start.onClick {
            isStartFocus = true
        }

        et_end.onClick {
            isEndFocus = true
        }

        et_start.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                isStartFocus = true
            }
        }
        et_end.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                isEndFocus = true
            }
        }

        iv_back.onClick {
            onBackPressed()
        }

        iv_exchange.onClick {
            swapRouteSearch()

        }

        tv_search.onClick {
            // Names typed without picking a POI leave the points unset, so both are checked.
            if (mSearchEntity.startName.isEmpty() || mSearchEntity.endName.isEmpty()
                    || !pointsSet) {
                showToast(this, "请输入起始位置")
            } else {
                presenter.getNaviRoute(startNavi, endNavi, mStrategy)
            }
        }

        tv_navi.onClick {
            val bundle = Bundle()
            bundle.putInt("strategy", mStrategy)
            // shownRoute changes only in onGetNavigation, so points picked but not searched yet
            // are not what navigation gets.
            bundle.putDoubleArray("route", shownRoute)
            val intent = Intent(this, RouteNaviActivity::class.java)
            intent.putExtras(bundle)
            startActivity(intent)
        }

        // Each plan stores its strategy and, only when both points exist, asks for the route again
        // before updating the selection.
        ll_plan1.onClick {
            mStrategy = 0
            if (pointsSet) presenter.getNaviRoute(startNavi, endNavi, mStrategy)
            onPlanClick(1)
        }
        ll_plan2.onClick {
            mStrategy = 2
            if (pointsSet) presenter.getNaviRoute(startNavi, endNavi, mStrategy)
            onPlanClick(2)
        }
        ll_plan3.onClick {
            mStrategy = 1
            if (pointsSet) presenter.getNaviRoute(startNavi, endNavi, mStrategy)
            onPlanClick(3)
        }
        onPlanClick(1)
        // Dragging the bar resizes ll_bottom. On move the panel grows by the upward offset from
        // the down point and is clamped between 110dp and the map height. With height 600px and a
        // finger 40px above downY, y is -40 and the height becomes 640.
        bar.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    downY = event.y
                }
                MotionEvent.ACTION_MOVE -> {
                    val y = event.y - downY
                    val layoutParams = ll_bottom.layoutParams
                    layoutParams.height = layoutParams.height - y.toInt()
                    if (layoutParams.height >= mapView.measuredHeight) {
                        layoutParams.height = mapView.measuredHeight
                    } else if (layoutParams.height <= 110.dp2px()) {
                        layoutParams.height = 110.dp2px()
                    }
                    ll_bottom.layoutParams = layoutParams
                }
                // On release the panel snaps: an upward drag expands it to the map height and a
                // downward drag collapses it to 110dp.
                MotionEvent.ACTION_UP,
                MotionEvent.ACTION_CANCEL -> {
                    val y = event.y - downY
                    val layoutParams = ll_bottom.layoutParams
                    if (y < 0 && layoutParams.height < mapView.measuredHeight) {
                        animate2Height(mapView.measuredHeight)
                        // Returns early so the collapse check below is not reached after an expand
                        // starts.
                        return@setOnTouchListener true
                    }
                    if (y > 0 && layoutParams.height > 110.dp2px()) {
                        animate2Height(110.dp2px())
                    }
                }
            }
            // Every event is consumed, so the bar gets the whole gesture.
            true
        }
    }

    /**
     * Animates from the current height to the target over 250 ms, assigning layoutParams again on
     * each frame so the panel is laid out anew.
     */
    private fun animate2Height(height: Int) {
        val layoutParams = ll_bottom.layoutParams
        val animator = ValueAnimator.ofInt(layoutParams.height, height)
        animator.duration = 250
        animator.addUpdateListener { valueAnimator ->
            layoutParams.height = valueAnimator.animatedValue as Int
            ll_bottom.layoutParams = layoutParams
        }
        animator.start()
    }

    /**
     * A null location is ignored; otherwise the location is kept and the camera moves to it at the
     * given zoom.
     */
    override fun onLocation(location: AMapLocation?, zoomLevel: Float) {
        if (location != null) {
            val locationInfo = LocationInfo(location.latitude, location.longitude, location.poiName, location.address)
            mLocationInfo = locationInfo
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(LatLng(location.latitude, location.longitude), zoomLevel))
        }
    }

    private lateinit var aMap: AMap
    private var mLocationInfo: LocationInfo? = null

    private var downY = 0f

    private var isStartFocus: Boolean = false

    private var isEndFocus: Boolean = false

    override fun onGetNavigation(data: NavigationEntity) {
        // Clearing the map removes the previous route overlay before the new one is drawn.
        aMap.clear()
        // Taken from the points at the time the response arrives, which is what tv_navi later
        // sends to navigation.
        shownRoute = doubleArrayOf(startNavi.latitude, startNavi.longitude, endNavi.latitude, endNavi.longitude)
        tv_summary.text = data.weatherAccess
        val overlay = WeatherRouteOverlay(this, aMap, data.dataList, startNavi, endNavi, null)
        overlay.setNodeIconVisibility(false) //设置节点marker是否显示
        overlay.removeFromMap()
        overlay.addToMap()
        // Moves the camera so the whole route fits on screen.
        overlay.zoomToSpan()
        addSteps(data.dataList)
    }

    /**
     * A new adapter and layout manager are made for each route, replacing the previous list.
     */
    private fun addSteps(data: List<NavigationLine>) {
        val adapter = object : BaseQuickAdapter<NavigationLine, BaseViewHolder>(R.layout.item_route_step) {
            override fun convert(helper: BaseViewHolder?, item: NavigationLine) {
                // The weather icon is looked up by the name "vector_w_" plus the condition code;
                // getIdentifier returns 0 when no drawable has that name.
                val resId = this@RouteMapActivity.resources.getIdentifier("vector_w_" + item.cond_code, "drawable", this@RouteMapActivity.packageName)
                helper?.setImageResource(R.id.iv_weather, resId)
                helper?.setText(R.id.tv_city, item.cityname)
                helper?.setText(R.id.tv_text, item.cond_txt)
            }
        }
        adapter.setNewData(data)
        val lm = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        recyclerView.layoutManager = lm
        recyclerView.adapter = adapter
    }

    /**
     * Keeps exactly one of the three plans selected; a plan that is already selected is left as
     * is, and any pos other than 1 to 3 does nothing.
     */
    private fun onPlanClick(pos: Int) {
        when (pos) {
            1 -> {
                if (!ll_plan1.isSelected) {
                    ll_plan1.isSelected = true
                    ll_plan2.isSelected = false
                    ll_plan3.isSelected = false
                }
            }
            2 -> {
                if (!ll_plan2.isSelected) {
                    ll_plan1.isSelected = false
                    ll_plan2.isSelected = true
                    ll_plan3.isSelected = false
                }
            }
            3 -> {
                if (!ll_plan3.isSelected) {
                    ll_plan1.isSelected = false
                    ll_plan2.isSelected = false
                    ll_plan3.isSelected = true
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle?) {
        super.onSaveInstanceState(outState)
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
        mapView.onDestroy()
    }

    /**
     * Swaps the names and coordinates of start and end: start A and end B become start B and end
     * A. Both points are assigned here from whatever the entity holds, so pointsSet is true
     * afterwards. No route is requested; the fields get their new text only when each animation
     * ends.
     */
    private fun swapRouteSearch() {
        val startName = mSearchEntity.startName
        val startLat = mSearchEntity.startLat
        val startLng = mSearchEntity.startLng
        mSearchEntity.startName = mSearchEntity.endName
        mSearchEntity.startLat = mSearchEntity.endLat
        mSearchEntity.startLng = mSearchEntity.endLng
        mSearchEntity.endName = startName
        mSearchEntity.endLat = startLat
        mSearchEntity.endLng = startLng
        startNavi = LatLonPoint(mSearchEntity.startLat, mSearchEntity.startLng)
        endNavi = LatLonPoint(mSearchEntity.endLat, mSearchEntity.endLng)
        val animIn = AnimationUtils.loadAnimation(this, R.anim.anim_exchange_top_to_bottom)
        val animOut = AnimationUtils.loadAnimation(this, R.anim.anim_exchange_bottom_to_top)
        animIn.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {

            }

            override fun onAnimationEnd(animation: Animation?) {
                // This setText emits to the end field's watcher, which searches only if isEndFocus
                // is still set.
                et_end.setText(mSearchEntity.endName)
            }

            override fun onAnimationRepeat(animation: Animation?) {

            }

        })

        animOut.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {

            }

            override fun onAnimationEnd(animation: Animation?) {
                et_start.setText(mSearchEntity.startName)
            }

            override fun onAnimationRepeat(animation: Animation?) {

            }

        })
        et_start.startAnimation(animIn)
        et_end.startAnimation(animOut)
    }

    /**
     * The type code matches the one passed to searchPoi, so the results go to the field that was
     * typed in.
     */
    override fun onSearchItems(result: PoiResult, type: Int) {
        val poiResult = result.pois
        val adapter = SearchPoiAdapter(this, poiResult)
        if (type == 1) {
            adapter.setOnLocationClickListener(object : SearchPoiAdapter.OnLocationClickListener {
                override fun onClick(position: Int, convertView: View, poiItem: PoiItem) {
                    mSearchEntity.startName = poiItem.title
                    mSearchEntity.startLat = poiItem.latLonPoint.latitude
                    mSearchEntity.startLng = poiItem.latLonPoint.longitude
                    startNavi = LatLonPoint(mSearchEntity.startLat, mSearchEntity.startLng)
                    // The flag is cleared before setText so the watcher does not start a new
                    // search for the picked title.
                    isStartFocus = false
                    et_start.setText(mSearchEntity.startName)
                    et_start.dismissDropDown()
                }
            })
            et_start.setAdapter(adapter)
            et_start.showDropDown()
        } else if (type == 2) {
            adapter.setOnLocationClickListener(object : SearchPoiAdapter.OnLocationClickListener {
                override fun onClick(position: Int, convertView: View, poiItem: PoiItem) {
                    mSearchEntity.endName = poiItem.title
                    mSearchEntity.endLat = poiItem.latLonPoint.latitude
                    mSearchEntity.endLng = poiItem.latLonPoint.longitude
                    endNavi = LatLonPoint(mSearchEntity.endLat, mSearchEntity.endLng)
                    isEndFocus = false
                    et_end.setText(mSearchEntity.endName)
                    et_end.dismissDropDown()
                }
            })
            et_end.setAdapter(adapter)
            et_end.showDropDown()
        }
    }
    /**
     * A null message shows nothing.
     */
    override fun showError(message: String?) {
        if(message!=null){
            showToast(this,message)
        }
    }
}
