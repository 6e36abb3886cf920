package com.dordaren.moodsmap.domain.entity.weather

/**
 * One pollutant cell of the AQI grid: its short name (PM2.5), its description and its value as text.
 */
data class AqiDetailBean(var name: String, var desc: String, var value: String?)
