/*
 * MVP contract for the weather screen, reusing the base API view and presenter.
 */
package com.dordaren.moodsmap.presentation.screen.weather

import com.dordaren.moodsmap.presentation.base_mvp.api.ApiContract

interface WeatherContract {
    interface View : ApiContract.View

    interface Presenter : ApiContract.Presenter<View>{

    }
}
