/*
 * Holds one pickable place in a form that can travel in an Intent.
 */
package com.dordaren.moodsmap.presentation.screen.issue.location

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * isChecked marks the list selection and is parcelled along with the place.
 */
@Parcelize data class LocationInfo (var lat : Double,
                                    var long : Double,
                                    var title : String,
                                    var address : String,
                                    var isChecked : Boolean = false) : Parcelable
