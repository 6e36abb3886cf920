/*
 * Mutable Parcelable record of a titled place with an id, lon/lat pair, location text and content.
 */
package com.dordaren.moodsmap.domain.entity.tourism

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class StrategyEntity(
    var id: Long,
    var lon: Double,
    var lat: Double,
    var title: String,
    var location: String,
    var content: String
) : Parcelable
