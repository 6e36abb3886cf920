/*
 * Exercises the splash and map screens under Robolectric: location permissions and the device's
 * last GPS fix are set on shadows, MapActivity is built visible, and tests click views and compare
 * the map camera and weather label against values fetched from the test backend. setUp empties the
 * default Realm, so the warning-defense seeding checked in the first test starts from nothing.
 * Weather expectations come from weatherAt, which reads the same backend through the app's
 * repository, instead of literal weather text. find walks a view tree to reach popup entries that
 * are located by label.
 */
package com.dordaren.moodsmap

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.LatLng
import com.dordaren.moodsmap.domain.entity.weather.ActualElements
import com.dordaren.moodsmap.domain.entity.weather.WarningDefense
import com.dordaren.moodsmap.domain.entity.weather.WeatherCity
import com.dordaren.moodsmap.presentation.screen.login.LoginActivity
import com.dordaren.moodsmap.presentation.screen.map.MapActivity
import com.dordaren.moodsmap.presentation.screen.splash.SplashActivity
import com.dordaren.moodsmap.presentation.screen.user.UserActivity
import com.dordaren.moodsmap.presentation.screen.weather.WeatherActivity
import com.dordaren.moodsmap.presentation.widget.map.IssueDialog
import io.realm.Realm
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MapScreenTest {
    /**
     * A getter, so each access returns the application of the currently running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var screen: MapActivity

    @Before
    fun setUp() {
        TestBackend.use()
        forgetLoginInMemory()
        // Deletes every Realm object, so seeded rows from one test never carry into the next.
        Realm.getDefaultInstance().executeTransaction { it.deleteAll() }
    }

    /**
     * Grants both location permissions at once; openMap calls this before building the activity,
     * so they are already granted when it starts.
     */
    private fun grant() = shadowOf(app).grantPermissions(ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION)

    @Suppress("DEPRECATION")
    private fun deviceAt(lat: Double, lon: Double) {
        // Sets this fix as the GPS provider's last known location on the shadowed LocationManager;
        // a later call replaces it, which the locate test uses to move the device.
        val fix = Location(LocationManager.GPS_PROVIDER).apply { latitude = lat; longitude = lon; time = System.nanoTime() }
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix)
    }

    /**
     * Starts SplashActivity with the package's launcher intent, as a normal app launch would.
     */
    private fun startSplash() = Robolectric.buildActivity(SplashActivity::class.java,
            app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()

    private fun openMap() {
        grant()
        // visible() attaches the activity's window, so views report real visibility and the popup
        // and dialog tests have a window to attach to.
        screen = Robolectric.buildActivity(MapActivity::class.java).setup().visible().get()
    }

    private fun click(id: Int) = screen.findViewById<View>(id).performClick()
    private fun shown(id: Int) = screen.findViewById<View>(id).visibility == View.VISIBLE
    private fun weatherText() = screen.findViewById<TextView>(R.id.tv_weather).text.toString()
    private fun started() = shadowOf(screen).nextStartedActivity.component!!.className

    /** The backend's current weather at a place, read through the app's repository. */
    private fun weatherAt(lat: Double, lon: Double): ActualElements = repository().getActualElementsByPosition(lon, lat).blockingFirst()[0]

    /**
     * Depth-first search that returns the first TextView whose text equals the argument exactly,
     * or null when the tree holds none.
     */
    private fun find(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { find(view.getChildAt(it), text) }.firstOrNull()
        else -> null
    }

    @Test
    fun startSeedsWarningDefenseOnceAndOpensMapWhenGranted() {
        grant()
        val splash = startSplash()
        // The splash hands off to the map only after its own asynchronous work, so the test polls
        // for the started intent.
        waitUntil { shadowOf(splash).peekNextStartedActivity() != null }
        assertEquals(MapActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
        // The expected count is the size of WarningDefense's built-in list; a second splash start
        // must not insert those rows again, so the count stays the same.
        val seeded = WarningDefense().getDataList().size
        assertEquals(seeded, Realm.getDefaultInstance().where(WarningDefense::class.java).findAll().size)
        startSplash()
        assertEquals(seeded, Realm.getDefaultInstance().where(WarningDefense::class.java).findAll().size)
    }

    @Test
    fun refusedPermissionShowsToastAndStays() {
        // With both permissions denied, the splash must stay open, start nothing and only show the
        // permission toast.
        shadowOf(app).denyPermissions(ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION)
        val splash = startSplash()
        waitUntil(1_000) { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("未能获取权限，请前往设置打开", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(splash).nextStartedActivity)
        assertFalse(splash.isFinishing)

        // Once a rationale is flagged for fine location, a second splash start shows a different
        // toast.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(ACCESS_FINE_LOCATION, true)
        startSplash()
        waitUntil(1_000) { ShadowToast.getTextOfLatestToast() == "请打开权限" }
    }

    @Test
    fun mapOpensOnWeatherTabAndTabsSwitchControlPanels() {
        openMap()
        // The map checks the weather tab by itself on start; the test waits for that before
        // checking which views are visible.
        waitUntil { screen.findViewById<RadioButton>(R.id.rb_weather).isChecked }
        listOf(R.id.mapView, R.id.bottom_tool_view, R.id.zoom_control_view, R.id.weather_tool, R.id.iv_locate,
                R.id.ll_navigation, R.id.weather_control_view).forEach { assertTrue(shown(it)) }
        val panels = listOf(R.id.weather_control_view, R.id.traffic_control_view, R.id.tourism_control_view)
        // Each pair maps a tab to the index of the one panel that must be visible after clicking
        // it; the last pair returns to weather, showing that switching back hides the other two
        // panels.
        for ((tab, panel) in listOf(R.id.rb_traffic to 1, R.id.rb_tourism to 2, R.id.rb_weather to 0)) {
            click(tab)
            assertEquals(listOf(panels[panel]), panels.filter { shown(it) })
        }
    }

    @Test
    fun zoomButtonsStepByOneAndStopAtTheLimits() {
        openMap()
        val map = screen.map
        val zoomIn = screen.findViewById<View>(R.id.iv_zoomin)
        val zoomOut = screen.findViewById<View>(R.id.iv_zoomout)
        // Starting two levels below the maximum, three zoom-in clicks reach the maximum with the
        // third absorbed by the limit, after which zoom-in is disabled.
        map.moveCamera(CameraUpdateFactory.zoomTo(map.maxZoomLevel - 2))
        repeat(3) { zoomIn.performClick() }
        assertEquals(map.maxZoomLevel, map.cameraPosition.zoom)
        assertFalse(zoomIn.isEnabled)
        zoomOut.performClick()
        // One step out gives max - 1 and re-enables zoom-in.
        assertEquals(map.maxZoomLevel - 1, map.cameraPosition.zoom)
        assertTrue(zoomIn.isEnabled)

        // a pinch left the zoom half a level above the minimum
        map.moveCamera(CameraUpdateFactory.zoomTo(map.minZoomLevel + 0.5f))
        // From min + 0.5, one zoom-out lands on min, not min - 0.5, so the step is clamped and
        // zoom-out is disabled; zoom-in then goes to min + 1, a whole step from the limit.
        zoomOut.performClick()
        assertEquals(map.minZoomLevel, map.cameraPosition.zoom)
        assertFalse(zoomOut.isEnabled)
        zoomIn.performClick()
        assertEquals(map.minZoomLevel + 1, map.cameraPosition.zoom)
    }

    @Test
    fun publishDialogShownAgainAfterItsAnimatedHideStaysOpen() {
        openMap()
        val dialog = IssueDialog(screen).apply { show() }
        // Clicking the container starts the dialog's animated hide; the test waits until it
        // reports not showing.
        dialog.findViewById<View>(R.id.dialogContainer).performClick()
        waitUntil { !dialog.isShowing }
        dialog.show()
        // A second of queued main-looper work after the re-show checks that nothing left over from
        // the earlier hide dismisses it again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(dialog.isShowing)
    }

    @Test
    fun locatingCentresTheMapAndShowsTheWeatherThere() {
        deviceAt(31.2304, 121.4737)
        openMap()
        waitUntil { weatherText().isNotEmpty() }
        // Target and zoom are compared as one pair: the camera centres on the fix at zoom 14.
        screen.map.cameraPosition.let { assertEquals(LatLng(31.2304, 121.4737) to 14f, it.target to it.zoom) }
        assertEquals(weatherAt(31.2304, 121.4737).cond_txt, weatherText())

        deviceAt(23.1291, 113.2644)
        click(R.id.iv_locate)
        // After the fix moves, tapping locate must both move the camera to the new latitude and
        // refresh the label with that place's weather.
        waitUntil { screen.map.cameraPosition.target.latitude == 23.1291 && weatherText() == weatherAt(23.1291, 113.2644).cond_txt }
    }

    @Test
    fun noDeviceLocationLeavesTheMapWhereItWas() {
        openMap()
        val before = screen.map.cameraPosition
        // Two seconds pass with no fix set; the camera must not move and the weather label stays
        // empty.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(before, screen.map.cameraPosition)
        assertEquals("", weatherText())
    }

    @Test
    fun searchingAPlaceMovesThereShowsItsWeatherAndOpensItsCityWeather() {
        openMap()
        click(R.id.weather_search)
        val popup = shadowOf(app).latestPopupWindow
        assertTrue(popup.isShowing)
        // Typing into the popup's search box starts a search whose results arrive later, hence the
        // wait for rows.
        popup.contentView.findViewById<EditText>(R.id.et_search).setText("外滩")
        val list = popup.contentView.findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil { list.childCount > 0 }
        val row = list.getChildAt(0)
        assertEquals("外滩", row.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals("上海市上海市黄浦区中山东一路", row.findViewById<TextView>(R.id.tv_item_search_address).text.toString())

        // Picking a row closes the popup and moves the camera to the place at zoom 16.
        row.performClick()
        assertFalse(popup.isShowing)
        screen.map.cameraPosition.let { assertEquals(LatLng(31.240018, 121.490317) to 16f, it.target to it.zoom) }
        val weather = weatherAt(31.240018, 121.490317)
        waitUntil { weatherText() == weather.cond_txt }

        click(R.id.weather_tool)
        val intent = shadowOf(screen).nextStartedActivity
        assertEquals(WeatherActivity::class.java.name, intent.component!!.className)
        // WeatherActivity gets the district as a WeatherCity parcel with its code and the picked
        // coordinates, and the current weather as an ActualElements parcel.
        assertEquals(WeatherCity("黄浦区", "310101", 31.240018, 121.490317), intent.getParcelableExtra<WeatherCity>("city"))
        assertEquals(weather.cond_txt, intent.getParcelableExtra<ActualElements>("actual")!!.cond_txt)
    }

    @Test
    fun bottomToolOpensUserScreenAndPublishAndPostsMenus() {
        openMap()
        val decor = screen.window.decorView
        click(R.id.whole_mine)
        assertEquals(UserActivity::class.java.name, started())

        click(R.id.whole_issue)
        // Each find(...)!! throws if a label is missing, so this asserts that all five menu
        // entries exist; the click then goes to the label's parent row, which with the login
        // forgotten in setUp opens LoginActivity and closes the menu.
        listOf("心情", "天气", "灾情", "交通", "预警").forEach { find(decor, it)!! }
        (find(decor, "心情")!!.parent as View).performClick()
        assertEquals(LoginActivity::class.java.name, started())
        assertNull(find(decor, "心情"))

        click(R.id.whole_circle)
        listOf("好友", "附近", "热点", "长按查看对应全部动态").forEach { find(decor, it)!! }
        // Back while the posts menu is open closes the menu instead of finishing the activity.
        screen.onBackPressed()
        assertFalse(screen.isFinishing)
        assertNull(find(decor, "好友"))
    }
}
