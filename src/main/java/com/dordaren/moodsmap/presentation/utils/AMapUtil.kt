package com.dordaren.moodsmap.presentation.utils

import com.amap.api.maps.model.LatLng
import com.amap.api.services.core.LatLonPoint

/**
 * Conversions between the search service's points and the map's.
 */
object AMapUtil {

    /** The map point of a search point; null for null. */
    @JvmStatic
    fun convertToLatLng(point: LatLonPoint?): LatLng? =
            point?.let { LatLng(it.latitude, it.longitude) }
}
