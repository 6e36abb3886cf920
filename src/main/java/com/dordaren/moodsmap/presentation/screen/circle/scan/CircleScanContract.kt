/*
 * Declares the scan screen's MVP contract: the presenter loads entries by circle type and sends
 * like changes, and the view receives the loaded entries.
 */
package com.dordaren.moodsmap.presentation.screen.circle.scan

import com.dordaren.moodsmap.domain.entity.circle.CircleEntity
import com.dordaren.moodsmap.presentation.base_mvp.api.ApiContract

interface CircleScanContract {

    interface Presenter : ApiContract.Presenter<View> {
        fun loadCircleData(circleType: Int)

        fun updateUpStatus(id: Long, isUp: Int, dataCode: Int)
    }

    interface View : ApiContract.View {
        fun onLoadCircleData(data: List<CircleEntity>)
    }

}
