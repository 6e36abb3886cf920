/*
 * Replaces the map's built-in zoom buttons with two image buttons that step the camera one zoom
 * level at a time. setMapView must run before any tap, because onClick reads aMap with !!. That
 * call hides the built-in control and records the map's zoom range. Each tap reads the current
 * zoom, moves the camera to the new level and then enables or disables the buttons, so neither can
 * push past the recorded range.
 */
package com.dordaren.moodsmap.presentation.widget.map

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.MapView
import com.amap.api.maps.UiSettings
import com.dordaren.moodsmap.R
import com.dordaren.moodsmap.presentation.utils.extensions.log

/**
 * description: 地图缩放按钮
 */
class ZoomControlView : LinearLayout, View.OnClickListener {

    private lateinit var zoomIn: ImageView
    private lateinit var zoomOut: ImageView
    private var aMap: AMap? = null

    /**
     * The zoom range is captured in setMapView and stays 0 until then.
     */
    private var maxLevel: Float = 0F
    private var minLevel: Float = 0F


    constructor(context: Context) : super(context) {
        initZoomControlView(context)
    }

    constructor(context: Context, attr: AttributeSet) : super(context, attr) {
        initZoomControlView(context)
    }

    private fun initZoomControlView(context: Context) {
        val inflater = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)) as LayoutInflater
        val parent = inflater.inflate(R.layout.layout_zoom_control, this)

        zoomIn = parent.findViewById(R.id.iv_zoomin)
        zoomOut = parent.findViewById(R.id.iv_zoomout)

        zoomIn.setOnClickListener(this)
        zoomOut.setOnClickListener(this)
    }

    fun setMapView(mapView: MapView?) {
        aMap = mapView!!.map
        val uiSettings: UiSettings = aMap!!.uiSettings
        uiSettings.isZoomControlsEnabled = false // 隐藏高德地图自带缩放控件

        maxLevel = aMap!!.maxZoomLevel
        minLevel = aMap!!.minZoomLevel
    }

    /**
     * Example: with maxLevel 19 and a current zoom of 18.6, zoom-in gives 19.6, which is clamped
     * to 19. The camera moves to 19 and the zoom-in button is disabled.
     */
    override fun onClick(view: View) {
        val cameraPosition = aMap!!.cameraPosition
        var zoom = cameraPosition.zoom

        when (view.id) {
            R.id.iv_zoomin -> {
                // Each tap changes the zoom by exactly one level.
                zoom++
            }

            R.id.iv_zoomout -> {
                zoom--
            }
        }

        // Kept within the map's limits, so a zoom left between levels lands on the limit and the
        // buttons' state matches the map.
        zoom = zoom.coerceIn(minLevel, maxLevel)
        aMap!!.moveCamera(CameraUpdateFactory.zoomTo(zoom))
        refreshZoomControlView(zoom)
    }

    private fun refreshZoomControlView(zoom: Float) {
        zoom.log()

        // Strictly inside the range both buttons work. Because the zoom is clamped before this
        // call, the final else branch is only reached when zoom equals maxLevel.
        if (zoom > minLevel && zoom < maxLevel) {
            if (!zoomIn.isEnabled) {
                zoomIn.isEnabled = true
            }
            if (!zoomOut.isEnabled) {
                zoomOut.isEnabled = true
            }
        } else if (zoom == minLevel) {
            zoomOut.isEnabled = false
            zoomIn.isEnabled = true
        } else {
            zoomIn.isEnabled = false
            zoomOut.isEnabled = true
        }
    }
}
