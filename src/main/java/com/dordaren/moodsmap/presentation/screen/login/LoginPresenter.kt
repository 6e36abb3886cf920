/*
 * Checks the login input and passes it to DataInteractor, then sends each result back to the view.
 * A code request starts the view's countdown only when it succeeds. A login shows a loading
 * dialog, and the success and failure callbacks both close that dialog before reporting the
 * outcome.
 */
package com.dordaren.moodsmap.presentation.screen.login

import com.dordaren.moodsmap.di.scope.PerActivity
import com.dordaren.moodsmap.domain.fetcher.result_listener.RequestType
import com.dordaren.moodsmap.domain.interactor.DataInteractor
import com.dordaren.moodsmap.presentation.base_mvp.api.ApiPresenter
import com.dordaren.moodsmap.presentation.utils.StringUtils
import javax.inject.Inject

@PerActivity
class LoginPresenter @Inject constructor(private val interactor: DataInteractor)
    : ApiPresenter<LoginContract.View>(), LoginContract.Presenter {
    override fun getSmsCode(phoneNum: String) {
        // An invalid number ends the call with an error and sends no request.
        if (!StringUtils.isPhoneNum(phoneNum)) {
            view.showError("请输入正确的手机号")
            return
        }
        val observable = interactor.getSmsCode(phoneNum)
        fetch(observable, RequestType.USER,//success
                success = {
                    view.startCountDown()
                    view.showMsg("验证码已发送")
                })
    }

    override fun requestLogin(account: String, code: String) {
        if (!StringUtils.isPhoneNum(account)) {
            view.showError("请输入正确的手机号")
            return
        }
        // Only emptiness is checked, so any non-empty code is sent.
        if (code.isEmpty()) {
            view.showError("请输入验证码")
            return
        }
        // The dialog opens before the request, and each callback below closes it.
        view.showLoadingDialog("登录中...")
        val observable = interactor.loginByPhone(account, code)
        fetch(observable, RequestType.USER,//success
                success = { entity ->
                    view.stopLoadingDialog()
                    view.onLoginSucceed(entity)
                }, failure = {
            view.stopLoadingDialog()
            view.showMsg("登录失败，请重试")
        })
    }

}
