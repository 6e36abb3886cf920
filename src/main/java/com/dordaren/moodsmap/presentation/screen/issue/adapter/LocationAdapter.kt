/*
 * Binds location entries to rows showing the title and address, with a check icon visible only for
 * entries whose isChecked is true. A null title or address skips setting that text.
 */
package com.dordaren.moodsmap.presentation.screen.issue.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dordaren.moodsmap.R
import com.dordaren.moodsmap.presentation.screen.issue.location.LocationInfo

class LocationAdapter : BaseQuickAdapter<LocationInfo, BaseViewHolder>(R.layout.item_location) {

    override fun convert(helper: BaseViewHolder?, item: LocationInfo?) {
        val tv_title = helper?.getView<TextView>(R.id.tv_title)
        val tv_address = helper?.getView<TextView>(R.id.tv_address)
        val iv_check = helper?.getView<ImageView>(R.id.iv_check)

        item?.let { item.title?.let { tv_title?.text = it } }
        item?.let { item.address?.let { tv_address?.text = it } }
        item?.let {
            // INVISIBLE keeps the icon's space, so the row layout does not shift when the check
            // moves.
            iv_check?.visibility = if (item.isChecked) View.VISIBLE else View.INVISIBLE
        }
    }
}
