package com.dordaren.moodsmap.presentation.widget.weather

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import com.dordaren.moodsmap.domain.entity.weather.ForecastData
import com.dordaren.moodsmap.presentation.screen.weather.util.BaseWeatherUtil

/**
 * The multi-day forecast: one column per day (date, day weather and icon, night icon and weather,
 * wind), with a line through the daily highs and one through the daily lows. columnNumber columns
 * fill the screen width; more days make the view wider (it sits in a horizontal scroller).
 */
class ZzWeatherView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var list: List<ForecastData> = emptyList()
    /** 1 draws smooth curves, any other value straight segments. */
    private var lineType = 0
    private var lineWidth = dp(2f)
    private var dayLineColor = Color.WHITE
    private var nightLineColor = Color.WHITE
    private var columnNumber = 6

    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val pointPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textAlign = Paint.Align.CENTER
        textSize = sp(13f)
    }

    fun setLineType(type: Int) {
        lineType = type
        invalidate()
    }

    fun setLineWidth(width: Float) {
        lineWidth = width
        invalidate()
    }

    fun setDayAndNightLineColor(dayColor: Int, nightColor: Int) {
        dayLineColor = dayColor
        nightLineColor = nightColor
        invalidate()
    }

    fun setColumnNumber(number: Int) {
        if (number > 0) columnNumber = number
        requestLayout()
        invalidate()
    }

    fun setList(data: List<ForecastData>) {
        list = data
        requestLayout()
        invalidate()
    }

    private fun dp(value: Float): Float =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics)

    private fun sp(value: Float): Float =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, resources.displayMetrics)

    private fun columnWidth(): Float = resources.displayMetrics.widthPixels.toFloat() / columnNumber

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = (columnWidth() * Math.max(list.size, 1)).toInt() + paddingLeft + paddingRight
        val height = dp(330f).toInt() + paddingTop + paddingBottom
        setMeasuredDimension(View.resolveSize(width, widthMeasureSpec), View.resolveSize(height, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (list.isEmpty()) return
        val colW = columnWidth()
        val line = sp(20f)
        val icon = dp(28f).toInt()
        val dateY = paddingTop + line
        val dayTextY = dateY + line
        val dayIconTop = dayTextY + dp(8f)
        val chartTop = dayIconTop + icon + dp(24f)
        val chartBottom = chartTop + dp(110f)
        val nightIconTop = chartBottom + dp(24f)
        val nightTextY = nightIconTop + icon + line
        val windY = nightTextY + line

        val high = list.maxOf { it.tmp_max }
        val low = list.minOf { it.tmp_min }
        val span = Math.max(high - low, 1)
        fun tempY(t: Int) = chartBottom - (t - low).toFloat() / span * (chartBottom - chartTop)

        val dayPoints = ArrayList<PointF>()
        val nightPoints = ArrayList<PointF>()
        list.forEachIndexed { i, day ->
            val cx = paddingLeft + colW * (i + 0.5f)
            canvas.drawText(shortDate(day.date), cx, dateY, textPaint)
            canvas.drawText(day.cond_txt_d, cx, dayTextY, textPaint)
            drawIcon(canvas, BaseWeatherUtil.getWeatherDayIcon(day.cond_code_d), cx, dayIconTop, icon)
            drawIcon(canvas, BaseWeatherUtil.getWeatherNightIcon(day.cond_code_n), cx, nightIconTop, icon)
            canvas.drawText(day.cond_txt_n, cx, nightTextY, textPaint)
            canvas.drawText("${day.wind_dir} ${day.wind_sc}", cx, windY, textPaint)
            dayPoints.add(PointF(cx, tempY(day.tmp_max)))
            nightPoints.add(PointF(cx, tempY(day.tmp_min)))
        }
        drawLine(canvas, dayPoints, dayLineColor, list.map { it.tmp_max }, -dp(8f))
        drawLine(canvas, nightPoints, nightLineColor, list.map { it.tmp_min }, sp(18f))
    }

    private fun drawLine(canvas: Canvas, points: List<PointF>, color: Int, temps: List<Int>, textOffset: Float) {
        linePaint.color = color
        linePaint.strokeWidth = lineWidth
        val path = Path()
        points.forEachIndexed { i, p ->
            if (i == 0) {
                path.moveTo(p.x, p.y)
            } else if (lineType == 1) {
                // A cubic through the middle of the two columns gives a smooth curve.
                val prev = points[i - 1]
                val midX = (prev.x + p.x) / 2
                path.cubicTo(midX, prev.y, midX, p.y, p.x, p.y)
            } else {
                path.lineTo(p.x, p.y)
            }
        }
        canvas.drawPath(path, linePaint)
        pointPaint.color = color
        points.forEachIndexed { i, p ->
            canvas.drawCircle(p.x, p.y, lineWidth, pointPaint)
            canvas.drawText("${temps[i]}°", p.x, p.y + textOffset, textPaint)
        }
    }

    private fun drawIcon(canvas: Canvas, res: Int, cx: Float, top: Float, size: Int) {
        val drawable = ContextCompat.getDrawable(context, res) ?: return
        val left = (cx - size / 2f).toInt()
        drawable.setBounds(left, top.toInt(), left + size, top.toInt() + size)
        drawable.draw(canvas)
    }

    /** "2018-07-01" becomes "07-01"; other text is shown as it is. */
    private fun shortDate(date: String): String =
            if (date.length >= 10 && date[4] == '-') date.substring(5, 10) else date
}
