/*
 * Declares both sides of the mood-publishing screen. The presenter's publish takes the raw form
 * input, including media Uris and a media type. The view receives a located position, messages and
 * a request to close.
 */
package com.dordaren.moodsmap.presentation.screen.issue.moods

import android.net.Uri
import com.amap.api.location.AMapLocation
import com.dordaren.moodsmap.presentation.base_mvp.api.ApiContract
import com.dordaren.moodsmap.presentation.screen.issue.location.LocationInfo
import com.dordaren.moodsmap.presentation.screen.issue.weatherselect.WeatherInfo

interface IssueMoodsContract {

    interface View : ApiContract.View {
        fun onGetLocation(location: AMapLocation)
        fun showMessage(msg: String)
        fun toFinish()
    }

    interface Presenter : ApiContract.Presenter<View> {
        fun publish(content: String, weatherInfo: WeatherInfo?, locationInfo: LocationInfo?, fileList: MutableList<Uri>, mediaType: Int)
    }
}
