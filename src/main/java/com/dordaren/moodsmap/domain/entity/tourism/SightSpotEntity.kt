/*
 * Holds one spot's identifiers, name, province, coordinates, level, a condition code with its
 * text, and several paired _brf/_txt strings; only sport_brf has no _txt partner.
 */
package com.dordaren.moodsmap.domain.entity.tourism

/**
 * All 25 properties are non-null vars with no defaults, so every one must be supplied; the
 * generated equals and hashCode use all of them, so changing a field alters the hash.
 */
data class SightSpotEntity(
    var thisid: Long,
    var spotid: String ,
    var spotname: String,
    var province: String,
    var lon: Double, //经度
    var lat: Double, //纬度
    var level: Int,
    var loc: Long,
    var cond_code: Int,
    var cond_txt: String ,
    var comf_brf: String ,
    var comf_txt: String ,
    var cw_brf: String ,
    var cw_txt: String ,
    var drsg_brf: String ,
    var drsg_txt: String ,
    var flu_brf: String ,
    var flu_txt: String ,
    var sport_brf: String ,
    var trav_brf: String ,
    var trav_txt: String ,
    var uv_brf: String ,
    var uv_txt: String ,
    var air_brf: String ,
    var air_txt: String

){

}
