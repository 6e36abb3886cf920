/*
 * Immutable number and name pair, made Parcelable by @Parcelize for passing between Android
 * components.
 */
package com.dordaren.moodsmap.domain.entity.user

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class StatisEntity(val number: Int, val name: String) : Parcelable {
}
