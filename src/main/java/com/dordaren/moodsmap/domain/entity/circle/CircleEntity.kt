/*
 * Carries one circle record as a data class whose Parcel code Parcelize generates, so it can
 * travel in Intents and Bundles.
 */
package com.dordaren.moodsmap.domain.entity.circle

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

/**
 * Only the last six properties are var; ifgiveup defaults to 0.
 */
@Parcelize
data class CircleEntity(val thisid: Long, val userid: String, val content: String, val createtime: Long, val usernick: String?, val avatarurl: String, val lat: Double, val lon: Double, val locateplace: String?, val releasetype: Int, val weather: Int, val fileList: MutableList<String>?, val distasterid: Int, val foreastingid: Int, val ifrelieve: Int, val warnid: Int, var cmentdata: Int, var giveupdata: Int, var ifgiveup: Int = 0, var tranmitdata: Int, var level: Float, var datatype: Int) : Parcelable
