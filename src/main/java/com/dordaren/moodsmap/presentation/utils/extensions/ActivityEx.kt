/*
 * Activity extensions for opening screens, gating actions on login, reading orientation and
 * colors, and driving the soft keyboard. The launch helpers build an explicit Intent to the
 * reified class T. The login-aware helpers call UserGlobal.isLogin and open LoginActivity instead
 * when it returns false.
 */
package com.dordaren.moodsmap.presentation.utils.extensions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.dordaren.moodsmap.presentation.screen.login.LoginActivity
import com.dordaren.moodsmap.presentation.utils.UserGlobal

private inline fun <reified T : Activity> Activity.start() {
    startActivity(Intent(this, T::class.java))
}

private inline fun <reified T : Activity> Activity.startCheckLogin() {
    if (UserGlobal.isLogin()) {
        startActivity(Intent(this, T::class.java))
    } else {
        startActivity(Intent(this, LoginActivity::class.java))
    }
}

/**
 * Returns false after opening the login screen, so the caller can skip its own action.
 */
fun Activity.checkLogin(): Boolean {
    if (UserGlobal.isLogin()) {
        return true
    } else {
        startActivity(Intent(this, LoginActivity::class.java))
        return false
    }
}

private inline fun <reified T : Activity> Activity.start(data: Bundle?) {
    val intent = Intent(this, T::class.java)
    intent.putExtras(data)
    startActivity(intent)
}

private inline fun <reified T : Activity> Activity.startForResult(requestCode: Int, data: Bundle?) {
    val intent = Intent(this, T::class.java)
    intent.putExtras(data)
    // The result comes back to this activity's onActivityResult tagged with requestCode.
    startActivityForResult(intent, requestCode)
}

fun Activity.isPortrait(): Boolean {
    return resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
}

fun Activity.takeColor(colorId: Int): Int {
    return ContextCompat.getColor(this, colorId)
}

fun Activity.toggleInputMethod() {
    val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // Show flags 0 open the keyboard normally, and HIDE_NOT_ALWAYS lets the toggle close it unless
    // it was forced open.
    inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS)
}

fun Activity.hideInputMethod(view: View) {
    val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // The view only supplies its window token, so any view in the same window works.
    inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0);
}

fun Activity.showInputMethod(view: View) {
    val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // SHOW_FORCED keeps the keyboard open until it is hidden explicitly.
    inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_FORCED)
}
