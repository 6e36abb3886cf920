/*
 * Shows circle entries in a vertical list and asks the presenter to load them once the view
 * exists; the result comes back through onLoadCircleData. Tapping an entry opens
 * CircleDetailActivity with that entry as the parcelable "detail" extra. The second action does
 * the same and also sets a "comment" flag. The third action toggles a like locally and reports it
 * to the presenter. The adapter and both listeners are set before loadCircleData is called.
 */
package com.dordaren.moodsmap.presentation.screen.user.home.fragment

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dordaren.moodsmap.R
import com.dordaren.moodsmap.domain.entity.circle.CircleEntity
import com.dordaren.moodsmap.presentation.base_mvp.base.BaseFragment
import com.dordaren.moodsmap.presentation.screen.circle.CircleType
import com.dordaren.moodsmap.presentation.screen.circle.adapter.ScanAdapter
import com.dordaren.moodsmap.presentation.screen.circle.detail.CircleDetailActivity
import kotlinx.android.synthetic.main.fragment_moods.*

import javax.inject.Inject

/**
 * effect : 心情圈
 */
class MoodsFragment : BaseFragment<MoodsContract.View, MoodsContract.Presenter>(), MoodsContract.View {
    @Inject
    lateinit var moodsPresenter: MoodsPresenter
    override val layoutResId: Int = R.layout.fragment_moods

    override fun injectDependencies() {
        activityComponent.inject(this)
    }

    override fun initPresenter(): MoodsPresenter {
        return moodsPresenter
    }

    override fun lazyFetchData() {

    }
    /**
     * Assigned in onViewCreated before loadCircleData is called, so the load started there finds
     * the adapter set.
     */
    private lateinit var circleScanAdapter: ScanAdapter
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Built with the friend circle type, so the adapter is given this list's kind of entry.
        circleScanAdapter = ScanAdapter(CircleType.CIRCLE_TYPE_FRIEND)
        recyclerView.apply {
            layoutManager=LinearLayoutManager(activity)
            adapter=circleScanAdapter
        }
        circleScanAdapter.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                // The cast relies on the adapter holding only CircleEntity items, which
                // onLoadCircleData supplies.
                val circleEntity =adapter.data[position] as CircleEntity
                val bundle = Bundle()
                bundle.putParcelable("detail", circleEntity)
                val detailIntent = Intent(activity, CircleDetailActivity::class.java)
                detailIntent.putExtras(bundle)
                activity.startActivity(detailIntent)

            }

        }

        circleScanAdapter.setOnOperateClickListener(object : ScanAdapter.OnOperateClickListener {
            override fun onTv1Click(view: View, textView: TextView, item: CircleEntity) {

            }

            override fun onTv3Click(view: View, textView: TextView, item: CircleEntity) {
                // The clicked view's selected state is the like flag. Example: with count 4 and
                // not selected, it sends 1, the count becomes 5 and the view is selected. Clicking
                // again sends 0 and returns the count to 4, without waiting for the request.
                if (view.isSelected) {
                    presenter.updateUpStatus(item.thisid, 0, item.datatype)
                    item.giveupdata--
                    view.isSelected = false
                } else {
                    presenter.updateUpStatus(item.thisid, 1, item.datatype)
                    item.giveupdata++
                    view.isSelected = true
                }
                textView.text = "${item.giveupdata}"
            }

            override fun onTv2Click(view: View, textView: TextView, item: CircleEntity) {
                val bundle = Bundle()
                bundle.putParcelable("detail", item)
                // This extra is what sets this path apart from a plain item click, which opens the
                // same screen without it.
                bundle.putBoolean("comment",true)
                val detailIntent = Intent(activity, CircleDetailActivity::class.java)
                detailIntent.putExtras(bundle)
                activity.startActivity(detailIntent)

            }

        })
        // Called last, so the adapter and listeners exist before data can arrive.
        presenter.loadCircleData()
    }

    override fun onLoadCircleData(data: List<CircleEntity>) {
        // setNewData replaces the whole list rather than appending to it.
        circleScanAdapter.setNewData(data.toMutableList())
    }
}
