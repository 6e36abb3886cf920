/*
 * Gives the about screen its presenter, built by injection with a DataInteractor and scoped per
 * activity; it adds nothing beyond ApiPresenter.
 */
package com.dordaren.moodsmap.presentation.screen.user.about

import com.dordaren.moodsmap.di.scope.PerActivity
import com.dordaren.moodsmap.domain.interactor.DataInteractor
import com.dordaren.moodsmap.presentation.base_mvp.api.ApiPresenter
import javax.inject.Inject

@PerActivity
class AboutPresenter @Inject constructor(var dataInteractor: DataInteractor) : ApiPresenter<AboutContract.View>(), AboutContract.Presenter {

}
