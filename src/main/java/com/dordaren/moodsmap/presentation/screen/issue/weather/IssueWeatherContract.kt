/*
 * Defines the two sides of the weather publishing screen. The presenter takes one publish call
 * with the text, the optional weather and place, the media list and the media type. The view
 * receives a location fix, messages and the request to close.
 */
package com.dordaren.moodsmap.presentation.screen.issue.weather

import android.net.Uri
import com.amap.api.location.AMapLocation
import com.dordaren.moodsmap.presentation.base_mvp.api.ApiContract
import com.dordaren.moodsmap.presentation.screen.issue.location.LocationInfo
import com.dordaren.moodsmap.presentation.screen.issue.weatherselect.WeatherInfo

interface IssueWeatherContract {

    interface View : ApiContract.View {

        /**
         * 获取当前位置信息 成功
         */
        fun onGetLocation(location: AMapLocation)

        /**
         * 显示消息
         */
        fun showMessage(msg: String)

        /**
         * 关闭该页面
         */
        fun toFinish()
    }


    interface Presenter : ApiContract.Presenter<View> {

        fun publish(content: String, weatherInfo: WeatherInfo?, locationInfo: LocationInfo?,
                    fileList: MutableList<Uri>, mediaType: Int)
    }


}
