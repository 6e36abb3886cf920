/*
 * Runs the traffic-report screen: it supplies view lookups to the shared issue base activity,
 * shows a three-column single-choice grid of traffic categories, and reveals the matching detail
 * panel for the chosen one. The selected category and the seekbar's water level are kept in fields
 * that toPublish later passes to the presenter together with the content, weather, location and
 * media. The injected presenter is a lateinit field, so injectDependencies must run before
 * initPresenter reads it.
 */
package com.dordaren.moodsmap.presentation.screen.issue.traffic

import android.support.v7.widget.AppCompatSeekBar
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView

import com.amap.api.location.AMapLocation
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dordaren.moodsmap.R
import com.dordaren.moodsmap.presentation.screen.issue.adapter.DisasterAdapter
import com.dordaren.moodsmap.presentation.screen.issue.base.IssueBaseActivity
import com.dordaren.moodsmap.presentation.screen.issue.disaster.DisasterInfo
import com.dordaren.moodsmap.presentation.screen.issue.disaster.DisasterInfoUtils
import com.dordaren.moodsmap.presentation.utils.extensions.showToast
import com.dordaren.moodsmap.presentation.widget.VectorCompatTextView

import javax.inject.Inject

/**
 * 交通状况
 */
class IssueTrafficActivity : IssueBaseActivity<IssueTrafficContract.View, IssueTrafficContract.Presenter>(),
                                IssueTrafficContract.View, View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    override val statusBarColor: Int get() = resources.getColor(R.color.color_traffic_primary_dark)

    /**
     * Each getter calls findViewById on every read, so it yields null when the current layout has
     * no view with that id.
     */
    override val toolbar: Toolbar? get() = findViewById<Toolbar>(R.id.toolbar)

    override val recycler: RecyclerView? get() = findViewById<RecyclerView>(R.id.recycler)

    override val weatherLayout: LinearLayout? get() = findViewById<LinearLayout>(R.id.ll_weather)

    override val weatherTv: VectorCompatTextView? get() = findViewById<VectorCompatTextView>(R.id.tv_weather)

    override val weatherIv: ImageView? get() = findViewById<ImageView>(R.id.iv_weather)

    override val addressLayout: LinearLayout? get() = findViewById<LinearLayout>(R.id.ll_address)

    override val addressTv: VectorCompatTextView? get() = findViewById<VectorCompatTextView>(R.id.tv_address)

    override val contentEt: EditText? get() = findViewById<EditText>(R.id.et_content)

    /**
     * fileList is a fresh copy of the media adapter's data, so later changes to the adapter do not
     * change the list that was handed over.
     */
    override fun toPublish() {
        presenter.publish(
                content = contentEt?.text.toString().trim(),
                trafficInfo = trafficInfo,
                roadway = roadLevel,
                waterDepth = waterLevel,
                congestion = conLevel,
                weatherInfo = weatherInfo,
                locationInfo = locationInfo,
                fileList = mAdapter.data.toMutableList(),
                mediaType = mediaType)
    }

    override val layoutId: Int get() = R.layout.activity_issue_traffic

    override val mainTitle: String get() = "交通状况"

    /**
     * Filled by activityComponent.inject(this); reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    protected lateinit var trafficPresenter: IssueTrafficPresenter

    override fun injectDependencies() {
        activityComponent.inject(this)
    }

    override fun initPresenter(): IssueTrafficPresenter = trafficPresenter

    override fun showError(message: String?) {
        showToast(this, message!!)
    }

    override fun showMessage(msg: String) {
        showToast(this, msg)
    }

    override fun showLoading() {
        // Both supertypes offer showLoading, so Kotlin requires naming one; this picks the
        // contract interface's default body over the base activity's.
        super<IssueTrafficContract.View>.showLoading()
    }

    override fun hideLoading() {
        super<IssueTrafficContract.View>.hideLoading()
    }

    override fun toFinish() {
        // Skips a second finish() when the activity is already closing.
        if (isFinishing) return
        finish()
    }

    /**
     * Published category; initView sets it to the first grid entry, and each tap replaces it.
     */
    private var trafficInfo: DisasterInfo? = null
    private var roadLevel = 0
    /**
     * Updated from the seekbar on every progress change.
     */
    private var waterLevel = 0
    private var conLevel = 0
    private lateinit var mTrafficAdapter: DisasterAdapter

    override fun initView() {
        super.initView()
        // 事故、积水、拥堵
        mTrafficAdapter = DisasterAdapter()
        mTrafficAdapter.setData(DisasterInfoUtils.getAllTraffic())
        // Unchecks every checked entry, refreshing only those rows, and then checks the tapped
        // one, so one entry stays checked. For example, tapping position 1 while 0 is checked
        // unchecks 0, checks 1, and shows the water panel.
        mTrafficAdapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, _, position ->
            adapter.data.forEachIndexed { index, item ->
                (item as DisasterInfo).apply {
                    if (isCheck) {
                        isCheck = false
                        adapter.notifyItemChanged(index)
                    }
                }
            }
            (adapter.data[position] as DisasterInfo).apply {
                isCheck = true
                adapter.notifyItemChanged(position)
                chooseTrafficType(position)
                trafficInfo = this
            }
        }
        // The category defaults to the first entry until the user taps; an empty list would make
        // data[0] throw.
        trafficInfo = mTrafficAdapter.data[0]
        findViewById<RecyclerView>(R.id.recycler_traffic).adapter = mTrafficAdapter
        // Three columns lay the categories out in one row when there are three of them.
        findViewById<RecyclerView>(R.id.recycler_traffic).layoutManager = GridLayoutManager(this, 3)
        findViewById<AppCompatSeekBar>(R.id.seekbar).setOnSeekBarChangeListener(this)

    }

    private fun chooseTrafficType(position: Int) {
        // 单独适配
        findViewById<LinearLayout>(R.id.ll_accident).visibility = View.GONE
        // All three panels are hidden first so that only the chosen one ends up visible; a
        // position outside 0–2 leaves them all hidden.
        findViewById<LinearLayout>(R.id.ll_water).visibility = View.GONE
        findViewById<LinearLayout>(R.id.ll_congestion).visibility = View.GONE
        when(position){
            0 -> findViewById<LinearLayout>(R.id.ll_accident).visibility = View.VISIBLE
            1 -> findViewById<LinearLayout>(R.id.ll_water).visibility = View.VISIBLE
            2 -> findViewById<LinearLayout>(R.id.ll_congestion).visibility = View.VISIBLE
        }
    }

    override fun onGetLocation(location: AMapLocation) {
        onLocate(location)
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // fromUser is ignored, so changes made in code also update the label and waterLevel;
        // progress 3 shows through the meter_format resource and sets waterLevel to 3.
        findViewById<TextView>(R.id.tv_water_value).text = String.format(getString(R.string.meter_format, progress))
        waterLevel = progress
    }

    /**
     * Empty bodies satisfy SeekBar.OnSeekBarChangeListener; only onProgressChanged matters here.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
    }
}
