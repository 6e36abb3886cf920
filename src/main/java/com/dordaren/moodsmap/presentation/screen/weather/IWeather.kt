/*
 * Contract for screens whose alpha a hosting view can fade.
 */
package com.dordaren.moodsmap.presentation.screen.weather

interface IWeather {
    fun setAlpha(alpha: Float)
}
