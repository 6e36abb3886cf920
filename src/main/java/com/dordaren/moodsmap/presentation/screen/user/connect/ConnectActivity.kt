/*
 * Shows the contact-us screen, which only inflates activity_connect and shows the navigation bar
 * with the page title. The presenter handed to BaseActivity is the injected connectPresenter
 * field.
 */
package com.dordaren.moodsmap.presentation.screen.user.connect

import android.os.Bundle
import com.dordaren.moodsmap.R
import com.dordaren.moodsmap.presentation.base_mvp.base.BaseActivity
import com.dordaren.moodsmap.presentation.widget.NavigationBar
import javax.inject.Inject

/**
 * Contact-us page.
 */
class ConnectActivity : BaseActivity<ConnectContract.View, ConnectContract.Presenter>(), ConnectContract.View {

    @Inject
    lateinit var connectPresenter: ConnectPresenter

    /**
     * This must fill connectPresenter before initPresenter returns it, because reading an unset
     * lateinit property throws.
     */
    override fun injectDependencies() {
        activityComponent.inject(this)
    }

    override fun initPresenter(): ConnectPresenter = connectPresenter
    override fun showNavigation() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_connect)
    }

    override fun initActionBar(actionBar: NavigationBar?) {
        super.initActionBar(actionBar)
        actionBar?.setTitle("联系我们")
    }
}
