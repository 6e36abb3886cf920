/*
 * A radio group of weather layers plus a separate search button. Both record a view id in
 * currentChoiceId and notify one listener. Checks and clicks reach the listener through different
 * callbacks, so it can tell a layer selection from a search press.
 */
package com.dordaren.moodsmap.presentation.widget.map

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioGroup

import com.dordaren.moodsmap.R
import com.dordaren.moodsmap.presentation.widget.VectorCompatRadioButton

class WeatherControlView : LinearLayout, RadioGroup.OnCheckedChangeListener, View.OnClickListener {

    /**
     * Stays 0 until the first check or click. Afterwards it holds a layout resource id, either a
     * radio button or the search button.
     */
    var currentChoiceId: Int = 0


    private var listener: OnWeatherControlListener? = null

    constructor(context: Context) : super(context) {
        initLayerControlView(context)
    }

    constructor(context: Context, attr: AttributeSet) : super(context, attr) {
        initLayerControlView(context)
    }


    fun setOnWeatherControlListener(listener: OnWeatherControlListener) {
        this.listener = listener
    }

    private fun initLayerControlView(context: Context) {
        val view = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.layout_weather_control, this)
        view.findViewById<RadioGroup>(R.id.rg_weather).setOnCheckedChangeListener(this)
        // The search button gets a click listener of its own, so pressing it goes to
        // onWeatherClick rather than through the group's check callback.
        view.findViewById<VectorCompatRadioButton>(R.id.weather_search).setOnClickListener(this)
    }


    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        // The checked id is stored and passed on unchanged, so the listener compares it against
        // R.id values.
        currentChoiceId = checkedId
        listener?.onWeatherCheck(currentChoiceId)
    }

    override fun onClick(v: View?) {
        // The stored id is the search button's own id, which replaces any previously checked layer
        // id.
        currentChoiceId = v?.id!!
        listener?.onWeatherClick(currentChoiceId)
    }


    interface OnWeatherControlListener {
        fun onWeatherCheck(id: Int)

        fun onWeatherClick(id: Int)
    }
}
