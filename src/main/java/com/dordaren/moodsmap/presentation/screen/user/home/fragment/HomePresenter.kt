/*
 * Loads the user home data through DataInteractor and hands the result to the attached
 * HomeContract view.
 */
package com.dordaren.moodsmap.presentation.screen.user.home.fragment

import com.dordaren.moodsmap.di.scope.PerActivity
import com.dordaren.moodsmap.domain.fetcher.result_listener.RequestType
import com.dordaren.moodsmap.domain.interactor.DataInteractor
import com.dordaren.moodsmap.presentation.base_mvp.api.ApiPresenter

import javax.inject.Inject

@PerActivity
class HomePresenter @Inject constructor(var dataInteractor: DataInteractor
) : ApiPresenter<HomeContract.View>(), HomeContract.Presenter {

    override fun loadUserCircle() {
        // fetch gets the request and RequestType.USER; the lambda receives the loaded
        // UserHomeEntity and forwards it to onLoadUserCircle.
        fetch(dataInteractor.getUserCircle(), RequestType.USER) {
            view.onLoadUserCircle(it)
        }
    }
}
