/*
 * Completion callback that drops its nullable Void result and does nothing.
 */
package com.dordaren.moodsmap.presentation.screen.map

internal object UpStatusResultIgnorer : (Void?) -> Unit {
    override fun invoke(result: Void?) {
    }

}
