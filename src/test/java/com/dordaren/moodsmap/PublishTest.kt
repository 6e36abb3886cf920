/*
 * Tests publishing each kind of post against TestBackend with a logged-in user, granted location
 * permission and a GPS fix at 39.9088, 116.3975. Media is a content provider registered under
 * authority media that serves files from an id map; photo and video write real files, register
 * them and return document URIs, which pick hands back to the screen as a ClipData result. Each
 * test opens an issue screen, fills in text, picks media or answers chooser screens through
 * choose. publish then taps the toolbar action, waits for the screen to finish and returns the
 * single server post with that content. Media.files is shared by all tests.
 */
package com.dordaren.moodsmap

import android.Manifest
import android.app.Activity
import android.content.*
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.location.Location
import android.location.LocationManager
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.DocumentsContract
import android.support.v4.app.FragmentActivity
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.*
import android.widget.*
import com.dordaren.moodsmap.domain.cache.MemoryCache
import com.dordaren.moodsmap.domain.constant.AppConstants
import com.dordaren.moodsmap.domain.entity.circle.CircleEntity
import com.dordaren.moodsmap.domain.fetcher.Fetcher
import com.dordaren.moodsmap.domain.fetcher.result_listener.RequestType
import com.dordaren.moodsmap.domain.interactor.DataInteractor
import com.dordaren.moodsmap.presentation.screen.issue.disaster.IssueDisasterActivity
import com.dordaren.moodsmap.presentation.screen.issue.location.LocationActivity
import com.dordaren.moodsmap.presentation.screen.issue.moods.IssueMoodsActivity
import com.dordaren.moodsmap.presentation.screen.issue.traffic.IssueTrafficActivity
import com.dordaren.moodsmap.presentation.screen.issue.warning.IssueWarningActivity
import com.dordaren.moodsmap.presentation.screen.issue.weather.IssueWeatherActivity
import com.dordaren.moodsmap.presentation.screen.issue.weatherselect.*
import com.dordaren.moodsmap.presentation.screen.map.MapActivity
import com.dordaren.moodsmap.presentation.utils.upload.*
import io.reactivex.disposables.CompositeDisposable
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*
import org.robolectric.shadows.util.DataSource
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PublishTest {

    /** The device's media store, which the system picker's documents point into: id -> file. */
    class Media : ContentProvider() {
        override fun onCreate() = true
        /**
         * The MIME type comes from the file name alone: .mp4 gives video/mp4, anything else
         * image/png, and an unknown id gives null.
         */
        override fun getType(uri: Uri) = files[ContentUris.parseId(uri)]?.let { if (it.name.endsWith(".mp4")) "video/mp4" else "image/png" }
        /**
         * Answers with one row of path, size and MIME type for a known id, or an empty cursor for
         * an unknown one; projection, selection and sort order are ignored.
         */
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) = MatrixCursor(arrayOf("_data", "_size", "mime_type"))
                .apply { files[ContentUris.parseId(uri)]?.let { addRow(arrayOf(it.path, it.length(), getType(uri))) } }
        /**
         * Opens the registered file read-only, whatever mode is requested.
         */
        override fun openFile(uri: Uri, mode: String) = ParcelFileDescriptor.open(files[ContentUris.parseId(uri)], ParcelFileDescriptor.MODE_READ_ONLY)
        /**
         * Writes change nothing: insert returns null, and update and delete report zero rows.
         */
        override fun insert(uri: Uri, v: ContentValues?): Uri? = null
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        /**
         * Kept in the companion, so it outlives each test; every test uses its own ids, so entries
         * never collide.
         */
        companion object { val files = mutableMapOf<Long, File>() }
    }

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Shadow of the system LocationManager, looked up again on each access.
     */
    private val gps get() = shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)

    @Before
    fun setUp() {
        TestBackend.use()
        logIn()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        // Places the device where the screens resolve the default place that write waits for.
        gps.setLastKnownLocation(LocationManager.GPS_PROVIDER, Location("gps").apply { latitude = 39.9088; longitude = 116.3975; time = System.currentTimeMillis() })
        Robolectric.setupContentProvider(Media::class.java, "media")
    }

    private fun media(id: Long, kind: String, file: File): Uri {
        Media.files[id] = file
        // The document id has the form kind:id, so the screen can map it to a media-store URI of
        // that kind and number.
        return DocumentsContract.buildDocumentUri("com.android.providers.media.documents", "$kind:$id")
    }

    private fun photo(id: Long) = media(id, "image", File(app.cacheDir, "p$id.png").apply {
        // Writes a real 40 x 30 PNG, so decoding and uploading have actual bytes.
        outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    })

    private fun video(id: Long): Uri {
        val stored = Uri.parse("content://media/external/video/media/$id")
        // The duration is registered for the media-store URI, not the document URI; 65000 ms is
        // expected to show as 01:05 on the tile.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(app, stored), MediaMetadataRetriever.METADATA_KEY_DURATION, "65000")
        // 3000 bytes whose values repeat 0 to 255; the video test compares the uploaded file with
        // them.
        return media(id, "video", File(app.cacheDir, "v$id.mp4").apply { writeBytes(ByteArray(3000) { it.toByte() }) })
    }

    private fun <T : Activity> open(type: Class<T>, intent: Intent = Intent(app, type)): T = Robolectric.buildActivity(type, intent).setup().get()

    /** Opens the map, waits for its weather, taps publish and then [item] in the menu; the intent started. */
    private fun fromMap(item: String): Intent {
        val map = open(MapActivity::class.java)
        // Waits for the weather label, since the moods test reads a weather extra from the intent
        // started here.
        waitUntil { map.findViewById<View>(R.id.weather_tool).findViewById<TextView>(R.id.tv_weather).text.isNotEmpty() }
        map.findViewById<View>(R.id.whole_issue).performClick()
        // Searches only the decor view's last child, which holds the menu the click opened, and
        // then clicks the matching label's parent row.
        fun find(v: View): View? = if (v is TextView && v.text == item) v else
            (0 until ((v as? ViewGroup)?.childCount ?: 0)).firstNotNullOfOrNull { find((v as ViewGroup).getChildAt(it)) }
        (find((map.window.decorView as ViewGroup).let { it.getChildAt(it.childCount - 1) })!!.parent as View).performClick()
        return shadowOf(map).nextStartedActivity
    }

    private fun row(list: RecyclerView, text: String): View {
        var found: View? = null
        // Polls because rows appear only after the adapter is filled; returns the first laid-out
        // child whose texts contain the given text.
        waitUntil { found = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { text in textsIn(it) }; found != null }
        return found!!
    }

    private fun tile(a: Activity, i: Int, id: Int = R.id.recycler): View {
        var v: View? = null
        waitUntil { v = a.findViewById<RecyclerView>(id).findViewHolderForAdapterPosition(i)?.itemView; v != null }
        return v!!
    }

    private fun tiles(a: Activity) = a.findViewById<RecyclerView>(R.id.recycler).adapter!!.itemCount
    /**
     * Removes the first tile and waits until the tile count has fallen to left.
     */
    private fun remove(a: Activity, left: Int) = tile(a, 0).findViewById<View>(R.id.iv_remove).performClick().also { waitUntil { tiles(a) == left } }

    /** Taps the add tile and answers the picker it opens with [uris], [added] of them kept; the picker's intent. */
    private fun pick(a: Activity, vararg uris: Uri, added: Int = uris.size): Intent {
        // The add tile is the last one, so it sits at position before - 1.
        val before = tiles(a)
        tile(a, before - 1).performClick()
        val request = shadowOf(a).nextStartedActivityForResult
        // Every uri goes back in one ClipData, as a multi-select picker returns them.
        val clip = ClipData.newRawUri(null, uris[0]).apply { uris.drop(1).forEach { addItem(ClipData.Item(it)) } }
        shadowOf(a).receiveResult(request.intent, Activity.RESULT_OK, Intent().apply { clipData = clip })
        // added lets a test expect fewer new tiles than uris, e.g. 0 when two videos are picked
        // together.
        waitUntil { tiles(a) == before + added }
        return request.intent
    }

    private fun tapMenu(a: Activity, id: Int) = a.findViewById<Toolbar>(R.id.toolbar).menu.let { menu ->
        waitUntil { menu.findItem(id) != null }
        // Menu items may be inflated after setup, hence the wait before the action runs.
        menu.performIdentifierAction(id, 0)
    }

    private fun text(a: Activity, id: Int) = a.findViewById<TextView>(id).text.toString()

    private fun write(a: Activity, text: String, place: String = "天安门") {
        // Waits for the located address, so the default place is set before the content is typed.
        waitUntil { text(a, R.id.tv_address) == place }
        a.findViewById<EditText>(R.id.et_content).setText(text)
    }

    private fun publish(a: Activity): Map<String, Any?> {
        val content = text(a, R.id.et_content)
        tapMenu(a, R.id.menu_publish)
        // The screen finishes only after a successful publish; the toast and the server post are
        // checked after that.
        waitUntil { a.isFinishing }
        assertEquals("发布成功！", ShadowToast.getTextOfLatestToast())
        // single() needs exactly one server post with this content, so test contents must differ.
        return TestBackend.server.posts().single { it["content"] == content }
    }

    /** Opens a picker screen from the row [rowId], lets [choose] work in it and hands its result back. */
    private fun choose(a: Activity, rowId: Int, type: Class<out Activity>, choose: (Activity) -> Unit): Int {
        a.findViewById<View>(rowId).performClick()
        // Runs the chooser with the exact intent the issue screen requested, then returns the
        // chooser's result code and intent to the issue screen; the request code lets a test check
        // which request was made.
        val request = shadowOf(a).nextStartedActivityForResult
        val screen = open(type, request.intent)
        choose(screen)
        assertTrue(screen.isFinishing)
        shadowOf(a).receiveResult(request.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        return request.requestCode
    }

    /** Types [key] into the search fragment that the screen's search row opens, and taps [pick]. */
    private fun search(screen: Activity, key: String, pick: String) {
        screen.findViewById<View>(R.id.ll_search).performClick()
        var view: View? = null
        // Takes the newest fragment whose view holds the key field, once it exists.
        waitUntil { view = (screen as FragmentActivity).supportFragmentManager.fragments.lastOrNull()?.view?.takeIf { it.findViewById<View>(R.id.et_key) != null }; view != null }
        view!!.findViewById<EditText>(R.id.et_key).setText(key)
        row(view!!.findViewById(R.id.recyclerView), pick).performClick()
    }

    @Test
    fun moodsPostWithPhotosIsUploadedPublishedAndListed() {
        val intent = fromMap("心情")
        val weather = intent.getParcelableExtra<WeatherInfo>("weather")!!
        val a = open(IssueMoodsActivity::class.java, intent)
        // The moods screen shows the weather name carried by the map's intent.
        assertEquals(weather.name, text(a, R.id.tv_weather))
        val stored = TestBackend.server.posts().size
        // Empty content is refused with a toast, and the number of server posts stays the same.
        write(a, "")
        tapMenu(a, R.id.menu_publish)
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast())
        assertEquals(stored, TestBackend.server.posts().size)

        write(a, "雨后的天安门")
        pick(a, photo(1), photo(2))
        val post = publish(a)
        // A moods post is sent with releasetype 1, the weather code from the map's intent and the
        // default place.
        assertEquals(listOf(1, weather.code, "天安门"), listOf(post["releasetype"], post["weather"], post["locateplace"]))
        var mine: List<CircleEntity>? = null
        // Reads the user's history through the app's Fetcher to check the stored file URLs; the
        // last lambda receives the list.
        Fetcher(CompositeDisposable(), MemoryCache()).fetch(repository().getUserHistory(), RequestType.USER, {}) { mine = it }
        waitUntil { mine != null }
        val files = mine!!.single { it.content == "雨后的天安门" }.fileList!!
        assertEquals(2, files.size)
        // Each file URL ends with the key under which the server holds non-empty bytes.
        files.forEach { assertTrue(TestBackend.server.file(it.substringAfterLast("/"))!!.isNotEmpty()) }
    }

    @Test
    fun weatherPostWithVideoUploadsTheVideo() {
        // Code 305 is passed as the weather extra; the post must carry it with releasetype 2.
        val a = open(IssueWeatherActivity::class.java, Intent(app, IssueWeatherActivity::class.java)
                .putExtra("weather", WeatherInfoUtils.findWeatherByCode(305)))
        write(a, "小雨不停")
        pick(a, video(3))
        val post = publish(a)
        assertEquals(listOf(2, 305), listOf(post["releasetype"], post["weather"]))
        val key = (post["fileList"] as List<*>).single().toString().substringAfterLast("/")
        // The uploaded file must match the 3000-byte source byte for byte.
        assertArrayEquals(Media.files[3]!!.readBytes(), TestBackend.server.file(key))
    }

    @Test
    fun disasterTypeShowsItsPanelNeedsMediaAndSendsTypeAndLevel() {
        val a = open(IssueDisasterActivity::class.java)
        // Taps a disaster type and returns which of the three option panels is visible.
        fun panelAfter(type: String): List<Int> {
            row(a.findViewById(R.id.recycler_disaster), type).performClick()
            return listOf(R.id.ll_level, R.id.ll_water, R.id.ll_accident).filter { a.findViewById<View>(it).visibility == View.VISIBLE }
        }
        assertEquals(listOf(R.id.ll_water), panelAfter("积水"))
        assertEquals(listOf(R.id.ll_accident), panelAfter("事故"))
        assertEquals(listOf(R.id.ll_level), panelAfter("泥石流"))
        // Chooses the level-3 row, which is sent as level 3.0.
        a.findViewById<View>(R.id.rl_level3).performClick()

        write(a, "山沟里冲下泥石流")
        tapMenu(a, R.id.menu_publish)
        // A disaster post needs at least one photo or video; text alone is refused.
        assertEquals("请至少选择一张图片或视频", ShadowToast.getTextOfLatestToast())
        pick(a, photo(4))
        // Sent with releasetype 10, level 3.0 from the chosen row, and datatype 2.
        assertEquals(listOf(10, 3f, 2), publish(a).let { listOf(it["releasetype"], it["level"], it["datatype"]) })
        val again = open(IssueDisasterActivity::class.java)
        assertEquals(listOf(View.VISIBLE, View.INVISIBLE), listOf("滑坡", "泥石流")
                .map { row(again.findViewById(R.id.recycler_disaster), it).findViewById<View>(R.id.bottom_line).visibility })
    }

    @Test
    fun trafficReportFromMapSendsItsTypeAndWaterDepth() {
        val a = open(IssueTrafficActivity::class.java, fromMap("交通"))
        row(a.findViewById(R.id.recycler_traffic), "积水").performClick()
        // Choosing the water type hides the accident panel.
        assertEquals(View.GONE, a.findViewById<View>(R.id.ll_accident).visibility)
        // Progress 4 shows as 4 with the unit suffix and is sent as level 4.0.
        a.findViewById<SeekBar>(R.id.seekbar).progress = 4
        assertEquals("4米", text(a, R.id.tv_water_value))
        write(a, "路口积水没过脚踝")
        // The water type goes out as distasterid 1 with releasetype 3.
        assertEquals(listOf(3, 1, 4f), publish(a).let { listOf(it["releasetype"], it["distasterid"], it["level"]) })
    }

    @Test
    fun warningFromMapTakesTypeFromSelectionAndLevelFromGrid() {
        val a = open(IssueWarningActivity::class.java, fromMap("预警"))
        write(a, "大雾来袭")
        tapMenu(a, R.id.menu_publish)
        // Without a warning type, publishing is refused with a toast.
        assertEquals("请选择预警类型", ShadowToast.getTextOfLatestToast())

        choose(a, R.id.ll_warning, WeatherSelectActivity::class.java) {
            // The warning row opens the chooser with type 1; the weather row opens it with type 0.
            assertEquals(1, it.intent.getIntExtra("type", -1))
            row(it.findViewById(R.id.recyclerView), "大雾").performClick()
            tapMenu(it, R.id.menu_complete)
        }
        assertEquals("大雾", text(a, R.id.tv_warning))
        // Once a type is chosen, the level grid has three tiles; the third sets a hint combining
        // type and level, and the post is sent with warnid 102 and level 4.0.
        assertEquals(3, a.findViewById<RecyclerView>(R.id.recycler_warning).adapter!!.itemCount)
        tile(a, 2, R.id.recycler_warning).performClick()
        assertEquals("大雾红色预警", a.findViewById<EditText>(R.id.et_content).hint)
        assertEquals(listOf(5, 102, 4f), publish(a).let { listOf(it["releasetype"], it["warnid"], it["level"]) })
    }

    @Test
    fun publishingWithNoPlaceAsksForOne() {
        // With the fix cleared there is no default place, so every issue screen must refuse to
        // publish.
        gps.setLastKnownLocation(LocationManager.GPS_PROVIDER, null)
        listOf(IssueMoodsActivity::class.java, IssueWeatherActivity::class.java, IssueTrafficActivity::class.java,
                IssueDisasterActivity::class.java, IssueWarningActivity::class.java).forEach { type ->
            val a = open(type)
            // Disaster needs media, and warning needs a type and a level, before the missing-place
            // check is reached.
            if (a is IssueDisasterActivity) pick(a, photo(13))
            if (a is IssueWarningActivity) {
                choose(a, R.id.ll_warning, WeatherSelectActivity::class.java) {
                    row(it.findViewById(R.id.recyclerView), "大雾").performClick()
                    tapMenu(it, R.id.menu_complete)
                }
                tile(a, 0, R.id.recycler_warning).performClick()
            }
            a.findViewById<EditText>(R.id.et_content).setText("不知身在何处")
            // Clearing toasts makes sure the toast checked next comes from this screen's publish
            // tap.
            ShadowToast.reset()
            tapMenu(a, R.id.menu_publish)
            assertEquals("请选择所在位置", ShadowToast.getTextOfLatestToast())
        }
        assertTrue(TestBackend.server.posts().none { it["content"] == "不知身在何处" })
    }

    @Test
    fun singleFileUploadCompletes() {
        photo(14)
        val single = UploadFile(14, uuidName = "single.png", urlOrPath = Media.files[14]!!.path)
        // Uploads one file directly through Rx7NiuUpload into the picture bucket; test()
        // subscribes with a TestObserver.
        val upload = Rx7NiuUpload.startUpload(QNConfig.build { bucket { AppConstants.BUCKET_TYPE_PIC }; file { single } },
                DataInteractor(repository(), MemoryCache())).test()
        // completions() counts completion events, so 1 means the upload stream has ended.
        waitUntil { upload.completions() == 1L }
        // The stream emits one list holding one result, keyed by the uuidName that was given.
        assertEquals("single.png", upload.values().single().single().key)
        assertTrue(TestBackend.server.file("single.png")!!.isNotEmpty())
    }

    @Test
    fun firstPickDecidesMediaAndItemsOpenAndRemove() {
        val a = open(IssueMoodsActivity::class.java)
        // Two videos in one pick are refused, so no tiles are added.
        pick(a, video(11), video(12), added = 0)
        assertEquals("*/*", pick(a, video(5)).type)
        // The 65000 ms duration shows as 01:05.
        waitUntil { tile(a, 0).findViewById<TextView>(R.id.tv_duration).text == "01:05" }
        // With one video picked, the add tile at position 1 is hidden.
        assertEquals(View.GONE, tile(a, 1).visibility)
        tile(a, 0).performClick()
        val viewer = shadowOf(a).nextStartedActivity
        assertEquals(listOf(Intent.ACTION_VIEW, "content://media/external/video/media/5", "video/*"), listOf(viewer.action, "${viewer.data}", viewer.type))
        remove(a, 1)

        assertEquals("*/*", pick(a, photo(6), photo(7)).type)
        remove(a, 2)
        tile(a, 0).performClick()
        assertEquals("content://media/external/images/media/7", "${shadowOf(a).nextStartedActivity.data}")
        assertEquals("image/*", pick(a, photo(8)).type)
    }

    @Test
    fun photoThatFailedToUploadCanBeReplacedAndThePostSent() {
        val a = open(IssueMoodsActivity::class.java)
        write(a, "再传一次")
        pick(a, photo(9))
        // Deleting the backing file makes its upload fail with a toast.
        Media.files[9]!!.delete()
        tapMenu(a, R.id.menu_publish)
        waitUntil { ShadowToast.getTextOfLatestToast() == "上传图片失败！" }
        // Removing the failed tile and picking a new photo lets the publish succeed with one file.
        remove(a, 1)
        pick(a, photo(10))
        assertEquals(1, (publish(a)["fileList"] as List<*>).size)
    }

    @Test
    fun chosenPlaceReturnsToAddressRowAndIsSent() {
        val a = open(IssueMoodsActivity::class.java)
        write(a, "故宫看雪")
        // The location chooser is requested with code 20; it lists the current place and the
        // nearby place before a search changes the choice.
        assertEquals(20, choose(a, R.id.ll_address, LocationActivity::class.java) {
            row(it.findViewById(R.id.recyclerView), "当前位置：天安门")
            row(it.findViewById(R.id.recyclerView), "天安门")
            search(it, "故宫", "故宫博物院")
        })
        assertEquals("故宫博物院", text(a, R.id.tv_address))
        // The post's latitude is that of the searched place, to within 1e-6.
        assertEquals(39.916345, publish(a)["lat"] as Double, 1e-6)
    }

    @Test
    fun chosenWeatherReturnsToWeatherRow() {
        val a = open(IssueMoodsActivity::class.java)
        choose(a, R.id.ll_weather, WeatherSelectActivity::class.java) {
            // The weather row opens the chooser with type 0; the search result that is tapped
            // returns to the weather row.
            assertEquals(0, it.intent.getIntExtra("type", -1))
            search(it, "暴雨", "大暴雨")
        }
        assertEquals("大暴雨", text(a, R.id.tv_weather))
    }
}
