/*
 * MVP contract for the traffic-report screen: the view receives location updates, messages and a
 * request to close, and the presenter sends the finished report.
 */
package com.dordaren.moodsmap.presentation.screen.issue.traffic

import android.net.Uri

import com.amap.api.location.AMapLocation
import com.dordaren.moodsmap.presentation.base_mvp.api.ApiContract
import com.dordaren.moodsmap.presentation.screen.issue.disaster.DisasterInfo
import com.dordaren.moodsmap.presentation.screen.issue.location.LocationInfo
import com.dordaren.moodsmap.presentation.screen.issue.weatherselect.WeatherInfo

interface IssueTrafficContract {

    interface View : ApiContract.View {
        fun onGetLocation(location: AMapLocation)
        fun showMessage(msg: String)
        fun toFinish()
    }

    interface Presenter : ApiContract.Presenter<View> {
        /**
         * The category, weather and location may be null; roadway, waterDepth and congestion are
         * plain integer levels.
         */
        fun publish(content: String, trafficInfo: DisasterInfo?, roadway: Int, waterDepth: Int, congestion: Int, weatherInfo: WeatherInfo?, locationInfo: LocationInfo?, fileList: MutableList<Uri>, mediaType: Int)
    }
}
