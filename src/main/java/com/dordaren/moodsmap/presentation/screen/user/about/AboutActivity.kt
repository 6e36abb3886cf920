/*
 * Builds the about screen by inflating activity_about and wiring its views in initView. The
 * launcher icon is loaded as a circular logo, the name and version are shown, and three entries
 * get click actions: the contact entry opens ConnectActivity and the other two show a toast. The
 * presenter handed to BaseActivity is the injected aboutPresenter field.
 */
package com.dordaren.moodsmap.presentation.screen.user.about

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.dordaren.moodsmap.R
import com.dordaren.moodsmap.presentation.base_mvp.base.BaseActivity
import com.dordaren.moodsmap.presentation.screen.user.connect.ConnectActivity
import com.dordaren.moodsmap.presentation.utils.extensions.showToast
import com.dordaren.moodsmap.presentation.utils.glide.GlideApp
import com.dordaren.moodsmap.presentation.widget.NavigationBar
import com.dordaren.moodsmap.presentation.widget.VectorCompatTextView
import javax.inject.Inject

/**
 * About page: app logo, name and version, plus entries for features, contact and updates.
 */
class AboutActivity : BaseActivity<AboutContract.View, AboutContract.Presenter>(), AboutContract.View {

    @Inject
    lateinit var aboutPresenter: AboutPresenter

    /**
     * This must fill aboutPresenter before initPresenter reads it, because reading an unset
     * lateinit property throws.
     */
    override fun injectDependencies() {
        activityComponent.inject(this)
    }

    override fun initPresenter(): AboutPresenter = aboutPresenter
    override fun showNavigation() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about)
        // initView must run after setContentView, because each findViewById looks up views in the
        // layout that setContentView inflated.
        initView()
    }

    private fun initView() {
        GlideApp.with(this)
                .load(R.mipmap.ic_launcher)
                .circleCrop()
                .into(findViewById<ImageView>(R.id.iv_logo))
        // The version is a fixed string joined to the name here, so the shown version changes only
        // by editing this line.
        findViewById<TextView>(R.id.tv_name).text = "心情地图 " + "v1.0.1"
        findViewById<VectorCompatTextView>(R.id.tv_func).setOnClickListener { showToast("该功能未开通，敬请期待") }
        findViewById<VectorCompatTextView>(R.id.tv_contact).setOnClickListener { startActivity(Intent(this, ConnectActivity::class.java)) }
        findViewById<VectorCompatTextView>(R.id.tv_update).setOnClickListener { showToast("该功能未开通，敬请期待") }
    }

    /**
     * The base setup runs first, then the title is set; the safe call skips the title when no bar
     * is passed.
     */
    override fun initActionBar(actionBar: NavigationBar?) {
        super.initActionBar(actionBar)
        actionBar?.setTitle("关于")
    }
}
