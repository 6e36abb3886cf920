/*
 * Map marker view that inflates layout_real_now into itself and shows a RealNowEntity's city name,
 * weather icon and formatted temperature. Only the single-argument constructor inflates the
 * children, so setData needs a view built through that constructor.
 */
package com.dordaren.moodsmap.presentation.widget.map

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.dordaren.moodsmap.R
import com.dordaren.moodsmap.domain.entity.weather.RealNowEntity
import com.dordaren.moodsmap.presentation.screen.weather.util.BaseWeatherUtil

class RealNowMarkerView : FrameLayout {
    private lateinit var nameView: TextView
    private lateinit var iconView: ImageView
    private lateinit var tmpView: TextView

    /**
     * Runs the two-argument constructor first, then inflates and binds the child views.
     */
    constructor(context: Context) : this(context,null) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    }

    private fun initView() {
        // Passing this as root attaches the layout as children of this FrameLayout, so the lookups
        // below search those children.
        val inflate = LayoutInflater.from(context).inflate(R.layout.layout_real_now, this)
        nameView = inflate.findViewById(R.id.tv_name)
        iconView = inflate.findViewById(R.id.iv_icon)
        tmpView = inflate.findViewById(R.id.tv_temp)
    }

    fun setData(data: RealNowEntity) {
        nameView.text = data.cityname
        // The icon resource comes from BaseWeatherUtil.getWeatherDayIcon for the entity's
        // condition code.
        iconView.setImageResource(BaseWeatherUtil.getWeatherDayIcon(data.cond_code))
        tmpView.text = context.getString(R.string.format_temp,data.tmp)
    }

}
