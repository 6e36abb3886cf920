/*
 * Maps numeric weather condition codes to drawable resource ids for screen backgrounds and icons.
 * Day or night variants are chosen by asking TimeUtils.isInDay at call time, so the same code can
 * give different results as the clock changes. Icons are found by building a resource name and
 * looking it up at runtime, not by a fixed table of ids. getWeatherIcon applies the day mapping of
 * getWeatherDayIcon in daytime and the night mapping of getWeatherNightIcon otherwise.
 */
package com.dordaren.moodsmap.presentation.screen.weather.util

import com.dordaren.moodsmap.App
import com.dordaren.moodsmap.R
import com.dordaren.moodsmap.presentation.utils.TimeUtils

class BaseWeatherUtil {

    companion object {

        /**
         * Only codes 100, 101 and 104 depend on the time of day. For example, 101 gives w2 by day
         * and w8 at night, and 104 also gives w8 at night.
         */
        fun getWeatherBg (code: Int): Int {

            when (code) {
                100 -> {
                    return if (!TimeUtils.isInDay()) {
                        R.drawable.ic_main_bg_w7
                    } else {
                        R.drawable.ic_main_bg_w1
                    }
                }
                101 -> return if (TimeUtils.isInDay())
                    R.drawable.ic_main_bg_w2
                else
                    R.drawable.ic_main_bg_w8
                104 -> return if (TimeUtils.isInDay())
                    R.drawable.ic_main_bg_w3
                else
                    R.drawable.ic_main_bg_w8
                300, 304, 305, 306, 307, 310, 311, 313, 399 -> return R.drawable.ic_main_bg_w10
                302 -> return R.drawable.ic_main_bg_w9
                400, 401, 402, 403, 404, 407 -> return R.drawable.ic_main_bg_w6
                501 -> return R.drawable.ic_main_bg_w5
                503, 504, 507 -> return R.drawable.ic_main_bg_w4
            }
            // Any code not listed above, including negative or unknown codes, gets the w1
            // background.
            return R.drawable.ic_main_bg_w1
        }

        fun getWeatherIcon (code: Int): Int {
            var icon: String

            if (TimeUtils.isInDay()) {
                icon = when (code) {
                    // Each listed code keeps its own number in the name; for example, 305 becomes
                    // "w305". Related codes share one icon, such as 312 using "w311".
                    100, 101, 104, 300, 302, 304, 305, 306, 307, 310, 400,
                    401, 402, 403, 404, 407, 503, 504 -> "w" + code

                    311, 312 -> "w311"
                    501, 502 -> "w501"
                    507, 508 -> "w507"

                    else -> "w999"
                }
            }else {
                // At night many codes collapse into a few icons; for example, every listed rain
                // code from 300 to 312 uses "n300".
                icon = when (code) {
                    100 -> "n100"
                    101, 104 -> "n101"
                    300, 302, 304, 305, 306, 307, 310, 311, 312 -> "n300"
                    407, 400, 401, 402, 403, 404 -> "n407"
                    501, 502 -> "n501"
                    503, 504, 507, 508 -> "n503"
                    else -> "w999"
                }
            }

            // Resolve the drawable by name, falling back to the unknown-weather icon
            val app = App.instance
            // getIdentifier returns 0 when no drawable has that name; for example, 305 by day
            // looks up "ic_loacl_w305".
            val resId = app.resources.getIdentifier("ic_loacl_${icon}", "drawable", app.packageName)
            return if (resId == 0) R.drawable.ic_loacl_w999 else resId
        }

        /**
         * Same mapping as the daytime branch of getWeatherIcon, but applied whatever the time of
         * day.
         */
        fun getWeatherDayIcon (code: Int): Int {
            val icon = when (code) {
                100, 101, 104, 300, 302, 304, 305, 306, 307, 310, 400, 401,
                402, 403, 404, 407, 503, 504 -> "w" + code
                311, 312 -> "w311"
                501, 502 -> "w501"
                507, 508 -> "w507"
                else -> "w999"
            }

            val app = App.instance
            val resId = app.resources.getIdentifier("ic_loacl_${icon}", "drawable", app.packageName)
            return if (resId == 0) R.drawable.ic_loacl_w999 else resId
        }

        /**
         * Same mapping as the night branch of getWeatherIcon, but applied whatever the time of
         * day; unknown codes still fall back to the "w999" day-style name.
         */
        fun getWeatherNightIcon (code: Int): Int {
            val icon = when (code) {
                100 -> "n100"
                101, 104 -> "n101"
                300, 302, 304, 305, 306, 307, 310, 311, 312 -> "n300"
                407, 400, 401, 402, 403, 404 -> "n407"
                501, 502 -> "n501"
                503, 504, 507, 508 -> "n503"
                else -> "w999"
            }
            val app = App.instance
            val resId = app.resources.getIdentifier("ic_loacl_${icon}", "drawable", app.packageName)
            return if (resId == 0) R.drawable.ic_loacl_w999 else resId
        }

    }

}
