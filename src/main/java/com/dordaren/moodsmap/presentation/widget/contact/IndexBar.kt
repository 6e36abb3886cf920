/*
 * Draws the letters as a column of equal cells, each no taller than maxCellHeight, centred in the
 * padded height, and maps touch positions back to cells with the same geometry. cellHeight and
 * firstCellTop serve both onDraw and indexAt, so the letter reported for a touch is the one drawn
 * under the finger. touchIndex holds the highlighted cell from touch down to release.
 * setNavigators replaces the letters and clears that highlight.
 */
package com.dordaren.moodsmap.presentation.widget.contact

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View

/**
 * Vertical strip of group letters beside the contacts list. Touching it reports the letter under
 * the finger: start on touch down, a change for every new letter (the first one included), end on
 * release.
 */
class IndexBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : View(context, attrs, defStyleAttr) {

    interface OnTouchingLetterChangeListener {
        fun onTouchingLetterChanged(s: String?)
        fun onTouchingStart(s: String?)
        fun onTouchingEnd(s: String?)
    }

    private val navigators = ArrayList<String>()
    private var listener: OnTouchingLetterChangeListener? = null
    /**
     * -1 means no cell is highlighted; otherwise onDraw colours the letter at this index.
     */
    private var touchIndex = -1

    /** Letters sit in cells of at most this height, centred in the bar. */
    private val maxCellHeight = dp(20f)

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12f, resources.displayMetrics)
    }

    fun setNavigators(navigators: List<String>) {
        this.navigators.clear()
        this.navigators.addAll(navigators)
        // Cleared so an index into the old list neither highlights another letter nor points past
        // a shorter new list.
        touchIndex = -1
        invalidate()
    }

    fun setOnTouchingLetterChangedListener(listener: OnTouchingLetterChangeListener) {
        this.listener = listener
    }

    private fun dp(value: Float) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics)

    private fun cellHeight(): Float {
        val available = (height - paddingTop - paddingBottom).toFloat()
        // Example: 300 px available and 10 letters give 30 px cells, unless maxCellHeight is
        // smaller, in which case it caps them.
        return Math.min(available / navigators.size, maxCellHeight)
    }

    private fun firstCellTop(cell: Float): Float {
        val available = (height - paddingTop - paddingBottom).toFloat()
        // Example: 600 px available, 10 letters and 40 px cells use 400 px, so the first cell
        // starts 100 px below paddingTop.
        return paddingTop + (available - cell * navigators.size) / 2
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (navigators.isEmpty()) return
        val cell = cellHeight()
        val top = firstCellTop(cell)
        val x = width / 2f
        // Baseline that centres the text vertically in its cell.
        val offset = -(paint.ascent() + paint.descent()) / 2
        navigators.forEachIndexed { i, letter ->
            paint.color = if (i == touchIndex) Color.parseColor("#1E88E5") else Color.parseColor("#454554")
            canvas.drawText(letter, x, top + cell * i + cell / 2 + offset, paint)
        }
    }

    private fun indexAt(y: Float): Int {
        val cell = cellHeight()
        // Flooring makes a y above the first cell negative, so the clamp below pins touches above
        // or below the column to its first or last letter.
        val index = Math.floor(((y - firstCellTop(cell)) / cell).toDouble()).toInt()
        return index.coerceIn(0, navigators.size - 1)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // With no letters the bar does not consume the touch.
        if (navigators.isEmpty()) return super.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                touchIndex = indexAt(event.y)
                val letter = navigators[touchIndex]
                listener?.onTouchingStart(letter)
                listener?.onTouchingLetterChanged(letter)
                invalidate()
            }
            MotionEvent.ACTION_MOVE -> {
                val index = indexAt(event.y)
                if (index != touchIndex) {
                    touchIndex = index
                    listener?.onTouchingLetterChanged(navigators[index])
                    invalidate()
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // touchIndex is -1 when setNavigators ran during the touch, so the first letter is
                // reported then.
                val letter = if (touchIndex in navigators.indices) navigators[touchIndex] else navigators[0]
                touchIndex = -1
                listener?.onTouchingEnd(letter)
                invalidate()
            }
        }
        // Returning true keeps this view receiving the gesture's move and up events.
        return true
    }
}
