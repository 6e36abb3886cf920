/*
 * Declares the user home screen's view and presenter types, adding nothing to ApiContract.
 */
package com.dordaren.moodsmap.presentation.screen.user.home

import com.dordaren.moodsmap.presentation.base_mvp.api.ApiContract

interface UserHomeContract {
    interface View : ApiContract.View{

    }

    interface Presenter : ApiContract.Presenter<View>{
    }

}
