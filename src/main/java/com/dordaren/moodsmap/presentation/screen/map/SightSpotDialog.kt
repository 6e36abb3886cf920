/*
 * Shows a centred dialog for one scenic spot, with its name, current weather text and icon, and
 * six labelled life-index summaries. onCreate removes the title bar and sets the layout. It then
 * calls initView before setData, so the views exist before they are filled. Three text buttons
 * pass their own TextView to the most recently set OnBottomClickListener, or do nothing if none is
 * set.
 */
package com.dordaren.moodsmap.presentation.screen.map

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import com.dordaren.moodsmap.R
import com.dordaren.moodsmap.domain.entity.tourism.SightSpotEntity
import com.dordaren.moodsmap.presentation.screen.weather.util.BaseWeatherUtil
import com.dordaren.moodsmap.presentation.utils.SizeUtils

class SightSpotDialog(mContext: Context, sightSpotEntity: SightSpotEntity?) : Dialog(mContext) {
    var mContext: Context = mContext
    var sightSpotEntity: SightSpotEntity? = sightSpotEntity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 去掉标题栏
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

//设置你的布局
        this.setContentView(R.layout.dialog_sightspot);
        // 初始化界面控件
        initView()
        // 初始化界面数据
        setData()
    }

    /**
     * 初始化界面控件
     */
    private fun initView() {

        val window = this.getWindow();
//设置窗口显示位置
        window.setGravity(Gravity.CENTER);
        // Replaces the default window background with a transparent one, so only the layout's own
        // drawing shows.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));
        val wl = window.attributes;
//宽度为屏幕宽度的90%
        wl.width = (SizeUtils.getScreenWidth(mContext)*0.90).toInt();
        // Assigning the attributes back applies the new width; for example, a screen width of 1080
        // gives a dialog 972 wide.
        window.attributes = wl;
//点击外面区域会让dialog消失
        this.setCanceledOnTouchOutside(true);

//设置x按钮的点击事件
        findViewById<ImageView>(R.id.iv_close).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // hide() makes the dialog invisible without dismissing it, so it can be shown
                // again with its current contents.
                hide();
            }
        })

        findViewById<TextView>(R.id.tv_image).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The listener is read when the button is tapped, so a listener set after the
                // dialog is shown still receives clicks.
                if (mListener != null) {
                    mListener!!.onClick1(findViewById<TextView>(R.id.tv_image));
                }
            }
        });
        findViewById<TextView>(R.id.tv_strategy).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (mListener != null) {
                    mListener!!.onClick2(findViewById<TextView>(R.id.tv_strategy));
                }
            }
        });
        findViewById<TextView>(R.id.tv_travel_notes).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (mListener != null) {
                    mListener!!.onClick3(findViewById<TextView>(R.id.tv_travel_notes));
                }
            }
        });
    }

    /**
     * Returns early when there is no entity, leaving the layout's default text. A null index value
     * is joined to its label as the text "null".
     */
    fun setData(){
        if(sightSpotEntity==null)
            return
        findViewById<TextView>(R.id.tv_name).setText(sightSpotEntity?.spotname);
        findViewById<TextView>(R.id.tv_weather).setText(sightSpotEntity?.cond_txt);
        // The entity must carry a cond_code: when it is null, let yields null and the !! throws a
        // NullPointerException.
        findViewById<ImageView>(R.id.iv_weather).setImageResource(sightSpotEntity?.cond_code?.let {
            BaseWeatherUtil.getWeatherIcon(it)
        }!!);
        // 穿衣指数
        findViewById<TextView>(R.id.tv_drsg).setText("穿衣指数：" + sightSpotEntity?.drsg_brf)
        // 感冒指数
        findViewById<TextView>(R.id.tv_flu).setText("感冒指数：" + sightSpotEntity?.flu_brf)
        // 运动指数
        findViewById<TextView>(R.id.tv_sport).setText("运动指数：" + sightSpotEntity?.sport_brf)
        // 旅游指数
        findViewById<TextView>(R.id.tv_trav).setText("旅游指数：" + sightSpotEntity?.trav_brf)
        // 舒适度
        findViewById<TextView>(R.id.tv_comf).setText("舒适度指数：" + sightSpotEntity?.comf_brf)
        // 紫外线
        findViewById<TextView>(R.id.tv_uv).setText("紫外线指数：" + sightSpotEntity?.uv_brf)
    }

    private var mListener: OnBottomClickListener? = null

    /**
     * Keeps only one listener; each call replaces the previous one.
     */
    fun setOnBottomClickListener(listener: OnBottomClickListener) {
        this.mListener = listener;
    }

    /**
     * onClick1, onClick2 and onClick3 serve the image, strategy and travel-notes buttons; each
     * receives the TextView that was tapped.
     */
    interface OnBottomClickListener {
        fun onClick1(tv: TextView);
        fun onClick2(tv: TextView);
        fun onClick3(tv: TextView);
    }
}
