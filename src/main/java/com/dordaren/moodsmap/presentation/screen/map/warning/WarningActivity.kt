/*
 * Shows the detail screen for one weather warning. onCreate reads the warning id from the intent,
 * loads the matching Warning from the local store, and asks the presenter for defense guidance by
 * that warning's type and level. The presenter answers through onLoadDefense, which fills the
 * title, icon and guidance texts. The warning is kept in a field because onLoadDefense reads it
 * again.
 */
package com.dordaren.moodsmap.presentation.screen.map.warning

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import com.google.gson.Gson
import com.dordaren.moodsmap.R
import com.dordaren.moodsmap.domain.entity.weather.Warning
import com.dordaren.moodsmap.domain.entity.weather.WarningDefense
import com.dordaren.moodsmap.presentation.base_mvp.base.BaseActivity
import com.dordaren.moodsmap.presentation.utils.WarningUtil
import com.dordaren.moodsmap.presentation.utils.extensions.log
import com.dordaren.moodsmap.presentation.utils.extensions.krealmextensions.queryFirst
import com.dordaren.moodsmap.presentation.utils.glide.GlideApp

import javax.inject.Inject

class WarningActivity : BaseActivity<WarningContract.View, WarningContract.Presenter>(), WarningContract.View {

    @Inject
    protected lateinit var warningPresenter: WarningPresenter

    private var warning: Warning? = null

    override fun initPresenter(): WarningPresenter = warningPresenter

    override fun injectDependencies() {
        activityComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_warning)
        initializeToolbar("预警详情")

        val warnId = intent.getStringExtra("warnId")
        // The extra must be a numeric string, since toInt throws on a missing or non-numeric
        // value. The id is matched against the integer ID field.
        warning = Warning().queryFirst { equalTo("ID", warnId.toInt()) }
        log(Gson().toJson(warning))
        // If no warning matches, no defense request is made, so onLoadDefense never runs and the
        // views stay as laid out.
        warning?.run {
            presenter.loadDefense(warntype, warnlevel)
        }
    }

    override fun onLoadDefense(defense: WarningDefense?) {
        // Inserts a line break after every occurrence of "发布" in the content.
        findViewById<TextView>(R.id.tv_title)
            .text = warning?.warncontent?.replace("发布", "发布\n")

        // Loads the icon from the app's assets at the path WarningUtil returns for this type and
        // level.
        GlideApp.with(this).load("file:///android_asset/${WarningUtil().getWarnIcon(warning!!.warntype, warning!!.warnlevel)}")
            .into(findViewById<ImageView>(R.id.iv_icon))

        // A null defense leaves these three texts null.
        findViewById<TextView>(R.id.tv_standard).text = defense?.standard
        findViewById<TextView>(R.id.tv_defense).text = defense?.defenseGuide
        findViewById<TextView>(R.id.tv_warningTime).text = defense?.warningTime
    }
}
