/*
 * Declares the statistics screen's view and presenter contracts, adding nothing to the base API
 * contracts.
 */
package com.dordaren.moodsmap.presentation.screen.user.home.fragment

import com.dordaren.moodsmap.presentation.base_mvp.api.ApiContract

/**
 * effect : 主页统计
 */
interface StatisContract {
    interface View : ApiContract.View {}
    interface Presenter : ApiContract.Presenter<View> {}

}
