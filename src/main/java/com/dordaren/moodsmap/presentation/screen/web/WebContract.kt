/*
 * Types for the web screen, with nothing added to ApiContract.
 */
package com.dordaren.moodsmap.presentation.screen.web

import com.dordaren.moodsmap.presentation.base_mvp.api.ApiContract

interface WebContract {

    interface View : ApiContract.View

    interface Presenter : ApiContract.Presenter<View>

}
