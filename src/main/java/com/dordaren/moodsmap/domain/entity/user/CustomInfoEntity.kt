/*
 * Mutable record where only sendtime and tsdays may be null; every other field requires a value.
 */
package com.dordaren.moodsmap.domain.entity.user

data class CustomInfoEntity(
    var thisid: Long,
    var name: String,
    var sendtime: String?,
    var ifcustom: Boolean,
    var iffree: Int,
    var level: Int,
    var payfree: Int,
    var rday: Int,
    var tsdays: String?
)
