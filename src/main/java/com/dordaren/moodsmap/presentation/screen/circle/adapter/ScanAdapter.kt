/*
 * Binds each CircleEntity into an item_circle_scan row: author, content, relative time, like count
 * and state, a 40dp circular avatar, and a horizontal strip of its fileList shown by a fresh
 * ScanImageAdapter. The constructor's circleType only picks the left action icon. Clicks on the
 * three action blocks ll_1, ll_2 and ll_3 go to the OnOperateClickListener with the block, its
 * text view and the row's entity. The listener is read when the click happens, so one set after
 * binding still receives clicks.
 */
package com.dordaren.moodsmap.presentation.screen.circle.adapter

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dordaren.moodsmap.R
import com.dordaren.moodsmap.domain.entity.circle.CircleEntity
import com.dordaren.moodsmap.presentation.screen.circle.CircleType
import com.dordaren.moodsmap.presentation.screen.photoview.PhotoViewerActivity
import com.dordaren.moodsmap.presentation.screen.videoview.VideoViewerActivity
import com.dordaren.moodsmap.presentation.utils.dp2px
import com.dordaren.moodsmap.presentation.utils.StringUtils
import com.dordaren.moodsmap.presentation.utils.TimeUtils
import com.dordaren.moodsmap.presentation.utils.glide.GlideUtil

/**
 * 圈子列表adapter
 */
class ScanAdapter(val circleType : Int) : BaseQuickAdapter<CircleEntity, BaseViewHolder>(R.layout.item_circle_scan) {

    /**
     * Stays null until setOnOperateClickListener is called. Until then, action clicks do nothing.
     */
    private var mListener: OnOperateClickListener? = null

    fun setOnOperateClickListener(listener: OnOperateClickListener) {
        mListener = listener
    }


    override fun convert(helper: BaseViewHolder, item: CircleEntity) {
        helper.setText(R.id.tv_name, item.usernick)
        helper.setText(R.id.tv_content, item.content)
        helper.setText(R.id.tv_time, TimeUtils.getTimeAgo(item.createtime))
        helper.setText(R.id.tv_3, item.giveupdata.toString())

        val mLinelike = helper.getView<LinearLayout>(R.id.ll_3)
        // Only ifgiveup == 1 shows as liked here. DetailCommentAdapter treats any nonzero value as
        // liked.
        mLinelike.isSelected = item.ifgiveup == 1

        var drawableResId = R.drawable.vector_icon_c_share
        // Friend lists get the chat icon and nearby lists the add icon. Hot and every other type
        // fall back to share, for example CIRCLE_TYPE_WATER (5).
        if(circleType == CircleType.CIRCLE_TYPE_FRIEND) {
            drawableResId = R.drawable.vector_icon_c_chat
        }else if(circleType == CircleType.CIRCLE_TYPE_NEARBY) {
            drawableResId = R.drawable.vector_icon_c_add
        }else if(circleType == CircleType.CIRCLE_TYPE_HOT) {
            drawableResId = R.drawable.vector_icon_c_share
        }else {
            drawableResId = R.drawable.vector_icon_c_share

        }

        helper.setImageResource(R.id.iv_left,drawableResId)

        val mIv = helper.getView<ImageView>(R.id.iv_head)
        GlideUtil.load(mContext,item.avatarurl,dp2px(40),dp2px(40))
                .placeholder(R.drawable.ic_defalut_head)
                .error(R.drawable.ic_defalut_head)
                .circleCrop()
                .into(mIv)

        //圈子多图
        val mRecyclerView = helper.getView<RecyclerView>(R.id.rv)
        // A new child adapter is built on every bind, so a recycled row never keeps the previous
        // entity's files or click handler.
        val scanImageAdapter = ScanImageAdapter()
        scanImageAdapter.setNewData(item.fileList)
        scanImageAdapter.setOnItemClickListener { adapter, _, position ->
            val data = adapter.getItem(position) as String
            // An image opens the photo viewer over the whole file list, starting at the tapped
            // position. A video opens only its own URL. Any other entry does nothing.
            if(StringUtils.isImageUrl(data)){
                PhotoViewerActivity.startPhotoViewerActivity(mContext,adapter.data as ArrayList<String>,position)
            }else if(StringUtils.isVideoUrl(data)){
                VideoViewerActivity.startVideoViewerActivity(mContext,data)
            }
        }
        mRecyclerView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL,false)
        mRecyclerView.adapter = scanImageAdapter


        //操作事件
        helper.setOnClickListener(R.id.ll_1,object : View.OnClickListener{
            override fun onClick(v: View?) {
                if(mListener != null) {
                    mListener?.onTv1Click(helper.getView(R.id.ll_1), helper.getView(R.id.tv_1), item)
                }
            }
        })
        helper.setOnClickListener(R.id.ll_2,object : View.OnClickListener{
            override fun onClick(v: View?) {
                if(mListener != null) {
                    mListener?.onTv2Click(helper.getView(R.id.ll_2), helper.getView(R.id.tv_2), item)
                }
            }
        })
        helper.setOnClickListener(R.id.ll_3,object : View.OnClickListener{
            override fun onClick(v: View?) {
                if(mListener != null) {
                    mListener?.onTv3Click(helper.getView(R.id.ll_3), helper.getView(R.id.tv_3), item)
                }
            }
        })
    }

    /**
     * Each callback receives the clicked block, its TextView and the row's entity. For example,
     * tv_3 holds the like count, so the caller can change the shown number directly.
     */
    interface OnOperateClickListener {
        fun onTv1Click(view: View, textView: TextView, item : CircleEntity)
        fun onTv2Click(view: View, textView: TextView, item : CircleEntity)
        fun onTv3Click(view: View, textView: TextView, item : CircleEntity)
    }

}
