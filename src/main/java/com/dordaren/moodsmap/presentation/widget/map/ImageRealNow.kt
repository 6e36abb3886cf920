/*
 * Shows one static map image as an AMap ground overlay over the fixed weather bounds, and fades it
 * with the camera zoom.
 */
package com.dordaren.moodsmap.presentation.widget.map

import com.amap.api.maps.AMap
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.GroundOverlay
import com.amap.api.maps.model.GroundOverlayOptions
import com.amap.api.maps.model.LatLngBounds
import com.dordaren.moodsmap.domain.constant.AppConstants
import com.dordaren.moodsmap.domain.entity.weather.ImageMCI
import com.dordaren.moodsmap.presentation.screen.map.type.MCIType
import com.dordaren.moodsmap.presentation.screen.map.type.WeatherType
import com.dordaren.moodsmap.presentation.utils.BitmapUtil
import com.dordaren.moodsmap.presentation.utils.extensions.isNullOrEmpty

@SuppressWarnings("deprecation")
class ImageRealNow(var aMap: AMap) {
    private val option = GroundOverlayOptions()
            .anchor(0.5f, 0.5f)
            .transparency(0.1f)
    private val bounds = LatLngBounds.Builder().include(AppConstants.southwest).include(AppConstants.northeast).build()
    var groundLay: GroundOverlay? = null
    var currentWeatherType: MCIType = WeatherType.NOW_RAIN_FALL
    var isZoomOver: Boolean = false

    fun action(data: List<ImageMCI>, weatherType: MCIType) {
        // Empty input adds nothing; otherwise only the first item is decoded.
        if (data.isNullOrEmpty()) return
        val bitmap = BitmapUtil.stringToBitmap(data[0].code)
        groundLay = aMap.addGroundOverlay(option.image(BitmapDescriptorFactory.fromBitmap(bitmap))
                .positionFromBounds(bounds))
        // Visibility and transparency are set at once for the current zoom, with the display level
        // fixed at 7.
        loadMapByZoom(aMap.cameraPosition.zoom, 7f)
        currentWeatherType = weatherType
    }

    fun loadMapByZoom(zoom: Float, displayLevel: Float) { //根据缩放级别加载图层
        // The overlay shows only below displayLevel and becomes more opaque as zoom drops toward
        // 3: zoom 6 with level 7 gives 1 - 1/4 = 0.75 transparency.
        isZoomOver = zoom < displayLevel
        groundLay?.run {
            isVisible = isZoomOver
            transparency = 1 - (displayLevel - zoom) / (displayLevel - 3)
        }
    }
}
