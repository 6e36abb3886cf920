/*
 * Defines the MVP pairing for the custom screen: the view receives the loaded list and the spinner
 * state, while the presenter loads the list and reports each update's outcome through
 * caller-supplied callbacks.
 */
package com.dordaren.moodsmap.presentation.screen.user.custom

import com.dordaren.moodsmap.domain.entity.user.CustomInfoEntity
import com.dordaren.moodsmap.presentation.base_mvp.api.ApiContract

interface CustomContract {

    interface View : ApiContract.View {

        fun onLoadCustom(data: List<CustomInfoEntity>?)

        fun setRefreshing(isRefresh: Boolean)
    }

    interface Presenter : ApiContract.Presenter<View> {

        fun loadCustomInfo()

            fun updateCustom(id:Long,status:Int,failure: (Throwable) -> Unit, success: () -> Unit)

    }

}
