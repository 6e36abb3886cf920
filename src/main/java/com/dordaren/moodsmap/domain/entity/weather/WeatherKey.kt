/*
 * Pairs an error flag with a results string; both are immutable.
 */
package com.dordaren.moodsmap.domain.entity.weather

data class WeatherKey(val error: Boolean, val results: String)
