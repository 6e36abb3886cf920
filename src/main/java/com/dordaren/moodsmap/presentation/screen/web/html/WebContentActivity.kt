/*
 * Shows one StrategyEntity as a full-screen HTML page. The entity arrives in the launching intent
 * under the key "data". onCreate reads it, wraps its content in a small HTML document, loads that
 * into the WebView and puts the title on the navigation bar. The injected presenter is handed to
 * the base class, and no presenter call is made here.
 */
package com.dordaren.moodsmap.presentation.screen.web.html

import android.os.Bundle
import android.webkit.WebView

import com.dordaren.moodsmap.R
import com.dordaren.moodsmap.domain.entity.tourism.StrategyEntity
import com.dordaren.moodsmap.presentation.base_mvp.base.BaseActivity

import javax.inject.Inject

/**
 * HTML 콘텐츠 뷰
 */
class WebContentActivity : BaseActivity<WebContentContract.View, WebContentContract.Presenter>(), WebContentContract.View {

    @Inject
    lateinit var webContentPresenter: WebContentPresenter

    private var strategyEntity : StrategyEntity? = null

    override fun injectDependencies() {
        activityComponent.inject(this)
    }

    /**
     * Returns the lateinit field filled by injectDependencies, so reading it before injection
     * throws UninitializedPropertyAccessException.
     */
    override fun initPresenter(): WebContentPresenter = webContentPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_content)
        // initData must run first, because initView reads strategyEntity.
        initData()
        initView()
    }

    private fun initView() {
        findViewById<WebView>(R.id.webview).loadDataWithBaseURL(null, getHtmlData(strategyEntity?.content), "text/html", "UTF-8", null)
        mNavigationBar?.setTitle(strategyEntity?.title)
    }

    private fun initData() {
        val extras = intent.extras
        // Throws if the intent carries no extras at all, while a missing "data" entry only leaves
        // strategyEntity null.
        strategyEntity = extras!!.getParcelable("data")
    }

    /**
     * A null content is concatenated as the literal text "null". The viewport tag and img rule
     * keep images within the screen width.
     */
    private fun getHtmlData(content: String?): String {
        return "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto;}</style></head><body>" + content + "</body></html>"
    }

    override fun showNavigation() = true

}
