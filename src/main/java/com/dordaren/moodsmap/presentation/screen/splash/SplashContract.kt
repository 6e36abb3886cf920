/*
 * Pairs a splash view that can request permissions with a presenter adding nothing to the base
 * contract.
 */
package com.dordaren.moodsmap.presentation.screen.splash

import com.dordaren.moodsmap.presentation.base_mvp.api.ApiContract

interface SplashContract {

    interface View : ApiContract.View {
        fun initPermission()
    }

    interface Presenter : ApiContract.Presenter<SplashContract.View>
}
