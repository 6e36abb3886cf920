/*
 * Draws a fixed vertical legend of five coloured bars, each with a drought-level label to its
 * right. Sizes are converted from dp and sp once in init, and onMeasure derives the view size from
 * them. onDraw reuses one Paint and one Rect, switching the paint colour between each bar and its
 * black label.
 */
package com.dordaren.moodsmap.presentation.widget.map

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.view.View

import com.dordaren.moodsmap.R
import com.dordaren.moodsmap.presentation.utils.dp2px

class DroughtLegend @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null)
    : View(context, attrs) {
    private var paint: Paint = Paint()
    private var rect: Rect = Rect()

    /**
     * colors and names are parallel arrays: index i gives a bar colour and its label, and onDraw
     * walks indices 0 to 4.
     */
    private val colors: Array<Int> = arrayOf(R.color.drought_1,
            R.color.drought_2,
            R.color.drought_3,
            R.color.drought_4,
            R.color.drought_5)
    private val names: Array<String> = arrayOf("正常", "轻旱", "中旱", "重旱", "特旱")

    private var recWidth = 0
    private var recHeight = 0
    private var textSize = 0f
    private var textOffsetWidth = 0f
    private var textOffsetHeight = 0f

    init {
        recWidth = context.dp2px(8)
        recHeight = context.dp2px(20)
        textSize = context.resources.getDimension(R.dimen.font_size_8sp)

        paint.strokeWidth = context.dp2px(2).toFloat()
        paint.isAntiAlias = true
        paint.textSize = textSize

        textOffsetWidth = context.dp2px(1).toFloat()
        // Puts the baseline at half of band height plus text size. For example, a 40 px band with
        // 16 px text gives a baseline 28 px below the band's top.
        textOffsetHeight = (recHeight + textSize) / 2
    }

    override fun onDraw(canvas: Canvas?) {
        for (i in 0..4) {
            paint.color = ContextCompat.getColor(context, colors[i])
            rect.set(0, recHeight * i, recWidth, recHeight * (i + 1))
            canvas?.drawRect(rect, paint)

            paint.color = Color.BLACK
            val name = names[i]
            canvas?.drawText(name, 0, name.length, recWidth + textOffsetWidth, recHeight * i + textOffsetHeight, paint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The measure specs are ignored. Width is the bar, the gap and room for two text-size
        // widths (16 + 2 + 32 = 50 px at density 2). Height is one band per colour.
        setMeasuredDimension((recWidth + textOffsetWidth + textSize * 2).toInt(), recHeight * colors.size)
    }
}
