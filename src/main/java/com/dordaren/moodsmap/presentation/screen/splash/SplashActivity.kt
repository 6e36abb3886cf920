/*
 * Shows the splash screen with transparent bars and asks for coarse and fine location permission
 * before opening the map. The presenter calls initPermission when it is created.
 * requestEachCombined emits one combined result for both permissions. Only when both are granted
 * does the activity open MapActivity after 250 ms and finish. Any denial leaves the user here with
 * a toast.
 */
package com.dordaren.moodsmap.presentation.screen.splash

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.os.Handler

import com.dordaren.moodsmap.presentation.base_mvp.base.BaseActivity
import com.dordaren.moodsmap.presentation.screen.map.MapActivity
import com.dordaren.moodsmap.presentation.utils.extensions.showToast
import com.tbruyelle.rxpermissions2.RxPermissions

import javax.inject.Inject

class SplashActivity : BaseActivity<SplashContract.View, SplashContract.Presenter>(), SplashContract.View {

    @Inject
    lateinit var splashPresenter: SplashPresenter

    /**
     * splashPresenter is lateinit, so injectDependencies must have run before this call, or the
     * access throws.
     */
    override fun initPresenter(): SplashPresenter {

        return splashPresenter
    }

    override fun injectDependencies() {
        activityComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        transStatusAndNaviBar(0)
    }

    override fun initPermission() {
        RxPermissions(this).requestEachCombined(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
        )
                .subscribe { permission ->
                    if (permission.granted) {
                        // `permission.name` is granted !
                        Handler().postDelayed({
                            startActivity(Intent(this@SplashActivity, MapActivity::class.java))
                            // Finishing the activity removes the splash from the back stack, so
                            // Back from the map does not return here.
                            finish()
                        }, 250)
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        showToast("请打开权限")
                    } else {
                        showToast("未能获取权限，请前往设置打开")
                    }
                }
    }
}
