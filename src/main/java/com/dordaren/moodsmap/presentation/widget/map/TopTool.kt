/*
 * Wraps a segmented tab bar of three tabs and turns each checked tab into one call on a single
 * registered listener. init inflates the layout and maps the checked id to a callback. After the
 * first layout pass it checks the weather tab, which fires onWeatherChecked through the same
 * route. The listener must be set before that first layout pass, or that initial weather event
 * goes to no one.
 */
package com.dordaren.moodsmap.presentation.widget.map

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

import com.dordaren.moodsmap.R
import com.dordaren.moodsmap.presentation.utils.extensions.inflateTo

import info.hoang8f.android.segmented.SegmentedGroup

class TopTool : LinearLayout {

    private var listener: OnTopToolClickListener? = null

    /**
     * Set to false once the weather tab has been checked on the first layout pass.
     */
    private var first = true

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attr: AttributeSet) : super(context, attr) {
        init()
    }

    fun setOnTopToolClickListener(listener: OnTopToolClickListener) {
        this.listener = listener
    }

    private fun init() {
        val segment = inflateTo(R.layout.layout_top_tool).findViewById<SegmentedGroup>(R.id.segment)
        segment.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rb_tourism -> listener?.onTourismChecked()
                R.id.rb_weather -> listener?.onWeatherChecked()
                R.id.rb_traffic -> listener?.onTrafficChecked()
                else -> {
                }
            }
        }

        // Select the weather tab once, after the first layout pass
        viewTreeObserver.addOnGlobalLayoutListener {
            // The layout listener stays registered and runs on every layout pass, so this flag is
            // what makes the default selection happen only once.
            if (first) {
                segment.check(R.id.rb_weather)
                first = false
            }
        }
    }

    interface OnTopToolClickListener {
        fun onTourismChecked()

        fun onWeatherChecked()

        fun onTrafficChecked()
    }
}
