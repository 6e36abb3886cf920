package com.dordaren.moodsmap.presentation.utils.extensions

import android.content.Context
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** Lazy without synchronisation: for values first read on the main thread. */
fun <T> unSafeLazy(initializer: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE, initializer)

fun Context.showToast(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

@JvmName("showToastIn")
fun showToast(context: Context, message: String) = context.showToast(message)

fun View.onClick(action: (View) -> Unit) = setOnClickListener { action(it) }

fun log(message: String?) {
    Log.d("moodsmap", message ?: "null")
}

fun Any?.log() = log(this?.toString())

@JvmName("isNullValue")
fun isNull(value: Any?): Boolean = value == null

fun Any?.isNull(): Boolean = this == null

fun isNullOrEmpty(collection: Collection<*>?): Boolean = collection == null || collection.isEmpty()

@JvmName("isNotNullAndEmptyCollection")
fun isNotNullAndEmpty(collection: Collection<*>?): Boolean = !isNullOrEmpty(collection)

fun Collection<*>?.isNotNullAndEmpty(): Boolean = isNotNullAndEmpty(this)

/** Inflates the layout into this group and returns the group. */
fun ViewGroup.inflateTo(layoutId: Int): View = LayoutInflater.from(context).inflate(layoutId, this, true)

@JvmName("inflateInto")
fun inflateTo(parent: ViewGroup, layoutId: Int): View = parent.inflateTo(layoutId)

fun View.hide() {
    visibility = View.GONE
}

fun View.show() {
    visibility = View.VISIBLE
}

fun View.setScale(scale: Float) {
    scaleX = scale
    scaleY = scale
}

fun toPx(dp: Int, context: Context): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics).toInt()

fun getEmptyString(): String = ""

/** Time format of the backend's start and end parameters. */
private fun apiTime(hoursFromNow: Int): String {
    val calendar = Calendar.getInstance()
    calendar.add(Calendar.HOUR_OF_DAY, hoursFromNow)
    return SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(calendar.time)
}

/** The time the given number of hours ago. */
fun getStartTime(hours: Int): String = apiTime(-hours)

/** The time the given number of hours from now. */
fun getEndTime(hours: Int): String = apiTime(hours)

fun getStartTimeNow(): String = apiTime(0)

fun getEndTimeNow(): String = apiTime(0)
