/*
 * Bundles a user's home-page browse and dynamic counts, a nullable peradage string and a
 * CircleEntity list into one parcelable record.
 */
package com.dordaren.moodsmap.domain.entity.user

import android.os.Parcelable
import com.dordaren.moodsmap.domain.entity.circle.CircleEntity
import kotlinx.android.parcel.Parcelize

@Parcelize
data class UserHomeEntity(
    val browsedata: Int, //浏览数据
    val dynamicdata: Int, //动态数据
    val peradage: String?,
    val dataList: List<CircleEntity>
) : Parcelable
