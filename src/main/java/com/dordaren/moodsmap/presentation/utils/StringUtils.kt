/*
 * Small string helpers for clipboard copying, phone-number and time checks, count formatting and
 * media-type detection by file extension.
 */
package com.dordaren.moodsmap.presentation.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

import java.util.regex.Pattern

import kotlin.text.Regex

class StringUtils {

    companion object {

        fun copyToClipboard(context: Context,str: CharSequence) {
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("simple text", str)
            clipboard.primaryClip = clip
        }

        /**
         * description: 폰번호가 정확한지 판단문
         */
        fun isPhoneNum(phone: String): Boolean {
            // Accepts exactly eleven digits, with 1 first and 3 to 9 second. Spaces, dashes or a
            // leading + make it fail.
            val pattern = Pattern.compile("^(1[3-9]\\d)\\d{8}\$")
            val m = pattern.matcher(phone)
            return m.matches()
        }

        fun getCountFormat(value: Int): String {
            // Integer division truncates, so 9999 is printed as it is and 25000 becomes "2万".
            return if (value < 10000) value.toString() else "${value / 10000}万"
        }

        fun isTimeValid(time:String): Boolean {
            // Requires a two-digit 24-hour HH:MM, so "23:59" passes while "24:00" and "9:05" fail.
            val regex = Regex("^(([01]\\d)|(2[0-3])):([0-5]\\d)\$")
            return regex.matches(time)
        }

        fun isVideoUrl(url:String): Boolean {
            // The check compares only the end of the whole string, case-insensitively. A URL with
            // a query string after the extension is therefore not recognized.
            return url.endsWith(".mp4", true)
                || url.endsWith(".mov", true)
                || url.endsWith(".3gp", true)
                || url.endsWith(".mkv", true)
                || url.endsWith(".avi", true)
                || url.endsWith(".ts", true)
        }

        fun isImageUrl(url:String): Boolean {
            return url.endsWith(".png", true)
                || url.endsWith(".jpg", true)
                || url.endsWith(".gif", true)
                || url.endsWith(".jpeg", true)
                || url.endsWith(".webp", true)
        }
    }
}
