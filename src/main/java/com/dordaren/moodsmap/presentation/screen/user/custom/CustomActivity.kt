/*
 * Shows a pull-to-refresh list of CustomInfoEntity rows and lets the user subscribe to or
 * unsubscribe from each row. The list is fetched through the presenter on every onResume and on
 * every swipe. The presenter drives the spinner through setRefreshing and passes results to
 * onLoadCustom, which fills the adapter. Each row's button calls presenter.updateCustom with
 * status 1 or 0. Its success callback flips item.ifcustom in place and redraws the rows without
 * reloading. Unsubscribing first asks for confirmation in a dialog, while subscribing does not.
 */
package com.dordaren.moodsmap.presentation.screen.user.custom

import android.app.AlertDialog
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dordaren.moodsmap.R
import com.dordaren.moodsmap.domain.entity.user.CustomInfoEntity
import com.dordaren.moodsmap.presentation.base_mvp.base.BaseActivity
import com.dordaren.moodsmap.presentation.utils.dp2px
import com.dordaren.moodsmap.presentation.utils.extensions.isNotNullAndEmpty
import com.dordaren.moodsmap.presentation.utils.extensions.onClick
import com.dordaren.moodsmap.presentation.utils.extensions.showToast
import com.dordaren.moodsmap.presentation.widget.NavigationBar

import javax.inject.Inject

class CustomActivity : BaseActivity<CustomContract.View, CustomContract.Presenter>(),
        CustomContract.View {

    @Inject
    lateinit var customPresenter: CustomPresenter

    /**
     * Assigned in initView during onCreate. onLoadCustom is only reached through the load started
     * in onResume, so the adapter exists by then.
     */
    private lateinit var mAdapter: BaseQuickAdapter<CustomInfoEntity, BaseViewHolder>

    override fun showLoading() {
        super.showLoading()
    }

    override fun hideLoading() {
        super.hideLoading()
    }

    override fun showError(msg: String?) {
        super.showError(msg)
    }

    override fun injectDependencies() {
        activityComponent.inject(this)
    }

    /**
     * Returns the injected field, so it relies on injectDependencies having filled customPresenter
     * first.
     */
    override fun initPresenter() = customPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_custom)
        initView()
    }

    override fun onResume() {
        super.onResume()
        // Loading here rather than in onCreate refetches the list each time the screen comes back
        // to the foreground.
        initData()
    }

    override fun initActionBar(navigationBar: NavigationBar?) {
        super.initActionBar(navigationBar)
        navigationBar?.title = "个人定制"
    }

    override fun showNavigation() = true

    private fun initView() {

        val swipeRefreshLayout = findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)
        // Swiping runs the same load as onResume; the presenter clears the spinner on both success
        // and failure.
        swipeRefreshLayout.setOnRefreshListener { customPresenter.loadCustomInfo() }

        mAdapter = object : BaseQuickAdapter<CustomInfoEntity, BaseViewHolder>(R.layout.item_custom) {
            override fun convert(helper: BaseViewHolder, item: CustomInfoEntity) {

                helper.setText(R.id.tv_title, item.name)

                val subscribeView = helper.getView<TextView>(R.id.tv_subscribe)
                // ifcustom is checked first, so a subscribed row shows the cancel label whatever
                // iffree is; e.g. ifcustom=false with iffree=1 gets the free-subscription label,
                // and any other iffree value gets the trial label.
                subscribeView.text = when {
                    item.ifcustom -> "取消订阅"
                    item.iffree == 1 -> "免费订阅"
                    else -> "免费试用"
                }
                // Set on every bind, so a recycled view never keeps the selected state of a
                // previous row.
                subscribeView.isSelected = item.ifcustom
                subscribeView.onClick {


                    if (item.ifcustom) {

                        val dialogBuilder = AlertDialog.Builder(this@CustomActivity)
                        dialogBuilder.setTitle(item.name)
                        dialogBuilder.setCancelable(true)
                        dialogBuilder.setMessage("是否取消此服务订阅？")
                        // The negative button and back (setCancelable) both just dismiss the
                        // dialog and make no request.
                        dialogBuilder.setNegativeButton("取消") { dialog, which ->

                        }
                        dialogBuilder.setPositiveButton("确定") { dialog, which ->
                            presenter.updateCustom(item.thisid, 0, {
                                showToast(this@CustomActivity, "取消订阅失败")
                            }) {
                                item.ifcustom = false
                                notifyDataSetChanged()
                            }
                        }
                        dialogBuilder.create().show()
                    } else {
                        presenter.updateCustom(item.thisid, 1, {
                            showToast(this@CustomActivity, "订阅失败")
                        }) {
                            item.ifcustom = true
                            notifyDataSetChanged()
                        }
                    }
                }

                val llRating = helper.getView<LinearLayout>(R.id.ll_rating)
                // Row views are recycled, so without clearing, each bind would add five more stars
                // to the old ones.
                llRating.removeAllViews()
                for (i in 1..5) {

                    val imageView = ImageView(context)
                    // Zero width with weight 1 splits the row evenly among the five stars at a
                    // fixed 15dp height.
                    val ll = LinearLayout.LayoutParams(0, dp2px(15))
                    ll.weight = 1f
                    // E.g. level 3 gives stars 1–3 full and 4–5 empty; a level of 0 or below
                    // leaves all empty, and 5 or more fills all.
                    if (i <= item.level) {
                        imageView.setImageResource(R.drawable.vector_icon_star_full)
                    } else {
                        imageView.setImageResource(R.drawable.vector_icon_star)
                    }
                    llRating.addView(imageView, ll)
                }
            }
        }

        findViewById<RecyclerView>(R.id.recycler_view)
                .addItemDecoration(DividerItemDecoration(this, LinearLayoutManager.VERTICAL))

        findViewById<RecyclerView>(R.id.recycler_view).apply {
            layoutManager = LinearLayoutManager(this@CustomActivity)
            adapter = mAdapter
        }

    }

    override fun setRefreshing(isRefresh: Boolean) {
        val swipeRefreshLayout = findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)
        swipeRefreshLayout.isRefreshing = isRefresh
    }

    private fun initData() {
        customPresenter.loadCustomInfo()
    }

    override fun onLoadCustom(data: List<CustomInfoEntity>?) {
        // When isNotNullAndEmpty rejects the data, the adapter is not touched and the rows already
        // shown stay on screen.
        if (isNotNullAndEmpty(data)) {
            mAdapter.setNewData(data)
        }
    }


}
