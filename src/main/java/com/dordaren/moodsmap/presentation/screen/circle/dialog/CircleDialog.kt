/*
 * Shows one circle post in a centered popup dialog: author name, round avatar, text, a count with
 * a selected state, and a horizontal strip of media files. onCreate sets the content view, then
 * initView sizes the window, wires every click handler and sets icons for the post type, then
 * setData fills the views. Tapping the root opens a detail screen with the entity parcelled under
 * "detail". Tapping an image opens a photo viewer, and tapping a video opens a video player. The
 * three bottom rows pass their clicks to the listener given to setOnBottomClickListener, and
 * nothing happens while no listener is set.
 */
package com.dordaren.moodsmap.presentation.screen.circle.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.dordaren.moodsmap.R
import com.dordaren.moodsmap.domain.entity.circle.CircleEntity
import com.dordaren.moodsmap.presentation.screen.circle.CircleType
import com.dordaren.moodsmap.presentation.screen.circle.adapter.DialogImageAdapter
import com.dordaren.moodsmap.presentation.screen.circle.detail.CircleDetailActivity
import com.dordaren.moodsmap.presentation.screen.photoview.PhotoViewerActivity
import com.dordaren.moodsmap.presentation.screen.videoview.VideoViewerActivity
import com.dordaren.moodsmap.presentation.utils.SizeUtils
import com.dordaren.moodsmap.presentation.utils.StringUtils
import com.dordaren.moodsmap.presentation.utils.dp2px
import com.dordaren.moodsmap.presentation.utils.extensions.unSafeLazy
import com.dordaren.moodsmap.presentation.utils.glide.GlideUtil

/**
 * mcontext is cast to Activity when the root is tapped, so it has to be an Activity. type chooses
 * the icon set in switchType.
 */
class CircleDialog(
    var mcontext: Context,
    var type: Int,
    var circleEntity: CircleEntity?
) : Dialog(mcontext) {

    private var mListener: OnBottomClickListener? = null
    /**
     * The adapter is created on first access, which is in initView, and setData later fills the
     * same instance.
     */
    private val imageAdapter by unSafeLazy {
        DialogImageAdapter()

    }

    /**
     * Each callback gets the row that was tapped and the TextView inside that row, so the caller
     * can change the row's text.
     */
    interface OnBottomClickListener {
        fun onClick1(view: View, textView: TextView)
        fun onClick2(view: View, textView: TextView)
        fun onClick3(view: View, textView: TextView)
    }

    /**
     * The order matters: findViewById in initView needs the content view first, and setData
     * expects the RecyclerView to already have its adapter.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_circle)
        initView()
        setData()
    }

    private fun initView() {
        window!!.setGravity(Gravity.CENTER)
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val layoutParams = window!!.attributes
        // The window width is 90% of the screen width, so a 1080 px screen gives 972 px.
        layoutParams.width = (SizeUtils.getScreenWidth(mcontext) * 0.9).toInt()
        window!!.attributes = layoutParams
        setCanceledOnTouchOutside(true)

        val btRoot = findViewById<LinearLayout>(R.id.root)
        btRoot.setOnClickListener {
            val bundle = Bundle()
            // A null circleEntity still goes into the bundle, and the detail screen receives null.
            bundle.putParcelable("detail", circleEntity)
            val activity = mcontext as Activity
            val intent = Intent(activity, CircleDetailActivity::class.java)
            intent.putExtras(bundle)
            activity.startActivity(intent)
        }
        val ivFoot = findViewById<ImageView>(R.id.iv_foot)
        ivFoot.setOnClickListener { }
        val ivScan = findViewById<ImageView>(R.id.iv_scan)
        ivScan.setOnClickListener { }
        val ivClose = findViewById<ImageView>(R.id.iv_close)
        // hide() only hides the window and keeps this dialog instance, so the same dialog can be
        // shown again.
        ivClose.setOnClickListener { hide() }

        val ll1 = findViewById<LinearLayout>(R.id.ll_1)
        ll1.setOnClickListener {
            if (mListener != null) {
                val tv_1 = findViewById<TextView>(R.id.tv_1)
                mListener!!.onClick1(ll1, tv_1)
            }
        }

        val ll2 = findViewById<LinearLayout>(R.id.ll_2)
        ll2.setOnClickListener {
            if (mListener != null) {
                val tv_2 = findViewById<TextView>(R.id.tv_2)
                mListener!!.onClick2(ll2, tv_2)
            }
        }

        val ll3 = findViewById<LinearLayout>(R.id.ll_3)
        ll3.setOnClickListener {
            if (mListener != null) {
                val tv_3 = findViewById<TextView>(R.id.tv_3)
                mListener!!.onClick3(ll3, tv_3)
            }
        }
        findViewById<RecyclerView>(R.id.rv_image).apply {
            layoutManager = LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false)
            adapter = imageAdapter
        }.also {
            imageAdapter.setOnItemClickListener { adapter, _, position ->
                val item = adapter.getItem(position) as String
                if (StringUtils.isImageUrl(item)) {
                    PhotoViewerActivity.startPhotoViewerActivity(
                        context,
                        adapter.data as ArrayList<String>,
                        position
                    )
                } else if (StringUtils.isVideoUrl(item)) {
                    VideoViewerActivity.startVideoViewerActivity(context, item)
                }
            }
        }
        switchType()
    }

    private fun switchType() {
        // A type that matches no branch keeps the icons and visibility from the layout.
        if (type == CircleType.CIRCLE_TYPE_FRIEND) {
            findViewById<ImageView>(R.id.iv_foot).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.iv_scan).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.iv_1).setImageResource(R.drawable.vector_icon_c_chat)
        } else if (type == CircleType.CIRCLE_TYPE_NEARBY) {
            findViewById<ImageView>(R.id.iv_foot).visibility = View.GONE
            findViewById<ImageView>(R.id.iv_scan).visibility = View.GONE
            findViewById<ImageView>(R.id.iv_1).setImageResource(R.drawable.vector_icon_c_add)
        } else if (type == CircleType.CIRCLE_TYPE_HOT || type == CircleType.CIRCLE_TYPE_DISASTER || type == CircleType.CIRCLE_TYPE_WATER) {
            findViewById<ImageView>(R.id.iv_foot).visibility = View.GONE
            findViewById<ImageView>(R.id.iv_scan).visibility = View.GONE
            findViewById<ImageView>(R.id.iv_1).setImageResource(R.drawable.vector_icon_c_share)
        }
    }


    /**
     * When circleEntity is null, the method returns and leaves the layout's default text.
     * Otherwise avatarurl has to be non-null because of the !! assertion.
     */
    fun setData() {
        if (circleEntity == null) {
            return
        }
        findViewById<TextView>(R.id.tv_name).text = circleEntity?.usernick
        findViewById<TextView>(R.id.tv_content).text = circleEntity?.content
        val tv_3 = findViewById<TextView>(R.id.tv_3)
        tv_3.text = circleEntity?.giveupdata.toString()
        // ll_3 is selected only when ifgiveup is exactly 1. Any other value, or null, leaves it
        // unselected.
        findViewById<LinearLayout>(R.id.ll_3).isSelected = circleEntity?.ifgiveup == 1
        // The avatar is loaded at 40 dp square and cropped to a circle. The default head drawable
        // shows while it loads and also on error.
        GlideUtil.load(context, circleEntity?.avatarurl!!, dp2px(40), dp2px(40))
            .placeholder(R.drawable.ic_defalut_head).error(R.drawable.ic_defalut_head).circleCrop()
            .into(findViewById<ImageView>(R.id.iv_head))


        // setNewData replaces whatever the image strip held before.
        imageAdapter.setNewData(circleEntity?.fileList)
    }

    /**
     * Only one listener is kept, so each call replaces the previous one.
     */
    fun setOnBottomClickListener(listener: OnBottomClickListener) {
        mListener = listener
    }

}
