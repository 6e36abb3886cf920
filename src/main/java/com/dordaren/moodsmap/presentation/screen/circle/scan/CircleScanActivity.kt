/*
 * Shows a refreshable list of circle entries of one type, read from the launching intent, and
 * loads them through the injected CircleScanPresenter. The presenter answers through
 * onLoadCircleData, which stops the refresh spinner and replaces the adapter's data. A row click
 * or the second operation opens CircleDetailActivity with the entry as the "detail" parcelable;
 * the second also sets "comment". The third operation toggles the like state on screen and reports
 * it to the presenter.
 */
package com.dordaren.moodsmap.presentation.screen.circle.scan

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.dordaren.moodsmap.R
import com.dordaren.moodsmap.domain.entity.circle.CircleEntity
import com.dordaren.moodsmap.presentation.base_mvp.base.BaseActivity
import com.dordaren.moodsmap.presentation.screen.circle.CircleType
import com.dordaren.moodsmap.presentation.screen.circle.adapter.ScanAdapter
import com.dordaren.moodsmap.presentation.screen.circle.detail.CircleDetailActivity
import kotlinx.android.synthetic.main.activity_circle_scan.*
import javax.inject.Inject

class CircleScanActivity : BaseActivity<CircleScanContract.View, CircleScanContract.Presenter>(), CircleScanContract.View {

    override fun injectDependencies() {
        activityComponent.inject(this)
    }

    @Inject
    lateinit var circleScanPresenter: CircleScanPresenter

    override fun initPresenter(): CircleScanPresenter {
        return circleScanPresenter
    }

    /**
     * Stays 0 until initData reads the intent; the title, the adapter and every load request use
     * it.
     */
    private var circleType: Int = 0

    private lateinit var circleScanAdapter: ScanAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_circle_scan)
        // Must run before initView, because initView reads circleType for the title, the adapter
        // and the first load.
        initData()
        initView()
    }

    private fun initData() {
        intent.apply {
            // Throws if the intent has no extras; a missing "type" key yields 0.
            circleType = extras!!.getInt("type", 0)
        }
    }

    override fun showNavigation(): Boolean {
        return true
    }

    private fun initView() {
        setStatusBar(resources.getColor(R.color.colorPrimary))

        mNavigationBar?.apply {
            // Any value that matches none of the three CircleType constants gets the last,
            // fallback title.
            title = when (circleType) {
                CircleType.CIRCLE_TYPE_FRIEND -> "好友动态"
                CircleType.CIRCLE_TYPE_NEARBY -> "附近动态"
                CircleType.CIRCLE_TYPE_HOT -> "热点动态"
                else -> "快速浏览"
            }
        }

        circleScanAdapter = ScanAdapter(circleType)

        val recyclerView = findViewById<RecyclerView>(R.id.recycler).apply {
            layoutManager = LinearLayoutManager(this@CircleScanActivity)
            adapter = circleScanAdapter
        }

        circleScanAdapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.data[position] as CircleEntity
            // Inside run the receiver is the new Bundle, so this@run below refers to it and its
            // entries are put into the intent.
            Bundle().run {
                putParcelable("detail", item)
                startActivity(Intent(this@CircleScanActivity, CircleDetailActivity::class.java).apply {
                    putExtras(this@run)
                })
            }
        }

        circleScanAdapter.setOnOperateClickListener(object :ScanAdapter.OnOperateClickListener{
            override fun onTv2Click(view: View, textView: TextView, item: CircleEntity) {
                Bundle().run {
                    putParcelable("detail", item)
                    // This extra is the only difference from a plain row click.
                    putBoolean("comment", true)
                    startActivity(Intent(this@CircleScanActivity, CircleDetailActivity::class.java).apply {
                        putExtras(this@run)
                    })
                }
            }

            override fun onTv1Click(view: View, textView: TextView, item: CircleEntity) {
            }

            override fun onTv3Click(view: View, textView: TextView, item: CircleEntity) {
                // The view's selected state decides the direction: selected sends 0 and
                // decrements, unselected sends 1 and increments. For example, an unselected entry
                // with count 5 sends 1 and shows 6. The count changes at once, without waiting for
                // the request.
                if (view.isSelected) {
                    presenter.updateUpStatus(item.thisid, 0, item.datatype)
                    item.giveupdata --
                    view.isSelected = false
                } else {
                    presenter.updateUpStatus(item.thisid, 1, item.datatype)
                    item.giveupdata ++
                    view.isSelected = true
                }
                textView.text = item.giveupdata.toString()
            }
        })

        // Pull-to-refresh reloads the same type; onLoadCircleData hides the spinner again.
        swipe_refresh.setOnRefreshListener {
            presenter.loadCircleData(circleType)
        }
        swipe_refresh.setRefreshing(true)
        presenter.loadCircleData(circleType)
    }

    override fun onLoadCircleData(data: List<CircleEntity>) {
        swipe_refresh.setRefreshing(false)
        // Replaces the whole list with a mutable copy instead of appending.
        circleScanAdapter.setNewData(data.toMutableList())
    }
}
