/*
 * Lets the user pick one weather or warning entry and returns it to the caller. The caller's
 * extras give a preselected "weather" and a "type": type 0 shows current weather with a search
 * bar, and any other or missing type shows warnings without one. The presenter answers
 * getWeatherList through showWeatherList, which pre-checks the passed-in entry. Row taps only
 * record the choice; the complete menu item sends it back with RESULT_OK, while the search bar
 * opens WeatherSearchFragment, which returns its own pick directly.
 */
package com.dordaren.moodsmap.presentation.screen.issue.weatherselect

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.Menu
import android.view.View
import android.widget.LinearLayout
import com.dordaren.moodsmap.R
import com.dordaren.moodsmap.presentation.base_mvp.base.BaseActivity
import com.dordaren.moodsmap.presentation.navigation.BackStrategy
import com.dordaren.moodsmap.presentation.screen.issue.adapter.WeatherSelectAdapter
import javax.inject.Inject

class WeatherSelectActivity : BaseActivity<WeatherSelectContract.View, WeatherSelectContract.Presenter>(), WeatherSelectContract.View {

    @Inject
    protected lateinit var weatherSelectPresenter: WeatherSelectPresenter

    private lateinit var adapter: WeatherSelectAdapter
    private var weatherInfo: WeatherInfo? = null
    /**
     * Null when the intent has no extras, which the title, the search bar and the presenter all
     * treat as not 0.
     */
    private var type: Int? = 0//0当前天气 1预警信息

    override fun injectDependencies() {
        activityComponent.inject(this)
    }

    override fun initPresenter() = weatherSelectPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        transStatusAndNaviBar()
        setContentView(R.layout.activity_weather_select)
        // initData must run before initView and getWeatherList, since both read type.
        initData()
        initView()

        presenter.getWeatherList(type)
    }

    private fun initView() {
        initializeToolbar(if (type == null || type != 0) "预警类型" else "当前天气")
        findViewById<LinearLayout>(R.id.ll_search).visibility = if (type == null || type != 0) View.GONE else View.VISIBLE
        // Returns true for every item, so all menu clicks are consumed here.
        findViewById<Toolbar>(R.id.toolbar).setOnMenuItemClickListener {
            if (it.itemId == R.id.menu_complete) {
                //完成
                val bundle = Bundle()
                // weatherInfo is the passed-in entry until a row is tapped, and it is null if
                // neither has happened.
                bundle.putParcelable("weather",weatherInfo)
                val intent = Intent().putExtras(bundle)
                setResult(Activity.RESULT_OK,intent)
                finish()
            }
            true
        }

        adapter = WeatherSelectAdapter()
        adapter.setOnItemClickListener { adapter, view, position ->
            //遍历所有已选的取消
            adapter.data.forEachIndexed { index, item ->
                item as WeatherInfo
                if (item.isChecked) {
                    item.isChecked = false
                    adapter.notifyItemChanged(index)
                }
            }
            //选中当前的
            val weatherInfo = adapter.data[position] as WeatherInfo
            weatherInfo.isChecked = true
            adapter.notifyItemChanged(position)

            // Kept for the complete menu; nothing is returned until that item is pressed.
            this.weatherInfo = weatherInfo
        }
        findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(this@WeatherSelectActivity)
            adapter = this@WeatherSelectActivity.adapter
        }
        // The fragment is placed in fl_container on the back stack, so pressing back returns to
        // this list.
        findViewById<LinearLayout>(R.id.ll_search).setOnClickListener {
            navigator.goTo(
                    WeatherSearchFragment::class.java.name,
                    true,
                    true,
                    R.id.fl_container,
                    bundle = Bundle.EMPTY,
                    backStrategy = BackStrategy.KEEP,
                    isAddToBackStack = true
            )
        }
    }

    private fun initData() {
        weatherInfo = intent?.extras?.getParcelable("weather")
        // getInt falls back to 0 when the key is missing, but a missing extras bundle leaves type
        // null; for example, launching with no extras gives the warnings title and no list, since
        // the presenter handles only 0 and 1.
        type = intent?.extras?.getInt("type",0)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_complete, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun showWeatherList(all: List<WeatherInfo>) {
        all.forEach {
            // Matches by code rather than by identity, so the entry taken from the intent extras
            // is recognised in this list.
            if (it.code == weatherInfo?.code) {
                it.isChecked = true
            }
        }
        adapter.replaceData(all)
    }
}
