/*
 * Shows a dropdown list of labelled items in a popup under an anchor view and reports what the
 * user picks. The constructor builds the content view, the list and the popup settings once.
 * Callers then supply rows with setNewData, register a listener, and call showPopupWindow, which
 * toggles the popup open or shut. Picking a row sends the item to the listener and closes the
 * popup, which in turn fires onDismiss.
 */
package com.dordaren.moodsmap.presentation.widget.pop

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow

import com.dordaren.moodsmap.R
import com.dordaren.moodsmap.presentation.utils.extensions.unSafeLazy

class PopListWindow<T>(private val context: Context) : PopupWindow(context) {

    private lateinit var mConvertView: View
    private val parkPopAdapter: PopListAdapter<T> by unSafeLazy { PopListAdapter<T>() }
    private lateinit var rvList: RecyclerView

    /**
     * Accepts listeners for T or any supertype of T. While it is null, picks and dismissals go
     * unreported.
     */
    private var statusListener: OnPopStatusListener<in T>? = null

    init {
        initPopupWindow()
    }

    private fun initPopupWindow() {
        mConvertView = LayoutInflater.from(context).inflate(R.layout.layout_pop_park_list, null)

        rvList = mConvertView.findViewById(R.id.park_pop_rv)
        rvList.layoutManager = LinearLayoutManager(rvList.context)
        rvList.adapter = parkPopAdapter


        contentView = mConvertView
        width = context.resources.getDimension(R.dimen.item_pop_width).toInt()
        isFocusable = true
        isOutsideTouchable = true
        update()
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        animationStyle = R.style.pop_animation // 设置动画效果

        /**
         * 弹窗消失监听
         */
        setOnDismissListener {
            statusListener?.onDismiss()
        }

        // onSelectItem runs before dismiss, so a listener sees the pick first and onDismiss
        // second.
        parkPopAdapter.setOnItemClickListener { _, _, position ->
            statusListener?.onSelectItem(parkPopAdapter.getItem(position)!!)

            this.dismiss()
        }
    }

    fun setNewData(data: List<DropItem<T>>) {
        parkPopAdapter.setNewData(data.toMutableList())

        // show at most 5 rows
        val rvSize = data.size.let {
            if (data.size > 5) 5 else data.size
        }

        // Example: 8 items give 5 rows of item_pop_height and the rest scroll; 3 items give 3
        // rows.
        rvList.layoutParams.height =
                rvSize * context.resources.getDimension(R.dimen.item_pop_height).toInt()
        update()
    }


    /**
     * Popup WIndow 显示位置
     */
    fun showPopupWindow(parent: View) {
        val location = IntArray(2)

        if (!isShowing) {
            parent.getLocationInWindow(location)
            // Centers the popup under the anchor. An anchor at x 100 that is 200 wide, with a
            // 300-wide popup, gives x 100 + 100 - 150 = 50, and y is the anchor's bottom edge.
            showAtLocation(parent, Gravity.NO_GRAVITY,
                    location[0] + parent.width / 2 - width / 2, location[1] + parent.height)
        } else {
            // Resets the list to the top so the next opening starts at the first row.
            rvList.scrollToPosition(0)
            this.dismiss()
        }
    }

    fun setOnPopStatusListener(statusListener: OnPopStatusListener<in T>) {
        this.statusListener = statusListener
    }

    interface OnPopStatusListener<T> {
        fun onDismiss()
        fun onSelectItem(item: DropItem<T>)
    }
}
