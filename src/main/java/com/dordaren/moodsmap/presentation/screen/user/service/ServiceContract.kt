/*
 * Declares the service screen's view and presenter contracts, adding nothing beyond ApiContract's
 * base types.
 */
package com.dordaren.moodsmap.presentation.screen.user.service

import com.dordaren.moodsmap.presentation.base_mvp.api.ApiContract

interface ServiceContract {
    interface View:ApiContract.View
    interface Presenter:ApiContract.Presenter<View>
}
