/*
 * Presenter for the HTML screen, created per activity scope by injection. It holds the injected
 * DataInteractor but adds no behavior to ApiPresenter.
 */
package com.dordaren.moodsmap.presentation.screen.web.html

import com.dordaren.moodsmap.di.scope.PerActivity
import com.dordaren.moodsmap.domain.interactor.DataInteractor
import com.dordaren.moodsmap.presentation.base_mvp.api.ApiPresenter

import javax.inject.Inject

@PerActivity
class WebContentPresenter @Inject constructor(var dataInteractor: DataInteractor) : ApiPresenter<WebContentContract.View>(), WebContentContract.Presenter {
}
