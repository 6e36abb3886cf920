/*
 * Shows the user's motto, summary counts and latest circle post on the user home screen. When its
 * view is created it wires the post click and a horizontal media list, then asks the injected
 * HomePresenter to load. onLoadUserCircle then fills the views and stores the first post for the
 * click handler. It also passes the formatted counts up to the host activity through IUserHome.
 */
package com.dordaren.moodsmap.presentation.screen.user.home.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.RelativeLayout
import android.widget.TextView

import com.dordaren.moodsmap.R
import com.dordaren.moodsmap.domain.entity.circle.CircleEntity
import com.dordaren.moodsmap.domain.entity.user.UserHomeEntity
import com.dordaren.moodsmap.presentation.base_mvp.base.BaseFragment
import com.dordaren.moodsmap.presentation.screen.circle.adapter.ScanImageAdapter
import com.dordaren.moodsmap.presentation.screen.circle.detail.CircleDetailActivity
import com.dordaren.moodsmap.presentation.screen.photoview.PhotoViewerActivity
import com.dordaren.moodsmap.presentation.screen.user.home.IUserHome
import com.dordaren.moodsmap.presentation.screen.videoview.VideoViewerActivity
import com.dordaren.moodsmap.presentation.utils.StringUtils
import com.dordaren.moodsmap.presentation.utils.TimeUtils
import com.dordaren.moodsmap.presentation.utils.extensions.onClick

import javax.inject.Inject

class HomeFragment : BaseFragment<HomeContract.View, HomeContract.Presenter>(), HomeContract.View {

    override val layoutResId: Int = R.layout.fragment_home

    @Inject
    lateinit var homePresenter: HomePresenter

    /**
     * Fills the lateinit homePresenter through the activity component; initPresenter returns that
     * field, so reading it before this call would throw.
     */
    override fun injectDependencies() {
        activityComponent.inject(this)
    }

    override fun initPresenter(): HomePresenter {
        return homePresenter
    }

    /**
     * Left empty because loading starts from onViewCreated instead.
     */
    override fun lazyFetchData() {
    }

    /**
     * Set in onAttach; while it is null, the safe call in onLoadUserCircle skips the count update.
     */
    private var mUserHome: IUserHome? = null

    /**
     * Created in onViewCreated; onLoadUserCircle relies on that having run before it calls
     * setNewData.
     */
    private lateinit var mImageAdapter: ScanImageAdapter

    override fun onAttach(activity: Activity?) {
        super.onAttach(activity)
        // The host activity is expected to implement IUserHome
        if (activity != null) {
            // The cast throws ClassCastException when the host activity does not implement
            // IUserHome.
            mUserHome = activity as IUserHome
        }
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val llCircle = view.findViewById<RelativeLayout>(R.id.ll_circle)
        llCircle.onClick {
            // A click does nothing until onLoadUserCircle has stored a post; a load with no posts
            // leaves this null.
            mCircleEntity?.let { circle ->
                val bundle = Bundle()
                bundle.putParcelable("detail", circle)
                val intent = Intent(requireActivity(), CircleDetailActivity::class.java)
                intent.putExtras(bundle)
                requireActivity().startActivity(intent)
            }
        }

        mImageAdapter = ScanImageAdapter().apply {
            setOnItemClickListener { adapter, _, position ->
                val path = adapter.getItem(position) as String
                if (StringUtils.isImageUrl(path)) {
                    PhotoViewerActivity.startPhotoViewerActivity(activity, adapter.data as ArrayList<String>, position)
                } else if (StringUtils.isVideoUrl(path)) {
                    activity?.let { VideoViewerActivity.startVideoViewerActivity(it, path) }
                }
            }
        }
        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
        recyclerView.adapter = mImageAdapter

        // Requested last, after mImageAdapter exists, because the result callback feeds that
        // adapter.
        presenter.loadUserCircle()
    }

    /**
     * The post opened by the ll_circle click; it is written only when a load returns at least one
     * post.
     */
    private var mCircleEntity: CircleEntity? = null

    override fun onLoadUserCircle(data: UserHomeEntity) {
        val tvMotto = view!!.findViewById<TextView>(R.id.tv_motto)
        // A null or empty motto falls back to a fixed placeholder text.
        tvMotto.text = data.peradage.takeIf { !it.isNullOrEmpty() } ?: "这个人有点懒，没有格言"

        // The dynamic and browse counts pass through getCountFormat and the format_user_data
        // string before the host shows them.
        mUserHome?.setData(getString(R.string.format_user_data,
                StringUtils.getCountFormat(data.dynamicdata),
                StringUtils.getCountFormat(data.browsedata)))

        // With no posts, the time, content and media views keep what they showed before, and
        // mCircleEntity keeps its previous value.
        if (data.dataList.isEmpty()) {
            return
        }

        // Only the first post is shown; for example, a list of three posts displays dataList[0]
        // alone.
        val circle = data.dataList[0]
        mCircleEntity = circle

        val tvTime = view!!.findViewById<TextView>(R.id.tv_time)
        // createtime is shown as a relative time ago rather than as a date.
        tvTime.text = TimeUtils.getTimeAgo(circle.createtime)

        val tvContent = view!!.findViewById<TextView>(R.id.tv_content)
        tvContent.text = circle.content

        mImageAdapter.setNewData(circle.fileList)
    }
}
