/*
 * Binds one file URL into a 100dp item_circle_scan_image cell. A video shows a grey-multiplied
 * thumbnail with the play icon. An image clears that filter and hides the icon.
 */
package com.dordaren.moodsmap.presentation.screen.circle.adapter

import android.graphics.PorterDuff
import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dordaren.moodsmap.R
import com.dordaren.moodsmap.presentation.utils.dp2px
import com.dordaren.moodsmap.presentation.utils.StringUtils
import com.dordaren.moodsmap.presentation.utils.glide.GlideUtil

class ScanImageAdapter : BaseQuickAdapter<String,BaseViewHolder>(R.layout.item_circle_scan_image){
    override fun convert(helper: BaseViewHolder?, item: String?) {

        // A null or empty URL returns before any view is touched. The recycled cell then keeps
        // whatever picture, filter and play icon it showed before.
        if(item == null || item.isEmpty()){
            return
        }
        val mImage = helper?.getView<ImageView>(R.id.iv_circle)
        val mIvPlay = helper?.getView<ImageView>(R.id.iv_play)
        // Both branches set the filter and the icon, so a cell reused from video to image loses
        // the grey tint. A URL that is neither type changes nothing.
        if(StringUtils.isVideoUrl(item)){
            GlideUtil.load(mContext,item,dp2px(100),dp2px(100))
                    .into(mImage)
            mImage?.setColorFilter(android.graphics.Color.GRAY, PorterDuff.Mode.MULTIPLY)
            mIvPlay?.visibility = View.VISIBLE
        }else if(StringUtils.isImageUrl(item)){
            GlideUtil.load(mContext,item,dp2px(100),dp2px(100))
                    .into(mImage)
            mImage?.clearColorFilter()
            mIvPlay?.visibility = View.GONE
        }
    }
}
