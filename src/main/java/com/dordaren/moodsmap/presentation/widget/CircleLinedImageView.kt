/*
 * Image view that draws a light-gray circular outline behind its image. The view is forced square,
 * and its image is inset by 17 units converted with toPx.
 */
package com.dordaren.moodsmap.presentation.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.support.v7.widget.AppCompatImageView
import android.util.AttributeSet
import com.dordaren.moodsmap.R
import com.dordaren.moodsmap.presentation.utils.extensions.toPx

class CircleLinedImageView : AppCompatImageView {

    private val LINE_WIDTH = 3f
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Holds 17 until the constructor overwrites it with the converted pixel value.
     */
    private var padding = 17

    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        paint.color = Color.LTGRAY
        paint.strokeWidth = LINE_WIDTH
        paint.style = Paint.Style.STROKE
        setImageResource(R.drawable.ic_menu_gallery)
        padding = toPx(padding, context)
        setPadding(padding, padding, padding, padding)
    }

    override fun onDraw(canvas: Canvas) {
        // The stroke straddles the path, so half its width is subtracted on each side. For a width
        // of 100, the radius is 48.5 and the stroke reaches exactly 50 from the center.
        val radius = (width - LINE_WIDTH) / 2
        // The vertical center also uses width, which depends on onMeasure keeping the view square.
        canvas.drawCircle(width / 2f, width / 2f, radius, paint)
        // The image is drawn after the circle, so it sits on top of the outline.
        super.onDraw(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The width spec is passed for both dimensions, so the height always follows the width.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }

}
