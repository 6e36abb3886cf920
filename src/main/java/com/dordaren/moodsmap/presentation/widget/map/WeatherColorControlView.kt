/*
 * An image button that toggles a popup showing a RadarLegend of color entries. The popup and its
 * legend are built once, during construction. setColorData replaces the entries shown in the
 * legend. popUp opens the popup from code, anchored to the same button.
 */
package com.dordaren.moodsmap.presentation.widget.map

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import com.dordaren.moodsmap.R
import com.dordaren.moodsmap.domain.entity.weather.ColorLegend
import com.dordaren.moodsmap.presentation.widget.easypop.EasyPopup

class WeatherColorControlView : LinearLayout {

    private var container: ViewGroup? = null
    private var btnColor: ImageView? = null
    private var mWeatherPop: EasyPopup? = null
    private var radarLegend: RadarLegend? = null
    /**
     * Starts empty, so the legend shows no entries until setColorData is called.
     */
    private var colorData: List<ColorLegend> = mutableListOf()

    constructor(context: Context) : super(context) {
        initLayerControlView(context)
    }

    constructor(context: Context, attr: AttributeSet) : super(context, attr) {
        initLayerControlView(context)
    }

    private fun initLayerControlView(context: Context) {
        val view = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.layout_weathercolor_control, this)
        container = view.findViewById(R.id.container)
        // The chain uses safe calls. If any step returns null, mWeatherPop stays null and the
        // button's click only reaches a no-op safe call.
        mWeatherPop = EasyPopup.create()
                .setContentView(context, R.layout.layout_weather_color_layout)
                ?.setAnimationStyle(R.style.RightPopAnim)
                ?.setFocusAndOutsideEnable(true)
                ?.setFocusable(false)
                ?.apply()
        radarLegend = mWeatherPop?.findViewById(R.id.rl_color)

        // Pushes the initially empty list.
        radarLegend?.setData(colorData)

        btnColor = view.findViewById<ImageView>(R.id.iv_weather_color)

        // Toggle the color legend popup
        btnColor?.setOnClickListener( View.OnClickListener {

            if (mWeatherPop != null) {
                // A second click on the button while the popup is visible closes it instead of
                // showing it again.
                if (mWeatherPop?.isShowing()!!) {
                    mWeatherPop?.dismiss()
                    return@OnClickListener
                }
            }
            // The popup is shown below or beside the button, using the same offsets as popUp.
            mWeatherPop?.showAtAnchorView(btnColor!!, 0, 2, 0, 0)
        })
    }

    /**
     * Stores the list and hands it to the legend inside the popup. If the popup was never created,
     * the list is stored but not displayed.
     */
    public fun setColorData(data: List<ColorLegend>){
        colorData = data
        mWeatherPop?.findViewById<RadarLegend>(R.id.rl_color)?.let {
            it.setData(data)
        }
    }

    public fun popUp(){
        // Unlike the button's click handler, this does not check whether the popup is already
        // showing.
        if(btnColor!=null && mWeatherPop!=null) {
            mWeatherPop?.showAtAnchorView(btnColor!!, 0, 2, 0, 0)
        }
    }

}
