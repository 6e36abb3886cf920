/*
 * Stores weather legend bands in Realm, each with a name, an RGB colour and a value range;
 * getColor returns the colour of the first listed band whose inclusive range contains the value.
 */
package com.dordaren.moodsmap.domain.entity.weather

import android.graphics.Color

import com.dordaren.moodsmap.presentation.utils.extensions.log

import io.realm.RealmObject

//天气图例
open class ColorLegend : RealmObject() {
    var COLOR_TYPE: String = "PJQW"
    var ch_name: String = ""           //中文名
    var ch_zblevelname: String = ""   //级别名
    var i4_zbcolor_r: Int = 0          //r 色彩
    var i4_zbcolor_g: Int = 0          //g 色彩
    var i4_zbcolor_b: Int = 0          //b 色彩
    var i8_zbmin: Double = 0.0         //最小值
    var i8_zbmax: Double = 0.0         //最大值

    companion object {
        fun getColor(value: Double, data: List<ColorLegend>): Int {
            data.forEach {
                if (value >= it.i8_zbmin && value <= it.i8_zbmax) {
                    log("ColorLegend getColor $value 所在区间:${it.i8_zbmin}-${it.i8_zbmax}")
                    return Color.rgb(it.i4_zbcolor_r, it.i4_zbcolor_g, it.i4_zbcolor_b)
                }
            }
            // Reached when the list is empty or no range holds the value; 0 is fully transparent.
            return 0
        }
    }
}
