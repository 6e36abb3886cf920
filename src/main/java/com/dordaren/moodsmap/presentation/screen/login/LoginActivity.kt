/*
 * Hosts the login screen. It injects its presenter through the activity component, sets up the
 * bars and the layout, and then opens LoginFragment inside the container view after a short delay.
 * The fragment is not added to the back stack.
 */
package com.dordaren.moodsmap.presentation.screen.login

import android.os.Bundle
import android.os.Handler
import com.dordaren.moodsmap.R
import com.dordaren.moodsmap.presentation.base_mvp.base.BaseActivity
import com.dordaren.moodsmap.presentation.navigation.BackStrategy
import javax.inject.Inject

class LoginActivity : BaseActivity<LoginContract.View, LoginContract.Presenter>() {
    @Inject
    open lateinit var loginPresenter: LoginPresenter

    override fun injectDependencies() {
        // This fills the lateinit loginPresenter field, which initPresenter reads.
        activityComponent.inject(this)
    }

    /**
     * Reading loginPresenter before injection throws UninitializedPropertyAccessException, so
     * injection must run before this.
     */
    override fun initPresenter(): LoginPresenter = loginPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        transStatusAndNaviBar(0)
        setContentView(R.layout.activity_login)
        // This runs 30 ms later on the current thread's looper, after onCreate has returned and
        // the container from setContentView exists.
        Handler().postDelayed({
            navigator.goTo(
                    LoginFragment::class.java.name,
                    isClearTop = true,
                    isSmoothScroll = true,
                    containerViewId = R.id.container,
                    bundle = Bundle.EMPTY,
                    backStrategy = BackStrategy.KEEP,
                    isAddToBackStack = false
            )
        }, 30)


    }


}
