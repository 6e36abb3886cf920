/*
 * Reacts to each location fix by fetching actual weather elements for that spot, routing results
 * to LocationWeatherHandler, then updating city info and centring the map.
 */
package com.dordaren.moodsmap.presentation.screen.map

import com.amap.api.location.AMapLocation
import com.dordaren.moodsmap.domain.fetcher.result_listener.RequestType
import io.reactivex.functions.Consumer

internal class LocationConsumer(val presenter: MapPresenter) :
    Consumer<AMapLocation> {
    override fun accept(location: AMapLocation) {
        presenter.fetch(
            data = presenter.dataInteractor.getActualElements(
                location.longitude,
                location.latitude
            ),
            type = RequestType.WEATHER,
            successConsumer = LocationWeatherHandler(this)
        )
        // These view updates run right after fetch is called, not from its success path.
        presenter.view.updateCityInfo(location)
        // Latitude comes first here, while getActualElements above takes longitude first.
        presenter.view.onLocation(location.latitude, location.longitude, 14f)
    }
}
