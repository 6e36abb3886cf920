/*
 * Shows AMap POI search results as rows, each with a title and an address built from several
 * fields. Row views are reused through a holder kept in the view tag. Row taps go to a listener
 * set with setOnLocationClickListener.
 */
package com.dordaren.moodsmap.presentation.screen.route.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import com.amap.api.services.core.PoiItem
import com.dordaren.moodsmap.R
import com.dordaren.moodsmap.presentation.utils.extensions.onClick

class SearchPoiAdapter(context: Context, private val list: List<PoiItem>) : ArrayAdapter<PoiItem>(context, R.layout.item_search_adapter, list) {

    /**
     * Stays null until setOnLocationClickListener is called, so taps before that do nothing.
     */
    private var mListener: OnLocationClickListener? = null

    /**
     * The id is just the position, so ids do not stay with an item when the list changes.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getItem(position: Int): PoiItem = list[position]

    override fun getCount(): Int = list.size

    @SuppressLint("SetTextI18n")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val holder: ViewHolder
        val item = getItem(position)
        val view: View
        // A row is inflated only when no recycled view is offered; otherwise its holder comes back
        // from the tag.
        if (convertView == null) {
            holder = ViewHolder()
            view = LayoutInflater.from(context).inflate(R.layout.item_search_adapter, null)
            holder.title = view.findViewById(R.id.tv_item_search_title)
            holder.address = view.findViewById(R.id.tv_item_search_address)
            view.tag = holder
        } else {
            holder = convertView.tag as ViewHolder
            view = convertView
        }

        holder.title?.text = item.title
        // The four fields are joined with no separator between them.
        holder.address?.text = item.provinceName + item.cityName + item.adName + item.snippet
        // The click handler is set again on every bind so a recycled row reports its current
        // position and item. The listener is read at tap time, so one set after binding still
        // works.
        view.onClick { mListener?.onClick(position, view, item) }
        return view
    }

    private class ViewHolder {
        var title: TextView? = null
        var address: TextView? = null
    }

    interface OnLocationClickListener {
        fun onClick(position: Int, convertView: View, poiItem: PoiItem)
    }

    fun setOnLocationClickListener(listener: OnLocationClickListener) {
        this.mListener = listener
    }

}
