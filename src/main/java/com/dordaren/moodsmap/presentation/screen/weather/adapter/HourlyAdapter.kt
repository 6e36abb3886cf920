/*
 * Binds hourly forecast rows in a horizontal list. Each row gets one fifth of the screen width, a
 * temperature label and a clock time cut from the forecast timestamp. The weather icon is looked
 * up from the condition code and loaded with Glide. Because the lookup is asynchronous, the item
 * is stored as a tag on the icon view, so a recycled view never shows another hour's icon.
 */
package com.dordaren.moodsmap.presentation.screen.weather.adapter

import android.support.v7.widget.RecyclerView
import android.widget.ImageView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dordaren.moodsmap.R
import com.dordaren.moodsmap.domain.entity.weather.HourlyData
import com.dordaren.moodsmap.domain.entity.weather.WeatherBean
import com.dordaren.moodsmap.presentation.utils.SimpleSubscriber
import com.dordaren.moodsmap.presentation.utils.SizeUtils
import com.dordaren.moodsmap.presentation.utils.WeatherUtil
import com.dordaren.moodsmap.presentation.utils.glide.GlideApp
import io.reactivex.android.schedulers.AndroidSchedulers
import java.text.SimpleDateFormat
import java.util.Locale

class HourlyAdapter : BaseQuickAdapter<HourlyData, BaseViewHolder>(R.layout.item_weather_hourly) {
    override fun convert(helper: BaseViewHolder, item: HourlyData) {
        // Five items fill the screen; on a 1080 px wide screen each row is 216 px.
        val width = SizeUtils.getScreenWidth(mContext) / 5
        val layoutParams = helper.itemView.layoutParams as RecyclerView.LayoutParams
        layoutParams.width=width
        helper.itemView.layoutParams = layoutParams
        helper.setText(R.id.tv_hourly_temp, "${item.tmp}°")
        helper.setText(R.id.tv_hourly_time, toHour(item.time!!))
        val imageView = helper.getView<ImageView>(R.id.iv_hourly_weather)
        // Checked by identity in onNext, so it must be set before the lookup is started.
        imageView.setTag(R.id.iv_hourly_weather, item)

        // The icon lookup is asynchronous. It is observed on the main thread because Glide writes
        // into the view; a lookup that ends after the view was bound to another hour is dropped.
        WeatherUtil.getInstance().getWeatherDict(item .cond_code!!)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SimpleSubscriber<WeatherBean>()  {
                    override fun onNext(weatherBean: WeatherBean) {
                        if (imageView.getTag(R.id.iv_hourly_weather) !== item) return
                        GlideApp.with(mContext)
                                .load(weatherBean.icon)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(imageView)
                    }
                })
    }

    /**
     * Parses "yyyy-MM-dd HH:mm" and keeps the clock part, so a timestamp ending in " 14:00" gives
     * "14:00". Any other format throws ParseException.
     */
    private fun toHour(time: String): String {
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)
        val date = simpleDateFormat.parse(time)

        val format = SimpleDateFormat("HH:mm", Locale.CHINA)
        return format.format(date)
    }
}
