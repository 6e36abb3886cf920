package com.dordaren.moodsmap

import android.content.Intent
import android.webkit.WebView
import com.dordaren.moodsmap.domain.cache.MemoryCache
import com.dordaren.moodsmap.domain.entity.tourism.StrategyEntity
import com.dordaren.moodsmap.domain.entity.user.UserHomeEntity
import com.dordaren.moodsmap.domain.fetcher.Fetcher
import com.dordaren.moodsmap.domain.fetcher.result_listener.RequestType
import com.dordaren.moodsmap.presentation.screen.web.WebActivity
import com.dordaren.moodsmap.presentation.screen.web.html.WebContentActivity
import com.dordaren.moodsmap.presentation.widget.NavigationBar
import io.reactivex.disposables.CompositeDisposable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FoundationTest {

    @Before
    fun setUp() {
        TestBackend.use()
    }

    @Test
    fun webActivityShowsTitleAndLoadsUrlAndGoesBack() {
        val intent = Intent(RuntimeEnvironment.getApplication(), WebActivity::class.java)
                .putExtra("url", "http://127.0.0.1/agreement.html").putExtra("title", "用户协议")
        val activity = Robolectric.buildActivity(WebActivity::class.java, intent).setup().get()
        val bar = findBar(activity.window.decorView)
        assertEquals("用户协议", bar.title)
        assertEquals("http://127.0.0.1/agreement.html", shadowOf(activity.findViewById<WebView>(R.id.webview)).lastLoadedUrl)
        bar.getChildAt(0).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun webContentActivityShowsStrategyArticle() {
        val strategy = StrategyEntity(1, 116.4, 39.9, "故宫一日游", "北京", "<p style=\"color:#c00\">从午门进，50%的人走中轴线</p>")
        val intent = Intent(RuntimeEnvironment.getApplication(), WebContentActivity::class.java).putExtra("data", strategy)
        val activity = Robolectric.buildActivity(WebContentActivity::class.java, intent).setup().get()
        assertEquals("故宫一日游", findBar(activity.window.decorView).title)
        val loaded = shadowOf(activity.findViewById<WebView>(R.id.webview)).lastLoadDataWithBaseURL
        assertTrue(loaded.data.contains("<p style=\"color:#c00\">从午门进，50%的人走中轴线</p>"))
    }

    @Test
    fun savedLoginIsSentAfterRestart() {
        logIn()
        forgetLoginInMemory()
        var home: UserHomeEntity? = null
        Fetcher(CompositeDisposable(), MemoryCache()).fetch(repository().getUserCircle(), RequestType.USER, {}) { home = it }
        waitUntil { home != null }
    }

    private fun findBar(view: android.view.View): NavigationBar {
        if (view is NavigationBar) return view
        if (view is android.view.ViewGroup) for (i in 0 until view.childCount) {
            try { return findBar(view.getChildAt(i)) } catch (e: NoSuchElementException) {}
        }
        throw NoSuchElementException()
    }
}
