/*
 * Injected presenter for the user home screen that holds a DataInteractor and adds no members of
 * its own beyond ApiPresenter.
 */
package com.dordaren.moodsmap.presentation.screen.user.home

import com.dordaren.moodsmap.di.scope.PerActivity
import com.dordaren.moodsmap.domain.interactor.DataInteractor
import com.dordaren.moodsmap.presentation.base_mvp.api.ApiPresenter
import javax.inject.Inject

@PerActivity
class UserHomePresenter @Inject constructor(
        var dataInteractor: DataInteractor) :
         ApiPresenter<UserHomeContract.View>(), UserHomeContract.Presenter {

}
