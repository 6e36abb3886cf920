/*
 * A radio group of four tourism categories. Each check stores one of the string constants in
 * currentChoiceType and passes that same string to the listener. Callers can also read
 * currentChoiceType directly at any time, without listening.
 */
package com.dordaren.moodsmap.presentation.widget.map

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.RadioGroup

import com.dordaren.moodsmap.R

class TourismControlView : LinearLayout, RadioGroup.OnCheckedChangeListener {

    companion object {
        const val TYPE_SIGHT_SPOT = "景点"
        const val TYPE_COMMUNITY = "社区"
        const val TYPE_STRATEGY = "攻略"
        const val TYPE_TRAVEL_NOTES = "游记"
    }

    /**
     * Holds TYPE_SIGHT_SPOT until the first check event, even though the layout may show a
     * different button as checked.
     */
    var currentChoiceType = TYPE_SIGHT_SPOT


    private var listener: OnTourismControlListener? = null

    constructor(context: Context) : super(context) {
        initLayerControlView(context)
    }

    constructor(context: Context, attr: AttributeSet) : super(context, attr) {
        initLayerControlView(context)
    }


    private fun initLayerControlView(context: Context) {
        val view = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.layout_tourism_control, this)
        view.findViewById<RadioGroup>(R.id.rg_tourism).setOnCheckedChangeListener(this)
    }


    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {

        // An id that matches none of the branches leaves the previous type in place, and the
        // listener is still called with that previous value.
        when (checkedId) {
            R.id.tourism_attractions -> currentChoiceType = TYPE_SIGHT_SPOT
            R.id.tourism_community -> currentChoiceType = TYPE_COMMUNITY
            R.id.tourism_strategy -> currentChoiceType = TYPE_STRATEGY
            R.id.tourism_travel -> currentChoiceType = TYPE_TRAVEL_NOTES
        }
        // The listener gets the string constant, not the button id, so it compares against the
        // constants in the companion object.
        listener?.onTourismCheck(currentChoiceType)
    }


    fun setOnTourismControlListener(listener: OnTourismControlListener) {
        this.listener = listener
    }

    interface OnTourismControlListener {
        fun onTourismCheck(type: String)
    }
}
