/*
 * Declares the MVP pair for a list of circle posts. The presenter loads posts into the view's
 * onLoadCircleData and also takes up-status updates for a single post by id.
 */
package com.dordaren.moodsmap.presentation.screen.user.home.fragment

import com.dordaren.moodsmap.domain.entity.circle.CircleEntity
import com.dordaren.moodsmap.presentation.base_mvp.api.ApiContract

interface MoodsContract {

    interface View : ApiContract.View {
        fun onLoadCircleData(data: List<CircleEntity>)
    }

    interface Presenter : ApiContract.Presenter<MoodsContract.View> {
        fun loadCircleData()
        fun updateUpStatus(id: Long, isUp: Int, dataCode: Int)
    }
}
