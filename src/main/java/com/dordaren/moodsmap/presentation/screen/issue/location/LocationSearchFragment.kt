/*
 * Searches places by keyword inside the city passed in the fragment arguments and returns the
 * place the user picks to the host activity. Each edit of the key field is sent to
 * LocationSearchPresenter.searchPoi, which reports matches back through onSearchItems. There the
 * matches become LocationInfo rows in the adapter. Tapping a row marks it checked, puts it in the
 * activity result under "location" and finishes the activity. While the fragment is shown, the
 * host toolbar is hidden and the keyboard is raised; hiding the fragment brings the toolbar back.
 */
package com.dordaren.moodsmap.presentation.screen.issue.location

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import com.amap.api.services.core.PoiItem
import com.amap.api.services.poisearch.PoiResult
import com.jakewharton.rxbinding2.widget.RxTextView
import com.dordaren.moodsmap.R
import com.dordaren.moodsmap.presentation.base_mvp.base.BaseFragment
import com.dordaren.moodsmap.presentation.screen.issue.adapter.LocationAdapter
import com.dordaren.moodsmap.presentation.utils.extensions.hide
import com.dordaren.moodsmap.presentation.utils.extensions.show
import com.dordaren.moodsmap.presentation.widget.VectorCompatEditText

import javax.inject.Inject

/**
 * 地点搜索
 */
class LocationSearchFragment : BaseFragment<LocationSearchContract.View, LocationSearchContract.Presenter>(),LocationSearchContract.View {

    /**
     * Set by activityComponent in injectDependencies, and returned from initPresenter as the
     * presenter the base class works with.
     */
    @Inject
    protected lateinit var locationPresenter: LocationSearchPresenter

    private lateinit var adapter:LocationAdapter
    private lateinit var recyclerView:RecyclerView
    /**
     * City the search is limited to; it stays empty when the fragment has no arguments.
     */
    private var city=""

    override val layoutResId: Int = R.layout.fragment_location_search

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Hidden here and shown again in onHiddenChanged once the fragment is hidden.
        activity?.apply {
            findViewById<Toolbar>(R.id.toolbar)?.hide()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        initView(view)
    }

    private fun initData() {
        if (arguments!=null){
            // getString returns the "" default when the key is absent, so the !! only guards the
            // nullable arguments call.
            city=arguments?.getString("city","")!!
        }
    }

    private fun initView(view: View) {

        recyclerView=view.findViewById(R.id.recyclerView)
        this.view!!.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            activity?.onBackPressed()
        }
        // RxTextView emits the current text on subscribe and then every change, so the first
        // emission is usually empty, which the presenter ignores.
        RxTextView.textChanges(this.view!!.findViewById<VectorCompatEditText>(R.id.et_key)).subscribe({
            locationPresenter.searchPoi(it.toString(),city)
        },{
            it.printStackTrace()
        })
        adapter=LocationAdapter()
        // Clears any earlier checked row first, so at most one row is checked before the result is
        // sent.
        adapter.setOnItemClickListener { adapter, _, position ->
            adapter.data.forEachIndexed { index, locationInfo ->
                if ((locationInfo as LocationInfo).isChecked) {
                    locationInfo.isChecked = false
                    adapter.notifyItemChanged(index)
                }
            }
            (adapter.data[position] as LocationInfo).apply {
                isChecked = true
                adapter.notifyItemChanged(position)
                val bundle = Bundle()
                // LocationInfo must be Parcelable to travel back in the result Intent.
                bundle.putParcelable("location", this)
                val intent = Intent().putExtras(bundle)
                activity?.setResult(Activity.RESULT_OK, intent)
                activity?.finish()
            }
        }
        recyclerView.layoutManager=LinearLayoutManager(context)
        recyclerView.adapter=adapter
        requestFocus()
    }

    /**
     * Gives the key field focus and toggles the soft keyboard so typing can start at once; this
     * also runs when the fragment is shown again.
     */
    private fun requestFocus() {
        view!!.findViewById<VectorCompatEditText>(R.id.et_key).requestFocus()
        activity?.apply {
            (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    override fun injectDependencies() {
        activityComponent.inject(this)
    }

    override fun initPresenter(): LocationSearchPresenter {
        return locationPresenter
    }

    /**
     * Nothing is loaded up front; results only arrive from typing.
     */
    override fun lazyFetchData() = Unit

    override fun onHiddenChanged(hidden: Boolean) {
        if (hidden){
            activity?.apply {
                findViewById<Toolbar>(R.id.toolbar)?.show()
            }
        }else{
            activity?.apply {
                findViewById<Toolbar>(R.id.toolbar)?.hide()
            }
            requestFocus()
        }
        super.onHiddenChanged(hidden)
    }

    override fun onSearchItems(result: PoiResult) {
        val pois: List<PoiItem> = result.pois
        val list= mutableListOf<LocationInfo>()
        pois.forEach {
            // The address joins province, city, district and snippet with no separator, e.g.
            // "A"+"B"+"C"+"D" gives "ABCD"; every row starts unchecked.
            list.add(LocationInfo(it.latLonPoint.latitude,it.latLonPoint.longitude,it.title,it.provinceName+it.cityName+it.adName+it.snippet,false))
        }
        // Replaces the whole list, so each new search drops the earlier rows.
        adapter.replaceData(list)
    }

}
