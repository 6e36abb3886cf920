package com.dordaren.moodsmap.domain.entity.weather

/**
 * 小时天气信息
 * @property cid String 城市ID
 * @property loc String 当地时间，如“2013-12-30 20:00”
 * @property cityname String 城市名
 * @property fortype String 天气信息类型，now为实况天气，forecast为预报天气
 * @property time String 生成的时间，实况天气，如“2013-12-30 20:02”，预报天气为空
 * @property tmp Int 当前气温
 * @property cond_code String 实况天气状况代码，可参考“天气状况代码”
 * @property cond_txt String 实况天气状况描述，可参考“天气状况代码”
 * @property wind_deg Int 风向(360角度)
 * @property wind_dir String 风向
 * @property wind_sc String 风力
 * @property wind_spd Int 风速，公里/小时
 * @property hum Int 相对湿度
 * @property pop Int 降水概率
 * @property pres Int 气压
 * @property dew Int 露点温度
 * @property cloud Int 云量
 * @constructor
 */
data class HourlyData (
        val cid: String,
        val loc: String,
        val cityname: String,
        val fortype: String,
        val time: String,
        val tmp: Int,
        val cond_code: String,
        val cond_txt: String,
        val wind_deg: Int,
        val wind_dir: String,
        val wind_sc: String,
        val wind_spd: Int,
        val hum: Int,
        val pop: Int,
        val pres: Int,
        val dew: Int,
        val cloud: Int
)
