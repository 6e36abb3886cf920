/*
 * Exercises MapActivity's traffic, tourism and posts menu features against the test backend,
 * checking what the AMap draws (markers, ground overlays, traffic layer, camera), which dialogs
 * and toasts appear and which activities get started. setUp resets the backend and the Realm
 * store, grants location, presets a GPS fix in Beijing and waits until the map has settled on the
 * weather tab at zoom 14; each test starts from that state. Small helpers tap views by id, open
 * the posts menu and find a cell by its title, pick markers by latitude and read the texts of the
 * newest showing dialog of a type. Loading runs on io threads, so checks on loaded data go through
 * waitUntil, which pumps the main looper between polls.
 */
package com.dordaren.moodsmap

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.MapView
import com.amap.api.maps.model.LatLng
import com.dordaren.moodsmap.domain.cache.MemoryCache
import com.dordaren.moodsmap.domain.entity.tourism.StrategyEntity
import com.dordaren.moodsmap.domain.fetcher.Fetcher
import com.dordaren.moodsmap.domain.fetcher.result_listener.RequestType
import com.dordaren.moodsmap.presentation.screen.circle.CircleType
import com.dordaren.moodsmap.presentation.screen.circle.detail.CircleDetailActivity
import com.dordaren.moodsmap.presentation.screen.circle.dialog.CircleDialog
import com.dordaren.moodsmap.presentation.screen.circle.scan.CircleScanActivity
import com.dordaren.moodsmap.presentation.screen.map.MapActivity
import com.dordaren.moodsmap.presentation.screen.map.SightSpotDialog
import com.dordaren.moodsmap.presentation.screen.web.html.WebContentActivity
import com.dordaren.moodsmap.presentation.widget.CircleMarkerView
import com.dordaren.moodsmap.presentation.widget.easypop.EasyPopup
import com.dordaren.moodsmap.presentation.widget.map.RadarLegend
import com.dordaren.moodsmap.presentation.widget.map.WeatherColorControlView
import com.warkiz.widget.IndicatorSeekBar
import io.reactivex.disposables.CompositeDisposable
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class TrafficTourismTest {

    /**
     * Rebuilt in setUp before every test, so no test sees another's activity or map.
     */
    private lateinit var activity: MapActivity
    private lateinit var map: AMap
    private lateinit var locations: LocationManager

    @Before
    fun setUp() {
        TestBackend.use()
        // Deletes every Realm object so data stored by an earlier test cannot show up on the map
        // here.
        Realm.getDefaultInstance().executeTransaction { it.deleteAll() }
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        locations = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val here = Location(LocationManager.GPS_PROVIDER).apply { latitude = 39.9087; longitude = 116.3975; time = System.currentTimeMillis() }
        // The fix the map centres on at start; tests that need a different location, or none,
        // replace it through locations.
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here)
        activity = Robolectric.buildActivity(MapActivity::class.java).setup().get()
        map = activity.findViewById<MapView>(R.id.mapView).map
        // The map opens on the weather tab and then centres on my location (Beijing) at zoom 14.
        waitUntil { activity.findViewById<RadioButton>(R.id.rb_weather).isChecked && map.cameraPosition.zoom == 14f }
    }

    private fun click(id: Int) = activity.findViewById<View>(id).performClick()

    /**
     * Exact Double equality: the value must match a marker's latitude exactly, and first throws
     * NoSuchElementException when no marker does.
     */
    private fun lat(latitude: Double) = map.allMarkers.first { it.position.latitude == latitude }

    /**
     * Takes the most recently shown dialog of that class that is still showing; last throws if
     * there is none.
     */
    private fun shownTexts(type: Class<*>): List<String> =
            textsIn(ShadowDialog.getShownDialogs().last { type.isInstance(it) && it.isShowing }.window!!.decorView)

    /** Opens the posts menu of the bottom tool and returns the cell titled [title]. */
    private fun menuItem(title: String): View {
        // Each call taps the bottom tool again so the menu is open before the search.
        click(R.id.whole_circle)
        // Depth-first search that returns the first TextView whose text equals title, or null if
        // the subtree has none.
        fun find(v: View): View? = if (v is TextView && v.text == title) v
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().mapNotNull { find(g.getChildAt(it)) }.firstOrNull() }
        // The cell is the title's parent; !! throws if no view carries that title.
        return find(activity.window.decorView)!!.parent as View
    }

    /** The name of the legend the colour legend pop-up shows, or null when it is closed. */
    private fun legendShown(): String? {
        // Reads WeatherColorControlView's private mWeatherPop field through reflection to reach
        // the legend popup.
        val pop = WeatherColorControlView::class.java.getDeclaredField("mWeatherPop").apply { isAccessible = true }
                .get(activity.findViewById(R.id.weather_color_control)) as EasyPopup
        // The legend's name is the ch_name of its first colour entry; null also when the legend
        // has no colour data.
        return if (pop.isShowing) pop.findViewById<RadarLegend>(R.id.rl_color).colorData.firstOrNull()?.ch_name else null
    }

    @Test
    fun roadConditionsTurnOnTheLiveTrafficLayer() {
        // The traffic tab shows its control view and turns the live traffic layer on; a weather
        // option turns it off and traffic_roads turns it back on.
        click(R.id.rb_traffic)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.traffic_control_view).visibility)
        assertTrue(map.isTrafficEnabled)
        click(R.id.traffic_gale)
        assertFalse(map.isTrafficEnabled)
        click(R.id.traffic_roads)
        assertTrue(map.isTrafficEnabled)
    }

    @Test
    fun roadWeatherShowsGridValuesFromZoom10AndFramesOverTheTrafficAreaWithTimeBarBelow() {
        click(R.id.rb_traffic)
        // Each road weather option is paired with the legend name its popup must show.
        val options = listOf(R.id.traffic_fog to "能见度(km)", R.id.traffic_gale to "风速(m/s)",
                R.id.traffic_rainstorm to "降水(mm)", R.id.traffic_high_temperature to "气温(℃)")
        // A loaded grid is exactly 36 markers, each inside the current visible bounds.
        fun gridInView() = map.allMarkers.size == 36 && map.allMarkers.all { map.projection.visibleRegion.latLngBounds.contains(it.position) }
        for ((option, legend) in options) {
            // At zoom 14 the choice itself loads its grid values inside the visible region.
            click(option)
            // The click clears old markers at once; the new grid arrives later from the backend.
            assertTrue(map.allMarkers.isEmpty())
            waitUntil { gridInView() && legendShown() == legend }
        }
        // So does a camera move.
        map.moveCamera(CameraUpdateFactory.changeLatLng(LatLng(31.2, 121.5)))
        waitUntil { gridInView() }
        // Below zoom 10 the frames over the traffic area play instead, with their time bar; also back on this tab.
        val seek = activity.findViewById<ViewGroup>(R.id.liner_seek)
        // Zoom 8 is below 10, so grid markers give way to the playing frames.
        map.moveCamera(CameraUpdateFactory.zoomTo(8f))
        // The second pass leaves for the weather tab and comes back, checking the time bar hides
        // on weather and the frames play again on return.
        for (back in listOf(false, true)) {
            if (back) {
                click(R.id.rb_weather)
                assertEquals(View.GONE, seek.visibility)
                click(R.id.rb_traffic)
            }
            // Only one frame is visible at a time while they play.
            waitUntil { map.groundOverlays.count { it.isVisible } == 1 }
            // Every frame spans latitude 0 to 60 and longitude 70 to 140.
            assertTrue(map.groundOverlays.all { it.bounds.southwest == LatLng(0.0, 70.0) && it.bounds.northeast == LatLng(60.0, 140.0) })
            assertTrue(map.allMarkers.isEmpty())
            assertEquals(View.VISIBLE, seek.visibility)
            // The second child of liner_seek is the time bar itself.
            assertTrue(seek.getChildAt(1) is IndicatorSeekBar)
        }
    }

    @Test
    fun disastersAndWaterloggingShowAsMarkersThatOpenTheirPost() {
        click(R.id.rb_traffic)
        // The disaster option turns the traffic layer off and shows a single marker near Chengdu.
        click(R.id.traffic_disaster)
        waitUntil { map.allMarkers.isNotEmpty() }
        assertFalse(map.isTrafficEnabled)
        assertEquals(listOf(LatLng(30.99, 103.65)), map.allMarkers.map { it.position })
        map.performMarkerClick(map.allMarkers[0])
        // A marker tap opens a CircleDialog with the post's author name and text.
        assertTrue(shownTexts(CircleDialog::class.java).containsAll(listOf("成都小雪", "山体滑坡，道路中断，请勿前往。")))

        // The waterlogging option replaces the disaster marker with its own two markers.
        click(R.id.traffic_water)
        waitUntil { map.allMarkers.size == 2 }
        map.performMarkerClick(lat(23.1325))
        assertTrue(shownTexts(CircleDialog::class.java).contains("天河路口积水约30厘米，车辆请绕行。"))
    }

    @Test
    fun trafficReportsFollowPublishingAndThe30DayWindowAndNoneGivesToast() {
        // Publishing needs a login, so the backend knows the sender.
        logIn()
        // The report map is passed as is to publishHot; after publishing, it must appear under the
        // waterlogging option.
        val report = mapOf("lat" to "39.95", "lon" to "116.35", "places" to "北京市海淀区", "releaseType" to "7",
                "weather" to "305", "content" to "桥下积水", "file" to "", "Level" to "0.4")
        var published = false
        // Fetcher runs the publish call off the main thread; the last lambda runs on success and
        // sets published.
        Fetcher(CompositeDisposable(), MemoryCache()).fetch(repository().publishHot(report), RequestType.PUBLISH, {}) { published = true }
        waitUntil { published }
        click(R.id.rb_traffic)
        click(R.id.traffic_water)
        // Three markers: the two seeded ones plus the report just published at 39.95, 116.35.
        waitUntil { map.allMarkers.size == 3 }
        assertEquals(116.35, lat(39.95).position.longitude, 1e-9)

        // The only disaster report is dated back past 30 days: none is shown and the toast says so.
        TestBackend.server.setPostAge(7, 31L * 24 * 60)
        click(R.id.traffic_disaster)
        // With nothing to show, a toast replaces the markers and the map stays empty.
        waitUntil { ShadowToast.getTextOfLatestToast() == "暂无地灾信息" }
        assertTrue(map.allMarkers.isEmpty())
    }

    @Test
    fun sightSpotsAroundTheCameraReloadAsItMovesAndOpenTheirDialog() {
        click(R.id.rb_tourism)
        // Two sight spots are loaded around the starting camera in Beijing.
        waitUntil { map.allMarkers.size == 2 }
        map.performMarkerClick(lat(39.9163))
        assertTrue(shownTexts(SightSpotDialog::class.java).contains("故宫博物院"))

        map.moveCamera(CameraUpdateFactory.changeLatLng(LatLng(31.23, 121.47)))
        // After the camera moves to Shanghai, the spots reload for the new centre and the Beijing
        // ones go away.
        waitUntil { map.allMarkers.map { it.position.latitude }.toSet() == setOf(31.24, 30.245) }

        // 图片 has nothing to show yet; 攻略 closes the dialog and chooses the panel's 攻略.
        map.performMarkerClick(lat(31.24))
        val dialog = ShadowDialog.getShownDialogs().last { it is SightSpotDialog && it.isShowing }
        dialog.findViewById<View>(R.id.tv_image).performClick()
        assertEquals("该功能暂未开放，敬请期待", ShadowToast.getTextOfLatestToast())
        // The strategy button closes the dialog, checks tourism_strategy on the panel and loads
        // its four markers.
        dialog.findViewById<View>(R.id.tv_strategy).performClick()
        assertFalse(dialog.isShowing)
        assertTrue(activity.findViewById<RadioButton>(R.id.tourism_strategy).isChecked)
        waitUntil { map.allMarkers.size == 4 }
    }

    @Test
    fun strategiesOpenTheirArticleAndNotesAndCommunityAreNotOpenYet() {
        click(R.id.rb_tourism)
        waitUntil { map.allMarkers.size == 2 }
        // Choosing strategies shows four markers instead of the two sight spots.
        click(R.id.tourism_strategy)
        waitUntil { map.allMarkers.size == 4 }
        // A strategy marker starts WebContentActivity with its StrategyEntity as the "data" extra.
        map.performMarkerClick(lat(30.245))
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(WebContentActivity::class.java.name, intent.component!!.className)
        assertEquals("西湖骑行路线", intent.getParcelableExtra<StrategyEntity>("data")!!.title)

        // Travel notes and community only give a toast and leave the map empty.
        for (id in listOf(R.id.tourism_travel, R.id.tourism_community)) {
            // Clears earlier toasts so the check sees only the one from this click.
            ShadowToast.reset()
            click(id)
            assertEquals("该功能暂未开放，敬请期待", ShadowToast.getTextOfLatestToast())
            assertTrue(map.allMarkers.isEmpty())
        }
    }

    @Test
    fun friendsPostsShowAsAvatarsThatOpenThePostToLikeAndCommentAndLongPressOpensTheList() {
        logIn()
        // A tap on the friends cell loads the friends' posts as markers.
        menuItem("好友").performClick()
        // The expected count is taken from the backend's posts whose datatype is 1.
        val posts = TestBackend.server.posts().filter { it["datatype"] == 1 }
        waitUntil { map.allMarkers.size == posts.size }
        assertTrue(map.allMarkers.all { it.icon.id.startsWith("view:" + CircleMarkerView::class.java.name) })
        map.performMarkerClick(lat(39.9087))
        assertTrue(shownTexts(CircleDialog::class.java).containsAll(listOf("晴天小王", "北京今天天空很蓝，适合出门走走。")))
        val dialog = ShadowDialog.getShownDialogs().last { it is CircleDialog && it.isShowing }
        // A tap on the dialog body opens the post in CircleDetailActivity.
        dialog.findViewById<View>(R.id.root).performClick()
        assertEquals(CircleDetailActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // 赞 toggles the row and its count and is stored; 评论 opens the post to comment on it.
        fun likes() = TestBackend.server.posts().single { it["thisid"].toString() == lat(39.9087).snippet }["giveupdata"] as Int
        val before = likes()
        // The like row is selected and its count goes up by one at once; the backend stores the
        // like later, hence the waitUntil.
        dialog.findViewById<View>(R.id.ll_3).performClick()
        assertTrue(dialog.findViewById<View>(R.id.ll_3).isSelected)
        assertEquals("${before + 1}", dialog.findViewById<TextView>(R.id.tv_3).text)
        waitUntil { likes() == before + 1 }
        // The comment row opens CircleDetailActivity with the boolean extra "comment" set to true.
        dialog.findViewById<View>(R.id.ll_2).performClick()
        val comment = shadowOf(activity).nextStartedActivity
        assertEquals(CircleDetailActivity::class.java.name, comment.component!!.className)
        assertTrue(comment.getBooleanExtra("comment", false))
        dialog.findViewById<View>(R.id.iv_close).performClick()
        assertFalse(dialog.isShowing)

        // A long press on the friends cell starts CircleScanActivity with the friend type.
        menuItem("好友").performLongClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(CircleScanActivity::class.java.name, intent.component!!.className)
        assertEquals(CircleType.CIRCLE_TYPE_FRIEND, intent.getIntExtra("type", 0))
    }

    @Test
    fun nearbyNeedsMyLocationAndShowsPostsNearItAndHotShowsAll() {
        // With no last known fix, the nearby cell can only give a toast.
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, null)
        menuItem("附近").performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "未获取到当前位置" }

        val here = Location(LocationManager.GPS_PROVIDER).apply { latitude = 31.23; longitude = 121.47; time = System.currentTimeMillis() }
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here)
        menuItem("附近").performClick()
        // With a fix in Shanghai, only the two posts near it show and the camera centres on the
        // fix.
        waitUntil { map.allMarkers.map { it.position.latitude }.toSet() == setOf(31.24, 31.22) }
        assertEquals(31.23, map.cameraPosition.target.latitude, 1e-6)

        menuItem("热点").performClick()
        // The hot cell shows every post the backend holds.
        waitUntil { map.allMarkers.size == TestBackend.server.posts().size }
        // A long press on each cell starts the list with the matching CircleType in "type".
        for ((title, type) in listOf("附近" to CircleType.CIRCLE_TYPE_NEARBY, "热点" to CircleType.CIRCLE_TYPE_HOT)) {
            menuItem(title).performLongClick()
            assertEquals(type, shadowOf(activity).nextStartedActivity.getIntExtra("type", 0))
        }
    }
}
