/*
 * Picks the list for the requested type, all weather for 0 and all warnings for 1, and hands it to
 * the view synchronously.
 */
package com.dordaren.moodsmap.presentation.screen.issue.weatherselect

import com.dordaren.moodsmap.di.scope.PerActivity
import com.dordaren.moodsmap.presentation.base_mvp.api.ApiPresenter
import javax.inject.Inject

@PerActivity
class WeatherSelectPresenter @Inject constructor() : ApiPresenter<WeatherSelectContract.View>(), WeatherSelectContract.Presenter{
    override fun getWeatherList(type: Int?) {
        if (type == 0) {
            view.showWeatherList(WeatherInfoUtils.getAllWeather())
        } else if (type == 1) {
            view.showWeatherList(WeatherInfoUtils.getAllWarning())
        }
    }

}
