package com.dordaren.moodsmap.domain.entity.weather

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

//天气实况体
@Parcelize
data class ActualElements(val cond_code: Int,//天气状况代码
                          val cond_txt: String,//天气状态简单描述
                          val fl: Int,//体感温度
                          val tmp: Int,//温度
                          val tmp_max: Int, //最高温度
                          val tmp_min: Int,//最低温度
                          val wind_deg: Int,//风向（360角度）
                          val wind_dir: String,//风向
                          val wind_sc: String,// 风力
                          val wind_spd: Int,//风速（kmph）
                          val hum: Int,  // 相对湿度
                          val pcpn: Float,// 降雨量
                          val pres: Int,//气压
                          val vis: Int,//能见度
                          val cloud: Int,//云量
                          val cid: String,  // 城市代码，例如CN101020100
                          val loc: String,  // 城市英文名
                          val cityname: String?,  // 城市中文名
                          val thisid: Int?
) : Parcelable
