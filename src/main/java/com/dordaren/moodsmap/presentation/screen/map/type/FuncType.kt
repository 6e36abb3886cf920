package com.dordaren.moodsmap.presentation.screen.map.type

/**
 * Map function modes. Because the class is sealed, a `when` over it can cover every mode without
 * an else branch. FUN_NONE means no function is selected.
 */
sealed class FuncType {
    object FUN_SEARCH: FuncType() // 搜索
    object FUN_NOW: FuncType() // 实况
    object FUN_FORECAST: FuncType() // 预报
    object FUN_WARNING: FuncType() // 预警
    object FUN_INDEX: FuncType() // 生活指数
    object FUN_RADAR: FuncType() // 雷达
    object FUN_TYPHOON: FuncType() // 台风
    object FUN_EARTHQUAKE: FuncType() // 地震
    object FUN_NONE: FuncType() // 无
    object FUN_ROAD: FuncType() // 道路安全
    object FUN_FOG: FuncType() // 浓雾
    object FUN_RAIN_SNOW: FuncType() // 雨雪
    object FUN_WIND: FuncType() // 大风
    object FUN_ROAD_TEMP: FuncType() // 路温
    object FUN_DISASTER: FuncType() // 气象灾害
    object FUN_WATER: FuncType() // 路面积水
    object FUN_SIGHT_SPOT: FuncType() // 景区气象
    object FUN_STRATEGY: FuncType() // 景点攻略
    object FUN_TRAVEL_NOTES: FuncType() // 游记
    object FUN_COMMUNITY: FuncType() // 社区
}
