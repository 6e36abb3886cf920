/*
 * Shows the weather for one location. initData reads the longitude, latitude and an optional
 * current-conditions object from the fragment arguments in onCreate. onViewCreated draws those
 * conditions at once and sets up the chart, grids and scroll listener. lazyFetchData asks the
 * presenter for the rest, and the presenter answers through the View callbacks below, which fill
 * the adapters and custom views. Scrolling the nested scroll view fades the host activity through
 * IWeather.setAlpha, so the host must implement IWeather.
 */
package com.dordaren.moodsmap.presentation.screen.weather.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.support.v4.widget.NestedScrollView
import android.support.v7.widget.GridLayoutManager
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dordaren.moodsmap.R
import com.dordaren.moodsmap.domain.entity.weather.ActualElements
import com.dordaren.moodsmap.domain.entity.weather.AirNowData
import com.dordaren.moodsmap.domain.entity.weather.AqiDetailBean
import com.dordaren.moodsmap.domain.entity.weather.AqiViewData
import com.dordaren.moodsmap.domain.entity.weather.ForecastData
import com.dordaren.moodsmap.domain.entity.weather.HourlyData
import com.dordaren.moodsmap.domain.entity.weather.LifeData
import com.dordaren.moodsmap.domain.entity.weather.LifeSuggestion
import com.dordaren.moodsmap.presentation.base_mvp.base.BaseFragment
import com.dordaren.moodsmap.presentation.screen.weather.IWeather
import com.dordaren.moodsmap.presentation.screen.weather.adapter.AqiAdapter
import com.dordaren.moodsmap.presentation.screen.weather.adapter.SuggestionAdapter
import com.dordaren.moodsmap.presentation.screen.weather.util.BaseWeatherUtil
import com.dordaren.moodsmap.presentation.utils.SizeUtils
import kotlinx.android.synthetic.main.fragment_city_weather.*
import java.util.ArrayList
import java.util.regex.Matcher
import java.util.regex.Pattern
import javax.inject.Inject

class CityWeatherFragment : BaseFragment<CityWeatherContract.View, CityWeatherContract.Presenter>(),
    CityWeatherContract.View, NestedScrollView.OnScrollChangeListener {

    /**
     * Filled by activityComponent in injectDependencies and handed to the base class through
     * initPresenter, so injection must happen before the base class asks for the presenter.
     */
    @Inject
    lateinit var cityWeatherPresenter: CityWeatherPresenter

    /**
     * Set in onAttach by casting the host activity. It stays null until then, which is why each
     * use goes through a safe call.
     */
    private var mParent : IWeather? = null

    /**
     * Created in onViewCreated, so onGetAirNowData, which reaches it through setAqiDetail, must
     * not run before the view exists or this lateinit throws.
     */
    private lateinit var aqiAdapter: AqiAdapter //aqi

    /**
     * Also created in onViewCreated. onGetLifeData writes to it, so the same ordering rule
     * applies.
     */
    private lateinit var suggestionAdapter: SuggestionAdapter  //suggestion

    /**
     * These starting values are also the fallbacks that initData passes to getDouble, so missing
     * arguments and missing keys give the same coordinates.
     */
    private var lat = 39.9042   //纬
    private var lon = 116.4074  //经

    /**
     * Holds the "actual" parcelable from the arguments. When it is null, the current-conditions
     * section waits for onGetActualElements instead of being drawn in onViewCreated.
     */
    private var actualElements: ActualElements? = null

    /**
     * get params from previous page
     */
    private fun initData() {
        // With no arguments bundle, all three fields keep their initial values.
        arguments?.let {
            lon = it.getDouble("longitude", 116.4074)
            lat = it.getDouble("latitude", 39.9042)
            actualElements =
                it.getParcelable("actual")
        }
    }

    private var screenWidth = 0


    override fun initPresenter(): CityWeatherPresenter {
        return cityWeatherPresenter
    }

    override val layoutResId: Int = R.layout.fragment_city_weather

    override fun injectDependencies() {
        activityComponent.inject(this)
    }

    override fun onAttach(activity: Activity?) {
        super.onAttach(activity)
        if (activity != null) {
            // Throws ClassCastException if the host activity does not implement IWeather.
            mParent = activity as IWeather
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before onViewCreated, so actualElements is already read when the view is built.
        initData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // onScrollChange uses it as the fade distance.
        screenWidth = SizeUtils.getScreenWidth(activity)
        // Draws the passed-in conditions at once, without waiting for the presenter.
        actualElements?.apply {
            onGetActualElements(this)
        }
        weatherNestedScrollView.setOnScrollChangeListener(this)

        // Links the horizontal scroll view to the 24-hour view so that the two scroll as one.
        indexHorizontalScrollView.setToday24HourView(today24HourView)
        zzWeatherView.setLineType(1)
        zzWeatherView.setLineWidth(6f)
        zzWeatherView.setDayAndNightLineColor(
            resources.getColor(R.color.color_FFAD39),
            resources.getColor(R.color.color_warning_primary)
        )
        zzWeatherView.setColumnNumber(5)
        // Starts with no data. setAqiDetail later replaces the list with setNewData.
        aqiAdapter =
            AqiAdapter(R.layout.item_weather_aqi, null)
        aqiAdapter.setDuration(1000)
        aqiAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN)
        recyclerViewAqi.adapter = aqiAdapter
        // Vertical scrolling is turned off in this grid, so the surrounding NestedScrollView
        // handles all vertical movement. With two columns, the six pollutant rows take three
        // lines.
        val layoutManager: GridLayoutManager = object : GridLayoutManager(activity, 2) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        recyclerViewAqi.layoutManager = layoutManager
        suggestionAdapter = SuggestionAdapter()
        suggestionAdapter.setDuration(1000)
        suggestionAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN)
        recyclerViewSuggestion.adapter = suggestionAdapter
        val suggestionLayoutManager: GridLayoutManager =
            object : GridLayoutManager(activity, 4) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
        recyclerViewSuggestion.layoutManager = suggestionLayoutManager
    }

    override fun lazyFetchData() {
        // Longitude is passed first and latitude second.
        presenter.getBaseWeatherData(lon, lat)
    }

    override fun onScrollChange(
        v: NestedScrollView?,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        // The parent's alpha falls linearly from 1 at scrollY 0 to 0 at one sixth of screenWidth,
        // then stays 0. With screenWidth 1080 the limit is 180, so scrollY 90 gives 0.5. Before
        // onViewCreated sets screenWidth it is 0, so every scroll gives 0.
        if (scrollY < screenWidth / 6f) {
            val alpha = (screenWidth / 6f - scrollY) / (screenWidth / 6f)
            mParent?.setAlpha(alpha)
        } else {
            mParent?.setAlpha(0f)
        }
    }

    override fun onGetHourlyData(hourlyData: List<HourlyData>) {
        today24HourView.setData(hourlyData)
    }

    override fun onGetLifeData(lifeData: LifeData) {
        // Builds eight entries in a fixed order, each pairing a Chinese title with the brief text
        // of one LifeData field. The order sets the grid layout: the first four fill the top row.
        val suggestions: MutableList<LifeSuggestion> =
            ArrayList()
        var lifeSuggestion: LifeSuggestion
        lifeSuggestion = LifeSuggestion()
        lifeSuggestion.title = "空气"
        lifeSuggestion.msg = lifeData.air_brf
        suggestions.add(lifeSuggestion)
        lifeSuggestion = LifeSuggestion()
        lifeSuggestion.title = "舒适度"
        lifeSuggestion.msg = lifeData.comf_brf
        suggestions.add(lifeSuggestion)
        lifeSuggestion = LifeSuggestion()
        lifeSuggestion.title = "洗车"
        lifeSuggestion.msg = lifeData.cw_brf
        suggestions.add(lifeSuggestion)
        lifeSuggestion = LifeSuggestion()
        lifeSuggestion.title = "穿衣"
        lifeSuggestion.msg = lifeData.drsg_brf
        suggestions.add(lifeSuggestion)
        lifeSuggestion = LifeSuggestion()
        lifeSuggestion.title = "感冒"
        lifeSuggestion.msg = lifeData.flu_brf
        suggestions.add(lifeSuggestion)
        lifeSuggestion = LifeSuggestion()
        lifeSuggestion.title = "运动"
        lifeSuggestion.msg = lifeData.sport_brf
        suggestions.add(lifeSuggestion)
        lifeSuggestion = LifeSuggestion()
        lifeSuggestion.title = "旅游"
        lifeSuggestion.msg = lifeData.trav_brf
        suggestions.add(lifeSuggestion)
        lifeSuggestion = LifeSuggestion()
        lifeSuggestion.title = "紫外线"
        lifeSuggestion.msg = lifeData.uv_brf
        suggestions.add(lifeSuggestion)
        // Replaces any earlier list, so repeated callbacks do not stack entries.
        suggestionAdapter.setNewData(suggestions)
    }

    override fun onGetAirNowData(airNowData: AirNowData) {
        // Fills the pollutant grid first. The gauge view below gets the same values as strings.
        setAqiDetail(airNowData)

        // The arguments are positional, in the order aqi, co, no2, o3, pm10, pm25, qlty, so2, so
        // any reordering here must match AqiViewData's constructor.
        val aqiViewData = AqiViewData(
            airNowData.aqi.toString(),
            airNowData.co.toString(),
            airNowData.no2.toString(),
            airNowData.o3.toString(),
            airNowData.pm10.toString(),
            airNowData.pm25.toString(),
            airNowData.qlty,
            airNowData.so2.toString()
        )

        aqiview.setAqi(aqiViewData)
    }

    override fun onGetForecastData(forecastData: List<ForecastData>) {
        // The chart always gets the full list, however long it is.
        zzWeatherView.setList(forecastData)

        // Needs entries for both today and tomorrow. With zero or one entry, only the chart is
        // updated and the day cards keep their previous text.
        if (forecastData.size > 1) {
            onGetDayWeather(forecastData[0], forecastData[1])
        }
    }

    /**
     * data1 is treated as today and data2 as tomorrow. Sunrise and sunset come only from data1.
     */
    private fun onGetDayWeather(data1: ForecastData, data2: ForecastData) {
        // 今天
        tv_weather_1.text = data1.cond_txt_d
        tv_temp_1.text = getString(R.string.format_temp_range, data1.tmp_max, data1.tmp_min)
        iv_icon_1.setImageResource(BaseWeatherUtil.getWeatherDayIcon(data1.cond_code_d))

        // 明天
        tv_weather_2.text = data2.cond_txt_d
        tv_temp_2.text = getString(R.string.format_temp_range, data2.tmp_max, data2.tmp_min)
        iv_icon_2.setImageResource(BaseWeatherUtil.getWeatherDayIcon(data2.cond_code_d))

        // 日出
        tv_sunrise.text = " ${data1.sr}"

        // 日落
        tv_sunset.text = data1.ss.toString()
    }

    override fun onGetActualElements(actualElements: ActualElements) {
        // Forwards to onGetWeather, which the presenter and onViewCreated share as one rendering
        // path.
        onGetWeather(actualElements)
    }

    /**
     * Builds six pollutant rows, each with a code, a Chinese name and the value as a string, in a
     * fixed order that sets their grid position.
     */
    private fun setAqiDetail(airNowData: AirNowData) {
        val aqiDetailBeans =
            ArrayList<AqiDetailBean>()
        aqiDetailBeans.add(
            AqiDetailBean(
                "PM2.5",
                "细颗粒物",
                airNowData.pm25.toString()
            )
        )
        aqiDetailBeans.add(
            AqiDetailBean(
                "PM10",
                "可吸入颗粒物",
                airNowData.pm10.toString()
            )
        )
        aqiDetailBeans.add(
            AqiDetailBean(
                "SO2",
                "二氧化硫",
                airNowData.so2.toString()
            )
        )
        aqiDetailBeans.add(
            AqiDetailBean(
                "NO2",
                "二氧化氮",
                airNowData.no2.toString()
            )
        )
        aqiDetailBeans.add(
            AqiDetailBean(
                "CO",
                "一氧化碳",
                airNowData.co.toString()
            )
        )
        aqiDetailBeans.add(
            AqiDetailBean(
                "O3",
                "臭氧",
                airNowData.o3.toString()
            )
        )
        aqiAdapter.setNewData(aqiDetailBeans)
    }

    @SuppressLint("SetTextI18n")
    private fun onGetWeather(actualElements: ActualElements) {
        // 背景
        iv_bg.setImageResource(BaseWeatherUtil.getWeatherBg(actualElements.cond_code))

        // 湿度,气压,风力,风向
        layout_now.visibility = View.VISIBLE
        layout_details.visibility = View.VISIBLE
        // Humidity is shown with a percent sign, for example 45 becomes "45%".
        tv_now_hum.text = "${actualElements.hum}%"
        tv_now_pres.text = actualElements.pres.toString()
        // Appends the wind-scale unit only when the text contains a digit. "3" becomes "3级" and
        // "3-4" becomes "3-4级", while text with no digits is shown unchanged.
        tv_now_wind_sc.text = if (hasDigit(actualElements.wind_sc)) "${actualElements.wind_sc}级" else actualElements.wind_sc
        tv_now_wind_dir.text = actualElements.wind_dir
        // Resetting the alpha to 0 first makes every call fade in from invisible, even when the
        // section was already showing.
        layout_now.alpha = 0f
        layout_now.animate().alpha(1f).duration = 1000
        layout_details.alpha = 0f
        layout_details.translationY = -100f
        // Both animate() calls act on the same per-view animator, so the slide down by 100 pixels
        // and the fade-in run together over 1000 ms.
        layout_details.animate().translationY(0f).duration = 1000
        layout_details.animate().alpha(1f).duration = 1000

        // 天气
        tv_weather_string.text = actualElements.cond_txt
        // 气温
        val temp = String.format("%s°", actualElements.tmp)
        tv_temp.text = temp
        // 最高温
        tv_temp_max.text = getString(R.string.format_temp, actualElements.tmp_max)
        // 最低温
        tv_temp_min.text = getString(R.string.format_temp, actualElements.tmp_min)
    }

    /**
     * matches() must cover the whole string, so the leading and trailing ".*" let a digit anywhere
     * give true. For example, "a3b" is true, while "" and "abc" are false.
     */
    private fun hasDigit(content: String): Boolean {
        var flag = false
        val p: Pattern = Pattern.compile(".*\\d+.*")
        val m: Matcher = p.matcher(content)
        if (m.matches()) flag = true
        return flag
    }
}
