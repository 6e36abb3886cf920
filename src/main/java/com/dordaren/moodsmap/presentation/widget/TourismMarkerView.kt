/*
 * Marker view that shares the circle marker layout but shows a local drawable resource, set
 * immediately, instead of loading an image.
 */
package com.dordaren.moodsmap.presentation.widget

import android.content.Context
import android.widget.ImageView
import android.widget.LinearLayout
import com.dordaren.moodsmap.R
import com.dordaren.moodsmap.presentation.utils.extensions.inflateTo

/**
 * 显示旅游景点的marker
 */
class TourismMarkerView : LinearLayout {

    constructor(context: Context) : super(context) {}

    /**
     * resId is passed straight to setImageResource, so it must be a drawable resource.
     */
    constructor(context: Context, resId: Int) : this(context) {
        val view = inflateTo(this, R.layout.layout_circle_marker)
        val headView = view.findViewById<ImageView>(R.id.iv_head)

        headView.setImageResource(resId)
    }

}
