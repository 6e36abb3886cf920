/*
 * Frame layout that holds one legend view, which setLegend swaps according to a legend constant.
 */
package com.dordaren.moodsmap.presentation.widget.map

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.dordaren.moodsmap.R
import com.dordaren.moodsmap.domain.constant.AppConstants
import com.dordaren.moodsmap.presentation.utils.extensions.inflateTo

class LegendTool : FrameLayout {
    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attr: AttributeSet) : super(context, attr) {
        init()
    }

    private fun init() {
        inflateTo(R.layout.layout_legend_tool)
    }

    /**
     * Removes every child, including the views inflated in init, then adds the drought or radar
     * legend; any other value leaves the frame empty.
     */
    fun setLegend(legend: Int) {
        removeAllViewsInLayout()
        when (legend) {
            AppConstants.drought -> addView(DroughtLegend(context))
            AppConstants.radar -> addView(RadarLegend(context))
        }
    }

    fun clear() {
        removeAllViews()
    }
}
