/*
 * Fixed 18-pixel dot whose fill color is picked once from a level when the view is constructed.
 */
package com.dordaren.moodsmap.presentation.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.View

open class ColorDotView(context: Context?, level: Int) : View(context) {
    var paint: Paint

    init {
        paint = Paint()
        paint.color = getColor(level)
        paint.isAntiAlias = true// 设置抗锯齿
    }

    /**
     * Each branch tests whether the level falls outside a range and moves on to the next range.
     * Levels 0–7 give #009f5a, 8–9 give #3D8BF7, 10–11 give #FBFA39, 12–13 give #FFA622, 14–15
     * give #FF7BF3 and 16 or more give #FF0000. A negative level fails every range and ends at
     * #009f5a. For example, 12 skips the first three ranges and returns #FFA622.
     */
    fun getColor(level: Int): Int {
        return if (level < 0 || level > 7) {
            if (level < 8 || level > 9) {
                if (level < 10 || level > 11) {
                    if (level < 12 || level > 13) {
                        if (level < 14 || level > 15) {
                            if (level >= 16) {
                                Color.parseColor("#FF0000")
                            } else Color.parseColor("#009f5a")
                        } else Color.parseColor("#FF7BF3")
                    } else Color.parseColor("#FFA622")
                } else Color.parseColor("#FBFA39")
            } else Color.parseColor("#3D8BF7")
        } else Color.parseColor("#009f5a")
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Ignores the parent's constraints and uses 18 raw pixels, not dp, which matches the
        // 9-pixel center and radius in onDraw.
        super.onMeasure(MeasureSpec.makeMeasureSpec(18, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(18, MeasureSpec.EXACTLY))
    }

    override fun onDraw(canvas: Canvas?) {
        // 画圆，第一个参数是x轴上的中心点，第二个参数是y轴上的中心点，第三个参数是半径，第四个参数还是画笔
        canvas?.drawCircle(9f, 9f, 9f, paint)
        super.onDraw(canvas)
    }
}
