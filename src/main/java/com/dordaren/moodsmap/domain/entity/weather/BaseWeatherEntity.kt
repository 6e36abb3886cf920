/*
 * Groups one weather response: current conditions, hourly and daily forecast lists, air data and
 * life data.
 */
package com.dordaren.moodsmap.domain.entity.weather

data class BaseWeatherEntity(
    val realnow: ActualElements,
    val forecasthour: List<HourlyData>,
    val forecastday: List<ForecastData>,
    val airdata: AirNowData,
    val lifedata: LifeData
)
