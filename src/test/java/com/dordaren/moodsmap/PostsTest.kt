/*
 * Covers the posts lists, the post detail, sharing and the media viewers against TestBackend with
 * a logged-in user. Tests build CircleScanActivity for a list type and tap rows. follow then
 * builds whichever activity the app started, using that same intent, so extras reach it exactly as
 * the app passed them. Server-side effects such as like counts, comments and share links are
 * checked through server, and the UI through text and view lookups. Loads finish asynchronously,
 * so every check that depends on them goes through waitUntil.
 */
package com.dordaren.moodsmap

import android.Manifest
import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper
import android.support.v4.view.ViewPager
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.VideoView
import cn.sharesdk.framework.ShareSDK
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dordaren.moodsmap.domain.entity.circle.CircleEntity
import com.dordaren.moodsmap.presentation.screen.circle.CircleType
import com.dordaren.moodsmap.presentation.screen.circle.detail.CircleDetailActivity
import com.dordaren.moodsmap.presentation.screen.circle.scan.CircleScanActivity
import com.dordaren.moodsmap.presentation.screen.photoview.PhotoViewerActivity
import com.dordaren.moodsmap.presentation.screen.videoview.VideoViewerActivity
import com.dordaren.moodsmap.presentation.widget.DragPhotoView
import com.dordaren.moodsmap.presentation.widget.NavigationBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PostsTest {

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * A getter, so it reads TestBackend.server after use() in setUp has run.
     */
    private val server get() = TestBackend.server

    @Before
    fun setUp() {
        TestBackend.use()
        logIn()
    }

    /**
     * The list kind is passed as the int extra named type.
     */
    private fun scan(type: Int): CircleScanActivity = Robolectric.buildActivity(CircleScanActivity::class.java,
            Intent(app, CircleScanActivity::class.java).putExtra("type", type)).setup().get()

    private fun list(activity: Activity, id: Int = R.id.recycler) = activity.findViewById<RecyclerView>(id)
    /**
     * The adapter's backing list; comparing its identity tells whether a refresh replaced it.
     */
    private fun data(list: RecyclerView) = (list.adapter as BaseQuickAdapter<*, *>).data
    /**
     * single() fails unless exactly one server post has this thisid.
     */
    private fun post(id: Long) = server.posts().single { it["thisid"] == id }

    /**
     * Scrolls first because a RecyclerView only binds holders for positions near the viewport; the
     * wait lets layout run before the holder is read.
     */
    private fun row(list: RecyclerView, position: Int): View {
        list.scrollToPosition(position)
        waitUntil { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** The activity that [from] started, launched with the intent it built. */
    @Suppress("UNCHECKED_CAST")
    private fun <T : Activity> follow(from: Activity): T {
        // nextStartedActivity removes the intent from the shadow's queue, so each call follows a
        // different start.
        val intent = shadowOf(from).nextStartedActivity!!
        // The class comes from the intent's component, so T must match what the app actually
        // started, or the unchecked cast fails where the result is used.
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup().get()
    }

    /** The detail of row [position] of list [type], opened by a tap on the row (or on its comment action). */
    private fun detail(type: Int, position: Int, comment: Boolean = false): CircleDetailActivity {
        val scan = scan(type)
        val row = row(list(scan), position)
        (if (comment) row.findViewById(R.id.ll_2) else row).performClick()
        return follow(scan)
    }

    /**
     * Opens a detail directly from a CircleEntity parcel under the detail key, so tests can show
     * altered copies of a real post.
     */
    private fun detailOf(post: CircleEntity): CircleDetailActivity = Robolectric.buildActivity(CircleDetailActivity::class.java,
            Intent(app, CircleDetailActivity::class.java).putExtras(Bundle().apply { putParcelable("detail", post) })).setup().get()

    /**
     * Reads back the post the detail was opened with, which tests copy to build variants.
     */
    private fun shownPost(detail: CircleDetailActivity) = detail.intent.getParcelableExtra<CircleEntity>("detail")!!

    /**
     * Pre-order depth-first search returning the first view that passes the test, cast unchecked
     * to T.
     */
    private fun <T : View> find(v: View, test: (View) -> Boolean): T? = @Suppress("UNCHECKED_CAST") when {
        test(v) -> v as T
        v is ViewGroup -> (0 until v.childCount).asSequence().mapNotNull { find<T>(v.getChildAt(it), test) }.firstOrNull()
        else -> null
    }

    /**
     * The share action is child 3 of the first NavigationBar found in the window.
     */
    private fun tapShare(detail: Activity) = find<NavigationBar>(detail.window.decorView) { it is NavigationBar }!!.getChildAt(3).performClick()

    @Test
    fun friendsListShowsRowsWithAvatarTextTimeLikesAndImages() {
        val scan = scan(CircleType.CIRCLE_TYPE_FRIEND)
        val row = row(list(scan), 0)
        // The friends list holds five posts; the first row's non-empty texts, in order, are name,
        // relative time, body, comment label and like count.
        assertEquals(5, list(scan).adapter!!.itemCount)
        assertTrue(textsIn(scan.window.decorView).contains("好友动态"))
        assertEquals(listOf("追风的阿杰", "30分钟前", "广州暴雨，出门记得带伞，注意安全。", "评论", "3"), textsIn(row).filter { it.isNotEmpty() })
        assertNotNull(row.findViewById<ImageView>(R.id.iv_head).drawable)
        // The row's nested image list holds one picture.
        assertEquals(1, row.findViewById<RecyclerView>(R.id.rv).adapter!!.itemCount)
    }

    @Test
    fun nearbyListWaitsForLocationAndWithoutOneStaysEmpty() {
        val unlocated = scan(CircleType.CIRCLE_TYPE_NEARBY)
        // With no location permission the list logs the failure under tag moodsmap and loads
        // nothing.
        waitUntil { ShadowLog.getLogsForTag("moodsmap").any { "location failed" in it.msg } }
        assertEquals(0, list(unlocated).adapter!!.itemCount)

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // With permissions granted and a fix at 39.9, 116.4, the nearby list returns posts 1 and 5
        // in that order.
        val here = Location(LocationManager.GPS_PROVIDER).apply { latitude = 39.9; longitude = 116.4; time = System.currentTimeMillis() }
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here)
        val scan = scan(CircleType.CIRCLE_TYPE_NEARBY)
        waitUntil { list(scan).adapter!!.itemCount > 0 }
        assertEquals(listOf(1L, 5L), data(list(scan)).map { (it as CircleEntity).thisid })
    }

    @Test
    fun likeInListIsStoredShownAfterPullAndUndoneInDetail() {
        val scan = scan(CircleType.CIRCLE_TYPE_HOT)
        val like = row(list(scan), 0).findViewById<View>(R.id.ll_3)
        // The like toggles on screen at once, selected with the count shown as 3; the server
        // update is awaited separately.
        like.performClick()
        assertTrue(like.isSelected)
        assertEquals("3", row(list(scan), 0).findViewById<TextView>(R.id.tv_3).text)
        waitUntil { post(1)["giveupdata"] == 3 }
        row(list(scan), 2).findViewById<View>(R.id.ll_3).performClick() // a hot event: its own data type
        // Post 7's like count on the server must reach 1.
        waitUntil { post(7)["giveupdata"] == 1 }

        val before = data(list(scan))
        // The refresh listener is private, so it is read by reflection and called directly, as a
        // pull gesture would call it.
        val pull = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (pull.get(scan.findViewById(R.id.swipe_refresh)) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // An identity check: it passes only once the adapter's list has been replaced by the
        // reload.
        waitUntil { data(list(scan)) !== before }
        val reloaded = row(list(scan), 0)
        // After the reload, the like state and count come from the server, which shows that the
        // like was stored.
        assertTrue(reloaded.findViewById<View>(R.id.ll_3).isSelected)
        assertEquals("3", reloaded.findViewById<TextView>(R.id.tv_3).text)

        reloaded.performClick()
        val detail = follow<CircleDetailActivity>(scan)
        val up = detail.findViewById<View>(R.id.ll_up)
        assertTrue(up.isSelected)
        // Unliking in the detail drops the count to 2, both on screen and on the server.
        up.performClick()
        assertFalse(up.isSelected)
        assertEquals("2", detail.findViewById<TextView>(R.id.tv_up).text)
        waitUntil { post(1)["giveupdata"] == 2 }
    }

    @Test
    fun detailShowsPostAndCommentsAndCommentActionRaisesKeyboard() {
        val detail = detail(CircleType.CIRCLE_TYPE_FRIEND, 1)
        assertTrue(textsIn(detail.window.decorView).containsAll(listOf("晴天小王", "北京今天天空很蓝，适合出门走走。", "北京市东城区天安门", "2", "2条评论")))
        assertEquals(2, list(detail, R.id.rv_image).adapter!!.itemCount)
        waitUntil { list(detail, R.id.rv_comment).adapter!!.itemCount == 2 }
        // Idling lets the comment rows lay out before their texts are read.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(textsIn(list(detail, R.id.rv_comment)).containsAll(listOf("成都小雪", "好蓝的天！", "Rainy Li", "真羡慕，上海在下雨。")))
        val imm = app.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Opening the detail by tapping the row leaves the keyboard hidden; opening it through the
        // comment action focuses the input and shows the keyboard.
        assertFalse(shadowOf(imm).isSoftInputVisible)

        val commenting = detail(CircleType.CIRCLE_TYPE_FRIEND, 1, comment = true)
        waitUntil { shadowOf(imm).isSoftInputVisible }
        assertTrue(commenting.findViewById<EditText>(R.id.et_comment).hasFocus())
    }

    @Test
    fun detailOpenedWithoutPostShowsFirstFriendPostWithItsCommentsAndWithoutOneSendsNothing() {
        // Opens a detail with no detail extra; the screen then loads a post on its own, here the
        // first friends post with its one comment.
        fun open() = Robolectric.buildActivity(CircleDetailActivity::class.java,
                Intent(app, CircleDetailActivity::class.java).putExtra("comment", false)).setup().get()
        val detail = open()
        waitUntil { textsIn(detail.window.decorView).contains("追风的阿杰") }
        waitUntil { list(detail, R.id.rv_comment).adapter!!.itemCount == 1 }
        assertTrue(textsIn(list(detail, R.id.rv_comment)).contains("注意安全！"))

        // Sets every post's age to 25 * 60; the screen then has no post, and a comment sent from
        // it must not reach the server, so post 3 keeps only its old comment.
        server.posts().forEach { server.setPostAge((it["thisid"] as Number).toLong(), 25 * 60) }
        val empty = open()
        // Waiting for the refresh indicator to stop makes sure the load attempt has finished
        // before the send is tried.
        waitUntil { !empty.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).isRefreshing }
        empty.findViewById<EditText>(R.id.et_comment).setText("早")
        empty.findViewById<View>(R.id.tv_send).performClick()
        assertEquals(listOf("注意安全！"), server.comments(3).map { it["content"] })
    }

    @Test
    fun commentIsSentClearedAndListedButEmptyOneIsNot() {
        val detail = detail(CircleType.CIRCLE_TYPE_FRIEND, 0)
        val input = detail.findViewById<EditText>(R.id.et_comment)
        waitUntil { list(detail, R.id.rv_comment).adapter!!.itemCount == 1 }
        // Blank text counts as empty: spaces only bring the input toast and nothing is sent.
        input.setText("   ")
        detail.findViewById<View>(R.id.tv_send).performClick()
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast())

        input.setText("雨停了吗？")
        detail.findViewById<View>(R.id.tv_send).performClick()
        waitUntil { list(detail, R.id.rv_comment).adapter!!.itemCount == 2 }
        assertEquals("2条评论", detail.findViewById<TextView>(R.id.tv_comment_count).text.toString())
        // The server lists the new comment before the older one.
        assertEquals(listOf("雨停了吗？", "注意安全！"), server.comments(3).map { it["content"] })
        // A successful send clears the input.
        assertEquals("", input.text.toString())
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast())
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(textsIn(list(detail, R.id.rv_comment)).contains("雨停了吗？"))
    }

    @Test
    fun shareSheetCopiesLinkSharesOnPlatformAndCancels() {
        // ShareSDK's share log is global, so it is cleared before this test counts entries.
        ShareSDK.getShareLog().clear()
        val detail = detail(CircleType.CIRCLE_TYPE_FRIEND, 0)
        fun sheet(): View {
            tapShare(detail)
            // The sheet is a fragment tagged share; each call taps share again once the previous
            // sheet has closed and returns the new sheet's view.
            waitUntil { detail.supportFragmentManager.findFragmentByTag("share")?.view?.isShown == true }
            return detail.supportFragmentManager.findFragmentByTag("share")!!.view!!
        }
        // The click goes to the label's parent, the option row.
        fun tap(sheet: View, label: String) = (find<View>(sheet) { it is TextView && it.text.toString() == label }!!.parent as View).performClick()
        fun closed() = waitUntil { detail.supportFragmentManager.findFragmentByTag("share") == null }

        val first = sheet()
        // Scrolls the option list so the copy-link entry is laid out and can be found by its
        // label.
        first.findViewById<RecyclerView>(R.id.recycle_view).scrollToPosition(5)
        shadowOf(Looper.getMainLooper()).idle()
        tap(first, "复制链接")
        // The link is the server URL plus share/ and the post id, 3 for the first friends post.
        assertEquals(server.url() + "share/3", (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text)
        assertEquals("已复制到剪贴板", ShadowToast.getTextOfLatestToast())
        closed()

        tap(sheet(), "微信")
        val shared = ShareSDK.getShareLog().single()
        // The platform row hands platform, title and url to ShareSDK; the title joins the author's
        // name and the place.
        assertEquals(listOf("Wechat", "追风的阿杰的动态：广州市越秀区", server.url() + "share/3"), listOf(shared["platform"], shared["title"], shared["url"]))
        closed()

        sheet().findViewById<View>(R.id.tv_cancle).performClick()
        closed()
        // Cancel closes the sheet without sharing, so the log still holds one entry.
        assertEquals(1, ShareSDK.getShareLog().size)
    }

    @Test
    fun shareOfUnknownPostShowsFailureToast() {
        // Copies a real post with thisid set to 999; sharing it must show the failure toast and
        // open no sheet.
        val detail = detailOf(shownPost(detail(CircleType.CIRCLE_TYPE_FRIEND, 0)).copy(thisid = 999))
        tapShare(detail)
        waitUntil { ShadowToast.getTextOfLatestToast() == "获取分享内容失败，请重试" }
        assertNull(detail.supportFragmentManager.findFragmentByTag("share"))
    }

    @Test
    fun imagesOpenPagedViewerVideoPlaysAndEmptyAddressShowsToast() {
        val detail = detail(CircleType.CIRCLE_TYPE_HOT, 0)
        // Tapping the second thumbnail opens the viewer on page 1 of two.
        row(list(detail, R.id.rv_image), 1).performClick()
        val viewer = follow<PhotoViewerActivity>(detail)
        val pager = viewer.findViewById<ViewPager>(R.id.photo_view_pager)
        assertEquals(2, pager.adapter!!.count)
        assertEquals(1, pager.currentItem)
        // each page's DragPhotoView gets the picture the backend serves (96 x 64)
        waitUntil { viewer.supportFragmentManager.fragments.mapNotNull { it.view?.findViewById<DragPhotoView>(R.id.siv_raw_imageview) }.count { it.sWidth == 96 } == 2 }

        val clip = server.fileUrl("clip.mp4")
        // Replacing the file list with an mp4 URL makes the thumbnail show the play icon and open
        // the video viewer.
        val withVideo = detailOf(shownPost(detail).copy(fileList = mutableListOf(clip)))
        val thumb = row(list(withVideo, R.id.rv_image), 0)
        assertEquals(View.VISIBLE, thumb.findViewById<View>(R.id.iv_play).visibility)
        thumb.performClick()
        val player = follow<VideoViewerActivity>(withVideo)
        player.findViewById<View>(R.id.play_btn).performClick()
        val video = player.findViewById<ViewGroup>(R.id.video_player)
        assertEquals(View.VISIBLE, video.visibility)
        // The VideoView inside the player gets exactly the clip URL.
        assertEquals(clip, shadowOf(video.getChildAt(0) as VideoView).videoURIString)

        // With an empty address, the play button stays visible and a toast appears instead of
        // playback.
        VideoViewerActivity.startVideoViewerActivity(player, "")
        val empty = follow<VideoViewerActivity>(player)
        empty.findViewById<View>(R.id.play_btn).performClick()
        assertEquals("未设置播放地址！", ShadowToast.getTextOfLatestToast())
        assertEquals(View.VISIBLE, empty.findViewById<View>(R.id.play_btn).visibility)
    }
}
