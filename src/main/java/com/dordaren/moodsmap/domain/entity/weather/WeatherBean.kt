package com.dordaren.moodsmap.domain.entity.weather

import android.support.annotation.DrawableRes

/**
 * A weather condition code with the icon drawn for it.
 */
data class WeatherBean(val code: String, @DrawableRes val icon: Int)
