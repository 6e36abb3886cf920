/*
 * Holds one mutable weather reading with place, coordinates and distance fields. As a data class,
 * it compares, copies and prints by these twenty fields.
 */
package com.dordaren.moodsmap.domain.entity.weather

data class RealNowEntity(
    var dis: Double,
    var cityname: String,
    var lon: Double,
    var lat: Double,
    var id: Long,
    var cid: String,
    var loc: Long,
    var cond_code: Int,
    var cond_txt: String,
    var tmp: Int,
    var fl: Int,
    var pcpn: Float,
    var pres: Int,
    var vis: Int,
    var wind_deg: Int,
    var wind_dir: String,
    var wind_sc: String,
    var wind_spd: Int,
    var hum: Int,
    var cloud: Int
)
