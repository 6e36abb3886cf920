/*
 * Shows six statistic tiles in a three-column grid. The numbers and labels are fixed in
 * onViewCreated and not loaded through the presenter, and lazyFetchData does nothing.
 */
package com.dordaren.moodsmap.presentation.screen.user.home.fragment

import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.view.View

import com.dordaren.moodsmap.R
import com.dordaren.moodsmap.domain.entity.user.StatisEntity
import com.dordaren.moodsmap.presentation.base_mvp.base.BaseFragment
import com.dordaren.moodsmap.presentation.screen.user.home.adapter.StatisAdapter
import kotlinx.android.synthetic.main.fragment_statis.*

import javax.inject.Inject

/**
 * effect : 统计
 */
class StatisFragment : BaseFragment<StatisContract.View, StatisContract.Presenter>() {
    @Inject
    lateinit var statisPresenter: StatisPresenter

    override val layoutResId: Int = R.layout.fragment_statis


    override fun injectDependencies() {
        activityComponent.inject(this)
    }

    /**
     * Returns the injected instance, so injectDependencies must run before this is used.
     */
    override fun initPresenter(): StatisPresenter = statisPresenter

    override fun lazyFetchData() {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each entry pairs a count with a label covering yesterday's and total posts, likes and
        // comments. The values are constants, so the screen shows the same numbers every time.
        val mAdapter=StatisAdapter().apply {
            setNewData(listOf(StatisEntity(5,"昨天发心情数"),
                    StatisEntity(55,"昨天被点赞数"),
                    StatisEntity(15,"昨天被评论数"),
                    StatisEntity(115,"历史发心情数"),
                    StatisEntity(5500,"历史被点赞数"),
                    StatisEntity(1145,"历史被评论数")))
        }
        recyclerView.apply {
            adapter=mAdapter
            // With a span count of 3, the six entries fill exactly two rows.
            layoutManager=GridLayoutManager(activity,3)

        }


    }
}
