/*
 * Host screen that shows weather for one city in a pager. onCreate reads the city and current
 * conditions from the launching intent in initData, and initFragment then turns each city into a
 * CityWeatherFragment page, so initData must run first. The pager title indicator is bound to that
 * pager and is the view that setAlpha fades.
 */
package com.dordaren.moodsmap.presentation.screen.weather

import android.os.Bundle
import android.support.v4.view.ViewPager
import com.dordaren.moodsmap.R
import com.dordaren.moodsmap.domain.entity.weather.ActualElements
import com.dordaren.moodsmap.domain.entity.weather.WeatherCity
import com.dordaren.moodsmap.presentation.base_mvp.base.BaseActivity
import com.dordaren.moodsmap.presentation.base_mvp.base.BaseViewPagerAdapter
import com.dordaren.moodsmap.presentation.screen.weather.fragment.CityWeatherFragment
import com.dordaren.moodsmap.presentation.utils.extensions.showToast
import com.dordaren.moodsmap.presentation.widget.weather.SimplePagerIndicator
import javax.inject.Inject

class WeatherActivity: BaseActivity<WeatherContract.View, WeatherContract.Presenter>(),
        WeatherContract.View, IWeather {
    /**
     * Read from the "city" extra; if null, initFragment shows a toast and no pages are built.
     */
    private var mWeatherCity: WeatherCity? = null
    /**
     * Current conditions from the "actual" extra; passed unchanged to every page.
     */
    private var actualElements: ActualElements? = null
    private lateinit var adapter: BaseViewPagerAdapter

    @Inject lateinit var weatherPresenter: WeatherPresenter
    override fun initPresenter(): WeatherPresenter {
        return weatherPresenter
    }

    override fun injectDependencies() {
        activityComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_weather)
        transStatusBar()
        initData()
        initFragment()
    }

    private fun initData() {
        // The double-bang throws when the activity was started with no extras at all.
        actualElements = intent.extras!!.getParcelable<ActualElements>("actual")
        mWeatherCity = intent.extras!!.getParcelable<WeatherCity>("city")
    }

    private fun initFragment() {
        if (mWeatherCity == null) {
            showToast(this, "数据异常")
            return
        }
        val manager = supportFragmentManager
        adapter = BaseViewPagerAdapter(manager)
        // The list holds only the city from the intent, so the loop makes exactly one page.
        val cities = ArrayList<WeatherCity>()
        cities.add(mWeatherCity!!)

        for (city in cities) {
            val fragment = CityWeatherFragment()
            val args = Bundle()
            // Each page gets its city and the shared conditions only through these argument keys.
            args.putString("cityId", city.cityId)
            args.putString("cityName", city.cityName)
            args.putDouble("longitude", city.longitude)
            args.putDouble("latitude", city.latitude)
            args.putParcelable("actual", actualElements)
            fragment.arguments = args
            // The page title is the city name, so a null name throws here.
            adapter.addFrag(fragment, city.cityName!!)
        }

        findViewById<ViewPager>(R.id.weatherViewPager).adapter = adapter
        // Keeps every page in memory, so swiping never recreates a fragment.
        findViewById<ViewPager>(R.id.weatherViewPager).offscreenPageLimit = adapter.count
        findViewById<SimplePagerIndicator>(R.id.pager_title).setViewPager(findViewById<ViewPager>(R.id.weatherViewPager))
    }

    override fun showError(message: String?) {
        showToast(this, message!!)
    }

    /**
     * Fades only the pager title indicator; the pages themselves keep their alpha.
     */
    override fun setAlpha(alpha: Float) {
        findViewById<SimplePagerIndicator>(R.id.pager_title).alpha = alpha
    }
}
