/*
 * Checks the user centre and the screens reached from it: login entries, the home page and its
 * tabs, profile editing, contacts, subscriptions and the about pages, all against the test
 * backend. setUp resets the backend, forgets any login kept in memory and deletes all Realm data,
 * so each test starts logged out. signIn logs a phone in through the backend and keeps the user as
 * the login screen would; launch builds activities through Robolectric. Short helpers read texts,
 * tap views, take recycler rows and fragment views, and inject touches. Many checks read the
 * backend's posts, users, files and subscriptions to prove a tap reached the server, with
 * waitUntil for asynchronous calls and idle to flush the main looper.
 */
package com.dordaren.moodsmap

import android.app.Activity
import android.content.DialogInterface.*
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.support.design.widget.*
import android.support.v4.app.FragmentActivity
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.*
import android.view.*
import android.widget.*
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dordaren.moodsmap.domain.entity.circle.CircleEntity
import com.dordaren.moodsmap.domain.entity.navi.RouteSearchEntity
import com.dordaren.moodsmap.domain.entity.user.LoginEntity
import com.dordaren.moodsmap.domain.entity.user.User
import com.dordaren.moodsmap.presentation.screen.circle.detail.CircleDetailActivity
import com.dordaren.moodsmap.presentation.screen.login.LoginActivity
import com.dordaren.moodsmap.presentation.screen.map.MapActivity
import com.dordaren.moodsmap.presentation.screen.photoview.PhotoViewerActivity
import com.dordaren.moodsmap.presentation.screen.user.UserActivity
import com.dordaren.moodsmap.presentation.screen.user.about.AboutActivity
import com.dordaren.moodsmap.presentation.screen.user.connect.ConnectActivity
import com.dordaren.moodsmap.presentation.screen.user.contacts.ContactsActivity
import com.dordaren.moodsmap.presentation.screen.user.custom.CustomActivity
import com.dordaren.moodsmap.presentation.screen.user.home.UserHomeActivity
import com.dordaren.moodsmap.presentation.screen.user.home.fragment.*
import com.dordaren.moodsmap.presentation.screen.user.modify.UserModifyActivity
import com.dordaren.moodsmap.presentation.screen.user.service.ServiceActivity
import com.dordaren.moodsmap.presentation.utils.UserGlobal
import com.dordaren.moodsmap.presentation.utils.extensions.krealmextensions.queryAll
import com.dordaren.moodsmap.presentation.utils.extensions.krealmextensions.save
import com.dordaren.moodsmap.presentation.widget.contact.IndexBar
import io.realm.Realm
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.*
import java.io.File

@RunWith(RobolectricTestRunner::class)
class UserAreaTest {
    /**
     * Getters, so each use reads the current application and server rather than values held from
     * an earlier test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val server get() = TestBackend.server

    @Before
    fun setUp() {
        TestBackend.use()
        // Runs before the Realm delete so no test inherits the previous test's user, token or
        // request parameters.
        forgetLoginInMemory()
        Realm.getDefaultInstance().executeTransaction { it.deleteAll() }
    }

    /** Logs [phone] in (u1001 晴天小王, subscribed to service 1, by default) and keeps the user as LoginFragment does. */
    private fun signIn(phone: String = "13800000001"): String {
        logIn(phone)
        // The backend's record for the new user id; !! fails the test if the backend does not know
        // it.
        val u = server.user(UserGlobal.getUserId())!!
        // Builds a LoginEntity from the token, the id and the backend user's nick, avatar URL,
        // province and city, then converts it to the global User.
        UserGlobal.setUser(UserGlobal.convertEntity2User(LoginEntity(UserGlobal.getToken(), UserGlobal.getUserId(), u["usernick"] as String,
                u["avatarurl"] as String, "中国", u["province"] as String, u["city"] as String)))
        return UserGlobal.getUserId()
    }

    /**
     * Returns the controller, not the activity, so tests can pause and resume it; the default
     * intent simply targets the type.
     */
    private fun <T : Activity> launch(type: Class<T>, i: Intent = Intent(app, type)) = Robolectric.buildActivity(type, i).setup()
    private val Activity.root: View get() = window.decorView
    /**
     * Takes the next started activity off the queue; null when nothing was started.
     */
    private fun next(a: Activity): String? = shadowOf(a).nextStartedActivity?.component?.className
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun View.tap(id: Int) = findViewById<View>(id).performClick()
    /**
     * !! throws when the row at position i has not been laid out yet, which is why tests call idle
     * first.
     */
    private fun row(rv: RecyclerView, i: Int) = rv.findViewHolderForAdapterPosition(i)!!.itemView
    /**
     * The view of the first fragment of type F; throws if there is none.
     */
    private inline fun <reified F> page(a: FragmentActivity) = a.supportFragmentManager.fragments.first { it is F }.view!!
    /**
     * The like count of the backend post with that thisid; read as Number so any numeric type
     * matches.
     */
    private fun likes(id: Long) = server.posts().first { (it["thisid"] as Number).toLong() == id }["giveupdata"]
    private fun idle() = shadowOf(android.os.Looper.getMainLooper()).idle()
    /**
     * Sends a made-up MotionEvent at the view's horizontal centre and height y, with zero times
     * and meta state.
     */
    private fun touch(v: View, action: Int, y: Float) = v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, v.width / 2f, y, 0))
    private fun toast() = ShadowToast.getTextOfLatestToast()

    /**
     * Depth-first search for the first TextView whose text is exactly s.
     */
    private fun viewWithText(v: View, s: String): View? = when {
        v is TextView && v.text.toString() == s -> v
        v is ViewGroup -> (0 until v.childCount).asSequence().mapNotNull { viewWithText(v.getChildAt(it), s) }.firstOrNull()
        else -> null
    }

    /**
     * The save control is found by its label, not by an id.
     */
    private fun save(a: Activity) = viewWithText(a.root, "保存")!!.performClick()

    /** Whether [iv] shows the picture stored at [url] (its centre colour, give or take resampling). */
    private fun shows(iv: ImageView, url: String): Boolean {
        // The file name is whatever follows the last "files/" in the URL; false when the backend
        // holds no such file.
        val bytes = server.file(url.substringAfterLast("files/")) ?: return false
        val want = BitmapFactory.decodeByteArray(bytes, 0, bytes.size).let { it.getPixel(it.width / 2, it.height / 2) }
        val got = (iv.drawable as? BitmapDrawable)?.bitmap?.let { it.getPixel(it.width / 2, it.height / 2) } ?: return false
        // Compares red, green and blue at bit shifts 16, 8 and 0, each within 15 levels; for
        // example 0xFF3366 and 0xFF3A60 differ by 0, 7 and 6, so they match.
        return listOf(16, 8, 0).all { Math.abs((want shr it and 255) - (got shr it and 255)) < 16 }
    }

    @Test
    fun loggedOutCenterAsksLoginAndEntriesNeedingLoginOpenLogin() {
        val center = launch(UserActivity::class.java)
        val a = center.get()
        assertEquals("请登录", a.root.text(R.id.tv_name))
        assertEquals(View.GONE, a.findViewById<View>(R.id.tv_account).visibility)
        // While logged out, account, contacts, custom and the button lead to login; service and
        // settings open without a login.
        val opens = mapOf(R.id.ll_user to LoginActivity::class, R.id.tv_contacts to LoginActivity::class, R.id.tv_custom to LoginActivity::class,
                R.id.btn to LoginActivity::class, R.id.tv_service to ServiceActivity::class, R.id.tv_settings to AboutActivity::class)
        // Taps, then reads the activity that tap started.
        for ((id, screen) in opens) assertEquals(screen.java.name, a.root.tap(id).let { next(a) })
        // These entries only give a toast and start nothing.
        for (id in listOf(R.id.tv_msg, R.id.tv_publish, R.id.tv_circle)) {
            ShadowToast.reset()
            a.root.tap(id)
            assertEquals("该功能未开通，敬请期待", toast())
            assertNull(next(a))
        }
        // Back from logging in, the account line shows again.
        signIn()
        // Pausing and resuming makes the screen read the login again, so the name and account line
        // update.
        center.pause().resume()
        assertEquals("晴天小王", a.root.text(R.id.tv_name))
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.tv_account).visibility)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real pixels, so the avatar shown can be told from the placeholder
    fun loggedInCenterShowsUserAndLogoutClearsLoginAndReturnsToMap() {
        signIn()
        // A saved route search, so the check after logout can prove the Realm data was cleared.
        RouteSearchEntity().apply { startName = "天安门"; endName = "故宫" }.save()
        val a = launch(UserActivity::class.java).get()
        assertEquals("晴天小王", a.root.text(R.id.tv_name))
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.tv_account).visibility)
        assertEquals("退出登录", a.root.text(R.id.btn))
        // Waits until the avatar's pixels, not the placeholder, are shown.
        waitUntil { shows(a.findViewById(R.id.iv_head), UserGlobal.getUser()!!.avatarurl) }
        val opens = mapOf(R.id.ll_user to UserHomeActivity::class, R.id.tv_contacts to ContactsActivity::class, R.id.tv_custom to CustomActivity::class)
        for ((id, screen) in opens) assertEquals(screen.java.name, a.root.tap(id).let { next(a) })

        // Logout starts MapActivity, finishes this screen and clears the login, the user and the
        // stored route searches.
        a.root.tap(R.id.btn)
        assertEquals(MapActivity::class.java.name, next(a))
        assertTrue(a.isFinishing)
        assertFalse(UserGlobal.isLogin())
        assertNull(UserGlobal.getUser())
        assertTrue(RouteSearchEntity().queryAll().isEmpty())
        // After logout, the repository refuses with "请先登录"; runCatching catches the error thrown
        // by blockingFirst.
        assertEquals("请先登录", runCatching { repository().getUserCircle().blockingFirst() }.exceptionOrNull()?.message)
    }

    @Test
    fun myHomeShowsHeaderLatestPostTabsAndCollapses() {
        signIn()
        val a = launch(UserHomeActivity::class.java).get()
        assertEquals("晴天小王", a.root.text(R.id.tv_name))
        val home = page<HomeFragment>(a)
        // The home tab shows the user's latest post once it has loaded.
        waitUntil { home.text(R.id.tv_content) == "北京今天天空很蓝，适合出门走走。" }
        assertEquals("记录每一天的天气和心情", home.text(R.id.tv_motto))
        // The header shows two posts and no views for this user.
        assertEquals("动态 2 · 浏览 0", a.root.text(R.id.tv_data))
        val images = home.findViewById<RecyclerView>(R.id.recyclerView)
        idle()
        // The latest post carries two pictures.
        assertEquals(2, images.adapter!!.itemCount)
        home.tap(R.id.ll_circle)
        val detail = shadowOf(a).nextStartedActivity
        assertEquals(CircleDetailActivity::class.java.name, detail.component!!.className)
        // The latest post opened is the one with thisid 1.
        assertEquals(1L, detail.getParcelableExtra<CircleEntity>("detail")!!.thisid)
        // A tap on a picture opens the photo viewer.
        row(images, 1).performClick()
        assertEquals(PhotoViewerActivity::class.java.name, next(a))

        // Collapses without animation; once collapsed, the toolbar shows the name.
        a.findViewById<AppBarLayout>(R.id.appbar).setExpanded(false, false) // collapsed: the bar shows the name
        idle()
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.toolbar_title).visibility)
        assertEquals("晴天小王", a.root.text(R.id.toolbar_title))
    }

    @Test
    fun myHomeWithoutMottoOrPostsShowsFallbackAndTapDoesNothing() {
        // This user has no motto and no posts, so the fallback motto shows and the counts are
        // zero.
        signIn("13900000001")
        val a = launch(UserHomeActivity::class.java).get()
        val home = page<HomeFragment>(a)
        waitUntil { home.text(R.id.tv_motto) == "这个人有点懒，没有格言" }
        assertEquals("动态 0 · 浏览 0", a.root.text(R.id.tv_data))
        home.tap(R.id.ll_circle)
        // With no latest post, a tap on it starts nothing.
        assertNull(next(a))
    }

    @Test
    fun myMoodsListMyPostsWithWorkingLikesAndStatisShowsFigures() {
        signIn()
        val a = launch(UserHomeActivity::class.java).get()
        val tabs = a.findViewById<TabLayout>(R.id.tablayout)
        // Tab 1 holds the user's moods list.
        tabs.getTabAt(1)!!.select()
        idle()
        val list = page<MoodsFragment>(a).findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil { list.adapter!!.itemCount == 2 }
        idle()
        // Row 1 is the older post, the one with thisid 5 checked through likes(5).
        val older = row(list, 1)
        assertEquals("周末去长城，风有点大。", older.text(R.id.tv_content))
        assertEquals("1", older.text(R.id.tv_3))
        // The first tap raises the count from 1 to 2, the second takes it back to 1; each waits
        // for the backend to match.
        for (n in listOf(2, 1)) { // like, then take it back
            older.tap(R.id.ll_3)
            assertEquals("$n", older.text(R.id.tv_3))
            waitUntil { likes(5) == n }
        }

        // Tab 2 holds the statistics, shown as six figures.
        tabs.getTabAt(2)!!.select()
        idle()
        val figures = page<StatisFragment>(a).findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(6, figures.adapter!!.itemCount)
        assertTrue(textsIn(figures).contains("昨天发心情数"))
    }

    @Test
    fun changeNicknameAndAvatarUploadsSavesAndHeaderFollows() {
        val me = signIn()
        val home = launch(UserHomeActivity::class.java)
        home.get().root.tap(R.id.iv_head)
        // Opens UserModifyActivity with the intent the home screen started when its avatar was
        // tapped.
        val m = launch(UserModifyActivity::class.java, shadowOf(home.get()).nextStartedActivity).get()
        assertEquals("晴天小王", m.root.text(R.id.et_nick))

        m.root.tap(R.id.iv_head)
        // Picking an avatar starts an activity for a result; sending back a file URI acts as
        // choosing that picture.
        val pick = shadowOf(m).nextStartedActivityForResult.intent
        // Copies another user's avatar bytes into the cache to serve as the picked file.
        val picked = File(app.cacheDir, "picked.png").apply { writeBytes(server.file("avatar_u1002.png")!!) }
        shadowOf(m).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        // Leading and trailing spaces are dropped before saving, so the backend stores "新的我".
        m.findViewById<EditText>(R.id.et_nick).setText(" 新的我 ")
        save(m)
        // A successful save finishes the edit screen.
        waitUntil { m.isFinishing }

        val stored = server.user(me)!!
        assertEquals("新的我", stored["usernick"])
        // The new avatar URL points at a file that was really uploaded.
        assertNotNull(server.file((stored["avatarurl"] as String).substringAfterLast("files/")))
        assertEquals(stored["avatarurl"], UserGlobal.getUser()!!.avatarurl)
        // Resuming the home screen makes its header show the new name.
        home.pause().resume()
        assertEquals("新的我", home.get().root.text(R.id.tv_name))
    }

    @Test
    fun emptyNicknameSendsNothingAndFailedSaveStopsLoading() {
        val me = signIn()
        val m = launch(UserModifyActivity::class.java).get()
        val nick = m.findViewById<EditText>(R.id.et_nick)
        // A blank nickname only gives a toast; no loading dialog opens and nothing is sent.
        nick.setText("   ")
        save(m)
        assertEquals("请输入昵称", toast())
        assertNull(ShadowDialog.getLatestDialog())

        // The loading dialog shows while the update is pending and closes once the failure toast
        // appears.
        server.reset() // the backend forgets the login, so the update is refused
        nick.setText("新名字")
        save(m)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        waitUntil { toast() == "修改失败" }
        assertFalse(ShadowDialog.getLatestDialog().isShowing)

        // The picked file does not exist, so the avatar upload fails: toast, no dialog, the screen
        // stays open and the backend keeps the old nick.
        m.root.tap(R.id.iv_head) // a picked picture that is gone by the time of saving
        shadowOf(m).receiveResult(shadowOf(m).nextStartedActivityForResult.intent, Activity.RESULT_OK,
                Intent().setData(Uri.fromFile(File(app.cacheDir, "gone.png"))))
        save(m)
        waitUntil { toast() == "上传头像失败!" }
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertFalse(m.isFinishing)
        assertEquals("晴天小王", server.user(me)!!["usernick"])
    }

    @Test
    fun contactsSortedByInitialWithHeadersAndIndexBarJumps() {
        // Adds 20 users, 13900000010 to 13900000029.
        for (k in 10..29) server.loginAs("139000000$k") // 用户00kk: initial Y
        // Renames this user to "8号", which starts with no letter and so goes under "#".
        logIn("13900000099")
        repository().updateUserinfo("8号", "").blockingFirst() // no letter: "#", listed last
        signIn("13900000001")
        val a = launch(ContactsActivity::class.java).get()
        val list = a.findViewById<RecyclerView>(R.id.recyclerView)
        // The whole list is expected to hold 25 contacts.
        waitUntil { list.adapter!!.itemCount == 25 }
        idle()
        val names = (list.adapter as BaseQuickAdapter<*, *>).data.map { (it as User).usernick }
        assertEquals(listOf("成都小雪", "晴天小王", "Rainy Li"), names.take(3))
        assertEquals(listOf("追风的阿杰", "8号"), names.takeLast(2))
        val lm = list.layoutManager as LinearLayoutManager
        // Row 3 is the first Y, so it gets a group header above it; row 4, in the same group, gets
        // none.
        assertTrue(lm.getTopDecorationHeight(row(list, 3)) > 0) // first Y: a group bar above it
        assertEquals(0, lm.getTopDecorationHeight(row(list, 4)))

        val bar = a.findViewById<IndexBar>(R.id.indexBar) // letters C Q R Y Z #
        // Each letter cell is the bar height over 6, capped at 20 dp; the letters are centred, so
        // y falls in the middle of the fourth letter, Y. Example: height 600 px, density 2 gives
        // cell 40 and y = 180 + 140 = 320.
        val cell = minOf(bar.height / 6f, 20 * app.resources.displayMetrics.density)
        val y = (bar.height - cell * 6) / 2 + cell * 3.5f
        touch(bar, MotionEvent.ACTION_DOWN, y)
        idle()
        // Touching Y scrolls the list so its first Y row, index 3, is at the top.
        assertEquals(3, lm.findFirstVisibleItemPosition())
        // The letter hint is a popup showing the touched letter while the finger is down.
        val hint = shadowOf(app).latestPopupWindow
        assertTrue(hint.isShowing)
        assertEquals("Y", hint.contentView.text(R.id.dialog_letter_hint_textview))
        // Lifting the finger hides the hint.
        touch(bar, MotionEvent.ACTION_UP, y)
        assertFalse(hint.isShowing)
    }

    @Test
    fun subscriptionsShowStateAndStarsSubscribeCancelAndPullToReload() {
        val me = signIn()
        val a = launch(CustomActivity::class.java).get()
        val list = a.findViewById<RecyclerView>(R.id.recycler_view)
        waitUntil { list.adapter!!.itemCount == 4 }
        idle()
        // Each of the four services shows its subscription state; the signed-in user starts
        // subscribed to service 1 only.
        assertEquals(listOf("取消订阅", "免费订阅", "免费试用", "免费试用"), (0..3).map { row(list, it).text(R.id.tv_subscribe) })
        val stars = row(list, 3).findViewById<LinearLayout>(R.id.ll_rating)
        // Row 3 rates three of five stars, counted by the drawable resource each star was made
        // from.
        assertEquals(3, (0 until 5).count { shadowOf((stars.getChildAt(it) as ImageView).drawable).createdFromResId == R.drawable.vector_icon_star_full })

        // Subscribing on row 1 adds service 2 on the backend.
        row(list, 1).tap(R.id.tv_subscribe)
        waitUntil { row(list, 1).text(R.id.tv_subscribe) == "取消订阅" }
        assertEquals(setOf(1L, 2L), server.subscriptions(me))

        // Cancelling asks for confirmation first; the negative button leaves the subscriptions as
        // they were.
        row(list, 0).tap(R.id.tv_subscribe)
        val confirm = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("是否取消此服务订阅？", shadowOf(confirm).message.toString())
        confirm.getButton(BUTTON_NEGATIVE).performClick()
        idle()
        assertEquals(setOf(1L, 2L), server.subscriptions(me))
        row(list, 0).tap(R.id.tv_subscribe)
        // Only the positive button removes service 1.
        ShadowAlertDialog.getLatestAlertDialog().getButton(BUTTON_POSITIVE).performClick()
        waitUntil { row(list, 0).text(R.id.tv_subscribe) == "免费订阅" }
        assertEquals(setOf(2L), server.subscriptions(me))

        // Subscribes service 3 straight through the repository, so only a reload can show it.
        repository().updateCustomInfo(3, "insertcustom").blockingFirst() // subscribed elsewhere: pulling down shows it
        val swipe = a.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)
        // Presses, then drags down in 40 px steps from 20 to 420 and releases, far enough to start
        // a refresh.
        for (k in 0..10) touch(swipe, if (k == 0) MotionEvent.ACTION_DOWN else MotionEvent.ACTION_MOVE, 20f + k * 40)
        touch(swipe, MotionEvent.ACTION_UP, 420f)
        assertTrue(swipe.isRefreshing)
        // Robolectric draws no frames, so the spinner's animation never reports its end: end it as a drawn frame would.
        val spinner = (0 until swipe.childCount).map { swipe.getChildAt(it) }.first { it !is RecyclerView }
        // onAnimationEnd is not public on View, so it is called through reflection.
        View::class.java.getDeclaredMethod("onAnimationEnd").apply { isAccessible = true }.invoke(spinner)
        // After the reload, row 2 shows service 3 as subscribed and the spinner has stopped.
        waitUntil { row(list, 2).text(R.id.tv_subscribe) == "取消订阅" && !swipe.isRefreshing }

        // After the reset, a subscribe on row 0 fails; the row keeps its text, the dialog closes
        // and the backend holds just the seeded service 1.
        server.reset() // the backend forgets the login: subscribing fails
        row(list, 0).tap(R.id.tv_subscribe)
        waitUntil { toast() == "订阅失败" }
        idle()
        assertEquals("免费订阅", row(list, 0).text(R.id.tv_subscribe))
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(setOf(1L), server.subscriptions(me))
    }

    @Test
    fun aboutShowsLogoAndVersionAndOpensContactUsAndServicePageShows() {
        val a = launch(AboutActivity::class.java).get()
        // The title line holds the app name with its version.
        assertEquals("心情地图 v1.0.1", a.root.text(R.id.tv_name))
        assertTrue(textsIn(a.root).contains("关于"))
        // The logo is loaded asynchronously, so the check waits for a drawable.
        waitUntil { a.findViewById<ImageView>(R.id.iv_logo).drawable != null }
        a.root.tap(R.id.tv_contact)
        assertEquals(ConnectActivity::class.java.name, next(a))
        // Update is not available yet and only gives a toast.
        a.root.tap(R.id.tv_update)
        assertEquals("该功能未开通，敬请期待", toast())

        // The contact and service pages each show their title and their long text from string
        // resources.
        assertTrue(textsIn(launch(ConnectActivity::class.java).get().root).containsAll(listOf("联系我们", app.getString(R.string.connect_text))))
        assertTrue(textsIn(launch(ServiceActivity::class.java).get().root).containsAll(listOf("服务", app.getString(R.string.service_text))))
    }
}
