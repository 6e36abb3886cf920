/*
 * Gives the user screen's View and Presenter the generic ApiContract types, adding nothing.
 */
package com.dordaren.moodsmap.presentation.screen.user

import com.dordaren.moodsmap.presentation.base_mvp.api.ApiContract

interface UserContract {
    interface View: ApiContract.View

    interface Presenter: ApiContract.Presenter<View>
}
