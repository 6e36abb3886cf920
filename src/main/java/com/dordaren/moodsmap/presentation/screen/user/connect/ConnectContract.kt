package com.dordaren.moodsmap.presentation.screen.user.connect

import com.dordaren.moodsmap.presentation.base_mvp.api.ApiContract

/**
 * Pairs the contact screen's view and presenter, adding nothing beyond ApiContract.
 */
interface ConnectContract {
    interface View : ApiContract.View
    interface Presenter : ApiContract.Presenter<View>
}
