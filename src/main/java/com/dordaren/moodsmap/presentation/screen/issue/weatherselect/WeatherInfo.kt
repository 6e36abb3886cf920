package com.dordaren.moodsmap.presentation.screen.issue.weatherselect

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * 天气信息
 * isChecked: 仅用于记录当前的选中状态
 */
@Parcelize
data class WeatherInfo(
    var code: Int, var name: String, var resID: Int?,
    var lowLevel: Int = 0, var highLevel: Int = 0,
    var isChecked: Boolean = false
) : Parcelable
