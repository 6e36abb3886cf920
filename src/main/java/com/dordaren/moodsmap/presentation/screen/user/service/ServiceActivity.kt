/*
 * Shows the service page layout under a navigation bar titled "服务". The presenter comes from
 * dependency injection, and the base activity's hooks supply it.
 */
package com.dordaren.moodsmap.presentation.screen.user.service

import android.os.Bundle

import com.dordaren.moodsmap.R
import com.dordaren.moodsmap.presentation.base_mvp.base.BaseActivity
import com.dordaren.moodsmap.presentation.widget.NavigationBar

import javax.inject.Inject

class ServiceActivity: BaseActivity<ServiceContract.View, ServiceContract.Presenter>(),ServiceContract.View {
    @Inject
    lateinit var servicePresenter:ServicePresenter
    /**
     * Fills the lateinit servicePresenter field through the activity component, so it must run
     * before initPresenter reads that field.
     */
    override fun injectDependencies() {
        activityComponent.inject(this)
    }
    override fun initPresenter(): ServicePresenter {
        return servicePresenter
    }

    /**
     * Returning true asks the base activity to show the navigation bar configured in
     * initActionBar.
     */
    override fun showNavigation(): Boolean {
        return true
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_service)
    }

    /**
     * The base class sets up the bar first, and then the title is replaced. The safe call skips
     * this when no bar is supplied.
     */
    override fun initActionBar(navigationBar: NavigationBar?) {
        super.initActionBar(navigationBar)
        navigationBar?.setTitle("服务")
    }


}
