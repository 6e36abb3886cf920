/*
 * Lets the user pick a place near their current position and returns it to the caller. The
 * caller's earlier choice is read from the intent. The presenter pushes the device location into
 * onGetLocation, which adds a current-position row and starts a POI search. Results arrive in
 * onSearchItems and are appended to the list. Tapping a row makes it the only checked one, and the
 * toolbar's complete item returns it with RESULT_OK as the "location" extra.
 */
package com.dordaren.moodsmap.presentation.screen.issue.location

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.Menu
import com.amap.api.location.AMapLocation
import com.amap.api.services.poisearch.PoiResult
import com.dordaren.moodsmap.R
import com.dordaren.moodsmap.presentation.base_mvp.base.BaseActivity
import com.dordaren.moodsmap.presentation.navigation.BackStrategy
import com.dordaren.moodsmap.presentation.screen.issue.adapter.LocationAdapter
import com.dordaren.moodsmap.presentation.utils.extensions.showToast
import kotlinx.android.synthetic.main.activity_location.*
import javax.inject.Inject

class LocationActivity : BaseActivity<LocationContract.View, LocationContract.Presenter>(), LocationContract.View {
    private lateinit var adapter: LocationAdapter

    /**
     * The current choice. It starts as the caller's value and is replaced on each row tap, so it
     * comes back unchanged if no row is tapped.
     */
    private var locationInfo: LocationInfo? = null
    /**
     * Set from the located position and passed to the search screen; it stays null until a
     * location arrives.
     */
    private var city: String? = null

    @Inject protected lateinit var locationPresenter: LocationPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_location)
        transStatusAndNaviBar(R.color.colorPrimaryDark)
        initializeToolbar("所在位置")
        initData()
        initView()
    }

    private fun initView() {
        toolbar.setOnMenuItemClickListener {
            if (it.itemId == R.id.menu_complete) {
                val bundle = Bundle()
                bundle.putParcelable("location", locationInfo)
                val intent = Intent().putExtras(bundle)

                setResult(Activity.RESULT_OK, intent)
                finish()
            }
            true
        }

        adapter = LocationAdapter()
        // Every checked row is unchecked before the tapped one is checked, so at most one row
        // shows as selected.
        adapter.setOnItemClickListener { adapter, _, position ->
            adapter.data.forEachIndexed { index, item ->
                if ((item as LocationInfo).isChecked) {
                    item.isChecked = false
                    adapter.notifyItemChanged(index)
                }
            }
            val item = adapter.data[position] as LocationInfo
            item.isChecked = true
            adapter.notifyItemChanged(position)

            this.locationInfo = item
        }

        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter

        ll_search.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("city", city)

            navigator.goTo(LocationSearchFragment::class.java.name, true, true, R.id.fl_container, bundle, BackStrategy.KEEP, true)
        }
    }

    private fun initData() {
        // The intent must carry extras, but the "location" entry may be absent, which leaves the
        // choice null.
        locationInfo = intent.extras!!.getParcelable("location")
    }

    override fun injectDependencies() {
        activityComponent.inject(this)
    }

    override fun initPresenter(): LocationPresenter = locationPresenter


    override fun onGetLocation(location: AMapLocation) {
        // An errorCode of 0 is the only success case; any other code shows a toast and starts no
        // search.
        if (location.errorCode == 0) {
            val locationInfo = LocationInfo(location.latitude, location.longitude, "当前位置：" + location.poiName, location.address, false)
            adapter.addData(locationInfo)

            this.city = location.city

            // The located POI name becomes the search keyword, limited to the located city.
            presenter.searchPoi(location.poiName, location.city)
        } else {
            showError("定位失败")
        }
    }

    override fun onSearchItems(result: PoiResult) {
        result.pois.forEach {
            val locationInfo = LocationInfo(it.latLonPoint.latitude,
                                            it.latLonPoint.longitude,
                                            it.title,
                                            it.provinceName + it.cityName + it.adName + it.snippet,
                                            false)
            // The match is by title only. A result is pre-checked when its title equals the
            // caller's saved choice, and several results with that title would all be checked.
            if (locationInfo.title == this.locationInfo?.title) {
                locationInfo.isChecked = true
            }
            adapter.addData(locationInfo)
        }

    }

    override fun showError(message: String?) {
        // A null message throws instead of showing a toast.
        message ?: throw NullPointerException()
        showToast(this, message)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_complete, menu)
        return super.onCreateOptionsMenu(menu)
    }
}
