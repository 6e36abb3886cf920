/*
 * Activity-scoped presenter holding a data interactor; it adds nothing to the base presenter's
 * behaviour.
 */
package com.dordaren.moodsmap.presentation.screen.weather

import com.dordaren.moodsmap.di.scope.PerActivity
import com.dordaren.moodsmap.domain.interactor.DataInteractor
import com.dordaren.moodsmap.presentation.base_mvp.api.ApiPresenter
import javax.inject.Inject

@PerActivity
class WeatherPresenter @Inject constructor(
        private val dataInteractor: DataInteractor): ApiPresenter<WeatherContract.View>(), WeatherContract.Presenter{

}
