/*
 * Binds disaster type entries to list rows, each showing the entry's icon and name, with a bottom
 * line marking checked entries. Callers replace the whole list through setData, which passes it to
 * the base adapter's setNewData.
 */
package com.dordaren.moodsmap.presentation.screen.issue.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dordaren.moodsmap.R
import com.dordaren.moodsmap.presentation.screen.issue.disaster.DisasterInfo

/**
 * 灾害类型 adapter
 */
class DisasterAdapter : BaseQuickAdapter<DisasterInfo, BaseViewHolder>(R.layout.item_disaster) {

    override fun convert(helper: BaseViewHolder?, item: DisasterInfo?) {
        val img_disaster = helper?.getView<ImageView>(R.id.iv_image)
        val tv_disaster = helper?.getView<TextView>(R.id.tv_name)
        val bottom_line = helper?.getView<View>(R.id.bottom_line)

        item?.let { item.icon.let { img_disaster?.setImageResource(it) } }
        item?.let { item.name?.let { tv_disaster?.text = it } }
        item?.let {
            // INVISIBLE rather than GONE keeps the line's space, so checked and unchecked rows
            // keep the same height.
            bottom_line?.visibility = if (item.isCheck) View.VISIBLE else View.INVISIBLE
        }
    }


    fun setData(data: MutableList<DisasterInfo>) {
        super.setNewData(data)
    }
}
