/*
 * Shows a map overlay control whose "more" button toggles a popup of radio buttons for picking a
 * weather layer, and reports each pick to a listener. The constructors seed the default choices
 * and build the popup for the real-time layout; initPop(FuncType) later swaps in the layout for
 * another function type. When a radio button is checked, onCheckedChanged turns its id into a
 * WeatherType, stores it in choiceMap under currentFuncType, notifies the listener and closes the
 * popup after a short delay. setWeatherType only affects the popup that exists at the time of the
 * call, so it has to be called again after any initPop that replaces the popup.
 */
package com.dordaren.moodsmap.presentation.widget.map

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import com.dordaren.moodsmap.R
import com.dordaren.moodsmap.domain.entity.weather.Warning
import com.dordaren.moodsmap.presentation.screen.map.type.FuncType
import com.dordaren.moodsmap.presentation.screen.map.type.WeatherType
import com.dordaren.moodsmap.presentation.utils.SizeUtils
import com.dordaren.moodsmap.presentation.widget.easypop.EasyPopup

class MoreWeatherControlView : LinearLayout, RadioGroup.OnCheckedChangeListener {
    /**
     * Last chosen weather type per function type. The constructors seed FUN_NOW, FUN_FORECAST and
     * FUN_INDEX, but not FUN_WARNING; only onCheckedChanged changes it afterwards.
     */
    var choiceMap: MutableMap<FuncType, WeatherType> = mutableMapOf()
    /**
     * Decides which choiceMap key a selection is stored under and whether the popup gets a fixed
     * height.
     */
    var currentFuncType: FuncType = FuncType.FUN_NOW
    private var listener: OnWeatherChoiceListener? = null
    /**
     * Null when initPop received a function type outside the four handled ones; the more button
     * then does nothing.
     */
    private var mWeatherPop: EasyPopup? = null
    private var container: ViewGroup? = null

    /**
     * weather Type choice interface
     */
    interface OnWeatherChoiceListener {
        fun onWeatherChoice(type: WeatherType)
    }

    fun setOnWeatherChoiceListener(listener: OnWeatherChoiceListener) {
        this.listener = listener
    }

    /**
     * The defaults are set before the layout is built, so choiceMap is filled before any selection
     * can arrive.
     */
    constructor(context: Context) : super(context) {
        choiceMap[FuncType.FUN_NOW] = WeatherType.NOW_RAIN_FALL
        choiceMap[FuncType.FUN_FORECAST] = WeatherType.FORECAST_TEM
        choiceMap[FuncType.FUN_INDEX] = WeatherType.INDEX_COMFORT
        initLayerControlView(context)
    }

    constructor(context: Context, attr: AttributeSet) : super(context, attr) {
        choiceMap[FuncType.FUN_NOW] = WeatherType.NOW_RAIN_FALL
        choiceMap[FuncType.FUN_FORECAST] = WeatherType.FORECAST_TEM
        choiceMap[FuncType.FUN_INDEX] = WeatherType.INDEX_COMFORT
        initLayerControlView(context)
    }

    private fun initLayerControlView(context: Context) {
        val mInflater = context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Passing this as the root attaches the inflated layout directly into this LinearLayout.
        val contentview = mInflater.inflate(R.layout.layout_moreweather_control, this)
        container = contentview.findViewById(R.id.container)
        val btnMore = contentview.findViewById<ImageView>(R.id.iv_more_weather)
        // toggle the weather choice popup
        btnMore.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View) {
                // The safe call skips both branches when no popup exists, so a click is ignored.
                mWeatherPop?.apply {
                    if (isShowing) {
                        dismiss()
                    } else {
                        showAtAnchorView(btnMore, 0, 2, 0, 0)
                    }
                }
            }
        }
        )
        // Builds the real-time popup directly, which matches the FUN_NOW default of
        // currentFuncType without calling initPop(FuncType).
        initPop(R.layout.layout_weather_choice)
    }

    /**
     * Sets currentFuncType first because the private overload reads it to decide the height. Each
     * call builds a new popup and replaces the reference, so warning buttons revealed on the old
     * popup are not carried over.
     */
    fun initPop(funcType: FuncType) {
        currentFuncType = funcType
        if (currentFuncType == FuncType.FUN_NOW) { // real time
            initPop(R.layout.layout_weather_choice)
        } else if (currentFuncType == FuncType.FUN_FORECAST) { // forecast weather
            initPop(R.layout.layout_forecast_weather_choice)
        } else if (currentFuncType == FuncType.FUN_WARNING) { // warning weather
            initPop(R.layout.layout_warning_weather_choice)
        } else if (currentFuncType == FuncType.FUN_INDEX) { // index weather
            initPop(R.layout.layout_index_weather_choice)
        } else {
            mWeatherPop = null
        }
    }

    /**
     * Builds a popup from a layout resource and wires its radio group to this view.
     */
    private fun initPop(resId: Int) {
        mWeatherPop = EasyPopup.create()
            .setContentView(context, resId)
            .setAnimationStyle(R.style.RightPopAnim).setFocusAndOutsideEnable(true)
            .setFocusable(false).apply()
        // Warning and index popups get a fixed height of 64 dp converted to pixels; now and
        // forecast popups keep whatever height the builder gives them.
        if (currentFuncType == FuncType.FUN_WARNING || currentFuncType == FuncType.FUN_INDEX) {
            mWeatherPop?.setHeight(SizeUtils.dp2px(context, 64f))
        }
        // All four layouts are looked up by the same group id; if a layout lacks it, no listener
        // is set and checks in that popup are never reported.
        val rgWeatherChoice: RadioGroup? = mWeatherPop?.findViewById(R.id.rg_weather_choice)
        rgWeatherChoice?.setOnCheckedChangeListener(this)
    }

    /**
     * update radio weather type from button weatherType
     *
     * @param checkedId checkedId
     */
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        // The id list covers the buttons of all four layouts, because only the current popup's
        // group is listened to. Any other id, including -1 when the group is cleared, gives null.
        val type: WeatherType? = when (checkedId) {
            R.id.rb_tem -> {
                // temperature
                WeatherType.NOW_TEMPERATURE
            }
            R.id.rb_hum -> {
                // humidness
                WeatherType.NOW_HUMIDNESS
            }
            R.id.rb_vis -> {
                // visibility
                WeatherType.NOW_VISIBILITY
            }
            R.id.rb_rain -> {
                // rain fall
                WeatherType.NOW_RAIN_FALL
            }
            R.id.rb_w_rainstorm -> {
                // rain storm
                WeatherType.WARN_RAINSTORM
            }
            R.id.rb_w_fog -> {
                // fog
                WeatherType.WARN_FOG
            }
            R.id.rb_w_thunder -> {
                // thunder
                WeatherType.WARN_THUNDER
            }
            R.id.rb_w_high_temp -> {
                // high temperature
                WeatherType.WARN_HIGH_TEMP
            }
            R.id.rb_w_wind -> {
                // wind
                WeatherType.WARN_WIND
            }
            R.id.rb_w_typhoon -> {
                // typhoon
                WeatherType.WARN_TYPHOON
            }
            R.id.rb_w_snow -> {
                // snow
                WeatherType.WARN_SNOW
            }
            R.id.rb_w_frost -> {
                // frost
                WeatherType.WARN_FROST
            }
            R.id.rb_w_drought -> {
                // drought
                WeatherType.WARN_DROUGHT
            }
            R.id.rb_w_icing -> {
                // icing
                WeatherType.WARN_ICING
            }
            R.id.rb_w_low_temp -> {
                // low temperature
                WeatherType.WARN_LOW_TEMP
            }
            R.id.rb_w_freeze -> {
                // freeze
                WeatherType.WARN_FREEZE
            }
            R.id.rb_w_dust -> {
                // dust
                WeatherType.WARN_DUST
            }
            R.id.rb_w_haze -> {
                // haze
                WeatherType.WARN_HAZE
            }
            R.id.rb_w_fire -> {
                // fire
                WeatherType.WARN_FIRE
            }
            R.id.rb_w_pollute -> {
                // pollute
                WeatherType.WARN_POLLUTE
            }
            R.id.rb_f_tem -> {
                // f_tem
                WeatherType.FORECAST_TEM
            }
            R.id.rb_f_rain -> {
                // f_rain
                WeatherType.FORECAST_RAIN
            }
            R.id.rb_f_hum -> {
                // f_hum
                WeatherType.FORECAST_HUM
            }
            R.id.rb_i_airdrying -> {
                // i_airdrying
                WeatherType.INDEX_AIRDRYING
            }
            R.id.rb_i_carwashing -> {
                // i_carwashing
                WeatherType.INDEX_CARWASHING
            }
            R.id.rb_i_summerexercise -> {
                // i_summerexercise
                WeatherType.INDEX_SUMMEREXERCISE
            }
            R.id.rb_i_winterexercise -> {
                // i_winterexercise
                WeatherType.INDEX_WINTEREXERCISE
            }
            R.id.rb_i_mountaineering -> {
                // i_mountaineering
                WeatherType.INDEX_MOUNTAINEERING
            }
            R.id.rb_i_dating -> {
                // i_dating
                WeatherType.INDEX_DATING
            }
            R.id.rb_i_dressing -> {
                // i_dressing
                WeatherType.INDEX_DRESSING
            }
            R.id.rb_i_boating -> {
                // i_boating
                WeatherType.INDEX_BOATING
            }
            R.id.rb_i_outdoorsport -> {
                // i_outdoorsport
                WeatherType.INDEX_OUTDOORSPORT
            }
            R.id.rb_i_swimming -> {
                // i_swimming
                WeatherType.INDEX_SWIMMING
            }
            R.id.rb_i_nightlife -> {
                // i_nightlife
                WeatherType.INDEX_NIGHTLIFE
            }
            R.id.rb_i_comfort -> {
                // i_comfort
                WeatherType.INDEX_COMFORT
            }
            R.id.rb_i_winterwindcold -> {
                // i_winterwindcold
                WeatherType.INDEX_WINTERWINDCOLD
            }
            R.id.rb_i_summerheatstroke -> {
                // i_summerheatstroke
                WeatherType.INDEX_SUMMERHEATSTROKE
            }
            else -> null
        }
        // The type is stored under currentFuncType, not under the category of the type itself. For
        // example, with FUN_FORECAST current and rb_f_rain checked, choiceMap[FUN_FORECAST]
        // becomes FORECAST_RAIN and the listener gets FORECAST_RAIN.
        if (type != null) {
            choiceMap[currentFuncType] = type
            listener?.onWeatherChoice(type)
        }
        // The dismiss is posted on the calling thread's looper 200 ms later, and it runs even when
        // no type matched.
        Handler().postDelayed({ mWeatherPop?.dismiss() }, 200)
    }

    /**
     * Reveals the warning radio buttons that match the warntype of each warning. It never hides a
     * button, so buttons made visible earlier stay visible. Null entries and unknown warntype
     * values map to -1 and are skipped, and repeated warnings just set the same button visible
     * again.
     */
    fun setWeatherType(data: List<Warning?>) {
        data.forEach { warning ->
            val buttonId = when (warning?.warntype) {
                WeatherType.WARN_RAINSTORM.type -> R.id.rb_w_rainstorm
                WeatherType.WARN_FOG.type -> R.id.rb_w_fog
                WeatherType.WARN_THUNDER.type -> R.id.rb_w_thunder
                WeatherType.WARN_HIGH_TEMP.type -> R.id.rb_w_high_temp
                WeatherType.WARN_WIND.type -> R.id.rb_w_wind
                WeatherType.WARN_TYPHOON.type -> R.id.rb_w_typhoon
                WeatherType.WARN_SNOW.type -> R.id.rb_w_snow
                WeatherType.WARN_FROST.type -> R.id.rb_w_frost
                WeatherType.WARN_DROUGHT.type -> R.id.rb_w_drought
                WeatherType.WARN_ICING.type -> R.id.rb_w_icing
                WeatherType.WARN_LOW_TEMP.type -> R.id.rb_w_low_temp
                WeatherType.WARN_FREEZE.type -> R.id.rb_w_freeze
                WeatherType.WARN_DUST.type -> R.id.rb_w_dust
                WeatherType.WARN_HAZE.type -> R.id.rb_w_haze
                WeatherType.WARN_FIRE.type -> R.id.rb_w_fire
                WeatherType.WARN_POLLUTE.type -> R.id.rb_w_pollute
                else -> -1
            }
            // -1 marks "no matching button", so nothing is looked up for it; a missing popup or
            // button is skipped by the safe calls.
            if (buttonId != -1) {
                mWeatherPop?.findViewById<RadioButton>(buttonId)?.visibility = View.VISIBLE
            }
        }
    }
}
