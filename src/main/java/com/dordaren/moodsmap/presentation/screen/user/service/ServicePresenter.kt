/*
 * Presenter for the service screen, scoped to one instance per activity and built by injection. It
 * keeps the injected DataInteractor in a mutable property and adds no behaviour beyond
 * ApiPresenter.
 */
package com.dordaren.moodsmap.presentation.screen.user.service

import com.dordaren.moodsmap.di.scope.PerActivity
import com.dordaren.moodsmap.domain.interactor.DataInteractor
import com.dordaren.moodsmap.presentation.base_mvp.api.ApiPresenter

import javax.inject.Inject

@PerActivity
class ServicePresenter @Inject constructor(var dataInteractor: DataInteractor): ApiPresenter<ServiceContract.View>(),ServiceContract.Presenter {
}
