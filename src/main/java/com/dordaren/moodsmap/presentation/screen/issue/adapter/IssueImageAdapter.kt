/*
 * Shows picked images and videos as cells of height itemSize, followed by a trailing add cell.
 * setData appends Uri.EMPTY to the given list as that add cell, so after it the list holds one
 * more entry than the real picks. Other cells load the Uri through Glide and show a remove button,
 * and a video cell also shows a duration label. When the remove button is clicked while a single
 * real pick remains, the clear listener is called before removal.
 */
package com.dordaren.moodsmap.presentation.screen.issue.adapter

import android.media.MediaMetadataRetriever
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dordaren.moodsmap.R
import com.dordaren.moodsmap.domain.constant.AppConstants
import com.dordaren.moodsmap.presentation.utils.TimeUtils
import com.dordaren.moodsmap.presentation.utils.glide.GlideApp

/**
 * 灾情图片适配器
 */
class IssueImageAdapter(var itemSize: Int, var maxNum: Int = 9) : BaseQuickAdapter<Uri, BaseViewHolder> (R.layout.item_issue_image) {
    private var mListener: OnDataClearListener? = null

    override fun convert(helper: BaseViewHolder, item: Uri) {

        helper.itemView.layoutParams.height = itemSize
        val image = helper.getView<ImageView>(R.id.iv_image)
        val remove = helper.getView<ImageView>(R.id.iv_remove)
        val tv_duration = helper.getView<TextView>(R.id.tv_duration)
        val position = helper.adapterPosition
        // The last position is the add cell, hidden once data exceeds maxNum; with maxNum 9, nine
        // picks plus the placeholder give size 10, so the add cell is hidden.
        if (position == itemCount - 1) {
            if (data.size > maxNum) {
                helper.itemView.visibility = View.GONE
            } else {
                helper.itemView.visibility = View.VISIBLE
            }
            image.setImageResource(R.drawable.ic_image_add)
            remove.visibility = View.GONE
            tv_duration.visibility = View.GONE
        } else {
            GlideApp.with(mContext)
                .load(item)
                .into(image)
            remove.visibility = View.VISIBLE
            remove.setOnClickListener {
                // Size 2 means one real pick plus the placeholder, so this click leaves no picks;
                // the listener hears of it before the item is removed.
                if (data.size == 2) {
                    mListener?.onClear()
                }
                this.remove(position)
            }

            // A Uri counts as a video when its text contains AppConstants.VIDEO_BASE_URI, and its
            // duration is read from the media's metadata.
            if (item.toString().contains(AppConstants.VIDEO_BASE_URI)) {
                //格式化时间
                val media = MediaMetadataRetriever()
                media.setDataSource(mContext, item)
                val duration = media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION).toLong() //毫秒
                // The retriever is released right after reading, since a new one is created on
                // every bind.
                media.release()
                tv_duration.visibility = View.VISIBLE
                tv_duration.text = TimeUtils.milliseconds2String(duration, TimeUtils.MINUTE_SDF)
            } else {
                tv_duration.visibility = View.GONE
            }
        }
    }

    fun setData(data: MutableList<Uri>) {
        // The caller's list itself gains the placeholder, so a list passed in is changed.
        data.add(Uri.EMPTY)
        super.setNewData(data)
    }

    fun setOnDataClearListener(listener: OnDataClearListener) {
        mListener = listener
    }

    interface OnDataClearListener{
        fun onClear()
    }
}
