/*
 * Holds one file's upload data as a Parcelable record; the uploader checks urlOrPath, isOrigin and
 * fileType, then sets token before sending.
 */
package com.dordaren.moodsmap.presentation.utils.upload

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * fileType defaults to 1, so unless isOrigin is set the uploader requires the path to decode as a
 * bitmap.
 */
@Parcelize
data class UploadFile(
        var id: Int,
        var name: String = "",

        var uuidName: String = "",
        var key: String = "",

        var token: String = "",

        var urlOrPath: String,

        var isOrigin: Boolean = false,

        var width: Int = 0,
        var height: Int = 0,

        var fileType: Int = 1,
        var root: String = ""
):Parcelable
