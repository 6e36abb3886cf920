/*
 * Presenter for the city weather screen: it asks the injected DataInteractor for basic weather at
 * a longitude and latitude, then splits the returned BaseWeatherEntity into current, hourly,
 * daily, air and life data for the view.
 */
package com.dordaren.moodsmap.presentation.screen.weather.fragment

import com.dordaren.moodsmap.di.scope.PerActivity
import com.dordaren.moodsmap.domain.entity.weather.BaseWeatherEntity
import com.dordaren.moodsmap.domain.fetcher.result_listener.RequestType
import com.dordaren.moodsmap.domain.interactor.DataInteractor
import com.dordaren.moodsmap.presentation.base_mvp.api.ApiPresenter
import javax.inject.Inject

/**
 * 城市天气
 */
@PerActivity
class CityWeatherPresenter
@Inject
constructor(private val dataInteractor: DataInteractor)
    : ApiPresenter<CityWeatherContract.View>(), CityWeatherContract.Presenter {

    override fun getBaseWeatherData(longitude: Double, latitude: Double) {
        // fetch, inherited from ApiPresenter, is given the interactor's request, the WEATHER
        // request type and a callback that receives the loaded entity.
        fetch<BaseWeatherEntity>(dataInteractor.getBasicWeatherData(longitude, latitude), RequestType.WEATHER, {
            view.onGetActualElements(it.realnow)
            view.onGetHourlyData(it.forecasthour)
            view.onGetForecastData(it.forecastday)
            view.onGetAirNowData(it.airdata)
            view.onGetLifeData(it.lifedata)
        })
    }

}
