package com.dordaren.moodsmap.presentation.utils

import com.dordaren.moodsmap.R
import com.dordaren.moodsmap.presentation.screen.map.type.WeatherType

/**
 * Pictures of weather warnings. A warning level runs from 1, the most severe (red), through 2
 * (orange) and 3 (yellow) to 4 (blue), as in WarningDefense.
 */
class WarningUtil {

    /**
     * Map marker drawable of a warning level, or null for a level outside 1..4.
     */
    fun getWarnDrawable(level: Int): Int? = when (level) {
        1 -> R.drawable.ic_warning_red
        2 -> R.drawable.ic_warning_orange
        3 -> R.drawable.ic_warning_yellow
        4 -> R.drawable.ic_warning_blue
        else -> null
    }

    /**
     * Path inside assets of the icon of a warning type (the WeatherType.WARN_ label, e.g. 暴雨) at
     * a level, such as "warning/rainstorm_red.png"; null when the type or the level is unknown.
     */
    fun getWarnIcon(type: String?, level: Int): String? {
        val key = TYPE_KEYS[type] ?: return null
        val color = LEVEL_COLORS[level] ?: return null
        return "warning/${key}_$color.png"
    }

    private companion object {
        val LEVEL_COLORS = mapOf(1 to "red", 2 to "orange", 3 to "yellow", 4 to "blue")

        val TYPE_KEYS: Map<String?, String> = mapOf(
                WeatherType.WARN_RAINSTORM.type to "rainstorm",
                WeatherType.WARN_FOG.type to "fog",
                WeatherType.WARN_THUNDER.type to "thunder",
                WeatherType.WARN_HIGH_TEMP.type to "high_temp",
                WeatherType.WARN_WIND.type to "wind",
                WeatherType.WARN_TYPHOON.type to "typhoon",
                WeatherType.WARN_COLD.type to "cold",
                WeatherType.WARN_SNOW.type to "snow",
                WeatherType.WARN_FROST.type to "frost",
                WeatherType.WARN_DROUGHT.type to "drought",
                WeatherType.WARN_ICING.type to "icing",
                WeatherType.WARN_HAIL.type to "hail",
                WeatherType.WARN_LOW_TEMP.type to "low_temp",
                WeatherType.WARN_FREEZE.type to "freeze",
                WeatherType.WARN_DUST.type to "dust",
                WeatherType.WARN_HAZE.type to "haze",
                WeatherType.WARN_FIRE.type to "fire",
                WeatherType.WARN_POLLUTE.type to "pollute")
    }
}
