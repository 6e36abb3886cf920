package com.dordaren.moodsmap.domain.entity.weather

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * 地震信息
 */
@Parcelize
data class EarthquakeEntity(

	var id: Long,
	//震级
	var rank: String,
	//时间
	var earthquakeTime: Long,
	//纬度
	var lat: Double,
	//经度
	var lon: Double,
	//深度
	var deepth: Int,
	//地点
	var place: String,
	//地点介绍
	var placeUrl: String

) : Parcelable
