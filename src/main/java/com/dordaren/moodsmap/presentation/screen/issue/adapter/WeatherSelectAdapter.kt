/*
 * Binds weather choices to rows showing an icon and a name, with a check icon visible only for
 * entries whose isChecked is true. A null resID or name skips setting that image or text.
 */
package com.dordaren.moodsmap.presentation.screen.issue.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dordaren.moodsmap.R
import com.dordaren.moodsmap.presentation.screen.issue.weatherselect.WeatherInfo

class WeatherSelectAdapter : BaseQuickAdapter<WeatherInfo, BaseViewHolder>(R.layout.item_weather_select) {

    override fun convert(helper: BaseViewHolder?, item: WeatherInfo?) {
        val img_weather = helper?.getView<ImageView>(R.id.iv_image)
        val tv_weather = helper?.getView<TextView>(R.id.tv_name)
        val iv_check = helper?.getView<ImageView>(R.id.iv_check)

        item?.let { item.resID?.let { img_weather?.setImageResource(it) } }
        item?.let { item.name?.let { tv_weather?.text = it } }
        item?.let {
            // INVISIBLE keeps the check icon's space, so rows keep their layout whether checked or
            // not.
            iv_check?.visibility = if (item.isChecked) View.VISIBLE else View.INVISIBLE
        }
    }
}
