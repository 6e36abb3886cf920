/*
 * Screen that loads a web page into a WebView. The page address and the title come from the "url"
 * and "title" extras of the launching intent, and the title is shown in the navigation bar.
 */
package com.dordaren.moodsmap.presentation.screen.web

import android.os.Bundle
import android.webkit.WebView
import com.dordaren.moodsmap.R
import com.dordaren.moodsmap.presentation.base_mvp.base.BaseActivity
import javax.inject.Inject

class WebActivity : BaseActivity<WebContract.View, WebContract.Presenter>(), WebContract.View {

    @Inject
    lateinit var webPresenter: WebPresenter

    private var url : String = ""
    private var title : String = ""
    
    override fun injectDependencies() {
        activityComponent.inject(this)
    }

    override fun initPresenter(): WebPresenter {
        return webPresenter
    }

    override fun showNavigation(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web)
        initData()
        // initView has to run after initData because it reads the url and title fields that
        // initData fills in.
        initView()
    }
    
    private fun initData () {
        // Both extras are required: a missing extras bundle or a missing key throws a
        // NullPointerException through !!.
        url = intent.extras!!.getString("url")!!
        title = intent.extras!!.getString("title")!!
    }
    
    private fun initView () {
        val webView = findViewById<WebView>(R.id.webview)
        webView.loadUrl(url)
        mNavigationBar?.setTitle(title)
    }

}
