/*
 * Draws short colored polylines on an AMap between consecutive points of a grid-data list. The
 * color of each line comes from a legend loaded by the query extension. Two points are joined only
 * when they lie close together, so breaks between distant points are left undrawn.
 */
package com.dordaren.moodsmap.presentation.widget.map

import android.graphics.Color

import com.amap.api.maps.AMap
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.PolylineOptions
import com.dordaren.moodsmap.domain.entity.weather.ColorLegend
import com.dordaren.moodsmap.domain.entity.weather.GridData
import com.dordaren.moodsmap.presentation.utils.extensions.krealmextensions.query

import java.util.ArrayList

class TrafficMapTool(var aMap: AMap) {

    var colorLegend: List<ColorLegend>? = null

    fun loadTrafficRainMap(data: List<GridData>) {
        // The legend is queried again on every call, filtered to entries whose COLOR_TYPE is
        // "JSL-10".
        colorLegend = ColorLegend().query { equalTo("COLOR_TYPE", "JSL-10") }
        val count = data.size
        // Draw at most the first 100 segments between consecutive points
        for (position in 0 until count) {
            // Only positions 0 to 99 start a segment, so at most 100 lines are drawn. With 150
            // points, the last segment joins point 99 to point 100.
            if (position >= 100) {
                break
            }
            // The final point has no successor, so it never starts a segment.
            if (position < data.size - 1) {
                dealAffectPoint(data[position], data[position + 1])
            }
        }
    }

    private fun dealAffectPoint(l1: GridData, l2: GridData) {
        if (isAffectP(l1, l2)) {
            drawMapLine(l1, l2, l1.value)
        }
    }

    private fun isAffectP(l1: GridData, l2: GridData): Boolean {
        // Both the latitude and the longitude differences must be at most 0.1. For example,
        // (30.00, 120.00) and (30.05, 120.12) are not joined, because the longitude differs by
        // 0.12.
        if (Math.abs(l1.lat - l2.lat) <= 0.1 && Math.abs(l1.lon - l2.lon) <= 0.1) {
            return true
        }
        return false
    }

    private fun drawMapLine(l1: GridData, l2: GridData, value: Double) {
        val options = ArrayList<LatLng>()
        options.add(LatLng(l1.lat, l1.lon))
        options.add(LatLng(l2.lat, l2.lon))
        // Fully transparent white is used when no legend is loaded, so the line is added but
        // cannot be seen.
        var color = Color.argb(0, 255, 255, 255)

        if (colorLegend != null) {
            // The color comes from the first point's value only.
            color = ColorLegend.getColor(value, colorLegend!!)
        }
        aMap.addPolyline(PolylineOptions().addAll(options)
                .width(5f)
                .color(color)
        )
    }
}
