/*
 * Defines a fixed set of singleton weather layer kinds for the map: current readings, radar,
 * forecasts, warnings, life indexes, a traffic kind and a no-selection kind. Every kind shares one
 * mutable type label. Warning and index kinds pass a category name through the string constructor.
 * The other kinds keep the empty default.
 */
package com.dordaren.moodsmap.presentation.screen.map.type

open class WeatherType() : MCIType() {
    /**
     * The label starts as the empty string, not null. Because each kind is a shared object,
     * assigning this changes the label for every holder of that kind.
     */
    var type: String? = ""

    /**
     * Runs the primary constructor first, which sets the empty default, and then overwrites it
     * with the given label.
     */
    constructor(type: String) : this() {
        this.type = type
    }

    object NOW_TEMPERATURE : WeatherType()

    object NOW_RAIN_FALL : WeatherType()

    object NOW_HUMIDNESS : WeatherType()

    object NOW_VISIBILITY : WeatherType()

    object RADAR : WeatherType()

    object FORECAST_TEM : WeatherType()

    object FORECAST_RAIN : WeatherType()

    object FORECAST_HUM : WeatherType()

    /**
     * Each warning kind below carries its own Chinese category text as the label, unlike the
     * argument-less kinds above.
     */
    object WARN_RAINSTORM : WeatherType("暴雨")

    object WARN_FOG : WeatherType("大雾")

    object WARN_THUNDER : WeatherType("雷电")

    object WARN_HIGH_TEMP : WeatherType("高温")

    object WARN_WIND : WeatherType("大风")

    object WARN_TYPHOON : WeatherType("台风")

    object WARN_COLD : WeatherType("寒潮")

    object WARN_SNOW : WeatherType("暴雪")

    object WARN_FROST : WeatherType("霜冻")

    object WARN_DROUGHT : WeatherType("干旱")

    object WARN_ICING: WeatherType("结冰")

    object WARN_HAIL : WeatherType("冰雹")

    object WARN_LOW_TEMP : WeatherType("低温")

    object WARN_FREEZE : WeatherType("冷冻")

    object WARN_DUST : WeatherType("沙尘")

    object WARN_HAZE : WeatherType("雾霾")

    object WARN_FIRE : WeatherType("火险")

    object WARN_POLLUTE : WeatherType("污染")

    /**
     * Index labels are English words with only the first letter capitalised, e.g.
     * "Winterexercise".
     */
    object INDEX_COMFORT : WeatherType("Comfort")

    object INDEX_MOUNTAINEERING : WeatherType("Mountaineering")

    object INDEX_WINTEREXERCISE : WeatherType("Winterexercise")

    object INDEX_WINTERWINDCOLD : WeatherType("Winterwindcold")

    object INDEX_OUTDOORSPORT : WeatherType("Outdoorsport")

    object INDEX_BOATING : WeatherType("Boating")

    object INDEX_AIRDRYING : WeatherType("Airdrying")

    object INDEX_CARWASHING : WeatherType("Carwashing")

    object INDEX_SUMMEREXERCISE : WeatherType("Summerexercise")

    object INDEX_SUMMERHEATSTROKE : WeatherType("Summerheatstroke")

    object INDEX_NIGHTLIFE : WeatherType("Nightlife")

    object INDEX_SWIMMING : WeatherType("Swimming")

    object INDEX_DATING : WeatherType("Dating")

    object INDEX_DRESSING : WeatherType("Dressing")

    object TRAFFIC_RAIN : WeatherType()

    object TYPE_NO : WeatherType()

    /**
     * Colour category codes, kept apart from any instance's label.
     */
    companion object {
        const val COLOR_TYPE_VIS = "vis"
        const val COLOR_TYPE_TEM = "PJQW"
        const val COLOR_TYPE_HUM = "rhu"
        const val COLOR_TYPE_RAIN = "JSL-10"
        const val COLOR_TYPE_WINS = "wins"
    }
}
