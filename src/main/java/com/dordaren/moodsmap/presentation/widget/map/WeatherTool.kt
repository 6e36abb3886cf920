/*
 * Shows the current weather as a caption and an animated icon. Both constructors inflate the
 * layout and find the icon and text views, and setWeather then fills them from an ActualElements.
 * The icon is a GIF read from the app's assets by condition code. A fixed drawable is used
 * whenever that file cannot be loaded.
 */
package com.dordaren.moodsmap.presentation.widget.map

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

import com.dordaren.moodsmap.R
import com.dordaren.moodsmap.domain.entity.weather.ActualElements
import com.dordaren.moodsmap.presentation.utils.extensions.inflateTo

import pl.droidsonroids.gif.GifDrawable
import pl.droidsonroids.gif.GifImageView

class WeatherTool : LinearLayout {

    private lateinit var ivWeather: GifImageView
    private lateinit var tvWeather: TextView

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attr: AttributeSet) : super(context, attr) {
        init()
    }

    private fun init() {
        val parent = this.inflateTo(R.layout.layout_weather_tool)

        ivWeather = parent.findViewById(R.id.iv_weather)
        tvWeather = parent.findViewById(R.id.tv_weather)
    }

    fun setWeather(weather: ActualElements) {
        val code = weather.cond_code
        val text = weather.cond_txt

        tvWeather.text = context.getString(R.string.holder_weather, text)

        try {
            // A code of 100 reads assets/weather_gif/100.gif. A missing or unreadable file throws
            // and lands in the catch below.
            val gifDrawable = GifDrawable(context.assets, "weather_gif/$code.gif")
            ivWeather.setImageDrawable(gifDrawable)
        } catch (e: Exception) {
            e.printStackTrace()
            ivWeather.setImageResource(R.drawable.ic_weather_unknown)
        }

    }
}
