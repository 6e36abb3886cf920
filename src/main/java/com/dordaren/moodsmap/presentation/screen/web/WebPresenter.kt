/*
 * Presenter for the web screen, scoped to one activity and built by injection. It declares no
 * members of its own beyond what ApiPresenter provides.
 */
package com.dordaren.moodsmap.presentation.screen.web

import com.dordaren.moodsmap.di.scope.PerActivity
import com.dordaren.moodsmap.domain.interactor.DataInteractor
import com.dordaren.moodsmap.presentation.base_mvp.api.ApiPresenter
import javax.inject.Inject

@PerActivity
class WebPresenter
@Inject
constructor(private val dataInteractor: DataInteractor)
    : ApiPresenter<WebContract.View>(), WebContract.Presenter
