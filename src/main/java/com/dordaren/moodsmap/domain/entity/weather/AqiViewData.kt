/*
 * Holds an air-quality index and pollutant readings, each as a mutable string.
 */
package com.dordaren.moodsmap.domain.entity.weather

data class AqiViewData(
    var aqi: String,
    var co: String,
    var no2: String,
    var o3: String,
    var pm10: String,
    var pm25: String,
    var qlty: String,
    var so2: String
) {

}
