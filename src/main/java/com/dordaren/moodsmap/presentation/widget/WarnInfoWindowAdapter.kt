/*
 * Supplies the map's custom info window for a marker, showing the marker title and a timestamp
 * taken from its snippet. One view is inflated lazily, cached, and refilled by render on each
 * request, so every marker shares the same window view.
 */
package com.dordaren.moodsmap.presentation.widget

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.amap.api.maps.AMap
import com.amap.api.maps.model.Marker
import com.dordaren.moodsmap.R
import com.dordaren.moodsmap.presentation.utils.TimeUtils

import java.text.SimpleDateFormat

open class WarnInfoWindowAdapter(private val context: Context) : AMap.InfoWindowAdapter {
    var infoWindow: View? = null

    override fun getInfoContents(marker: Marker?): View? {
        return null
    }

    override fun getInfoWindow(marker: Marker?): View? {
        if (infoWindow == null) {
            infoWindow = LayoutInflater.from(context).inflate(R.layout.layout_warn_info, null)
        }
        render(infoWindow, marker)
        return infoWindow
    }

    @SuppressLint("SimpleDateFormat")
    fun render(infoWindow: View?, marker: Marker?) {
        val title = infoWindow?.findViewById<TextView>(R.id.title)
        val time = infoWindow?.findViewById<TextView>(R.id.time)

        val format = SimpleDateFormat("yyyy/MM/dd HH:mm")
        // The snippet must hold epoch milliseconds as a decimal string. A null marker or snippet
        // throws here, and a non-numeric snippet throws NumberFormatException.
        val dateStr = TimeUtils.milliseconds2String(marker?.snippet?.toLong()!!, format)

        time?.text = dateStr ?: ""
        title?.text = marker?.title ?: ""
    }
}
