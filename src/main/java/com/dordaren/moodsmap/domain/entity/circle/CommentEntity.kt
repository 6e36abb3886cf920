/*
 * Carries one comment record as a data class that Parcelize makes Parcelable.
 */
package com.dordaren.moodsmap.domain.entity.circle

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

/**
 * All ten properties are var and none has a default.
 */
@Parcelize
data class CommentEntity(var id: Long, var releaseid: Long, var userid: String,
                         var usernick: String?,var avatarurl:String?, var content: String, var createTime: Long,
                         var cmentdata: Int, var giveupdata: Int,var ifgiveup:Int) : Parcelable
