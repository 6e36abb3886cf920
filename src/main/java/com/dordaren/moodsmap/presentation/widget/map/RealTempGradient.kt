/*
 * Heat-map Gradient subclass that passes its colours and positions to the AMap superclass and
 * delegates generateColorMap to it unchanged.
 */
package com.dordaren.moodsmap.presentation.widget.map

import com.amap.api.maps.model.Gradient

class RealTempGradient(
        colors: IntArray?,
        positions: FloatArray?
) : Gradient(colors, positions) {

    override fun generateColorMap(value: Double): IntArray {
        return super.generateColorMap(value)
    }
}
