/*
 * Search panel for places. Each change to the edit field starts an asynchronous AMap POI search,
 * and this view, as the listener, loads the results into a RecyclerView through SearchPopAdapter.
 * Tapping a result clears the list and passes the item's area name, area code and coordinates to
 * the registered OnSearchClickListener. searchQuery always holds the most recent query, so replies
 * can be matched against it.
 */
package com.dordaren.moodsmap.presentation.widget.map

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import com.amap.api.services.core.AMapException
import com.amap.api.services.core.PoiItem
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jakewharton.rxbinding2.widget.RxTextView
import com.dordaren.moodsmap.R
import com.dordaren.moodsmap.presentation.utils.extensions.isNullOrEmpty
import com.dordaren.moodsmap.presentation.widget.VectorCompatEditText

class SearchPopView(context: Context) : LinearLayout(context, null), PoiSearch.OnPoiSearchListener {
    private var mListener: OnSearchClickListener? = null
    private var editText : VectorCompatEditText
    /**
     * Replaced on every non-empty keystroke; onPoiSearched compares each reply's query with it.
     */
    private var searchQuery : PoiSearch.Query? = null
    private var mAdapter = SearchPopAdapter()
    private  var recyclerView: RecyclerView
    init {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_pop_search, this)
        editText = view.findViewById(R.id.et_search)

        // textChanges also emits the field's current text on subscribe; searchPoi ignores that
        // value while it is empty.
        RxTextView.textChanges(editText).subscribe {
            searchPoi(it.toString())
        }

        mAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                // The listener receives the adapter typed with Any, so the row's item is cast back
                // to PoiItem.
                val item = adapter.data.get(position) as PoiItem
                // The list is emptied before the listener is told about the tap.
                mAdapter.setNewData(mutableListOf())
                mListener?.onClick(item.adName,item.adCode,item.latLonPoint.latitude,item.latLonPoint.longitude)
            }

        })

        recyclerView = view.findViewById(R.id.recyclerView)
        recyclerView.setHasFixedSize(false)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = mAdapter
    }


    private fun searchPoi(key: String) {
        // An empty key starts no search and leaves the current list as it is.
        if (key.isEmpty()) return

            // Empty city and type strings; results come from the first page, up to 15 items.
            searchQuery = PoiSearch.Query(key, "", "")
        searchQuery?.pageNum = 0
        searchQuery?.pageSize = 15
        searchQuery?.cityLimit = true
        val poiSearch = PoiSearch(context, searchQuery)
        poiSearch.setOnPoiSearchListener(this)
        // The reply arrives in onPoiSearched through the listener set just above.
        poiSearch.searchPOIAsyn()
    }

    /**
     * Only a successful reply to the latest query with results fills the list; failures, replies
     * without a query and empty results clear it, and stale replies are ignored.
     */
    override fun onPoiSearched(result: PoiResult?, rCode: Int) {
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.query != null && result.query.equals(searchQuery)) {
                if (!isNullOrEmpty(result.pois)) {
                    mAdapter.setNewData(result.pois)
                } else {
                    mAdapter.setNewData(mutableListOf())
                }
            } else if (result?.query == null) {
                mAdapter.setNewData(mutableListOf())
            }
        } else {
            mAdapter.setNewData(mutableListOf())
        }
    }

    /**
     * This view only starts list searches, so the single-item callback does nothing.
     */
    override fun onPoiItemSearched(p0: PoiItem?, p1: Int) {}

    fun setOnSearchClickListener(listener: OnSearchClickListener) {
        mListener = listener
    }

    /**
     * Receives the tapped result's area name, area code, latitude and longitude.
     */
    interface OnSearchClickListener {
        fun onClick(cityName: String, cityCode: String, lat: Double, lon: Double)
    }
}
