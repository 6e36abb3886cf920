/*
 * Shows the user's profile screen and sends taps on its entries to other screens, several of them
 * only when UserGlobal reports a logged-in user. onCreate inflates the layout and wires every
 * click listener once. onResume re-reads UserGlobal each time, so the header and button follow a
 * login or logout done elsewhere. userPresenter is filled by activityComponent.inject and returned
 * by initPresenter, so injection must happen before initPresenter is called.
 */
package com.dordaren.moodsmap.presentation.screen.user

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.dordaren.moodsmap.R
import com.dordaren.moodsmap.presentation.base_mvp.base.BaseActivity
import com.dordaren.moodsmap.presentation.screen.login.LoginActivity
import com.dordaren.moodsmap.presentation.screen.map.MapActivity
import com.dordaren.moodsmap.presentation.screen.user.about.AboutActivity
import com.dordaren.moodsmap.presentation.screen.user.contacts.ContactsActivity
import com.dordaren.moodsmap.presentation.screen.user.custom.CustomActivity
import com.dordaren.moodsmap.presentation.screen.user.home.UserHomeActivity
import com.dordaren.moodsmap.presentation.screen.user.service.ServiceActivity
import com.dordaren.moodsmap.presentation.utils.UserGlobal
import com.dordaren.moodsmap.presentation.utils.dp2px
import com.dordaren.moodsmap.presentation.utils.extensions.onClick
import com.dordaren.moodsmap.presentation.utils.extensions.showToast
import com.dordaren.moodsmap.presentation.utils.glide.GlideUtil
import com.dordaren.moodsmap.presentation.widget.NavigationBar
import kotlinx.android.synthetic.main.activity_user.*
import javax.inject.Inject

class UserActivity:BaseActivity<UserContract.View,UserContract.Presenter>(),UserContract.View {

    /**
     * These three overrides only delegate to BaseActivity and change nothing.
     */
    override fun showLoading() {
        super.showLoading()
    }

    override fun hideLoading() {
        super.hideLoading()
    }

    override fun showError(error: String?) {
        super.showError(error)
    }

    /**
     * This stays unset until injectDependencies runs, and reading a lateinit property before then
     * throws.
     */
    @Inject
    lateinit var userPresenter:UserPresenter

    override fun initPresenter(): UserPresenter = userPresenter

    override fun injectDependencies() {
        activityComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initView, because the synthetic view references resolve
        // against the inflated layout.
        setContentView(R.layout.activity_user)
        initView()
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume rather than once in onCreate, so coming back from
        // LoginActivity shows the new state.
        initData()
    }

    private fun initData(){
        if (UserGlobal.isLogin()){
            // If the user is logged in but getUser returns null, this block is skipped and the
            // name and avatar keep their earlier values, while the account line is still shown.
            UserGlobal.getUser()?.let {
                // The avatar is requested at 48dp square, falls back to the default head drawable
                // while loading or on failure, and is cropped to a circle.
                GlideUtil.load(this,it.avatarurl,dp2px(48),dp2px(48))
                        .placeholder(R.drawable.ic_defalut_head)
                        .error(R.drawable.ic_defalut_head)
                        .circleCrop()
                        .into(iv_head)
                tv_name.text = it.usernick
                tv_account.text = it.username
            }
            tv_account.visibility = View.VISIBLE
            btn.text = "退出登录"
        }else{
            tv_name.text = "请登录"
            tv_account.visibility = View.GONE
            btn.text = "请登录"
        }
    }

    private fun initView(){
        // The login check runs at click time, not during setup, so a login or logout after
        // initView still routes correctly.
        ll_user.onClick {
            if (UserGlobal.isLogin()){
                startActivity(Intent(this, UserHomeActivity::class.java))
            }else{
                startActivity(Intent(this, LoginActivity::class.java))
            }
        }
        tv_contacts.onClick {
            if (UserGlobal.isLogin()){
                startActivity(Intent(this, ContactsActivity::class.java))
            }else{
                startActivity(Intent(this, LoginActivity::class.java))
            }
        }
        // These three entries only show the same not-yet-available toast.
        tv_msg.onClick {
            showToast("该功能未开通，敬请期待")
        }
        tv_publish.onClick {
            showToast("该功能未开通，敬请期待")
        }
        tv_circle.onClick {
            showToast("该功能未开通，敬请期待")
        }
        tv_service.onClick {
            startActivity(Intent(this, ServiceActivity::class.java))
        }
        tv_custom.onClick {
            if (UserGlobal.isLogin()){
                startActivity(Intent(this, CustomActivity::class.java))
            }else{
                startActivity(Intent(this, LoginActivity::class.java))
            }
        }
        tv_settings.onClick {
            startActivity(Intent(this, AboutActivity::class.java))
        }
        btn.onClick {
            // When logged in, the button logs out, closes this screen and opens MapActivity;
            // otherwise it opens the login screen.
            if (UserGlobal.isLogin()){
                UserGlobal.logout()
                finish()
                startActivity(Intent(this, MapActivity::class.java))
            }else{
                startActivity(Intent(this, LoginActivity::class.java))
            }
        }
    }

    override fun initActionBar(navigationBar: NavigationBar?) {
        super.initActionBar(navigationBar)
        // The title is set only when a navigation bar is passed in.
        navigationBar?.setTitle("我的")
    }

    override fun showNavigation(): Boolean {
        return true
    }

}
