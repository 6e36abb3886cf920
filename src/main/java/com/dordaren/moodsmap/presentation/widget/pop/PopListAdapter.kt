/*
 * Binds each DropItem's label into one row's park_item_pop_label view. The item's data is not
 * shown.
 */
package com.dordaren.moodsmap.presentation.widget.pop

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dordaren.moodsmap.R

class PopListAdapter<T> : BaseQuickAdapter<DropItem<T>, BaseViewHolder>(R.layout.layout_park_item_pop) {

    override fun convert(helper: BaseViewHolder, item: DropItem<T>) {
        helper.setText(R.id.park_item_pop_label, item.label)
    }
}
