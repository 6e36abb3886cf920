/*
 * Holds one forecast record as immutable values; as a data class it compares by field values and
 * supports copy for altered variants.
 */
package com.dordaren.moodsmap.domain.entity.weather

/**
 * Unlike EarthquakeEntity, this class is not Parcelable, so it cannot be put directly into an
 * Intent extra or Bundle.
 */
data class ForecastData(
	val cid: String,
	val loc: String,
	val fortype: String,
	val date: String,
	val sr: String,
	val ss: String,
	val mr: String,
	val ms: String,
	val tmp_max: Int,
	val tmp_min: Int,
	val cond_code_d: Int,
	val cond_code_n: Int,
	val cond_txt_d: String,
	val cond_txt_n: String,
	val wind_deg: Int,
	val wind_dir: String,
	val wind_sc: String,
	val wind_spd: Int,
	val hum: Int,
	val pcpn: Int,
	val pop: Int,
	val pres: Int,
	val uv_index: Int,
	val vis: Int
)
