package com.dordaren.moodsmap.domain.entity.weather

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

//气象预警: parsed by Gson from the warning list, then kept in Realm; field names are the JSON names
open class Warning : RealmObject() {

    /**
     * Looked up by WarningActivity through the "warnId" extra.
     */
    @PrimaryKey
    var ID: Int = 0
    var warntype: String = ""//类别，与 WeatherType 的预警类型名称相同（暴雨、台风 ...）
    var warnlevel: Int = 0//级别
    var lat: Double = 0.0//纬度
    var lon: Double = 0.0//经度
    var warncontent: String = ""//预警内容
    var issuetime: Long = 0//发布时间（毫秒）
}
