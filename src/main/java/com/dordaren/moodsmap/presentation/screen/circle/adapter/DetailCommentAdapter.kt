/*
 * Binds each CommentEntity into an item_circle_comment row: name, content, a relative time from
 * TimeUtils, the like count, an optional reply count, the like state and a circular 30dp avatar.
 * The helper is nullable, so every view access goes through a safe call.
 */
package com.dordaren.moodsmap.presentation.screen.circle.adapter

import android.widget.ImageView
import android.widget.LinearLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dordaren.moodsmap.R
import com.dordaren.moodsmap.domain.entity.circle.CommentEntity
import com.dordaren.moodsmap.presentation.utils.dp2px
import com.dordaren.moodsmap.presentation.utils.TimeUtils
import com.dordaren.moodsmap.presentation.utils.glide.GlideUtil

class DetailCommentAdapter : BaseQuickAdapter<CommentEntity,BaseViewHolder>(R.layout.item_circle_comment){



    override fun convert(helper: BaseViewHolder?, item: CommentEntity) {
        helper?.setText(R.id.tv_name,item.usernick)
        helper?.setText(R.id.tv_content,item.content)
        helper?.setText(R.id.tv_time,TimeUtils.getTimeAgo(item.createTime))
        helper?.setText(R.id.tv_like,item.giveupdata.toString())
        // A zero reply count hides tv_reply. Both branches set visibility, so a recycled row never
        // shows a stale reply count.
        if(item.cmentdata == 0){
            helper?.setVisible(R.id.tv_reply,false)
        }else{
            helper?.setVisible(R.id.tv_reply,true)
            helper?.setText(R.id.tv_reply,mContext.getString(R.string.reply_format,item.cmentdata))
        }

        val mLinelike = helper?.getView<LinearLayout>(R.id.ll_like)
        // Any nonzero ifgiveup counts as liked, so 2 shows as selected too.
        mLinelike?.isSelected = item.ifgiveup != 0

        val mIvHead = helper?.getView<ImageView>(R.id.iv_head)
        // A null avatarurl is replaced on the entity itself, which keeps the !! below from
        // throwing.
        if(item.avatarurl == null){
            item.avatarurl = ""
        }
        GlideUtil.load(mContext,item.avatarurl!!,dp2px(30),dp2px(30))
                .placeholder(R.drawable.ic_defalut_head)
                .error(R.drawable.ic_defalut_head)
                .circleCrop()
                .into(mIvHead)
    }
}
