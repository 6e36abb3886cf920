/*
 * Exercises the route screens end to end under Robolectric: the search screen, the route map, the
 * weather overlay, navigation and the audio prompts. Each test starts from an emptied Realm,
 * granted location permissions and a last known GPS fix near the default start. Most tests seed
 * searches with savedSearch, launch an activity with launch, and then poll with waitUntil, because
 * suggestions, weather and route results arrive asynchronously. The navigation test also depends
 * on real elapsed time, so its sleeps and idles must stay in step with the emulator's
 * one-fix-per-second drive.
 */
package com.dordaren.moodsmap

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import android.support.v7.widget.RecyclerView
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.NumberPicker
import android.widget.TextView
import com.amap.api.maps.MapView
import com.amap.api.navi.AMapNavi
import com.amap.api.navi.AMapNaviView
import com.amap.api.services.core.AMapException
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.route.RouteSearch
import com.dordaren.moodsmap.di.module.ApiModule
import com.dordaren.moodsmap.domain.entity.navi.NavigationLine
import com.dordaren.moodsmap.domain.entity.navi.RouteSearchEntity
import com.dordaren.moodsmap.presentation.screen.route.map.RouteMapActivity
import com.dordaren.moodsmap.presentation.screen.route.navi.RouteNaviActivity
import com.dordaren.moodsmap.presentation.screen.route.overlay.WeatherRouteOverlay
import com.dordaren.moodsmap.presentation.screen.route.search.RouteSearchActivity
import com.dordaren.moodsmap.presentation.utils.AudioUtils
import com.dordaren.moodsmap.presentation.utils.extensions.krealmextensions.queryAll
import com.dordaren.moodsmap.presentation.utils.extensions.krealmextensions.save
import com.dordaren.moodsmap.presentation.widget.NavigationBar
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Calendar
import java.util.Collections
import java.util.Locale

/**
 * Robolectric supplies the Android framework and shadows, so the activities, maps and media
 * players below run on the JVM.
 */
@RunWith(RobolectricTestRunner::class)
class RouteTest {

    /**
     * A getter rather than a stored value, so each access reads the application of the current
     * test run.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // TestBackend.use() runs before anything is opened, so every screen launched afterwards
        // sees that setup from its first request.
        TestBackend.use()
        // Clears every stored object so that searches saved by one test cannot leak into another
        // test's history checks, such as the single() call or the expected three rows.
        Realm.getDefaultInstance().executeTransaction { it.deleteAll() }
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        // The fix sits close to, but not exactly on, the entity's 天安门 point: 39.9087,116.3975
        // against 39.908823,116.397470. That difference shows which source a saved coordinate came
        // from.
        val here = Location(LocationManager.GPS_PROVIDER).apply { latitude = 39.9087; longitude = 116.3975; time = System.currentTimeMillis() }
        // The search screen reads this fix to fill its start field, which is why tests wait for
        // et_start to read 天安门 before acting.
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here)
    }

    /** A search as the search screen saves it; by default 天安门 → 外滩, about 1070 km past several weather stations. */
    private fun savedSearch(created: Long = 1, start: String = "天安门", end: String = "外滩", time: String? = null) = RouteSearchEntity().apply {
        // The coordinates are fixed whatever names are passed, so a row saved as 西湖 - 杭州东站 still
        // stores the 天安门 and 外滩 points.
        startName = start; startLat = 39.908823; startLng = 116.397470
        endName = end; endLat = 31.240018; endLng = 121.490317
        createTime = created
        // The time is set only when one is given, so otherwise the entity keeps its own default.
        if (time != null) this.time = time
    }.also { it.save() }

    /**
     * setup() takes the activity through create, start and resume and makes it visible, so its
     * views are laid out before the test touches them.
     */
    private inline fun <reified A : Activity> launch() = Robolectric.buildActivity(A::class.java, Intent(app, A::class.java)).setup().get()
    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()
    /**
     * Formats today shifted by offset days. For example, day(1, "yyyyMMdd") + "080000" is tomorrow
     * at 08:00:00, the form the picker's choice is saved in.
     */
    private fun day(offset: Int, pattern: String) =
            SimpleDateFormat(pattern, Locale.CHINA).format(Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, offset) }.time)

    /**
     * Clicks the NavigationBar child whose text is 搜索; first() fails the test if no such child
     * exists.
     */
    private fun tapSearch(activity: Activity) {
        // A depth-first search of the view tree that returns the first NavigationBar found, or
        // null when there is none, in which case the !! below ends the test.
        fun bar(v: View): NavigationBar? = v as? NavigationBar ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).mapNotNull { bar(g.getChildAt(it)) }.firstOrNull() }
        val b = bar(activity.window.decorView)!!
        (0 until b.childCount).map { b.getChildAt(it) }.first { it is TextView && it.text == "搜索" }.performClick()
    }

    /**
     * The first tap happens while the end field is still empty. It must show the start-position
     * toast and start no activity.
     */
    @Test
    fun planRouteFromMyPlaceSavesItAndOpensTheRouteMap() {
        val activity = launch<RouteSearchActivity>()
        // Waits until the last known fix has filled the start field before interacting with it.
        waitUntil { activity.text(R.id.et_start) == "天安门" }
        tapSearch(activity)
        assertEquals("请输入起始位置", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(activity).nextStartedActivity)

        val end = activity.findViewById<AutoCompleteTextView>(R.id.et_end)
        end.performClick()
        end.setText("外滩")
        // Suggestions arrive asynchronously, so the test waits for the popup before picking from
        // it.
        waitUntil { end.isPopupShowing }
        // Builds the first suggestion's view and clicks it, the same path a touch would take,
        // which stores the picked place.
        end.adapter.getView(0, null, end.parent as ViewGroup).performClick()
        assertTrue(!end.isPopupShowing && end.text.toString() == "外滩")

        activity.findViewById<View>(R.id.iv_calendar).performClick()
        waitUntil { activity.supportFragmentManager.findFragmentByTag("dialog")?.view != null }
        val dialog = activity.supportFragmentManager.findFragmentByTag("dialog")!!.view!!
        val picker = dialog.findViewById<ViewGroup>(R.id.datepicker)
        (picker.getChildAt(0) as NumberPicker).value = 1
        (picker.getChildAt(1) as NumberPicker).value = 8
        dialog.findViewById<View>(R.id.tv_complete).performClick()
        // The label joins the date and the hour with three spaces, for example 2030-01-02   08时.
        assertEquals(day(1, "yyyy-MM-dd") + "   08时", activity.text(R.id.tv_calender))

        // Swaps the two fields, so the second tap plans 外滩 → 天安门 rather than the original
        // direction.
        activity.findViewById<View>(R.id.iv_exchange).performClick()
        waitUntil { activity.text(R.id.et_start) == "外滩" && activity.text(R.id.et_end) == "天安门" }

        tapSearch(activity)
        assertEquals(RouteMapActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // single() also proves that the first, refused tap stored nothing.
        val saved = RouteSearchEntity().queryAll().single()
        assertEquals(listOf("外滩", "天安门", day(1, "yyyyMMdd") + "080000"), listOf(saved.startName, saved.endName, saved.time))
        // The end is the swapped-in start, so it carries the GPS fix's 39.9087,116.3975 and not
        // savedSearch's coordinates.
        assertEquals(listOf(31.240018, 121.490317, 39.9087, 116.3975), listOf(saved.startLat, saved.startLng, saved.endLat, saved.endLng))
        // The history list shows one row per search, plus a final clear-history row.
        waitUntil { textsIn(activity.findViewById(R.id.recycler)) == listOf("外滩 - 天安门", "清除历史记录") }

        // The next search gets its own row; the first stays as it was.
        activity.findViewById<View>(R.id.iv_exchange).performClick()
        waitUntil { activity.text(R.id.et_start) == "天安门" }
        tapSearch(activity)
        // The newer search appears above the older one.
        waitUntil { textsIn(activity.findViewById(R.id.recycler)) == listOf("天安门 - 外滩", "外滩 - 天安门", "清除历史记录") }
        // Compares names as a set, so the check does not depend on the order in which Realm
        // returns them.
        assertEquals(setOf("天安门", "外滩"), RouteSearchEntity().queryAll().map { it.startName }.toSet())
    }

    @Test
    fun historyIsNewestFirstFillsTheFieldsAndIsErased() {
        // createTime 2 is newer than 1, so 西湖 - 杭州东站 must come first in the list.
        savedSearch(created = 1)
        savedSearch(created = 2, start = "西湖", end = "杭州东站")
        val activity = launch<RouteSearchActivity>()
        val history = activity.findViewById<RecyclerView>(R.id.recycler)
        // Three children means the two rows plus the clear row.
        waitUntil { activity.text(R.id.et_start) == "天安门" && history.childCount == 3 }
        assertEquals(listOf("西湖 - 杭州东站", "天安门 - 外滩", "清除历史记录"), textsIn(history))

        // Tapping a row copies its names into both fields.
        history.getChildAt(0).performClick()
        assertEquals(listOf("西湖", "杭州东站"), listOf(activity.text(R.id.et_start), activity.text(R.id.et_end)))

        // The third child is the clear row; clicking it must empty both the list and the store.
        history.getChildAt(2).performClick()
        waitUntil { history.childCount == 0 }
        assertTrue(RouteSearchEntity().queryAll().isEmpty())
    }

    @Test
    fun routeMapWithoutAStoredSearchAsksForPickedPlaces() {
        // No search is stored here, so the fields start blank.
        val activity = launch<RouteMapActivity>()
        for ((id, name) in listOf(R.id.et_start to "天安门", R.id.et_end to "外滩")) {
            // Typing text without picking a suggestion leaves no chosen place, so the search is
            // refused with the start-position toast.
            activity.findViewById<AutoCompleteTextView>(id).apply { performClick(); setText(name) }
        }
        activity.findViewById<View>(R.id.tv_search).performClick()
        assertEquals("请输入起始位置", ShadowToast.getTextOfLatestToast())
        // Plans can still be selected even while no route is planned.
        val plan2 = activity.findViewById<View>(R.id.ll_plan2).apply { performClick() }
        assertTrue(plan2.isSelected)
    }

    @Test
    fun weatherOverlayShowsItsThroughPointsAndTakesAllItsMarkersAway() {
        val map = MapView(app).map
        // The points string is a ;-separated list of lat,lng pairs.
        val line = NavigationLine("济南", 101, "多云", "36.65,117.0;36.66,117.1;36.67,117.2", "#537EDC", "畅通")
        val overlay = WeatherRouteOverlay(app, map, listOf(line), LatLonPoint(39.9, 116.4), LatLonPoint(31.2, 121.5), listOf(LatLonPoint(36.65, 117.0)))
        overlay.addToMap()
        // One through-point is passed, so exactly one marker carries the 途经点 title.
        assertEquals(1, map.allMarkers.count { it.title == "途经点" })
        overlay.removeFromMap()
        // Every marker is gone afterwards, not just the through-point, so any start and end
        // markers the overlay added are removed as well.
        assertEquals(emptyList<String>(), map.allMarkers.map { it.title })
    }

    /**
     * Waits for the summary text, which the route-map tests treat as the sign that the route is
     * drawn.
     */
    private fun routeMap() = launch<RouteMapActivity>().also { a -> waitUntil { a.text(R.id.tv_summary).isNotEmpty() } }

    /** Drags the bottom sheet's handle from one y to another and lets it settle. */
    private fun drag(activity: Activity, from: Float, to: Float, whileHeld: () -> Unit = {}) {
        // All three events share one timestamp and x = 10; only y moves the handle.
        val bar = activity.findViewById<View>(R.id.bar)
        val t = SystemClock.uptimeMillis()
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10f, from, 0))
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10f, to, 0))
        // whileHeld runs between MOVE and UP, so a caller can inspect the sheet mid-drag.
        whileHeld()
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10f, to, 0))
        // Runs 400 ms of main-looper time so the settling after release can finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
    }

    @Test
    fun routeMapShowsTheRouteColouredByWeatherWithItsStepsInTheDraggedSheet() {
        savedSearch()
        val activity = routeMap()
        val summary = activity.text(R.id.tv_summary)
        assertTrue(summary, summary.startsWith("全程约"))
        // Double formatting drops the trailing zero, so 116.397470 is sent as 116.39747.
        assertTrue(TestBackend.server.lastParams("getNavigation")!!["coordinate"]!!.startsWith("[{\"line\":1,\"latLons\":\"39.908823,116.39747;"))
        val map = activity.findViewById<MapView>(R.id.mapView).map
        val lines = map.polylines
        assertTrue(lines.size > 1)
        // Each segment is drawn in a single colour; different weather gets its own polyline.
        lines.forEach { assertEquals(1, it.colorValues.toSet().size) }
        assertEquals(listOf(39.908823, 116.397470), lines.first().points.first().let { listOf(it.latitude, it.longitude) })
        assertEquals(listOf(31.240018, 121.490317), lines.last().points.last().let { listOf(it.latitude, it.longitude) })
        assertTrue(map.allMarkers.map { it.title }.containsAll(listOf("起点", "终点")))

        val sheet = activity.findViewById<View>(R.id.ll_bottom)
        val before = sheet.layoutParams.height
        // Dragging up 20 px grows the sheet by exactly 20 while the handle is held. On release it
        // snaps to the map's full height.
        drag(activity, 300f, 280f) { assertEquals(before + 20, sheet.layoutParams.height) }
        assertEquals(activity.findViewById<View>(R.id.mapView).measuredHeight, sheet.layoutParams.height)
        val steps = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // The step list has one item per polyline.
        assertEquals(lines.size, steps.adapter!!.itemCount)
        waitUntil { steps.childCount > 1 }
        (0 until steps.childCount).map { textsIn(steps.getChildAt(it)) }.forEach { (city, cond) ->
            assertTrue("$city($cond) in $summary", summary.contains("$city($cond)"))
        }
        drag(activity, 100f, 150f)
        // A downward drag collapses the sheet to 110 dp, rounded half up. For example, at density
        // 1.5 that is 110 × 1.5 + 0.5 = 165.5, which becomes 165 px.
        assertEquals((110 * activity.resources.displayMetrics.density + 0.5f).toInt(), sheet.layoutParams.height)
    }

    @Test
    fun plansRouteAgainToANewEndAndNaviDrivesTheChosenPlanShown() {
        savedSearch()
        val activity = routeMap()
        val map = activity.findViewById<MapView>(R.id.mapView).map
        val end = activity.findViewById<AutoCompleteTextView>(R.id.et_end)
        end.performClick()
        end.setText("西安钟楼")
        waitUntil { end.isPopupShowing }
        end.adapter.getView(0, null, end.parent as ViewGroup).performClick()
        activity.findViewById<View>(R.id.tv_search).performClick()
        // The end has changed only once the last drawn point lies at 34.261, the new end's
        // latitude.
        waitUntil { map.polylines.lastOrNull()?.points?.last()?.latitude == 34.261 }
        val first = map.polylines.flatMap { it.points }
        val plans = listOf(R.id.ll_plan1, R.id.ll_plan2, R.id.ll_plan3).map { activity.findViewById<View>(it) }
        // The first plan is selected after every new search.
        assertEquals(listOf(true, false, false), plans.map { it.isSelected })

        // Another plan is another way between the same ends.
        plans[2].performClick()
        // The test waits until the drawn points differ from plan one's points, meaning the new
        // route has replaced the old one.
        waitUntil { map.polylines.isNotEmpty() && map.polylines.flatMap { it.points } != first }
        assertEquals(listOf(false, false, true), plans.map { it.isSelected })
        // The end stays at 34.261 with a delta of 0.0, so only the path between the two ends
        // differs.
        assertEquals(34.261, map.polylines.last().points.last().latitude, 0.0)

        activity.findViewById<View>(R.id.tv_navi).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(RouteNaviActivity::class.java.name, intent.component!!.className)
        // Launches the navigation screen with the very intent the map produced, so the chosen plan
        // travels in it.
        Robolectric.buildActivity(RouteNaviActivity::class.java, intent).setup()
        val navi = AMapNavi.getInstance(app)
        // The third plan shows up in navigation as strategy 1.
        waitUntil { navi.naviPath?.strategy == 1 }
        assertEquals(listOf(34.261, 108.9427), navi.naviPath.steps.last().coords.last().let { listOf(it.latitude, it.longitude) })
    }

    @Test
    fun unreachableWeatherOrAFailedRouteSearchTakesTheLoadingDialogAway() {
        savedSearch()
        // The endpoint is moved to a local port so that the weather request cannot reach the test
        // backend. The dialog must still close.
        System.setProperty(ApiModule.ENDPOINT_PROPERTY, "http://127.0.0.1:9/")
        val activity = launch<RouteMapActivity>()
        val loading = ShadowDialog.getLatestDialog()
        assertTrue(textsIn(loading.window!!.decorView).contains("获取天气中,请稍候"))
        // The dialog closes even though the weather request failed.
        waitUntil { !loading.isShowing }

        // a failed route search hands the listener no result
        activity.findViewById<View>(R.id.tv_search).performClick()
        // Tapping search shows the same loading dialog again.
        assertTrue(loading.isShowing)
        (activity.presenter as RouteSearch.OnRouteSearchListener).onDriveRouteSearched(null, AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER)
        assertTrue(!loading.isShowing)
        assertEquals("抱歉,路线规划失败", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aNewPromptStopsTheOneStillPlaying() {
        val players = mutableListOf<ShadowMediaPlayer>()
        // MediaInfo(100, 0) gives every clip a 100 ms duration with no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(100, 0) }
        // Every player created is recorded so its final state can be read later.
        ShadowMediaPlayer.setCreateListener { _, shadow -> players += shadow }
        // each clip lasts 100 ms: at 110 ms only the second call's first clip plays
        AudioUtils.playAudioFromRaw(app, listOf("navi_111", "navi_1"))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        // This call at 50 ms must stop navi_111 before starting its own list.
        AudioUtils.playAudioFromRaw(app, listOf("navi_110", "navi_2"))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60))
        // Only players still in STARTED count as playing.
        val playing = players.filter { it.state == ShadowMediaPlayer.State.STARTED }
        assertEquals(listOf("navi_110"), playing.map { app.resources.getResourceEntryName(it.sourceResId) })
    }

    @Test
    fun naviDrawsLiveWeatherEveryPollAndSpeaksNearItsPoints() {
        // The list is locked while players may be added from another thread and spoken() reads it.
        val players = Collections.synchronizedList(mutableListOf<ShadowMediaPlayer>())
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(100, 0) }
        ShadowMediaPlayer.setCreateListener { _, shadow -> players += shadow }
        // a player's sound is known once create() has set it, just after the player is built
        fun spoken() = synchronized(players) { players.filter { it.state != ShadowMediaPlayer.State.IDLE }.map { app.resources.getResourceEntryName(it.sourceResId) } }
        // A travel time of tomorrow at 08:00 is stored, and the live-weather request must pass it
        // on unchanged.
        val search = savedSearch(time = day(1, "yyyyMMdd") + "080000")

        // The strategy extra of 2 must reach the navigation path's strategy.
        val intent = Intent(app, RouteNaviActivity::class.java).putExtra("strategy", 2)
        val controller = Robolectric.buildActivity(RouteNaviActivity::class.java, intent).setup()
        val started = SystemClock.uptimeMillis() // the emulator drives from here at 20 km/h, a fix a second
        val map = controller.get().findViewById<AMapNaviView>(R.id.naviView).map
        waitUntil { map.polylines.isNotEmpty() }
        assertEquals(2, AMapNavi.getInstance(app).naviPath.strategy)
        val asked = TestBackend.server.lastParams("getRealNavigation")!!
        assertEquals(search.time, asked["time"])
        // Collects each lat,lng pair followed by a ; from the request's coordinate string.
        val sent = Regex("([\\d.]+),([\\d.]+);").findAll(asked["coordinate"]!!).map { it.groupValues[1].toDouble() to it.groupValues[2].toDouble() }.toSet()
        val first = map.polylines
        assertEquals(4, first.size)
        // The drawn segments cover exactly the points sent, no more and no fewer.
        assertEquals(sent, first.flatMap { it.points }.map { it.latitude to it.longitude }.toSet())

        // 36 s on, the car is 200 m past the first weather point (the start); the next 3-second tick speaks
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(started + 36_500 - SystemClock.uptimeMillis()))
        val until = System.currentTimeMillis() + 5_000
        // Waits up to 5 s of real time until navi_111 appears with at least one clip after it.
        while (spoken().let { it.indexOf("navi_111") !in 0 until it.size - 1 } && System.currentTimeMillis() < until) Thread.sleep(50)
        val said = spoken()
        // The clip after navi_111 must be one of navi_1 through navi_8.
        assertTrue(said.toString(), said.indexOf("navi_111").let { it >= 0 && said[it + 1].matches(Regex("navi_[1-8]")) })
        // the car stands in that band (the looper is not run) over the next tick, which says nothing again
        Thread.sleep(3_500)
        // The point is announced only once while the car stays in its band.
        assertEquals(1, spoken().count { it == "navi_111" })

        // A later poll replaces every first-round segment.
        waitUntil { map.polylines.isNotEmpty() && map.polylines.none { it in first } }
        assertEquals(4, map.polylines.size)
        // an empty poll result only takes the last segments away
        controller.get().onGetReal(mutableListOf())
        assertEquals(emptyList<Any>(), map.polylines.flatMap { it.points })

        // a route recalculated (as after leaving it) starts no second poll or broadcast loop
        val navi = AMapNavi.getInstance(app)
        val path = navi.naviPath
        // Recalculates from the route's first point to its last with the same strategy 2.
        navi.calculateDriveRoute(listOf(path.steps.first().coords.first()), listOf(path.steps.last().coords.last()), null, 2)
        waitUntil { navi.naviPath !== path }
        Thread.sleep(500)
        // Each start message is logged once, so the recalculation started no second loop.
        assertEquals(listOf(1, 1), listOf("第 0 次轮询", "第 0 次计算").map { m -> ShadowLog.getLogsForTag("RouteNaviPresenter").count { it.msg == m } })
        // Tears the activity down so its polling stops before the next test.
        controller.pause().stop().destroy()
    }
}
