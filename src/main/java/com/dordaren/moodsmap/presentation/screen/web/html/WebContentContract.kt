/*
 * Declares the view and presenter pair for the HTML screen, adding nothing to the ApiContract
 * types.
 */
package com.dordaren.moodsmap.presentation.screen.web.html

import com.dordaren.moodsmap.presentation.base_mvp.api.ApiContract

interface WebContentContract {

    interface View : ApiContract.View {

    }

    interface Presenter : ApiContract.Presenter<View> {

    }
}
