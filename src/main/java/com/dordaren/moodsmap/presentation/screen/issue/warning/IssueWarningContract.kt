/*
 * Declares the two sides of the warning-publishing screen. The view receives a location fix, shows
 * messages and closes itself. The presenter takes the raw form values through publish.
 */
package com.dordaren.moodsmap.presentation.screen.issue.warning

import com.amap.api.location.AMapLocation
import com.dordaren.moodsmap.presentation.base_mvp.api.ApiContract
import com.dordaren.moodsmap.presentation.screen.issue.adapter.WarningImageAdapter
import com.dordaren.moodsmap.presentation.screen.issue.location.LocationInfo
import com.dordaren.moodsmap.presentation.screen.issue.weatherselect.WeatherInfo

interface IssueWarningContract {
    interface View : ApiContract.View {
        fun onGetLocation(location: AMapLocation)
        fun showMessage(msg: String)
        fun toFinish()
    }

    interface Presenter : ApiContract.Presenter<View> {
        /**
         * Every form value except the text may be null, so validation falls to the implementation.
         */
        fun publish(content: String, warningInfo:WeatherInfo?, warning: WarningImageAdapter.Warning?, locationInfo:LocationInfo?)
    }
}
