/*
 * Logs an error from locating as its string form; a null error passes null to log.
 */
package com.dordaren.moodsmap.presentation.screen.map

import com.dordaren.moodsmap.presentation.utils.extensions.log
import io.reactivex.functions.Consumer

internal object LocateErrorLogger : Consumer<Throwable> {
    override fun accept(error: Throwable?) {
        log(error?.toString())
    }
}
