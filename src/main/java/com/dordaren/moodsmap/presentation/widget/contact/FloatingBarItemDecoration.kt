package com.dordaren.moodsmap.presentation.widget.contact

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.util.TypedValue
import android.view.View

/**
 * Group headers for a list grouped by initial: a bar above each row whose adapter position is a
 * key of [headers] (its title is the value), and a bar pinned at the top with the title of the
 * group on screen, pushed up by the next group's bar. The map is read on every pass, so the
 * caller may refill it in place.
 */
class FloatingBarItemDecoration(context: Context, private val headers: Map<Int, String>) : RecyclerView.ItemDecoration() {

    private val metrics = context.resources.displayMetrics
    private val barHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24f, metrics).toInt()
    private val textStart = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, metrics)

    private val barPaint = Paint().apply { color = Color.parseColor("#F2F2F2") }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#999999")
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13f, metrics)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        outRect.set(0, if (headers.containsKey(position)) barHeight else 0, 0, 0)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val title = headers[parent.getChildAdapterPosition(child)] ?: continue
            val params = child.layoutParams as RecyclerView.LayoutParams
            val bottom = child.top - params.topMargin
            drawBar(c, left, bottom - barHeight, right, title)
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (headers.isEmpty() || parent.childCount == 0) return
        val first = parent.getChildAt(0)
        val position = parent.getChildAdapterPosition(first)
        if (position == RecyclerView.NO_POSITION) return
        val title = groupTitle(position) ?: return
        var top = parent.paddingTop
        // The next group's bar pushes this one up as it arrives.
        if (headers.containsKey(position + 1) && first.bottom < parent.paddingTop + barHeight) {
            top = first.bottom - barHeight
        }
        drawBar(c, parent.paddingLeft, top, parent.width - parent.paddingRight, title)
    }

    /** Title of the last header at or before [position]. */
    private fun groupTitle(position: Int): String? {
        var title: String? = null
        var best = -1
        for ((key, value) in headers) {
            if (key <= position && key > best) {
                best = key
                title = value
            }
        }
        return title
    }

    private fun drawBar(c: Canvas, left: Int, top: Int, right: Int, title: String) {
        c.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), (top + barHeight).toFloat(), barPaint)
        val baseline = top + barHeight / 2f - (textPaint.ascent() + textPaint.descent()) / 2
        c.drawText(title, left + textStart, baseline, textPaint)
    }
}
