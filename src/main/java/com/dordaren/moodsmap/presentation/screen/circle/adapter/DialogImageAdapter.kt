package com.dordaren.moodsmap.presentation.screen.circle.adapter

import android.graphics.PorterDuff
import android.widget.ImageView
import android.view.View

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dordaren.moodsmap.R
import com.dordaren.moodsmap.presentation.utils.dp2px
import com.dordaren.moodsmap.presentation.utils.StringUtils
import com.dordaren.moodsmap.presentation.utils.glide.GlideUtil

class DialogImageAdapter : BaseQuickAdapter<String,BaseViewHolder>(R.layout.item_circle_image){

    override fun convert(helper: BaseViewHolder, item: String) {
        val mImage = helper.getView<ImageView>(R.id.iv_circle)
        val mIvPlay = helper.getView<ImageView>(R.id.iv_play)
        // Recycled views keep the last item's filter and play icon, so each branch sets both.
        // Videos get a grey-multiplied thumbnail with the play icon. Images clear the filter. A
        // URL matching neither clears the picture and the play icon.
        if(StringUtils.isVideoUrl(item)){
            GlideUtil.load(mContext,item,dp2px(80),dp2px(80))
                    .into(mImage)
            mImage.setColorFilter(android.graphics.Color.GRAY, PorterDuff.Mode.MULTIPLY)
            mIvPlay.visibility = View.VISIBLE
        }else if(StringUtils.isImageUrl(item)){
            GlideUtil.load(mContext,item,dp2px(80),dp2px(80))
                    .into(mImage)
            mImage.clearColorFilter()
            mIvPlay.visibility = View.GONE
        }else{
            Glide.with(mContext).clear(mImage)
            mIvPlay.visibility = View.GONE
        }
    }
}
