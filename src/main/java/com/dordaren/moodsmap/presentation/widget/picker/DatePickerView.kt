package com.dordaren.moodsmap.presentation.widget.picker

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.NumberPicker
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Picks a departure day (today and the DAYS - 1 days after it) and an hour, starting at the
 * current day and hour.
 */
class DatePickerView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val start: Calendar = Calendar.getInstance()
    private val dayPicker = NumberPicker(context)
    private val hourPicker = NumberPicker(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        val dayFormat = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
        dayPicker.minValue = 0
        dayPicker.maxValue = DAYS - 1
        dayPicker.displayedValues = Array(DAYS) { dayFormat.format(dayAt(it).time) }
        dayPicker.wrapSelectorWheel = false
        hourPicker.minValue = 0
        hourPicker.maxValue = 23
        hourPicker.setFormatter { String.format(Locale.CHINA, "%02d", it) }
        hourPicker.value = start.get(Calendar.HOUR_OF_DAY)
        addView(dayPicker, LayoutParams(0, LayoutParams.WRAP_CONTENT, 2f))
        addView(hourPicker, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
    }

    private fun dayAt(index: Int): Calendar = (start.clone() as Calendar).apply {
        add(Calendar.DAY_OF_MONTH, index)
    }

    private fun picked(): Calendar = dayAt(dayPicker.value).apply {
        set(Calendar.HOUR_OF_DAY, hourPicker.value)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
    }

    /** The picked time as shown on the search screen, e.g. "2018-07-01   08". */
    fun getDateFormate(): String = SimpleDateFormat("yyyy-MM-dd   HH", Locale.CHINA).format(picked().time)

    /** The picked time as the backend takes it, e.g. "2018070108" + "0000". */
    fun getApiTime(): String = SimpleDateFormat("yyyyMMddHH", Locale.CHINA).format(picked().time) + "0000"

    companion object {
        private const val DAYS = 7
    }
}
