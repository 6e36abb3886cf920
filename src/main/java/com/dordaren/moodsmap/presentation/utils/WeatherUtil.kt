package com.dordaren.moodsmap.presentation.utils

import com.dordaren.moodsmap.domain.entity.weather.WeatherBean
import com.dordaren.moodsmap.presentation.screen.weather.util.BaseWeatherUtil
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.ConcurrentHashMap

/**
 * Looks up the icon for a weather condition code, off the main thread, keeping each answer in a
 * dictionary so a code is resolved once.
 */
class WeatherUtil private constructor() {

    private val dict = ConcurrentHashMap<String, WeatherBean>()

    fun getWeatherDict(code: String): Observable<WeatherBean> =
            Observable.fromCallable {
                dict.getOrPut(code) {
                    // A code that is not a number gets the unknown-weather icon.
                    WeatherBean(code, BaseWeatherUtil.getWeatherIcon(code.trim().toIntOrNull() ?: 999))
                }
            }.subscribeOn(Schedulers.computation())

    companion object {
        private val INSTANCE by lazy { WeatherUtil() }

        @JvmStatic
        fun getInstance(): WeatherUtil = INSTANCE
    }
}
