/*
 * Builds hour:minute labels for the map time bar from at most the first six image entries.
 */
package com.dordaren.moodsmap.presentation.utils

import com.dordaren.moodsmap.domain.entity.weather.ImageMCI

object SeekTimeDataUtil {

    /** 获取地图时间条 */
    fun getTimeList(data: List<ImageMCI>): Array<String?> {
        val maxCount = if (data.size > 6) 6 else data.size
        val timeList = Array<String?>(maxCount, {null})

        for (i in 0 until maxCount) {
            val name = data[i].name
            // Each name must be at least twelve characters long. Characters 8 to 9 become the
            // hours and 10 to 11 the minutes, so "1230" at those positions yields "12:30".
            timeList[i] = name.substring(8, 10) + ":" + name.substring(10, 12)
        }
        return timeList
    }
}
