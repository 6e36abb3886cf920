package com.dordaren.moodsmap.domain.entity.weather

//空气实况体
data class AirNowData(
        val cid: String,  // 城市代码:CN101020100
        val loc: String,  // 城市英文名 Shanghai
        val air_sta: String,  // 监测站或者点名称： 上海监测站, 徐汇监测点
        val aqi: Int,  // 空气质量指数
        val asid: String,  // 监测站或者点代码 CN1010201001
        val co: Float,  // 一氧化碳
        val lat: Double,  //  纬度 31.12
        val lon: Double,  // 经度 121.12
        val main: String,  // null/PM10/PM2.5/NO2/CO/SO2/O3
        val no2: Int,  // 二氧化氮
        val o3: Int,  // 臭氧
        val pm10: Int,  // pm10
        val pm25: Int,  // pm2.5
        val pub_time: String,  // 监测站发布时间
        val qlty: String,   // 空气质量类别 优 or 良 or 轻度 or 中度 or 重度 or 严重
        val so2: Int  // 二氧化硫
)
