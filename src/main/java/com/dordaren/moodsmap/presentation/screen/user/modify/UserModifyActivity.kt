/*
 * Shows a profile editing screen filled from the globally stored user and lets the user pick or
 * capture one image with Matisse as a new avatar. The picked Uri is held in mUri from
 * onActivityResult until the navigation bar's right button is pressed. That button sends the Uri
 * and the trimmed nickname to UserModifyPresenter. When no image was picked, mUri stays null and
 * the presenter saves only the nickname. The presenter answers through showMsg, showError and
 * toFinish, and toFinish closes the screen after a successful save.
 */
package com.dordaren.moodsmap.presentation.screen.user.modify

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.dordaren.moodsmap.R
import com.dordaren.moodsmap.domain.constant.AppConstants
import com.dordaren.moodsmap.presentation.base_mvp.base.BaseActivity
import com.dordaren.moodsmap.presentation.utils.UserGlobal
import com.dordaren.moodsmap.presentation.utils.dp2px
import com.dordaren.moodsmap.presentation.utils.extensions.onClick
import com.dordaren.moodsmap.presentation.utils.extensions.showToast
import com.dordaren.moodsmap.presentation.utils.glide.GlideApp
import com.dordaren.moodsmap.presentation.utils.glide.GlideUtil
import com.dordaren.moodsmap.presentation.utils.matisse.Glide4Engine
import com.dordaren.moodsmap.presentation.widget.NavigationBar
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.internal.entity.CaptureStrategy
import kotlinx.android.synthetic.main.activity_user_modify.*
import javax.inject.Inject

class UserModifyActivity : BaseActivity<UserModifyContract.View, UserModifyContract.Presenter>(), UserModifyContract.View {
    /**
     * Injection fills userModifyPresenter, which initPresenter returns, so it must run before
     * initPresenter or the lateinit field throws.
     */
    override fun injectDependencies() {
        activityComponent.inject(this)
    }

    override fun initPresenter(): UserModifyPresenter {
        return userModifyPresenter
    }

    @Inject
    lateinit var userModifyPresenter: UserModifyPresenter

    /**
     * onActivityResult checks this code to recognise the Matisse result and ignores any other
     * code.
     */
    private val REQUEST_CODE_CHOOSE = 20 //请求图片

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_modify)
        initView()
    }

    private fun initView() {
        // With no stored user, the avatar and nickname keep their layout defaults.
        val user = UserGlobal.getUser()
        if (user != null) {
            GlideUtil.load(this, user.avatarurl, 60.dp2px(), 60.dp2px())
                    .circleCrop()
                    .into(iv_head)
            et_nick.setText(user.usernick)
        }
        // Because maxSelectable is 1, the result holds at most one Uri, which onActivityResult
        // reads as selected[0].
        iv_head.onClick {
            // 拍照图片选择
            Matisse.from(this@UserModifyActivity)
                    .choose(MimeType.ofImage()) // 选择 mime 的类型
                    .capture(true) //是否提供拍照功能
                    .captureStrategy(CaptureStrategy(true, AppConstants.fileProvider))//存储到哪里
                    .theme(R.style.Matisse_Zhihu)
                    .countable(true)
                    .spanCount(3) // 每行显示个数
                    .maxSelectable(1) // 最大选择数量
                    .imageEngine(Glide4Engine()) // 引擎
                    .forResult(REQUEST_CODE_CHOOSE); // 请求码
        }
    }

    /**
     * Stays null until an image is picked, and a null value makes save skip the avatar upload.
     */
    private var mUri: Uri? = null

    override fun initActionBar(navigationBar: NavigationBar?) {
        super.initActionBar(navigationBar)
        navigationBar?.setTitle("个人资料")
        navigationBar?.setRightText("保存")
        navigationBar?.setRightButtonOnClickListener {
            val uri = mUri
            // Trimming turns a nickname of only spaces into an empty string, which the presenter
            // rejects.
            val nick = et_nick.text.toString().trim()
            userModifyPresenter.save(uri, nick)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick leaves both mUri and the shown avatar unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_CHOOSE) {
            val selected = Matisse.obtainResult(data)
            mUri = selected[0]
            // Only the local image is previewed here, and the upload waits until save.
            GlideApp.with(this)
                    .load(mUri)
                    .circleCrop()
                    .into(iv_head)
        }
    }

    override fun showMsg(msg: String) {
        showToast(this, msg)
    }

    override fun showError(message: String?) {
        showToast(this, message!!)
    }

    override fun toFinish() {
        this.finish()
    }

    override fun showNavigation(): Boolean {
        return true
    }

}
