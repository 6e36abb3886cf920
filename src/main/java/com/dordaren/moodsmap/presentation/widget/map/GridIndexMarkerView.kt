/*
 * A map marker view that draws a single text string centred in a fixed square. The text colour,
 * 15sp size and antialiasing are set once in init.
 */
package com.dordaren.moodsmap.presentation.widget.map

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View

import com.dordaren.moodsmap.R
import com.dordaren.moodsmap.presentation.utils.SizeUtils

class GridIndexMarkerView(context: Context, text: String): View(context) {
    var text = text
    var paint = Paint()

    init {
        paint.color = context.resources.getColor(R.color.colorPrimaryDark)
        paint.textSize = SizeUtils.sp2px(context, 15f).toFloat()
        paint.isAntiAlias = true
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The parent's specs are discarded, so the view is always 70 by 70 pixels.
        super.onMeasure(View.MeasureSpec.makeMeasureSpec(70, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(70, View.MeasureSpec.EXACTLY))
    }

    override fun onDraw(canvas: Canvas?) {
        val rect = Rect()
        // 画文字
        paint.getTextBounds(text, 0, text.length, rect)
        /** 居中绘制  */
        val fontMetrics = paint.getFontMetricsInt()
        // Centres the font's full top-to-bottom box vertically. For example, height 70, top -16
        // and bottom 4 give (70 - 4 - 16) / 2 + 16 = 41.
        val baseline = (measuredHeight - fontMetrics.bottom + fontMetrics.top) / 2 - fontMetrics.top
        canvas?.drawText(text, (measuredWidth / 2 - rect.width() / 2).toFloat(), baseline.toFloat(), paint)
        super.onDraw(canvas)
    }
}
