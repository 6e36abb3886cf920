/*
 * A radio group of traffic and road-hazard categories, built the same way as the tourism control.
 * Each check maps the button id to one of the string constants, stores it in currentChoiceType and
 * sends it to the listener. Only the ids listed in onCheckedChanged change the stored type. Any
 * other id re-sends whatever type was last stored.
 */
package com.dordaren.moodsmap.presentation.widget.map

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioGroup

import com.dordaren.moodsmap.R

class TrafficControlView : LinearLayout, RadioGroup.OnCheckedChangeListener {

    companion object {
        const val TYPE_ROAD = "路况"
        const val TYPE_WIND = "大风"
        const val TYPE_RAIN_SNOW = "雨雪"
        const val TYPE_FOG = "大雾"
        const val TYPE_ICE = "结冰"
        const val TYPE_HIGHTEM = "路温"
        const val TYPE_DISASTER = "地灾"
        const val TYPE_WATER= "积水"
    }

    /**
     * Holds TYPE_ROAD until the first check event arrives.
     */
    var currentChoiceType = TYPE_ROAD


    private var listener: OnTrafficControlListener? = null

    /**
     * Filled from the inflated layout during init.
     */
    private var container: ViewGroup? = null

    constructor(context: Context) : super(context) {
        initLayerControlView(context)
    }

    constructor(context: Context, attr: AttributeSet) : super(context, attr) {
        initLayerControlView(context)
    }


    fun setOnTrafficControlListener(listener: OnTrafficControlListener) {
        this.listener = listener
    }

    private fun initLayerControlView(context: Context) {
        val view = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.layout_traffic_control, this)
        container = view.findViewById<ViewGroup>(R.id.container)
        view.findViewById<RadioGroup>(R.id.rg_traffic).setOnCheckedChangeListener(this)
    }


    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        // Each branch maps exactly one button id to one constant. When no branch matches,
        // currentChoiceType keeps its previous value.
        when (checkedId) {
            R.id.traffic_roads -> {
                currentChoiceType = TYPE_ROAD
            }
            R.id.traffic_gale -> {
                currentChoiceType = TYPE_WIND
            }
            R.id.traffic_rainstorm -> {
                currentChoiceType = TYPE_RAIN_SNOW
            }
            R.id.traffic_fog -> {
                currentChoiceType = TYPE_FOG
            }

            R.id.traffic_high_temperature -> {
                currentChoiceType = TYPE_HIGHTEM
            }
            R.id.traffic_disaster -> {
                currentChoiceType = TYPE_DISASTER
            }
            R.id.traffic_water -> {
                currentChoiceType = TYPE_WATER
            }
        }
        // Runs after the when block for every check event, matched or not. The listener therefore
        // receives the type string, never the raw id.
        listener?.onTrafficCheck(currentChoiceType)
    }


    interface OnTrafficControlListener {
        fun onTrafficCheck(type: String)
    }
}
