/*
 * Drives the hazard-report form on top of IssueBaseActivity, which receives the toolbar, recycler,
 * weather, address and content views through the overridden getters. A three-column grid shows
 * copies of the DisasterInfoUtils categories. Tapping one marks it as the only checked item,
 * stores it in disasterInfo and swaps which detail panel is visible: severity level, water depth
 * or accident roadway. Level clicks, the seek bar and the radio group each update their own field.
 * toPublish passes those fields, together with the base class's location, weather, media list and
 * media type, to the presenter in one call.
 */
package com.dordaren.moodsmap.presentation.screen.issue.disaster

import android.support.v7.widget.AppCompatSeekBar
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView

import com.amap.api.location.AMapLocation
import com.dordaren.moodsmap.R
import com.dordaren.moodsmap.presentation.screen.issue.adapter.DisasterAdapter
import com.dordaren.moodsmap.presentation.screen.issue.base.IssueBaseActivity
import com.dordaren.moodsmap.presentation.utils.extensions.showToast
import com.dordaren.moodsmap.presentation.widget.VectorCompatTextView

import javax.inject.Inject

class IssueDisasterActivity : IssueBaseActivity<IssueDisasterContract.View, IssueDisasterContract.Presenter>(),
        IssueDisasterContract.View, View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    /**
     * Filled by injectDependencies; initPresenter reads it, so injection must come first or the
     * lateinit access throws.
     */
    @Inject protected lateinit var disasterPresenter:IssueDisasterPresenter
    private lateinit var mDisasterAdapter: DisasterAdapter
    /**
     * Sent to publish as the chosen category; initView sets it to the first adapter item.
     */
    private var disasterInfo: DisasterInfo? = null
    /**
     * Severity 1 to 3, set only through chooseLevel; defaults to 1.
     */
    private var level:Int = 1
    /**
     * Stays 0f until the seek bar reports progress, so publish gets 0 if the bar never moves.
     */
    private var waterDepth:Float = 0f
    /**
     * 0 when rb_1 is checked, otherwise 1; stays 0 if the group never changes.
     */
    private var roadway:Int = 0

    override val layoutId: Int get() {
        return R.layout.activity_issue_disaster
    }

    override val mainTitle: String get() {
        return "上报灾情"
    }

    override val statusBarColor: Int get() {
        return resources.getColor(R.color.color_disaster_primary_dark)
    }

    override val toolbar: Toolbar get() {
        return findViewById(R.id.toolbar)
    }

    override val recycler: RecyclerView get() {
        return findViewById(R.id.recycler)
    }

    override val weatherLayout: LinearLayout get() {
        return findViewById(R.id.ll_weather)
    }

    override val weatherTv: VectorCompatTextView get() {
        return findViewById(R.id.tv_weather)
    }

    override val weatherIv: ImageView get() {
        return findViewById(R.id.iv_weather)
    }

    override val addressLayout: LinearLayout get() {
        return findViewById(R.id.ll_address)
    }

    override val addressTv: VectorCompatTextView get() {
        return findViewById(R.id.tv_address)
    }

    override val contentEt: EditText get() {
        return findViewById(R.id.et_content)
    }

    override fun injectDependencies() {
        activityComponent.inject(this)
    }

    override fun initPresenter(): IssueDisasterPresenter {
        return disasterPresenter
    }

    override fun toPublish() {
        // toMutableList copies the base adapter's media list, so later edits to the adapter don't
        // change what was handed to publish.
        presenter.publish(contentEt?.text.toString().trim(), disasterInfo, level, waterDepth, roadway,
                locationInfo, weatherInfo, mAdapter.data.toMutableList(), mediaType)
    }

    override fun initView() {
        super.initView()

        // disaster
        mDisasterAdapter = DisasterAdapter()
        // Uses copies, so checking items here never changes the shared lists in DisasterInfoUtils;
        // the landslide entry starts checked.
        mDisasterAdapter.setData(DisasterInfoUtils.getAllDisaster())
        // Keeps exactly one item checked: every checked item is cleared and redrawn, then the
        // tapped one is checked and redrawn.
        mDisasterAdapter.setOnItemClickListener { adapter, view, position ->
            adapter.data.forEachIndexed { index, item ->
                val disasterInfo = item as DisasterInfo
                if (disasterInfo.isCheck) {
                    disasterInfo.isCheck = false
                    adapter.notifyItemChanged(index)
                }
            }
            val disasterInfo = adapter.data[position] as DisasterInfo
            disasterInfo.isCheck = true
            adapter.notifyItemChanged(position)

            this@IssueDisasterActivity.disasterInfo = disasterInfo
            // Picks the panel by grid position, not by type code, so it depends on the order of
            // the list in DisasterInfoUtils.
            this@IssueDisasterActivity.chooseDisasterType(position)
        }
        // Matches the entry that starts checked, so publishing without a tap still sends a
        // category.
        disasterInfo = mDisasterAdapter.data[0] //设置默认

        findViewById<RecyclerView>(R.id.recycler_disaster).adapter = mDisasterAdapter
        // Six categories in three columns give two rows.
        findViewById<RecyclerView>(R.id.recycler_disaster).layoutManager = GridLayoutManager(this, 3)

        findViewById<RelativeLayout>(R.id.rl_level1).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_level2).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_level3).setOnClickListener(this)

        findViewById<AppCompatSeekBar>(R.id.seekbar).setOnSeekBarChangeListener(this)

        findViewById<RadioGroup>(R.id.rg_roadway).setOnCheckedChangeListener { _, checkedId ->
            roadway = if (checkedId == findViewById<RadioButton>(R.id.rb_1).id) 0 else 1
        }
    }

    /**
     * Hides all three panels first, so only one panel shows at a time. Positions 0 to 2
     * (landslide, debris flow, collapse) show the level panel, 3 (flood) the water panel and 5
     * (accident) the roadway panel. Position 4 (fire) leaves all three hidden.
     */
    private fun chooseDisasterType(position:Int) {
        findViewById<LinearLayout>(R.id.ll_level).visibility = View.GONE
        findViewById<LinearLayout>(R.id.ll_accident).visibility = View.GONE
        findViewById<LinearLayout>(R.id.ll_water).visibility = View.GONE
        when(position) {
            0, 1, 2 -> {
                findViewById<LinearLayout>(R.id.ll_level).visibility = View.VISIBLE
            }
            3 -> {
                findViewById<LinearLayout>(R.id.ll_water).visibility = View.VISIBLE
            }
            5 -> {
                findViewById<LinearLayout>(R.id.ll_accident).visibility = View.VISIBLE
            }
        }
    }

    override fun showError(message: String?) {
        if (message == null) {
            throw KotlinNullPointerException()
        }
        showToast(this, message)
    }

    override fun showMessage(msg: String) {
        showToast(this, msg)
    }

    override fun toFinish() {
        // Skips a second finish call if the activity is already finishing.
        if (isFinishing) return
        finish()
    }

    override fun onGetLocation(location: AMapLocation) {
        onLocate(location)
    }

    override fun onClick(v: View?) {
        // The base handler runs first; this method only adds handling for the three level rows.
        super.onClick(v)
        when(v?.id) {
            R.id.rl_level1 -> {
                chooseLevel(1)
            }
            R.id.rl_level2 -> {
                chooseLevel(2)
            }
            R.id.rl_level3 -> {
                chooseLevel(3)
            }
        }
    }

    /**
     * Hides every underline, then shows the one for the given level; any value outside 1 to 3
     * leaves all hidden but is still stored.
     */
    private fun chooseLevel(level: Int) {
        findViewById<View>(R.id.bottom_line_1).visibility = View.INVISIBLE
        findViewById<View>(R.id.bottom_line_2).visibility = View.INVISIBLE
        findViewById<View>(R.id.bottom_line_3).visibility = View.INVISIBLE
        when(level) {
            1 -> {
                findViewById<View>(R.id.bottom_line_1).visibility = View.VISIBLE
            }
            2 -> {
                findViewById<View>(R.id.bottom_line_2).visibility = View.VISIBLE
            }
            3 -> {
                findViewById<View>(R.id.bottom_line_3).visibility = View.VISIBLE
            }
        }
        this.level = level
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Progress is shifted by one so the smallest reading is nonzero: progress 0 gives 0.1 and
        // progress 9 gives 1.0.
        val value = (progress + 1) * 0.1f
        findViewById<TextView>(R.id.tv_water_value).text = String.format(getString(R.string.meter_format, value))
        waterDepth = value
    }

    /**
     * Empty because only onProgressChanged is used; the listener interface still requires these
     * methods.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
    }
}
