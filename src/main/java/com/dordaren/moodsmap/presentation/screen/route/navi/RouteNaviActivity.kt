/*
 * Runs a turn-by-turn navigation screen on the AMap navigation SDK. onCreate attaches this
 * activity as listener to the view and to the AMapNavi instance, then initData requests a drive
 * route. onCalculateRouteSuccess hands the path to the presenter, starts its loops once and starts
 * guidance, and onLocationChange keeps feeding the presenter the current position. The presenter
 * answers through onGetReal, which redraws the map overlays grouped by level. onDestroy undoes the
 * setup, stopping navigation and detaching the listener before the instance is destroyed.
 */
package com.dordaren.moodsmap.presentation.screen.route.navi

import android.os.Bundle
import android.util.Log
import com.amap.api.navi.AMapNavi
import com.amap.api.navi.AMapNaviListener
import com.amap.api.navi.AMapNaviView
import com.amap.api.navi.AMapNaviViewListener
import com.amap.api.navi.model.AMapCalcRouteResult
import com.amap.api.navi.model.AMapLaneInfo
import com.amap.api.navi.model.AMapModelCross
import com.amap.api.navi.model.AMapNaviCameraInfo
import com.amap.api.navi.model.AMapNaviCross
import com.amap.api.navi.model.AMapNaviInfo
import com.amap.api.navi.model.AMapNaviLocation
import com.amap.api.navi.model.AMapNaviRouteNotifyData
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo
import com.amap.api.navi.model.AMapServiceAreaInfo
import com.amap.api.navi.model.AimLessModeCongestionInfo
import com.amap.api.navi.model.AimLessModeStat
import com.amap.api.navi.model.NaviInfo
import com.amap.api.navi.model.NaviLatLng
import com.autonavi.tbt.TrafficFacilityInfo
import com.dordaren.moodsmap.R
import com.dordaren.moodsmap.domain.entity.navi.NavigationReal
import com.dordaren.moodsmap.domain.entity.navi.RouteSearchEntity
import com.dordaren.moodsmap.presentation.base_mvp.base.BaseActivity
import com.dordaren.moodsmap.presentation.screen.route.overlay.RealNaviOverlay
import com.dordaren.moodsmap.presentation.utils.extensions.isNull
import com.dordaren.moodsmap.presentation.utils.extensions.showToast
import com.dordaren.moodsmap.presentation.utils.extensions.krealmextensions.queryLast
import kotlinx.android.synthetic.main.activity_route_navi.*
import javax.inject.Inject

/**
 * Navigation screen. It plans a driving route between the ends the route map hands on (else those
 * of the last saved RouteSearchEntity), passes the result to the presenter, then starts guidance
 * and draws the level-grouped data the presenter returns.
 */
class RouteNaviActivity : BaseActivity<RouteNaviContract.View, RouteNaviContract.Presenter>(),
        RouteNaviContract.View, AMapNaviListener, AMapNaviViewListener {

    private val TAG = "RouteNaviActivity_TAG"

    /**
     * Assigned in onCreate before initData runs, since calculateDriveRoute needs it; reading it
     * before onCreate throws.
     */
    lateinit var mAMapNavi: AMapNavi

    @Inject lateinit var routeNaviPresenter: RouteNaviPresenter

    override fun injectDependencies() = activityComponent.inject(this)

    override fun initPresenter() = routeNaviPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_route_navi)

        // The navigation view needs each activity lifecycle call passed on; onResume, onPause and
        // onDestroy pass on the rest.
        naviView.onCreate(savedInstanceState)
        naviView.setAMapNaviViewListener(this)
        // Obtained with the application context; this activity is attached only as a listener,
        // which onDestroy removes again.
        mAMapNavi = AMapNavi.getInstance(applicationContext)
        mAMapNavi.addAMapNaviListener(this)
        mAMapNavi.setUseInnerVoice(true)


        // Sets the simulated travel speed, which only matters when guidance runs in emulated mode.
        mAMapNavi.setEmulatorNaviSpeed(20)
        // Comes after the listener is registered, so the route result reaches this activity.
        initData()

    }

    /** 初始化数据 **/

    private fun initData() {
        val bundle = intent.extras
        // Extras must be present, or the !! throws; a missing strategy falls back to 0 and is
        // passed unchanged to calculateDriveRoute.
        val strategy = bundle!!.getInt("strategy", 0)
        val entity = RouteSearchEntity().queryLast()
        // Without a saved search nothing is planned, even when a route array was handed on, so no
        // route callbacks follow and the screen shows no route.
        if (entity.isNull()) return
        val mStartPoints = ArrayList<NaviLatLng>()
        val mEndPoints = ArrayList<NaviLatLng>()
        // The route map hands on the ends of the route it shows; else those of the saved search.
        val route = bundle.getDoubleArray("route")
                ?: doubleArrayOf(entity!!.startLat, entity.startLng, entity.endLat, entity.endLng)

        // set start point
        val startPot = NaviLatLng(route[0], route[1])
        // The array is read as [startLat, startLng, endLat, endLng]; a handed-on array shorter
        // than four throws on these reads.
        mStartPoints.add(startPot)

        // set end point
        val endPot = NaviLatLng(route[2], route[3])
        mEndPoints.add(endPot)

        // One start, one end and no waypoints (null); the answer comes back asynchronously through
        // onCalculateRouteSuccess or onCalculateRouteFailure.
        mAMapNavi.calculateDriveRoute(mStartPoints, mEndPoints, null, strategy)
    }

    /** 生命周期 **/

    override fun onResume() {
        super.onResume()
        naviView.onResume()
    }

    override fun onPause() {
        super.onPause()
        naviView.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        naviView.onDestroy()
        // Navigation is stopped and this listener removed before the instance is destroyed, so no
        // later callbacks reach the finished activity.
        mAMapNavi.stopNavi()
        mAMapNavi.removeAMapNaviListener(this)
        mAMapNavi.destroy()
    }

    /**
     * An empty list only takes the previous segments away.
     */
    override fun onGetReal(data: MutableList<NavigationReal>) {
        // The segments of the previous poll are replaced by these.
        realOverlays.forEach { it.removeFromMap() }
        realOverlays.clear()
        // Example: levels [1, 3, 3, 5] put one item in level1 and two in level3, and the 5 is
        // dropped, since only levels 1 to 4 are kept.
        val level1 = ArrayList<NavigationReal>()
        val level2 = ArrayList<NavigationReal>()
        val level3 = ArrayList<NavigationReal>()
        val level4 = ArrayList<NavigationReal>()

        data.forEach {
            when(it.level) {
                1 -> level1.add(it)
                2 -> level2.add(it)
                3 -> level3.add(it)
                4 -> level4.add(it)
            }
        }

        // One overlay per level is built in order 1 to 4, even for an empty level, so realOverlays
        // holds four entries after each call.
        for (i in 1..4) {
            var info = when(i) {
                1 -> level1
                2 -> level2
                3 -> level3
                4 -> level4
                else -> level1
            }
            val overlay = RealNaviOverlay(this, naviView.map, info)
            overlay.setNodeIconVisibility(false)
            overlay.removeFromMap()
            overlay.addToMap()
            // Each overlay runs its own zoomToSpan in turn, with level 4 last.
            overlay.zoomToSpan()
            realOverlays.add(overlay)
        }
    }

    /**
     * Overlays drawn by the latest onGetReal call, kept so the next call can take them off the
     * map; declaring it below its first use is fine because it is initialised with the instance.
     */
    private val realOverlays = ArrayList<RealNaviOverlay>()

    /** *** 高德地图监听回调 **/

    override fun onNaviInfoUpdate(naviInfo: NaviInfo?) {
        // Only logs; the position passed to the presenter comes from onLocationChange.
        Log.d(TAG,"onNaviInfoUpdate:   ${naviInfo?.currentRoadName} -> ${naviInfo?.nextRoadName}  curStep: ${naviInfo?.curStep}");
    }

    private var loopsStarted = false

    override fun onCalculateRouteSuccess(result: AMapCalcRouteResult?) {
        Log.d(TAG,"onCalculateRouteSuccess");
        // The path is read from the navigation instance once the route is computed; the result
        // argument is not used.
        val naviPath = mAMapNavi.naviPath

        val steps = mAMapNavi.naviPath.steps

        // Presenter 开始进行计算
        routeNaviPresenter.setNaviData(naviPath, steps)
        // A route recalculated after the driver leaves it only replaces the path; the polling and
        // broadcasting loops started for the first one run on.
        if (!loopsStarted) {
            loopsStarted = true
            routeNaviPresenter.startRealNavi()

            // = 尝试开启语音播报 =
            routeNaviPresenter.startBroadcast()
        }


        // Guidance is started after every successful calculation, recalculations included, with
        // the presenter already holding the new path.
        mAMapNavi.startNavi(2)
    }

    override fun onCalculateRouteFailure(result: AMapCalcRouteResult?) {
        // Nothing is retried; the screen stays open without a route.
        showToast("路线规划失败，请重试")
    }

    override fun onInitNaviFailure() {
        showToast("地图初始化错误，请重试")
    }

    override fun onLocationChange(location: AMapNaviLocation?) {
        if (location != null) {
            val coord = location.coord
            // Null locations are skipped; curStepIndex lets the presenter tie the position to a
            // step of the path given through setNaviData.
            routeNaviPresenter.setLocation(coord, location.curStepIndex)
        }
    }

    override fun onNaviBackClick(): Boolean {
        mAMapNavi.stopNavi()
        // finish leads to onDestroy, which stops navigation again and releases the instance.
        finish()
        return true
    }

    /** 自实现 监听器　**/

    override fun OnUpdateTrafficFacility(info: AMapNaviTrafficFacilityInfo?) {

    }

    /**
     * This and the other empty overrides are here only because the listener interfaces require
     * them; they do nothing.
     */
    override fun OnUpdateTrafficFacility(p0: Array<out AMapNaviTrafficFacilityInfo>?) {

    }

    override fun OnUpdateTrafficFacility(p0: TrafficFacilityInfo?) {

    }

    override fun notifyParallelRoad(p0: Int) {

    }

    override fun onArriveDestination() {

    }

    override fun onArrivedWayPoint(p0: Int) {

    }

    override fun onCalculateRouteFailure(p0: Int) {

    }

    override fun onCalculateRouteSuccess(p0: IntArray?) {

    }

    override fun onGetNavigationText(p0: Int, p1: String?) {

    }

    override fun onGetNavigationText(p0: String?) {

    }

    override fun onGpsOpenStatus(p0: Boolean) {

    }

    override fun onInitNaviSuccess() {

    }

    override fun onNaviInfoUpdated(p0: AMapNaviInfo?) {

    }

    override fun updateAimlessModeCongestionInfo(p0: AimLessModeCongestionInfo?) {

    }

    override fun updateAimlessModeStatistics(p0: AimLessModeStat?) {

    }

    override fun updateCameraInfo(p0: Array<out AMapNaviCameraInfo>?) {

    }

    override fun updateIntervalCameraInfo(p0: AMapNaviCameraInfo?, p1: AMapNaviCameraInfo?, p2: Int) {

    }

    override fun onEndEmulatorNavi() {

    }

    override fun onNaviCancel() {

    }

    override fun onReCalculateRouteForTrafficJam() {

    }

    /**
     * Nothing is done here; the recalculated route is handled when onCalculateRouteSuccess fires
     * again.
     */
    override fun onReCalculateRouteForYaw() {

    }

    override fun onServiceAreaUpdate(p0: Array<out AMapServiceAreaInfo>?) {

    }

    override fun onStartNavi(p0: Int) {

    }

    override fun onTrafficStatusUpdate() {

    }

    override fun hideCross() {

    }

    override fun hideLaneInfo() {

    }

    override fun hideModeCross() {

    }

    override fun onLockMap(p0: Boolean) {

    }

    override fun onMapTypeChanged(p0: Int) {

    }

    override fun onNaviMapMode(p0: Int) {

    }

    override fun onNaviRouteNotify(p0: AMapNaviRouteNotifyData?) {

    }

    override fun onNaviSetting() {

    }

    override fun onNaviTurnClick() {

    }

    override fun onNaviViewLoaded() {

    }

    override fun onNaviViewShowMode(p0: Int) {

    }

    override fun onNextRoadClick() {

    }

    override fun onPlayRing(p0: Int) {

    }

    override fun onScanViewButtonClick() {

    }

    override fun showCross(p0: AMapNaviCross?) {

    }

    override fun showLaneInfo(p0: AMapLaneInfo?) {

    }

    override fun showLaneInfo(p0: Array<out AMapLaneInfo>?, p1: ByteArray?, p2: ByteArray?) {

    }

    override fun showModeCross(p0: AMapModelCross?) {

    }
}
