/*
 * Pairs the selection screen with its presenter: the presenter is asked for a list by type and
 * delivers it through showWeatherList.
 */
package com.dordaren.moodsmap.presentation.screen.issue.weatherselect

import com.dordaren.moodsmap.presentation.base_mvp.api.ApiContract

interface WeatherSelectContract {
    interface View: ApiContract.View{

        /*获取是预警还是天气中*/
        fun showWeatherList(all:List<WeatherInfo>)

    }
    interface Presenter:ApiContract.Presenter<View>{

        /*获取是预警还是天气中*/
        fun getWeatherList(type: Int?)

    }
}
