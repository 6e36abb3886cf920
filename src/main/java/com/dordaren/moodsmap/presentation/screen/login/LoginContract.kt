/*
 * Defines the calls between the login view and its presenter. Phone and code input go to the
 * presenter, which tells the view to start the resend timer, show a message or handle a login.
 */
package com.dordaren.moodsmap.presentation.screen.login

import com.dordaren.moodsmap.domain.entity.user.LoginEntity
import com.dordaren.moodsmap.presentation.base_mvp.api.ApiContract

interface LoginContract {
    interface View : ApiContract.View {
        fun startCountDown()
        fun showMsg(msg: String)
        fun onLoginSucceed(loginEntity: LoginEntity)
    }

    interface Presenter : ApiContract.Presenter<View> {
        fun getSmsCode(phoneNum: String)
        fun requestLogin(account: String, code: String)
    }
}
