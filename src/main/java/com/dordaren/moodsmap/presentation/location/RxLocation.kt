package com.dordaren.moodsmap.presentation.location

import android.content.Context

import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener

import io.reactivex.Observable

/**
 * The device's location through the location client, as an Observable.
 */
object RxLocation {

    /**
     * Asks the location client for one fix with its address. Emits that fix and completes, or
     * fails when the client reports an error code; the client reports on the main looper, and is
     * stopped and released when the subscription ends.
     */
    @JvmStatic
    fun locate(context: Context): Observable<AMapLocation> = Observable.create { emitter ->
        val client = AMapLocationClient(context)
        client.setLocationOption(AMapLocationClientOption()
                .setOnceLocation(true)
                .setNeedAddress(true))
        client.setLocationListener(AMapLocationListener { location ->
            if (location.errorCode == AMapLocation.LOCATION_SUCCESS) {
                emitter.onNext(location)
                emitter.onComplete()
            } else {
                emitter.tryOnError(IllegalStateException(
                        "location failed: ${location.errorCode} ${location.errorInfo}"))
            }
        })
        emitter.setCancellable { client.onDestroy() }
        client.startLocation()
    }
}
