package com.dordaren.moodsmap.presentation.widget.weather

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.support.v4.view.ViewPager
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View

/**
 * Draws the page titles of a ViewPager side by side with a line under the current one; tapping a
 * title shows its page.
 */
class SimplePagerIndicator @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), ViewPager.OnPageChangeListener {

    private var viewPager: ViewPager? = null
    private var position = 0
    private var positionOffset = 0f

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textAlign = Paint.Align.CENTER
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16f, resources.displayMetrics)
    }
    private val indicatorPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private val indicatorHeight = dp(2f)
    private val verticalPadding = dp(8f)

    fun setViewPager(pager: ViewPager) {
        viewPager?.removeOnPageChangeListener(this)
        viewPager = pager
        pager.addOnPageChangeListener(this)
        position = pager.currentItem
        positionOffset = 0f
        requestLayout()
        invalidate()
    }

    private fun pageCount(): Int = viewPager?.adapter?.count ?: 0

    private fun dp(value: Float): Float =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val fm = textPaint.fontMetrics
        val wanted = (fm.descent - fm.ascent + verticalPadding * 2 + indicatorHeight).toInt() +
                paddingTop + paddingBottom
        setMeasuredDimension(View.getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
                View.resolveSize(wanted, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val count = pageCount()
        if (count == 0) return
        val tabWidth = (width - paddingLeft - paddingRight).toFloat() / count
        val fm = textPaint.fontMetrics
        val baseline = paddingTop + verticalPadding - fm.ascent
        for (i in 0 until count) {
            val title = viewPager?.adapter?.getPageTitle(i)?.toString() ?: ""
            textPaint.alpha = if (i == position) 255 else 150
            canvas.drawText(title, paddingLeft + tabWidth * (i + 0.5f), baseline, textPaint)
        }
        // The line slides with the pager between the current page and the next.
        val left = paddingLeft + tabWidth * (position + positionOffset) + tabWidth / 4
        val bottom = (height - paddingBottom).toFloat()
        canvas.drawRect(left, bottom - indicatorHeight, left + tabWidth / 2, bottom, indicatorPaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val count = pageCount()
        if (count == 0) return super.onTouchEvent(event)
        if (event.action == MotionEvent.ACTION_UP) {
            val tabWidth = (width - paddingLeft - paddingRight).toFloat() / count
            val index = ((event.x - paddingLeft) / tabWidth).toInt().coerceIn(0, count - 1)
            viewPager?.currentItem = index
            performClick()
        }
        return true
    }

    override fun performClick(): Boolean = super.performClick()

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        this.position = position
        this.positionOffset = positionOffset
        invalidate()
    }

    override fun onPageSelected(position: Int) {
        this.position = position
        this.positionOffset = 0f
        invalidate()
    }

    override fun onPageScrollStateChanged(state: Int) {
    }
}
