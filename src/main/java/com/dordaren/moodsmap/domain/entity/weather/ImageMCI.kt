package com.dordaren.moodsmap.domain.entity.weather

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * 天气信息分类大图对象
 * @property code String
 * @property name String
 * @constructor
 */
@SuppressLint("ParcelCreator")
@Parcelize
data class ImageMCI(
    val code: String,
    var name: String
) : Parcelable
