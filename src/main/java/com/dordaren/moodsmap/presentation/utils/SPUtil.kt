package com.dordaren.moodsmap.presentation.utils

import android.content.Context

/**
 * SharedPreferences by file name: put stores a String, Int, Long, Float or Boolean; get answers the
 * stored value, or the default, whose type picks the kind of value read.
 */
object SPUtil {

    fun put(context: Context, fileName: String, key: String, value: Any) {
        val editor = context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit()
        when (value) {
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            is Boolean -> editor.putBoolean(key, value)
            else -> editor.putString(key, value.toString())
        }
        editor.apply()
    }

    fun get(context: Context, fileName: String, key: String, defaultValue: Any): Any {
        val sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE)
        return when (defaultValue) {
            is Int -> sp.getInt(key, defaultValue)
            is Long -> sp.getLong(key, defaultValue)
            is Float -> sp.getFloat(key, defaultValue)
            is Boolean -> sp.getBoolean(key, defaultValue)
            else -> sp.getString(key, defaultValue.toString()) ?: defaultValue
        }
    }

    fun clear(context: Context, fileName: String) {
        context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().clear().apply()
    }
}
