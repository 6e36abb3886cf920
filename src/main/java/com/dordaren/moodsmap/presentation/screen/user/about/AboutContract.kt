package com.dordaren.moodsmap.presentation.screen.user.about

import com.dordaren.moodsmap.presentation.base_mvp.api.ApiContract

/**
 * Pairs the about screen's view and presenter, adding nothing beyond ApiContract.
 */
interface AboutContract {
    interface View : ApiContract.View
    interface Presenter : ApiContract.Presenter<View>
}
