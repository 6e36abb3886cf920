/*
 * Loads circle entries and sends like changes through DataInteractor. Both run through
 * ApiPresenter's fetch tagged RequestType.CIRCLE, and only the load passes its result to the view.
 */
package com.dordaren.moodsmap.presentation.screen.user.home.fragment

import com.dordaren.moodsmap.di.scope.PerActivity
import com.dordaren.moodsmap.domain.fetcher.result_listener.RequestType
import com.dordaren.moodsmap.domain.interactor.DataInteractor
import com.dordaren.moodsmap.presentation.base_mvp.api.ApiPresenter

import javax.inject.Inject

/**
 * effect : 主页心情圈
 */
@PerActivity
class MoodsPresenter @Inject constructor(var dataInteractor: DataInteractor) : ApiPresenter<MoodsContract.View>(), MoodsContract.Presenter {


    override fun loadCircleData() {
        val userHistory = dataInteractor.getUserHistory()
        // On success the list goes straight to the view's onLoadCircleData.
        fetch(userHistory, RequestType.CIRCLE, {
            view.onLoadCircleData(it)
        })
    }

    override fun updateUpStatus(id: Long, isUp: Int, dataCode: Int) {
        val flowable = dataInteractor.updateUpStatus(id, isUp, dataCode)
        // The callback is empty because the fragment has already updated the count and selection
        // before this request.
        fetch(flowable, RequestType.CIRCLE, {

        })
    }
}
