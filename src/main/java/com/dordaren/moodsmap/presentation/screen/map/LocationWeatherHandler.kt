/*
 * Sends only the first element of a weather result to the view; an empty result shows nothing and
 * raises no error.
 */
package com.dordaren.moodsmap.presentation.screen.map

import com.dordaren.moodsmap.domain.entity.weather.ActualElements

internal class LocationWeatherHandler(private val consumer: LocationConsumer) :
    (List<ActualElements>) -> Unit {
    override fun invoke(list: List<ActualElements>) {
        if (list.isNotEmpty()) consumer.presenter.view.onGetWeather(list[0])
    }
}
