/*
 * Describes one route segment: city, weather condition code and text, points, color and traffic
 * text.
 */
package com.dordaren.moodsmap.domain.entity.navi

data class NavigationLine(var cityname: String, var cond_code: Int, var cond_txt: String, var points: String, var rgb: String, var trafficdescribe: String)
