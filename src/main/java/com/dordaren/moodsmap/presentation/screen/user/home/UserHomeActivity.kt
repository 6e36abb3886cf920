/*
 * Shows the user home screen: a pager with three tab fragments under a collapsing app bar. The
 * avatar and nickname come from UserGlobal on every resume. A scroll listener fades in the toolbar
 * background and swaps icon variants as the bar collapses. Dependency injection fills
 * userHomePresenter, which initPresenter hands to BaseActivity. IUserHome.setData lets other code
 * write text into tv_data.
 */
package com.dordaren.moodsmap.presentation.screen.user.home

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.support.design.widget.AppBarLayout
import android.view.View
import com.dordaren.moodsmap.R
import com.dordaren.moodsmap.presentation.base_mvp.base.BaseActivity
import com.dordaren.moodsmap.presentation.screen.user.home.adapter.SimpleFragmentAdapter
import com.dordaren.moodsmap.presentation.screen.user.home.fragment.HomeFragment
import com.dordaren.moodsmap.presentation.screen.user.home.fragment.MoodsFragment
import com.dordaren.moodsmap.presentation.screen.user.home.fragment.StatisFragment
import com.dordaren.moodsmap.presentation.screen.user.modify.UserModifyActivity
import com.dordaren.moodsmap.presentation.utils.UserGlobal
import com.dordaren.moodsmap.presentation.utils.dp2px
import com.dordaren.moodsmap.presentation.utils.extensions.onClick
import com.dordaren.moodsmap.presentation.utils.extensions.showToast
import com.dordaren.moodsmap.presentation.utils.glide.GlideUtil
import kotlinx.android.synthetic.main.activity_user_home.*
import javax.inject.Inject

/**
 * 用户主页
 */
class UserHomeActivity : BaseActivity<UserHomeContract.View,UserHomeContract.Presenter>(),
        UserHomeContract.View,IUserHome {

    override fun injectDependencies() {
        activityComponent.inject(this)
    }

    /**
     * Being lateinit, reading this before injectDependencies has run throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var userHomePresenter: UserHomePresenter
    override fun initPresenter(): UserHomePresenter = userHomePresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_home)


        initView()
    }

    /**
     * Reloading here rather than in onCreate means edits made in UserModifyActivity appear on
     * return; with no current user the views keep their old content.
     */
    override fun onResume() {
        super.onResume()
        UserGlobal.getUser()?.let {
            //显示头像
            GlideUtil.load(this, it.avatarurl, dp2px(48), dp2px(48)).circleCrop().into(iv_head)
            //显示昵称
            tv_name.text=it.usernick
            //显示toolbar上的标题
            toolbar_title.text=it.usernick
        }
    }

    private fun initView() {
        // Fragments and titles are passed in the same order, so entry i of each list belongs to
        // the same tab.
        val fragmentList = listOf(HomeFragment(), MoodsFragment(), StatisFragment())
        val title = arrayListOf("主页", "心情", "数据")
        viewpager.adapter = SimpleFragmentAdapter(supportFragmentManager, fragmentList, title)
        tablayout.setupWithViewPager(viewpager)

        toolbar_back.onClick {  finish() }
        toolbar_back_text.onClick {  finish() }
        toolbar_share.onClick {
            showToast("该功能未开通，敬请期待")
        }
        iv_head.onClick {
            startActivity(Intent(this, UserModifyActivity::class.java))
        }

        // The status bar height is taken once, from the top of the visible frame, and reused by
        // every offset callback below.
        val rect = Rect()
        window.decorView.getWindowVisibleDisplayFrame(rect)
        val statusHeight = rect.top
        appbar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val scrollHeight = appBarLayout.height// 最大可滑动的距离
            val enterPinHeight = toolbar.height // 工具栏平时显示的高度
            val topHeight = scrollHeight - enterPinHeight// 顶部差值
            // Example: app bar 600, toolbar 150, tab layout 120, status bar 60 gives topHeight 450
            // and a threshold of 270.
            val scrollHeight_hasTopHeight = topHeight - tablayout.height - statusHeight// 顶部差值再减去标签栏和状态栏的高度
            // verticalOffset is 0 when the bar is fully expanded and grows negative as it
            // collapses, so its absolute value is the distance scrolled.
            val scrollY = Math.abs(verticalOffset)// toolbar移动的距离

            when {
                scrollY <= 0 ->{//没有移动时
                    // mutate() keeps this alpha change from leaking into other views that share
                    // the same drawable state.
                    rl_bg.background.mutate().alpha=0
                    toolbar_title.visibility=View.GONE
                }
                // This branch covers 1 up to threshold minus 1; at scrollY 135 with a threshold of
                // 270, progress is 0.5 and alpha is round(127.5) = 128.
                scrollY in 0+1..scrollHeight_hasTopHeight-1 -> {//滑动过程中
                    val progress = (scrollY - 0).toFloat() / scrollHeight_hasTopHeight
                    rl_bg.background.mutate().alpha= Math.round(progress * 255)
                    toolbar_title.visibility=View.GONE

                    // Up to halfway the white icon and text variants stay; past it they switch to
                    // the dark variants used when collapsed.
                    if(progress<=0.5f){
                        toolbar_back.setImageResource(R.drawable.vector_back_w)
                        toolbar_share.setImageResource(R.drawable.vector_share_w)
                        toolbar_back_text.setTextColor(resources.getColor(R.color.white))
                    }else{
                        toolbar_back.setImageResource(R.drawable.vector_back_b)
                        toolbar_share.setImageResource(R.drawable.vector_share_b)
                        toolbar_back_text.setTextColor(resources.getColor(R.color.font_color_454554))
                    }

                }
                // At or beyond the threshold the background is fully opaque and the nickname title
                // appears in the toolbar.
                scrollY >= scrollHeight_hasTopHeight -> {
                    rl_bg.background.mutate().alpha=255
                    toolbar_title.visibility=View.VISIBLE
                    toolbar_back.setImageResource(R.drawable.vector_back_b)
                    toolbar_share.setImageResource(R.drawable.vector_share_b)
                    toolbar_back_text.setTextColor(resources.getColor(R.color.font_color_454554))
                }
            }
        })
    }

    override fun setData(str: String) {
        tv_data.text=str
    }

}
