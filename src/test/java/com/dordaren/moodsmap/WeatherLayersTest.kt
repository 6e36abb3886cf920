/*
 * Robolectric tests that drive MapActivity's weather layer buttons and check what lands on the
 * AMap: ground overlay frames, markers, circles and dotted polylines, plus the legend and choice
 * popups. Before each test, setUp points the app at the test backend, empties Realm and gives the
 * device a fresh last-known GPS fix. Each test must then call open(), which builds the activity
 * and waits for the first located camera move. The helpers look for views in every attached
 * window, so popups are searched too. The empty-results test starts its own server with edited
 * data files and points ApiModule's endpoint at it.
 */
package com.dordaren.moodsmap

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.dordaren.moodsmap.di.module.ApiModule
import com.dordaren.moodsmap.domain.constant.AppConstants
import com.dordaren.moodsmap.domain.entity.weather.ColorLegend
import com.dordaren.moodsmap.domain.entity.weather.Warning
import com.dordaren.moodsmap.domain.entity.weather.WarningDefense
import com.dordaren.moodsmap.presentation.screen.map.MapActivity
import com.dordaren.moodsmap.presentation.screen.map.warning.WarningActivity
import com.dordaren.moodsmap.presentation.widget.map.RadarLegend
import com.dordaren.moodsmap.stubs.server.BackendServer
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.warkiz.widget.IndicatorSeekBar
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.text.SimpleDateFormat
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class WeatherLayersTest {
    /**
     * Set only by open(), so every test calls open() before any helper that touches the activity
     * or the map.
     */
    private lateinit var activity: MapActivity
    private lateinit var map: AMap

    @Before
    fun setUp() {
        TestBackend.use()
        // Stored legends and warnings would otherwise carry over from earlier tests and change
        // what the layers show first.
        Realm.getDefaultInstance().executeTransaction { it.deleteAll() }
        val app = RuntimeEnvironment.getApplication()
        // Granting both permissions lets the location lookup read the fix set below rather than
        // fail for lack of permission.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        // The time is now, so this GPS fix wins over any older fix, since the location client
        // takes the newest of the GPS and network fixes.
        val here = Location(LocationManager.GPS_PROVIDER).apply { latitude = 39.9087; longitude = 116.3975; time = System.currentTimeMillis() }
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here)
    }

    private fun open() {
        activity = Robolectric.buildActivity(MapActivity::class.java).setup().get()
        map = activity.map
        waitUntil { map.cameraPosition.zoom == 14f } // the first locate has landed
    }

    private fun tap(id: Int) = activity.findViewById<View>(id).performClick()

    /**
     * Advances the paused main looper's clock by ms and runs the tasks that fall due, so frame
     * timers fire without real waiting.
     */
    private fun pass(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** The view of this id in a window shown now (the activity's or a popup's). */
    private fun shown(id: Int): View? {
        // Popups are separate windows, not children of the activity's view tree, so the root views
        // are read from WindowManagerGlobal's private mViews list by reflection.
        val global = Class.forName("android.view.WindowManagerGlobal")
        val windows = global.getDeclaredField("mViews").apply { isAccessible = true }.get(global.getMethod("getInstance").invoke(null))
        // The list is copied before it is searched. The first window holding the id wins, and null
        // means no shown window has it.
        return (windows as List<*>).toList().mapNotNull { (it as View).findViewById<View>(id) }.firstOrNull()
    }

    /** The rows of the colour legend the user sees after opening it. */
    private fun legend(): List<ColorLegend> {
        // The legend is tapped open only when it is absent, so repeated calls inside waitUntil do
        // not tap again on every poll.
        if (shown(R.id.rl_color) == null) tap(R.id.iv_weather_color)
        return (shown(R.id.rl_color) as RadarLegend).colorData
    }

    private fun choices(): List<String> {
        if (shown(R.id.rg_weather_choice) == null) tap(R.id.iv_more_weather)
        // The !! throws if tapping the button did not bring up the choice group.
        return textsIn(shown(R.id.rg_weather_choice)!!)
    }

    private fun choose(text: String) {
        choices()
        // choices() above only makes sure the popup is open. The first call below throws
        // NoSuchElementException when no radio button carries that text.
        val group = shown(R.id.rg_weather_choice) as ViewGroup
        (0 until group.childCount).map { group.getChildAt(it) as RadioButton }.first { it.text == text }.performClick()
    }

    private fun visibleFrames() = map.groundOverlays.filter { it.isVisible }
    /**
     * This is an index in map.groundOverlays order, or -1 when no frame is visible. The radar test
     * compares these indices to follow the animation.
     */
    private fun frameShown() = map.groundOverlays.indexOfFirst { it.isVisible }

    /**
     * Live weather shows one image with a seven-row legend. From zoom 7 up, station markers
     * replace the image, and at zoom 5 the markers go and the image returns.
     */
    @Test
    fun liveWeatherShowsNewestImageAndLegendBelowZoom7AndStationsFromZoom7() {
        open()
        tap(R.id.weather_actual)
        waitUntil { visibleFrames().size == 1 && legend().size == 7 }
        // The image's northeast corner must match the app's fixed map extent,
        // AppConstants.northeast, within 1e-6 degrees.
        assertEquals(AppConstants.northeast.latitude, visibleFrames().single().bounds.northeast.latitude, 1e-6)
        assertEquals("降水(mm)", legend()[0].ch_name)
        assertEquals(listOf("温度", "湿度", "能见度", "降水"), choices())

        choose("湿度")
        waitUntil { legend().firstOrNull()?.ch_name == "相对湿度(%)" && visibleFrames().size == 1 }

        map.moveCamera(CameraUpdateFactory.zoomTo(8f))
        val target = map.cameraPosition.target
        // The expected stations are fetched straight from the repository for the camera target, so
        // the markers can be checked against the same data.
        val stations = repository().getRealDataByDis(target.latitude, target.longitude).blockingFirst()
        waitUntil { map.allMarkers.size == stations.size }
        assertTrue(stations.isNotEmpty() && map.groundOverlays.isEmpty())
        // Positions are compared as sets of lat/lon pairs, so marker order does not matter.
        assertEquals(stations.map { it.lat to it.lon }.toSet(), map.allMarkers.map { it.position.latitude to it.position.longitude }.toSet())
        assertTrue(map.allMarkers.all { it.icon.id.contains("RealNowMarkerView") })

        // A kind chosen while zoomed in shows the stations at once.
        choose("能见度")
        waitUntil { map.allMarkers.size == stations.size && legend().firstOrNull()?.ch_name == "能见度(km)" }

        map.moveCamera(CameraUpdateFactory.zoomTo(5f))
        waitUntil { map.allMarkers.isEmpty() && visibleFrames().size == 1 }
    }

    @Test
    fun legendShowsStoredRowsFirstThenTheBackendRowsWhichReplaceThem() {
        open()
        // Two stale rows of different COLOR_TYPE are seeded after open(), so only rows written by
        // tapping the layer can replace them.
        Realm.getDefaultInstance().executeTransaction { realm ->
            realm.copyToRealm(listOf(ColorLegend().apply { COLOR_TYPE = "JSL-10"; ch_name = "旧图例"; ch_zblevelname = "mm" },
                    ColorLegend().apply { COLOR_TYPE = "PJQW"; ch_name = "气温旧图例" }))
        }
        tap(R.id.weather_actual)
        // This is asserted without waiting, so the stored row must be on screen before the backend
        // answers.
        assertEquals(listOf("旧图例"), legend().map { it.ch_name })
        waitUntil { legend().size == 7 }
        val stored = Realm.getDefaultInstance().where(ColorLegend::class.java).findAll()
        // Seven backend rows of type JSL-10 now exist, while the PJQW row is untouched. The
        // replacement therefore covers only the type being shown.
        assertEquals(7, stored.count { it.COLOR_TYPE == "JSL-10" && it.ch_name == "降水(mm)" })
        assertEquals(listOf("气温旧图例"), stored.filter { it.COLOR_TYPE == "PJQW" }.map { it.ch_name })
    }

    @Test
    fun radarPlaysFramesWithTimeBarAndPausesPlaysAndFollowsDragging() {
        open()
        tap(R.id.weather_radar)
        val bar = activity.findViewById<ViewGroup>(R.id.liner_seek)
        // Two children in liner_seek mark the time bar as built. Child 1 is the seek bar used
        // below.
        waitUntil { bar.visibility == View.VISIBLE && bar.childCount == 2 && frameShown() >= 0 }
        assertEquals(6, map.groundOverlays.size)
        waitUntil { legend().firstOrNull()?.ch_name == "雷达回波(dBZ)" }
        val first = frameShown()
        // The frame must change with no input, which shows the animation runs by itself with one
        // frame visible at a time.
        waitUntil { frameShown() != first && visibleFrames().size == 1 }

        tap(R.id.iv_pause)
        val paused = frameShown()
        // Two seconds pass while paused, and the frame must stay put.
        pass(2000)
        assertEquals(paused, frameShown())
        tap(R.id.iv_pause)
        waitUntil { frameShown() != paused && frameShown() >= 0 }
        // After a resume the frames step one at a time, once per interval.
        val resumed = frameShown()
        // Each frame_interval moves the index on by exactly one. For example, resumed 1 gives 2,
        // then 3. The test relies on resumed + 2 still being one of the six frames.
        pass(AppConstants.frame_interval)
        assertEquals(resumed + 1, frameShown())
        pass(AppConstants.frame_interval)
        assertEquals(resumed + 2, frameShown())

        val seek = bar.getChildAt(1) as IndicatorSeekBar
        waitUntil { seek.width > 0 }
        // A tap at 60% of the bar's width, pressed and released in place, is expected to select
        // frame 3 of the six (indices 0 to 5).
        val x = seek.width * 0.6f
        seek.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, seek.height / 2f, 0))
        seek.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, seek.height / 2f, 0))
        val dragged = frameShown()
        assertEquals(3, dragged)
        // After the drag, the animation stays on the chosen frame.
        pass(2000)
        assertEquals(dragged, frameShown())
    }

    @Test
    fun forecastAnimatesTheNextHoursWithItsLegend() {
        open()
        tap(R.id.weather_forecast)
        val bar = activity.findViewById<ViewGroup>(R.id.liner_seek)
        // The forecast layer shows the time bar and a ten-row legend, and moves the camera to zoom
        // 4.
        waitUntil { bar.childCount == 2 && frameShown() >= 0 && legend().size == 10 }
        assertEquals(View.VISIBLE, bar.visibility)
        assertEquals(4f, map.cameraPosition.zoom)
        assertEquals("气温(℃)", legend()[0].ch_name)
        choose("降水概率")
        // Choosing "降水概率" swaps the legend to "降水(mm)" and still leaves a visible frame.
        waitUntil { legend().firstOrNull()?.ch_name == "降水(mm)" && frameShown() >= 0 }
    }

    @Test
    fun warningsAreStoredTypesOfferedMarkersShownAndInfoWindowOpensWarningScreen() {
        open()
        Realm.getDefaultInstance().executeTransaction {
            it.copyToRealm(WarningDefense().getDataList()) // as the splash seeds them
            // Warning ID 1 is seeded as a stale row. The assertion below requires it to be gone
            // after the load, leaving only IDs 101 to 106.
            it.copyToRealm(Warning().apply { ID = 1; warntype = "暴雨"; warnlevel = 1 }) // stale, of an earlier load
        }
        tap(R.id.weather_warning)
        waitUntil { map.allMarkers.isNotEmpty() }
        val stored = Realm.getDefaultInstance().where(Warning::class.java).findAll()
        assertEquals(setOf(101, 102, 103, 104, 105, 106), stored.map { it.ID }.toSet())
        assertEquals(listOf("暴雨", "大雾", "雷电", "大风", "台风"), choices())
        // The markers' positions form a set of just two points, and every marker uses the
        // ic_warning_orange resource.
        assertEquals(setOf(23.129 to 113.264, 23.021 to 113.752), map.allMarkers.map { it.position.latitude to it.position.longitude }.toSet())
        assertTrue(map.allMarkers.all { it.icon.id == "resource:${R.drawable.ic_warning_orange}" })

        choose("大雾")
        waitUntil { map.allMarkers.size == 1 }
        val fog = map.allMarkers.single()
        map.performMarkerClick(fog)
        val warning = stored.first { it.ID == 104 }
        // A marker click fills its info window with the warning text and its issue time formatted
        // as yyyy/MM/dd HH:mm.
        assertEquals(listOf(warning.warncontent, SimpleDateFormat("yyyy/MM/dd HH:mm").format(warning.issuetime)), textsIn(fog.infoWindowView))

        map.performInfoWindowClick(fog)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(WarningActivity::class.java.name, intent.component!!.className)
        // The info-window click only records the started intent, so the test builds
        // WarningActivity from that intent itself.
        val screen = Robolectric.buildActivity(WarningActivity::class.java, intent).setup().get()
        // The defence row is chosen by type "大雾" and level 2. The title gets a line break after
        // each "发布".
        val defense = WarningDefense().getDataList().first { it.warningType == "大雾" && it.warningLevel == 2 }
        assertEquals(warning.warncontent.replace("发布", "发布\n"), screen.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals(defense.defenseGuide, screen.findViewById<TextView>(R.id.tv_defense).text.toString())
        assertEquals(defense.standard, screen.findViewById<TextView>(R.id.tv_standard).text.toString())
        waitUntil { screen.findViewById<ImageView>(R.id.iv_icon).drawable != null }
    }

    @Test
    fun earthquakesOfThreeDaysShowAsMarkersWithRings() {
        open()
        tap(R.id.weather_earthquake)
        waitUntil { map.allMarkers.size == 3 }
        assertTrue(map.allMarkers.any { it.title.startsWith("云南玉溪市华宁县 4.6级地震 深度10千米") })
        // Each of the three markers needs circles centred on it. Only the centres are compared as
        // a set, so the count is checked separately: 3 markers × 3 rings = 9.
        assertEquals(map.allMarkers.flatMap { m -> List(3) { m.position } }.toSet(), map.circles.map { it.center }.toSet())
        assertEquals(9, map.circles.size)
    }

    @Test
    fun noQuakeInThreeDaysNoTyphoonAndNoRadarFrameAreShownAsSuch() {
        val events = Gson().fromJson(File("stubs/server/data/events.json").readText(), JsonObject::class.java)
        // Only quakes more than 72 hours old are kept, so the file still has quakes but none
        // inside the three-day window.
        val old = events.getAsJsonArray("quakes").filter { it.asJsonObject["hoursAgo"].asDouble > 72 }
        events.add("quakes", JsonArray().apply { old.forEach { add(it) } })
        events.add("typhoons", JsonArray())
        val maps = Gson().fromJson(File("stubs/server/data/maps.json").readText(), JsonObject::class.java)
        // The step value is written into the radar layer of maps.json.
        maps.getAsJsonObject("layers").getAsJsonObject("getRadarPic").addProperty("step", 100_000_000) // no frame till 2160
        val dir = createTempDir().apply {
            File(this, "events.json").writeText(events.toString())
            File(this, "maps.json").writeText(maps.toString())
        }
        System.setProperty("moodsmap.server.data", dir.path) // a backend stand-in that reads these events and layers
        val quiet = BackendServer.start()
        System.clearProperty("moodsmap.server.data")
        try {
            // The endpoint must be set before open() builds the activity, so the app talks to this
            // server. The finally block stops the server even when an assertion fails.
            System.setProperty(ApiModule.ENDPOINT_PROPERTY, quiet.url())
            open()
            tap(R.id.weather_earthquake)
            waitUntil { ShadowToast.getTextOfLatestToast() == "暂无地震数据" }
            // old.isNotEmpty() proves the data had quakes, so the empty map comes from the
            // three-day filter.
            assertTrue(old.isNotEmpty() && map.allMarkers.isEmpty())
            tap(R.id.weather_typhoon)
            waitUntil { ShadowToast.getTextOfLatestToast() == "未获取到台风路径" }
            tap(R.id.weather_radar)
            // A dialog shows straight after the radar tap and must close by itself, leaving no
            // overlay.
            assertTrue(ShadowDialog.getLatestDialog().isShowing)
            waitUntil { !ShadowDialog.getLatestDialog().isShowing }
            assertTrue(map.groundOverlays.isEmpty())
        } finally {
            quiet.stop()
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun typhoonPathRunsAsMovingMarkerWithColouredDotsAndDashedLine() {
        open()
        tap(R.id.weather_typhoon)
        waitUntil { map.polylines.isNotEmpty() }
        // Sixteen seconds of looper time let the moving marker run along the path.
        pass(16_000)
        val dots = map.allMarkers.filter { it.icon.id.contains("ColorDotView") }
        assertEquals(12, dots.size)
        assertTrue(map.polylines.all { it.isDottedLine })
        // The centre pixel (9, 9) of dot 0 and dot 8 must differ, so the dots are coloured by more
        // than one value.
        assertNotEquals(dots.first().icon.bitmap.getPixel(9, 9), dots[8].icon.bitmap.getPixel(9, 9))
    }

    @Test
    fun lifeIndexShowsGridValuesOfTheVisibleRegionAtZoom9To11WithItsLegend() {
        open()
        tap(R.id.weather_index)
        waitUntil { map.allMarkers.isNotEmpty() && legend().size == 5 }
        // After half a second, the markers must number 36 and all lie inside the visible region.
        pass(500)
        val region = map.projection.visibleRegion.latLngBounds
        assertEquals(36, map.allMarkers.size)
        assertTrue(map.allMarkers.all { region.contains(it.position) && it.icon.id.contains("GridIndexMarkerView") })
        assertEquals("舒适度指数", legend()[0].ch_name)

        // At zoom 12, above the 9 to 11 range, the index markers are removed.
        map.moveCamera(CameraUpdateFactory.zoomTo(12f))
        waitUntil { map.allMarkers.isEmpty() }
    }
}
