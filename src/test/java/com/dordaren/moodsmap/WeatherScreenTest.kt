/*
 * Robolectric tests of WeatherActivity, opened with a WeatherCity under "city" and an
 * ActualElements under "actual" as extras. The first test compares the screen with the
 * repository's data for the same position. The second points the API at an unreachable address to
 * show that the passed conditions still appear when loading fails. The third leaves out the city
 * and expects a toast and an empty pager.
 */
package com.dordaren.moodsmap

import android.content.Intent
import android.os.Looper
import android.support.v4.view.ViewPager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.dordaren.moodsmap.di.module.ApiModule
import com.dordaren.moodsmap.domain.entity.weather.ActualElements
import com.dordaren.moodsmap.domain.entity.weather.WeatherCity
import com.dordaren.moodsmap.presentation.screen.weather.WeatherActivity
import com.dordaren.moodsmap.presentation.widget.weather.AqiView
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class WeatherScreenTest {
    private val lat = 30.5442
    private val lon = 114.3026

    @Before
    fun setUp() {
        TestBackend.use()
    }

    /** Opens the city's weather as the map's weather tool does, with the conditions it already shows. */
    private fun open(actual: ActualElements = repository().getActualElementsByPosition(lon, lat).blockingFirst()[0].copy(wind_sc = "微风")): WeatherActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), WeatherActivity::class.java)
                .putExtra("city", WeatherCity("武昌区", "420106", lat, lon)).putExtra("actual", actual)
        return Robolectric.buildActivity(WeatherActivity::class.java, intent).setup().visible().get()
    }

    private fun text(activity: WeatherActivity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    private fun rows(list: RecyclerView) = (0 until list.childCount).map { textsIn(list.getChildAt(it)) }

    @Test
    fun cityWeatherFillsChartsDaysSunAqiAndSuggestionsFromTheBackend() {
        val activity = open()
        val suggestions = activity.findViewById<RecyclerView>(R.id.recyclerViewSuggestion)
        // Eight suggestion rows mark the backend load as finished, so the assertions below read
        // filled views.
        waitUntil { suggestions.childCount == 8 }
        val basic = repository().getBasicWeatherData(lon, lat).blockingFirst()
        // The backend's wind level replaces the "微风" passed in.
        assertEquals("${basic.realnow.wind_sc}级", text(activity, R.id.tv_now_wind_sc))
        // Destructuring takes the first two forecast days and throws if fewer than two come back.
        val (today, tomorrow) = basic.forecastday
        assertEquals(today.cond_txt_d, text(activity, R.id.tv_weather_1))
        assertEquals("${today.tmp_max}° / ${today.tmp_min}°", text(activity, R.id.tv_temp_1))
        assertEquals(tomorrow.cond_txt_d, text(activity, R.id.tv_weather_2))
        // The sunrise text carries a leading space, unlike the sunset text.
        assertEquals(" ${today.sr}", text(activity, R.id.tv_sunrise))
        assertEquals(today.ss, text(activity, R.id.tv_sunset))

        assertEquals(basic.airdata.aqi.toString(), activity.findViewById<AqiView>(R.id.aqiview).aqi!!.aqi)
        val aqiCells = rows(activity.findViewById(R.id.recyclerViewAqi))
        assertEquals(6, aqiCells.size)
        assertTrue(aqiCells[0].containsAll(listOf("PM2.5", "细颗粒物", basic.airdata.pm25.toString())))
        val life = basic.lifedata
        assertEquals(listOf("空气", life.air_brf), rows(suggestions)[0])
        assertEquals(listOf("紫外线", life.uv_brf), rows(suggestions)[7])

        // The chart is one fifth of the screen width per day, with integer division. For example,
        // 1080 px and 7 days give 216 × 7 = 1512, and one pixel per day of tolerance allows for
        // rounding.
        val width = activity.resources.displayMetrics.widthPixels / 5 * basic.forecastday.size
        waitUntil { Math.abs(activity.findViewById<View>(R.id.zzWeatherView).width - width) <= basic.forecastday.size }
        waitUntil { activity.findViewById<View>(R.id.today24HourView).width > activity.resources.displayMetrics.widthPixels }
    }

    @Test
    fun currentConditionsShowAtOnceAndStayWhenTheBackendIsDown() {
        val actual = repository().getActualElementsByPosition(lon, lat).blockingFirst()[0]
        // Nothing is expected to listen on port 9 of localhost, so every backend call fails.
        System.setProperty(ApiModule.ENDPOINT_PROPERTY, "http://127.0.0.1:9/")
        val activity = open(actual.copy(wind_sc = "微风"))
        // There is no view change to wait for, so the looper is idled 50 times for 20 ms and real
        // time passes too, giving the failed calls time to post back.
        repeat(50) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); Thread.sleep(10) }
        assertEquals(actual.cond_txt, text(activity, R.id.tv_weather_string))
        assertEquals("${actual.tmp}°", text(activity, R.id.tv_temp))
        assertEquals("${actual.hum}%", text(activity, R.id.tv_now_hum))
        assertEquals("微风", text(activity, R.id.tv_now_wind_sc))
        // The forecast fields stay empty and no suggestions appear, so only the passed conditions
        // are shown.
        assertEquals("", text(activity, R.id.tv_weather_1))
        assertEquals(0, activity.findViewById<RecyclerView>(R.id.recyclerViewSuggestion).childCount)
    }

    @Test
    fun withoutACityTheScreenSaysTheDataIsWrong() {
        // Only a "title" extra is given, with no "city".
        val intent = Intent(RuntimeEnvironment.getApplication(), WeatherActivity::class.java).putExtra("title", "")
        val activity = Robolectric.buildActivity(WeatherActivity::class.java, intent).setup().get()
        assertEquals("数据异常", ShadowToast.getTextOfLatestToast())
        assertNull(activity.findViewById<ViewPager>(R.id.weatherViewPager).adapter)
    }
}
