/*
 * A bottom toolbar that inflates three image buttons and forwards their clicks to one registered
 * listener. The toolbar itself is the click listener for each button. onClick maps the clicked
 * view's id to the matching callback.
 */
package com.dordaren.moodsmap.presentation.widget.map

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import com.dordaren.moodsmap.R
import com.dordaren.moodsmap.presentation.utils.extensions.inflateTo

class BottomTool: LinearLayout, View.OnClickListener {

    private var listener: OnBottomToolClickListener? = null

    constructor(context: Context): super(context) {
        init()
    }

    constructor(context: Context, attr: AttributeSet): super(context, attr) {
        init()
    }

    private fun init() {
        // The layout must define all three ids, and each button routes its clicks back to onClick.
        val view: View = inflateTo(this, R.layout.layout_bottom_tool)
        view.findViewById<ImageView>(R.id.whole_circle).setOnClickListener(this)
        view.findViewById<ImageView>(R.id.whole_issue).setOnClickListener(this)
        view.findViewById<ImageView>(R.id.whole_mine).setOnClickListener(this)
    }

    interface OnBottomToolClickListener {

        fun onCircleClick()

        fun onIssueClick()

        fun onUserClick()
    }

    /**
     * Clicks that arrive before a listener is set, or from views with other ids, are ignored.
     */
    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.whole_circle -> {
                listener?.onCircleClick()
            }
            R.id.whole_issue -> {
                listener?.onIssueClick()
            }
            R.id.whole_mine -> {
                listener?.onUserClick()
            }
        }
    }

    /**
     * Only one listener is kept, so a later call replaces the earlier one.
     */
    fun setOnBottomToolClickListener(listener: OnBottomToolClickListener) {
        this.listener = listener
    }
}
