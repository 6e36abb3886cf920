/*
 * Filters a weather list, loaded once when the presenter is created, by substring of name and
 * passes any non-empty matches to the view.
 */
package com.dordaren.moodsmap.presentation.screen.issue.weatherselect

import com.dordaren.moodsmap.di.scope.PerActivity
import com.dordaren.moodsmap.presentation.base_mvp.api.ApiPresenter
import javax.inject.Inject

@PerActivity
class WeatherSearchPresenter @Inject constructor() : ApiPresenter<WeatherSearchContract.View>(), WeatherSearchContract.Presenter {
    private val list = WeatherInfoUtils.getWeatherInfos()
    override fun search(key: String) {
        // An empty key leaves the shown list unchanged.
        if (key.isEmpty()) {
            return
        }
        val searchList = ArrayList<WeatherInfo>()
        list.forEach {
            if (it.name.contains(key)) {
                searchList.add(it)
            }
        }
        // With no matches the view keeps its previous results.
        if (searchList.isNotEmpty()) {
            view.onSearch(searchList)
        }
    }

}
