/*
 * Shows warning icons in cells of height itemSize, drawing checked icons in full colour and
 * unchecked ones dimmed. setData replaces the whole list, and Warning carries the drawable id, a
 * level and the check flag.
 */
package com.dordaren.moodsmap.presentation.screen.issue.adapter

import android.graphics.Color
import android.graphics.PorterDuff
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dordaren.moodsmap.R

class WarningImageAdapter(private var itemSize: Int) : BaseQuickAdapter<WarningImageAdapter.Warning, BaseViewHolder>(R.layout.item_warning_image){

    override fun convert(helper: BaseViewHolder, item: Warning) {
        helper.itemView.layoutParams.height = itemSize
        val imageView = helper.getView<ImageView>(R.id.iv_image)
        // A resID of -1 skips binding, so no image or filter is set for that cell.
        if (item.resID != -1) {
            imageView.setImageResource(item.resID)
            if (item.isChecked) {
                imageView.clearColorFilter()
            } else {
                // Multiplying by grey darkens every colour channel, dimming the icon without
                // hiding it.
                imageView.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY)
            }
        }
    }

    fun setData(data: MutableList<Warning>) {
        super.setNewData(data)
    }

    data class Warning(var resID: Int, var level: Int, var isChecked: Boolean = false)
}
