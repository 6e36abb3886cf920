/*
 * Parcelable city record whose name and id may be null, while both coordinates are required
 * doubles.
 */
package com.dordaren.moodsmap.domain.entity.weather

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class WeatherCity(
    var cityName: String?,
    var cityId: String?,
    var latitude: Double,
    var longitude: Double
) : Parcelable
