/*
 * Holds one live navigation step with points, traffic and weather text, a numeric value and voice
 * fields.
 */
package com.dordaren.moodsmap.domain.entity.navi

data class NavigationReal(var firstpoint: String, var level: Int, var points: String, var rgb: String, var trafficdescribe: String,var weatherdescribe: String, var value: Float, var type: String, var voicecode: String, var voicetext: String)
