/*
 * Sets the roles for the hazard report. The view shows messages, receives a location and closes on
 * request. The presenter takes every form value in one publish call, where the category, location
 * and weather may be null.
 */
package com.dordaren.moodsmap.presentation.screen.issue.disaster

import android.net.Uri

import com.amap.api.location.AMapLocation
import com.dordaren.moodsmap.presentation.base_mvp.api.ApiContract
import com.dordaren.moodsmap.presentation.screen.issue.location.LocationInfo
import com.dordaren.moodsmap.presentation.screen.issue.weatherselect.WeatherInfo

interface IssueDisasterContract {
    interface View: ApiContract.View {
        fun toFinish()
        fun onGetLocation(location: AMapLocation)
        fun showMessage(msg:String)
    }
    interface Presenter : ApiContract.Presenter<View> {
        fun publish(content: String, disasterInfo: DisasterInfo?, level:Int, waterDepth:Float, roadway:Int,
                    locationInfo: LocationInfo?, weatherInfo: WeatherInfo?, fileList: MutableList<Uri>, mediaType: Int)
    }
}
