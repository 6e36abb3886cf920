/*
 * Defines traffic-weather layer kinds as singleton subclasses, each keeping the default empty type
 * string.
 */
package com.dordaren.moodsmap.presentation.screen.map.type

open class TrafficType( ): MCIType(){
    var type: String? = ""
    /**
     * The secondary constructor lets further instances carry their own type string.
     */
    constructor(type: String): this(){
        this.type = type
    }
    object TRAFFIC_FOG: TrafficType() // 浓雾
    object TRAFFIC_RAIN_SNOW: TrafficType() // 雨雪
    object TRAFFIC_WIND: TrafficType() // 大风
    object TRAFFIC_ICE: TrafficType() // 路面结冰
    object TRAFFIC_HIGHTEM: TrafficType() // 高温图层
    object TRAFFIC_DISASTER: TrafficType() // 气象灾害
    object TRAFFIC_WATER: TrafficType() // 路面积水
}
