/*
 * Connects the custom screen to DataInteractor through the inherited fetch, always with
 * RequestType.USER. loadCustomInfo turns the spinner on and clears it in both outcomes before
 * handing data to the view. updateCustom shows a loading dialog and maps status to an action
 * string. It then stops the dialog before calling the caller's failure or success callback.
 */
package com.dordaren.moodsmap.presentation.screen.user.custom

import com.dordaren.moodsmap.di.scope.PerActivity
import com.dordaren.moodsmap.domain.fetcher.result_listener.RequestType
import com.dordaren.moodsmap.domain.interactor.DataInteractor
import com.dordaren.moodsmap.presentation.base_mvp.api.ApiPresenter

import javax.inject.Inject

@PerActivity
class CustomPresenter @Inject constructor(
        var dataInteractor: DataInteractor
) : ApiPresenter<CustomContract.View>()
        , CustomContract.Presenter {


    override fun loadCustomInfo() {
        view.setRefreshing(true)
        fetch(flowable = dataInteractor.getCustomInfo(),
                requestType = RequestType.USER,
                failure = {
                    view.setRefreshing(false)
                },
                success = {
                    view.setRefreshing(false)
                    view.onLoadCustom(it)
                })
    }

    override fun updateCustom(id:Long, status: Int, failure: (Throwable) -> Unit, success: () -> Unit) {

        view.showLoadingDialog()

        // Status 1 maps to "insertcustom"; any other value, including 0, maps to "deletecustom".
        val state = if(status == 1){
            "insertcustom"
        }else{
            "deletecustom"
        }

        fetch(flowable = dataInteractor.updateCustomInfo(id,state),
                requestType = RequestType.USER,
                failure = {
                    view.stopLoadingDialog()
                    failure(it)
                },
                success = {
                    view.stopLoadingDialog()
                    success()
                })
    }



}
