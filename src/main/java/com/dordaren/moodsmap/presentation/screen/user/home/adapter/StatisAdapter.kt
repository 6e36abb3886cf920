/*
 * Binds each StatisEntity to one item_user_statis row in a BaseQuickAdapter list, showing its
 * count and its name.
 */
package com.dordaren.moodsmap.presentation.screen.user.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dordaren.moodsmap.R
import com.dordaren.moodsmap.domain.entity.user.StatisEntity

class StatisAdapter : BaseQuickAdapter<StatisEntity, BaseViewHolder>(R.layout.item_user_statis) {

    override fun convert(helper: BaseViewHolder, item: StatisEntity) {
        // number goes through toString because an Int passed to setText would be taken as a string
        // resource id.
        helper.setText(R.id.tv_number, item.number.toString())
                .setText(R.id.tv_name, item.name)
    }
}
