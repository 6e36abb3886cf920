/*
 * Screen for writing a weather warning post. The user picks a warning type in
 * WeatherSelectActivity, chooses one severity level from an image grid, types text and publishes
 * through the injected presenter. When the picker returns, the grid is rebuilt with one image per
 * level in that type's range, and the lowest level is selected. Tapping an image moves the single
 * selection. The chosen type and level set the hint of the content field. toPublish passes both,
 * with the text and the location, to the presenter's publish.
 */
package com.dordaren.moodsmap.presentation.screen.issue.warning

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout

import com.amap.api.location.AMapLocation
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dordaren.moodsmap.R
import com.dordaren.moodsmap.presentation.screen.issue.adapter.WarningImageAdapter
import com.dordaren.moodsmap.presentation.screen.issue.base.IssueBaseActivity
import com.dordaren.moodsmap.presentation.screen.issue.weatherselect.WeatherInfo
import com.dordaren.moodsmap.presentation.screen.issue.weatherselect.WeatherSelectActivity
import com.dordaren.moodsmap.presentation.utils.SizeUtils
import com.dordaren.moodsmap.presentation.utils.dp2px
import com.dordaren.moodsmap.presentation.utils.extensions.showToast
import com.dordaren.moodsmap.presentation.widget.VectorCompatTextView

import javax.inject.Inject

/**
 * Serves as the contract's View for the presenter and as the click listener for the warning-type
 * row.
 */
class IssueWarningActivity : IssueBaseActivity<IssueWarningContract.View, IssueWarningContract.Presenter>(),
        IssueWarningContract.View, View.OnClickListener {
    /**
     * The qualified super calls the version that comes through IssueWarningContract.View, chosen
     * from among the supertypes that supply this member.
     */
    override fun hideLoading() {
        super<IssueWarningContract.View>.hideLoading()
    }

    /**
     * Uses the same qualified super as hideLoading.
     */
    override fun showLoading() {
        super<IssueWarningContract.View>.showLoading()
    }

    private lateinit var mWarningAdapter: WarningImageAdapter
    /**
     * Filled by injectDependencies through activityComponent. initPresenter returns it, so
     * injection must happen before the presenter is requested, or the lateinit access throws.
     */
    @field:[Inject()]
    protected lateinit var warningPresenter: IssueWarningPresenter
    /**
     * The level that is checked in the grid. It stays null until a type comes back from the picker
     * or an image is tapped.
     */
    private var warning: WarningImageAdapter.Warning? = null
    /**
     * The type returned by WeatherSelectActivity. It is sent back to the picker as the current
     * choice, and it supplies the name and the level range.
     */
    private var warningInfo: WeatherInfo? = null

    override val mainTitle: String get() = "最新预警"

    override val statusBarColor: Int get() = resources.getColor(R.color.color_warning_primary_dark)

    override val toolbar: Toolbar get() = findViewById(R.id.toolbar)

    override val addressTv: VectorCompatTextView get() = findViewById(R.id.tv_address)

    override val addressLayout: LinearLayout get() = findViewById(R.id.ll_address)

    override val layoutId: Int get() = R.layout.activity_issue_warning

    override val contentEt: EditText get() { return findViewById(R.id.et_content)}

    /**
     * Only trims the text. All checks on content, type, level and location are left to the
     * presenter.
     */
    override fun toPublish() { val content = contentEt?.text.toString().trim();presenter.publish(content,warningInfo,warning,locationInfo) }

    override fun initPresenter(): IssueWarningPresenter = warningPresenter

    override fun injectDependencies() { activityComponent.inject(this) }

    override fun initView() {
        super.initView()
        // item width: screen width minus 60dp of margins, split into three
        var width   = (SizeUtils.getScreenWidth(this) - dp2px(this,60))/3
        mWarningAdapter = WarningImageAdapter(width)
        // Starts empty. The grid fills only after a type comes back from the picker.
        mWarningAdapter.setData(arrayListOf())
        mWarningAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                // forEach gives no position, so index counts along to notify the right row.
                // Unchecking every checked item first keeps the selection single. With item 0
                // checked and item 2 tapped, item 0 is unchecked and redrawn, then item 2 is
                // checked and redrawn.
                var index = 0
                adapter.data.forEach {
                    (it as WarningImageAdapter.Warning).apply {
                        if (this.isChecked) {
                            isChecked = false
                            adapter.notifyItemChanged(index)
                        }
                    }
                    index++
                }
                (adapter.data[position] as WarningImageAdapter.Warning).apply {
                    isChecked = true
                    adapter.notifyItemChanged(position)
                    // Stores the tapped level so that the hint and publish use it.
                    warning = this
                    updateHint()
                }
            }

        })

        findViewById<RecyclerView>(R.id.recycler_warning).apply {
            this.adapter = mWarningAdapter
            this.layoutManager = GridLayoutManager(this@IssueWarningActivity,2)
        }
        // Tapping the warning-type row opens the picker through onClick.
        findViewById<LinearLayout>(R.id.ll_warning).setOnClickListener(this)

    }

    private fun updateHint() {
        // Levels 1 to 4 fill the format string with the type name and blue, yellow, orange or red.
        // Any other level, or no selection, clears the hint.
        val hint = when(warning?.level){
            1 -> {getString(R.string.warning_hint_format, warningInfo?.name, "蓝色")}
            2 -> {getString(R.string.warning_hint_format, warningInfo?.name, "黄色")}
            3 -> {getString(R.string.warning_hint_format, warningInfo?.name, "橙色")}
            4 -> {getString(R.string.warning_hint_format, warningInfo?.name, "红色")}
            else -> ""
        }

        contentEt?.hint = hint
    }

    override fun onClick(v: View?) {
        // The base class's onClick runs first, so its own click handling is kept.
        super.onClick(v)
        when(v?.id) {
            R.id.ll_warning -> {
                val bundle = Bundle()
                // Passes the current type so the picker can show it. The choice comes back under
                // the same "weather" key.
                bundle.putParcelable("weather",warningInfo)
                bundle.putInt("type",1)
                val intent = Intent(this, WeatherSelectActivity::class.java)
                intent.putExtras(bundle)
                startActivityForResult(intent, REQUEST_CODE_WARNING)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker, or a result from another request, leaves the current type and grid
        // unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_WARNING) {
            warningInfo = data?.extras?.getParcelable<WeatherInfo>("weather")
            updateWarnings()
        }
    }

    private fun updateWarnings() {
        warningInfo?.name?.let {
            findViewById<VectorCompatTextView>(R.id.tv_warning)?.text = it
        }
        // Both bounds must be set. The range is inclusive. If low is greater than high, no images
        // are built and the grid is emptied.
        val low = warningInfo?.lowLevel!!
        val high = warningInfo?.highLevel!!

        val warnings = arrayListOf<WarningImageAdapter.Warning>()

        for(level in low..high) {
            // Drawables are looked up by name: code 5 with levels 1 to 3 gives ic_warn_5_1,
            // ic_warn_5_2 and ic_warn_5_3. getIdentifier returns 0 when no drawable has that name.
            val name = "ic_warn_${warningInfo?.code}_$level"
            val id = resources.getIdentifier(name
                    ,"drawable",applicationInfo.packageName)
            val warning = WarningImageAdapter.Warning(id,level,false)
            // The lowest level is preselected and stored on the field, so the hint and publish
            // have a level without a tap. The field needs the qualified name because the local
            // warning shadows it.
            if(level == low) {
                warning.isChecked = true
                this@IssueWarningActivity.warning = warning
                updateHint()
            }
            warnings.add(warning)
        }

        // Replacing the data drops the previous type's levels and selection.
        mWarningAdapter.replaceData(warnings)

    }

    override fun showError(message: String?) { message?.let { showToast(this,it)} }

    override fun toFinish() {
        // Skips finish when the activity is already finishing.
        if(isFinishing) return
        finish()
    }

    /**
     * Forwards the presenter's location fix to onLocate.
     */
    override fun onGetLocation(location: AMapLocation) { this.onLocate(location) }

    override fun showMessage(msg: String) { showToast(this,msg) }

}
