/*
 * Converts between dp and pixels using the display density, taken from a given Context or from the
 * application instance.
 */
package com.dordaren.moodsmap.presentation.utils

import android.content.Context

import com.dordaren.moodsmap.App

fun dp2px(ctx:Context,dp:Int):Int {
    val scale = ctx.resources.displayMetrics.density
    // Adding 0.5 before toInt rounds positive results to the nearest value, so 3 dp at density 1.5
    // gives 4.5 + 0.5 = 5 px.
    return (dp * scale + 0.5f).toInt()
}

fun dp2px(dp:Int):Int {
    val scale = App.instance.resources.displayMetrics.density
    return (dp * scale + 0.5f).toInt()
}

fun px2dp(ctx:Context,px:Int):Int {
    val scale = ctx.resources.displayMetrics.density
    return (px / scale + 0.5f).toInt()
}

/**
 * JvmName stops these extensions from clashing on the JVM with the top-level dp2px functions that
 * take the same parameter types.
 */
@JvmName("intDp2px")
fun Int.dp2px(): Int = dp2px(this)

@JvmName("contextDp2px")
fun Context.dp2px(dp: Int): Int = dp2px(this, dp)
