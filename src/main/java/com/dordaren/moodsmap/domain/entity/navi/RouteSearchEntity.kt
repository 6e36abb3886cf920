/*
 * Realm-stored record of one route search, holding start and end names with coordinates and
 * creation timestamps.
 */
package com.dordaren.moodsmap.domain.entity.navi

import com.dordaren.moodsmap.presentation.utils.TimeUtils
import io.realm.RealmObject
import java.util.Date

open class RouteSearchEntity : RealmObject() {

    var createTime: Long = 0

    var startName: String = ""

    var startLng: Double = 0.0

    var startLat: Double = 0.0

    var endName: String = ""

    var endLng: Double = 0.0

    var endLat: Double = 0.0

    var time: String = ""

    init {
        startName = ""
        endName = ""
        // Each new instance stamps time with the current date in TimeUtils.API_TIME format and
        // appends the literal "0000"; createTime stays 0 until set.
        time = TimeUtils.date2String(Date(), TimeUtils.API_TIME) + "0000"
    }

}
