/*
 * Shows one circle post with its media, like count and comments, and lets the user like it,
 * comment on it and share it. onCreate reads the post and a comment flag from the intent, and
 * initView then wires the views. It either draws the intent's post at once or shows the spinner
 * and asks the presenter for it. The presenter answers through the View callbacks, and the post
 * they store in detailData is what liking, sending, sharing and refreshing all read.
 */
package com.dordaren.moodsmap.presentation.screen.circle.detail

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.jakewharton.rxbinding2.view.RxView
import com.dordaren.moodsmap.R
import com.dordaren.moodsmap.domain.entity.ShareEntity
import com.dordaren.moodsmap.domain.entity.circle.CircleEntity
import com.dordaren.moodsmap.domain.entity.circle.CommentEntity
import com.dordaren.moodsmap.presentation.base_mvp.base.BaseActivity
import com.dordaren.moodsmap.presentation.screen.circle.adapter.DetailCommentAdapter
import com.dordaren.moodsmap.presentation.screen.circle.adapter.DialogImageAdapter
import com.dordaren.moodsmap.presentation.screen.photoview.PhotoViewerActivity
import com.dordaren.moodsmap.presentation.screen.videoview.VideoViewerActivity
import com.dordaren.moodsmap.presentation.utils.StringUtils
import com.dordaren.moodsmap.presentation.utils.TimeUtils
import com.dordaren.moodsmap.presentation.utils.dp2px
import com.dordaren.moodsmap.presentation.utils.extensions.onClick
import com.dordaren.moodsmap.presentation.utils.extensions.showToast
import com.dordaren.moodsmap.presentation.utils.extensions.unSafeLazy
import com.dordaren.moodsmap.presentation.utils.glide.GlideUtil
import com.dordaren.moodsmap.presentation.utils.share.ShareHelper
import com.dordaren.moodsmap.presentation.utils.share.ShareParams
import com.dordaren.moodsmap.presentation.widget.NavigationBar
import kotlinx.android.synthetic.main.activity_circle_detail.*
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class CircleDetailActivity : BaseActivity<CircleDetailContract.View, CircleDetailContract.Presenter>(),
    CircleDetailContract.View {
    @Inject
    lateinit var circleDetailPresenter: CircleDetailPresenter
    /**
     * Null until the intent carries "detail" or the presenter delivers a post; while it is null,
     * liking, sending and sharing do nothing.
     */
    private var detailData: CircleEntity? = null
    /**
     * When true, every onLoadDetail call focuses the comment box and opens the keyboard.
     */
    private var isComment: Boolean = false
    private val imageAdapter by unSafeLazy { DialogImageAdapter() }
    private val commentAdapter by unSafeLazy { DetailCommentAdapter() }

    override fun injectDependencies() {
        activityComponent.inject(this)
    }

    override fun initPresenter()= circleDetailPresenter

    /**
     * initData must run before initView, because initView reads detailData to choose between
     * drawing the post and fetching it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_circle_detail)
        initData()
        initView()
    }

    override fun initActionBar(navigationBar: NavigationBar?) {
        super.initActionBar(navigationBar)
        navigationBar?.setTitle("心情地图")
        navigationBar?.setRightIcon(R.drawable.vector_share_w)
        // The answer comes back through onShare or onShareFailed; taps before a post is known are
        // ignored.
        navigationBar?.setRightButtonOnClickListener {
            detailData?.let {
                circleDetailPresenter.getShareData("dyshare",it.thisid)
            }
        }
    }

    private fun initData() {
        detailData = intent.extras?.getParcelable("detail")
        // A missing "comment" key gives false, but an intent with no extras at all makes the elvis
        // throw.
        isComment = intent.extras?.getBoolean("comment",false)?:throw NullPointerException()
    }

    private fun initView() {
        setStatusBar(resources.getColor(R.color.colorPrimary))
        swipe_refresh.setOnRefreshListener {
            // When a post is already known, only its comments are reloaded; otherwise the whole
            // post is fetched again.
            detailData?.let { presenter.loadComment("${it.thisid}") } ?: presenter.loadDetail()
        }
        rv_image.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        rv_image.adapter = imageAdapter
        // The URL decides the viewer: images open the photo viewer with the whole list at the
        // tapped position so paging works, videos open alone, and anything else is ignored.
        imageAdapter.setOnItemClickListener { adapter, _, position ->
            val url = adapter.getItem(position) as String
            if (StringUtils.isImageUrl("$url")) {
                PhotoViewerActivity.startPhotoViewerActivity(this, adapter.data as ArrayList<String>, position)
            } else if (StringUtils.isVideoUrl("$url")) {
                VideoViewerActivity.startVideoViewerActivity(this, "$url")
            }
        }
        // throttleFirst keeps the first tap in each 500 ms window, so quick double taps send one
        // request instead of a like and an unlike.
        RxView.clicks(ll_up)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe({
                detailData?.let {
                    // The selected state decides the toggle: selected sends 0 and decrements,
                    // unselected sends 1 and increments. The count changes before the server
                    // answers, so 5 likes shows 6 at once.
                    if (ll_up.isSelected) {
                        presenter.updateUpStatus(detailData?.thisid ?: throw NullPointerException(),0,detailData?.datatype?: throw NullPointerException())
                        detailData?.apply { giveupdata -= 1 }
                        ll_up.isSelected = false
                    } else {
                        presenter.updateUpStatus(detailData?.thisid ?: throw NullPointerException(),1,detailData?.datatype?: throw NullPointerException())
                        detailData?.apply { giveupdata += 1 }
                        ll_up.isSelected = true
                    }
                    tv_up.text = "${detailData?.giveupdata}"
                }
            }, { throwable: Throwable? -> })
        // Turns off the comment list's own vertical scrolling.
        val linearLayoutManager = object : LinearLayoutManager(this) {
            override fun canScrollVertically() = false
        }

        rv_comment.layoutManager = linearLayoutManager
        rv_comment.adapter = commentAdapter
        //设置监听
        et_comment.setOnKeyListener(View.OnKeyListener { v, keyCode, event ->
            if (KeyEvent.KEYCODE_ENTER == keyCode) {
                // Enter raises both a down and an up event, so acting only on down sends once per
                // press. Returning true consumes the key, while other keys fall through to false
                // and type normally.
                if (event.action == KeyEvent.ACTION_DOWN) {
                    toSend()
                    return@OnKeyListener true
                }
            }
            false
        })
        tv_send.onClick {
            toSend()
        }

        // A post from the intent is drawn immediately; without one, the spinner stays up until the
        // presenter calls back.
        if (detailData != null) {
            onLoadDetail(detailData)
        } else {
            swipe_refresh.isRefreshing = true
            presenter.loadDetail()
        }
        // Comments load on open when the detail came from the intent; a fetched detail loads its
        // own.
        detailData?.let { presenter.loadComment("${it.thisid}") }
    }

    /**
     * Trimming means whitespace-only input gets the toast. With no post known, it returns after
     * hiding the keyboard and leaves the text in the box.
     */
    private fun toSend() {
        val commentContent = et_comment.text.toString().trim()
        if (commentContent.isEmpty()) {
            showToast(this, "请输入内容")
        } else {
            val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(et_comment.windowToken, 0)
            presenter.sendComment(detailData?.thisid ?: return, commentContent)
        }
    }

    /**
     * Replaces detailData, so later likes, sends and shares target this post. Only ifgiveup == 1
     * marks it liked; any other value or null shows it unliked.
     */
    override fun onLoadDetail(data: CircleEntity?) {
        detailData = data
        tv_name.text = detailData?.usernick
        tv_content.text = detailData?.content
        tv_time.text = TimeUtils.getTimeAgo(detailData?.createtime)
        tv_location.text = detailData?.locateplace
        tv_comment_count.text = getString(R.string.comment_format, detailData?.cmentdata)
        tv_up.text = "${detailData?.giveupdata}"
        ll_up.isSelected = detailData?.ifgiveup == 1
        // The avatar loads only when a URL is present, sized 40 dp square and cropped to a circle.
        detailData?.avatarurl?.apply {
            GlideUtil.load(this@CircleDetailActivity, this, 40.dp2px(), 40.dp2px())
                .placeholder(R.drawable.ic_defalut_head)
                .error(R.drawable.ic_defalut_head)
                .circleCrop()
                .into(iv_head)
        }
        imageAdapter.setNewData(detailData?.fileList)
        //延时弹出键盘
        Handler().postDelayed({
            if (isComment){
                et_comment.requestFocus()
                val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.showSoftInput(et_comment, InputMethodManager.SHOW_FORCED)
            }
        }, 100)
    }

    override fun onLoadComments(comments: List<CommentEntity>?) {
        commentAdapter.setNewData(comments)
        // The count comes from the list size and overrides the cmentdata value shown by
        // onLoadDetail; a null list shows 0.
        tv_comment_count.text = getString(R.string.comment_format, comments?.size ?: 0)
    }

    override fun onSendComment() {
        showToast(this, "评论成功")
        // The box is cleared only in this success callback, so the typed text stays if no success
        // arrives.
        et_comment.setText("")
        // The list is reloaded so the new comment appears, and the comment count with it.
        presenter.loadComment("${detailData?.thisid}")
    }

    override fun onShare(data: ShareEntity) {
        // Builds the share parameters from the server's ShareEntity and shows the resulting share
        // fragment under the tag "share".
        val fragment = ShareHelper.setShareData(ShareParams.build {
            title { data.title }
            content { data.content }
            targetUrl { data.shareurl }
        })
        fragment.show(supportFragmentManager, "share")
    }

    override fun onShareFailed() {
        showToast(this,"获取分享内容失败，请重试")
    }

    override fun showRefresh() {
        swipe_refresh.isRefreshing = true
    }

    override fun hideRefresh() {
        swipe_refresh.isRefreshing = false
    }

    override fun showNavigation() = true
}
