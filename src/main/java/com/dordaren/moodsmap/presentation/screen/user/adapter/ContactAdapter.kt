/*
 * Binds each User in the list to an item_user_contact row, showing its usernick as the name and
 * loading its avatarurl into the logo view.
 */
package com.dordaren.moodsmap.presentation.screen.user.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dordaren.moodsmap.R
import com.dordaren.moodsmap.domain.entity.user.User
import com.dordaren.moodsmap.presentation.utils.dp2px
import com.dordaren.moodsmap.presentation.utils.glide.GlideUtil

class ContactAdapter : BaseQuickAdapter<User, BaseViewHolder>(R.layout.item_user_contact) {
    override fun convert(helper: BaseViewHolder, item: User) {
        helper.setText(R.id.tv_name, item.usernick)
        val iv = helper.getView<ImageView>(R.id.iv_logo)
        // GlideUtil gets a 30 dp square size, converted to pixels by dp2px, along with the URL and
        // the adapter's context.
        GlideUtil.load(mContext, item.avatarurl, dp2px(30), dp2px(30)).into(iv)
    }
}
