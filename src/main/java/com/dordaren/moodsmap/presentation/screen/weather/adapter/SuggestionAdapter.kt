/*
 * Binds life suggestion rows with a title, a message and an icon drawn from a resource id.
 */
package com.dordaren.moodsmap.presentation.screen.weather.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dordaren.moodsmap.R
import com.dordaren.moodsmap.domain.entity.weather.LifeSuggestion

class SuggestionAdapter:  BaseQuickAdapter<LifeSuggestion, BaseViewHolder>(R.layout.item_weather_suggestion) {
    override fun convert(holder: BaseViewHolder, item: LifeSuggestion) {
        val civ_suggestion = holder.getView<ImageView>(R.id.civ_suggestion)
        holder.setText(R.id.tvName, item.title)
        holder.setText(R.id.tvMsg, item.msg)
        // The icon is a resource id, so it is set directly with no async loading.
        civ_suggestion.setImageResource(item.icon)
    }
}
