/*
 * Declares the view and presenter pair for a city weather screen: the presenter is asked for
 * weather at a coordinate pair, and the view has a separate callback for each kind of weather
 * result.
 */
package com.dordaren.moodsmap.presentation.screen.weather.fragment

import com.dordaren.moodsmap.domain.entity.weather.ActualElements
import com.dordaren.moodsmap.domain.entity.weather.AirNowData
import com.dordaren.moodsmap.domain.entity.weather.ForecastData
import com.dordaren.moodsmap.domain.entity.weather.HourlyData
import com.dordaren.moodsmap.domain.entity.weather.LifeData
import com.dordaren.moodsmap.presentation.base_mvp.api.ApiContract

interface CityWeatherContract {

    interface View : ApiContract.View {

        fun onGetAirNowData(airNowData: AirNowData)

        fun onGetForecastData(forecastData: List<ForecastData>)

        fun onGetHourlyData(hourlyData: List<HourlyData>)

        fun onGetLifeData(lifeData: LifeData)

        fun onGetActualElements(actualElements: ActualElements)
    }

    interface Presenter : ApiContract.Presenter<View> {

        /**
         * Takes longitude before latitude; it returns nothing, so results can only reach the
         * screen through the View callbacks.
         */
        fun getBaseWeatherData(longitude: Double, latitude: Double)
    }
}
