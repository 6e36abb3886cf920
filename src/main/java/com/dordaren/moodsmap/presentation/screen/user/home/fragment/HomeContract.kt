/*
 * Declares the MVP pair for the user home page. The presenter's loadUserCircle requests the data,
 * and the view receives it through onLoadUserCircle.
 */
package com.dordaren.moodsmap.presentation.screen.user.home.fragment

import com.dordaren.moodsmap.domain.entity.user.UserHomeEntity
import com.dordaren.moodsmap.presentation.base_mvp.api.ApiContract

interface HomeContract {

    interface View : ApiContract.View {
        fun onLoadUserCircle(data: UserHomeEntity)
    }

    interface Presenter : ApiContract.Presenter<HomeContract.View> {
        fun loadUserCircle()
    }
}
