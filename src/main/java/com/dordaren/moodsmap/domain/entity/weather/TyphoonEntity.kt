/*
 * Mutable typhoon record; only tfid, lat and lng are non-null, and every other field may be
 * absent.
 */
package com.dordaren.moodsmap.domain.entity.weather

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the Parcelable code, so instances can be passed in Bundles and Intents.
 */
@Parcelize
data class TyphoonEntity(
    var name: String?,
    var enname: String?,
    var tfid: Long,
    var lat: Double,
    var lng: Double,
    var movedirection: String?,
    var movespeed: Double?,
    var power: Int?,
    var pressure: Int?,
    var radius7: Int?,
    var radius10: Int?,
    var speed: Double?,
    var strong: String?,
    var time: Long?
) : Parcelable
