/*
 * Holds two fixed catalogues of WeatherInfo entries, one of weather types and one of warning
 * types, and looks entries up by numeric code. Both lists are filled once by the init block, the
 * first time the object is used. Every getter hands out the same mutable list objects. So an
 * isChecked flag set by one screen stays visible to every later caller until something resets it.
 * The two lists reuse some codes, such as 101 and 104, so callers must choose the lookup that
 * matches the list they mean.
 */
package com.dordaren.moodsmap.presentation.screen.issue.weatherselect

import com.dordaren.moodsmap.R

/**
 * 天气信息集合
 */
object WeatherInfoUtils {

    /**
     * Weather types, in the order the init block adds them; only code, name and resID are set, so
     * lowLevel and highLevel stay 0.
     */
    private val weatherInfoList: MutableList<WeatherInfo> = mutableListOf()

    /**
     * Warning types; each entry also carries a lowLevel to highLevel range, for example 1 to 4, or
     * 2 to 3 for code 119.
     */
    private val warningInfoList: MutableList<WeatherInfo> = mutableListOf()

    /**
     * Returns the backing list itself rather than a copy, so adding, removing or editing entries
     * through it changes the catalogue for all callers.
     */
    fun getWeatherInfos() = weatherInfoList

    fun getWarningInfos() = warningInfoList

    /**
     * Runs once, when the object is first used, so the lists are full before any getter or lookup
     * returns.
     */
    init {
        weatherInfoList.add(WeatherInfo(100, "晴", R.drawable.vector_w_100))
        weatherInfoList.add(WeatherInfo(101, "多云", R.drawable.vector_w_101))
        weatherInfoList.add(WeatherInfo(104, "阴天", R.drawable.vector_w_104))
        weatherInfoList.add(WeatherInfo(134, "雷电", R.drawable.vector_w_134))
        weatherInfoList.add(WeatherInfo(207, "大风", R.drawable.vector_w_207))
        weatherInfoList.add(WeatherInfo(300, "阵雨", R.drawable.vector_w_300))
        weatherInfoList.add(WeatherInfo(302, "雷阵雨", R.drawable.vector_w_302))
        weatherInfoList.add(WeatherInfo(304, "冰雹", R.drawable.vector_w_304))
        weatherInfoList.add(WeatherInfo(305, "小雨", R.drawable.vector_w_305))
        weatherInfoList.add(WeatherInfo(306, "中雨", R.drawable.vector_w_306))
        weatherInfoList.add(WeatherInfo(307, "大雨", R.drawable.vector_w_307))
        weatherInfoList.add(WeatherInfo(310, "暴雨", R.drawable.vector_w_310))
        weatherInfoList.add(WeatherInfo(311, "大暴雨", R.drawable.vector_w_311))
        weatherInfoList.add(WeatherInfo(312, "特大暴雨", R.drawable.vector_w_312))
        weatherInfoList.add(WeatherInfo(313, "冻雨", R.drawable.vector_w_313))
        weatherInfoList.add(WeatherInfo(314, "小雨转中雨", R.drawable.vector_w_314))
        weatherInfoList.add(WeatherInfo(315, "中雨转大雨", R.drawable.vector_w_315))
        weatherInfoList.add(WeatherInfo(316, "大雨转暴雨", R.drawable.vector_w_316))
        weatherInfoList.add(WeatherInfo(317, "暴雨转大暴雨", R.drawable.vector_w_317))
        weatherInfoList.add(WeatherInfo(318, "大暴雨转特大暴雨", R.drawable.vector_w_318))
        weatherInfoList.add(WeatherInfo(399, "雨", R.drawable.vector_w_399))
        weatherInfoList.add(WeatherInfo(400, "小雪", R.drawable.vector_w_400))
        weatherInfoList.add(WeatherInfo(401, "中雪", R.drawable.vector_w_401))
        weatherInfoList.add(WeatherInfo(402, "大雪", R.drawable.vector_w_402))
        weatherInfoList.add(WeatherInfo(403, "暴雪", R.drawable.vector_w_403))
        weatherInfoList.add(WeatherInfo(404, "雨夹雪", R.drawable.vector_w_404))
        weatherInfoList.add(WeatherInfo(407, "阵雪", R.drawable.vector_w_407))
        weatherInfoList.add(WeatherInfo(408, "小雪转中雪", R.drawable.vector_w_408))
        weatherInfoList.add(WeatherInfo(409, "中雪转大雪", R.drawable.vector_w_409))
        weatherInfoList.add(WeatherInfo(410, "大雪转暴雪", R.drawable.vector_w_410))
        weatherInfoList.add(WeatherInfo(499, "雪", R.drawable.vector_w_499))
        weatherInfoList.add(WeatherInfo(501, "雾", R.drawable.vector_w_501))
        weatherInfoList.add(WeatherInfo(502, "霾", R.drawable.vector_w_502))
        weatherInfoList.add(WeatherInfo(503, "扬沙", R.drawable.vector_w_503))
        weatherInfoList.add(WeatherInfo(504, "浮尘", R.drawable.vector_w_504))
        weatherInfoList.add(WeatherInfo(507, "沙尘暴", R.drawable.vector_w_507))
        weatherInfoList.add(WeatherInfo(508, "强沙尘暴", R.drawable.vector_w_508))

        // Warning codes are a separate number space from weather codes: 101 here is "大风", while
        // 101 in the weather list is "多云".
        warningInfoList.add(WeatherInfo(101, "大风", R.drawable.vector_drawable_101, 1, 4))
        warningInfoList.add(WeatherInfo(102, "大雾", R.drawable.vector_drawable_102, 2, 4))
        warningInfoList.add(WeatherInfo(103, "台风", R.drawable.vector_drawable_103, 1, 4))
        warningInfoList.add(WeatherInfo(104, "寒潮", R.drawable.vector_drawable_104, 1, 4))
        warningInfoList.add(WeatherInfo(105, "雷电", R.drawable.vector_drawable_105, 1, 4))
        warningInfoList.add(WeatherInfo(106, "冰雹", R.drawable.vector_drawable_106, 3, 4))
        warningInfoList.add(WeatherInfo(108, "高温", R.drawable.vector_drawable_108, 2, 4))
        warningInfoList.add(WeatherInfo(109, "干旱", R.drawable.vector_drawable_109, 3, 4))
        warningInfoList.add(WeatherInfo(112, "道路结冰", R.drawable.vector_drawable_112, 2, 4))
        warningInfoList.add(WeatherInfo(113, "沙尘暴", R.drawable.vector_drawable_113, 2, 4))
        warningInfoList.add(WeatherInfo(119, "霾", R.drawable.vector_drawable_119, 2, 3))
        warningInfoList.add(WeatherInfo(122, "霜冻", R.drawable.vector_drawable_122, 1, 3))
        warningInfoList.add(WeatherInfo(123, "暴雪", R.drawable.vector_drawable_123, 1, 4))
    }

    /**
     * 根据Code查询{天气类型}
     */
    fun findWeatherByCode(code: Int): WeatherInfo? {
        // Scans the whole list without stopping at a match, so a duplicate code would return the
        // last entry. For example, 101 gives the "多云" entry, and 102 matches nothing and returns
        // null.
        var result: WeatherInfo? = null
        for (value in getWeatherInfos())
            if (value.code == code)
                result = value
        return result
    }

    /**
     * 根据Code查询{灾害类型}
     */
    fun findWarningByCode(code: Int): WeatherInfo? {
        // Works the same way over the warning list: findWarningByCode(101) returns the "大风" entry
        // with levels 1 to 4, not the weather entry for 101.
        var result: WeatherInfo? = null
        for (value in getWarningInfos())
            if (value.code == code)
                result = value
        return result
    }

    /**
     * 获取所有{天气类型}
     */
    fun getAllWeather(): MutableList<WeatherInfo> {
        // Same shared instance as getWeatherInfos, so changes made through either one are seen
        // through both.
        return getWeatherInfos()
    }

    /**
     * 获取所有{灾害类型}
     */
    fun getAllWarning(): MutableList<WeatherInfo> {
        return getWarningInfos()
    }

}
