/*
 * Draws a colour legend for map data as a row of equal-width cells, one per legend entry, each
 * with a value label under its left edge. When the cells are wider than maxWidth, the row wraps
 * onto more rows. setData turns the ColorLegend list into the parallel colors and names arrays
 * plus the start and end labels, then asks for a new layout and a redraw. onMeasure and onDraw use
 * the same arithmetic, so the row count and the wrap points agree: recWidth per cell, and maxWidth
 * rounded down to whole cells.
 */
package com.dordaren.moodsmap.presentation.widget.map

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View

import com.dordaren.moodsmap.R
import com.dordaren.moodsmap.domain.entity.weather.ColorLegend
import com.dordaren.moodsmap.presentation.utils.SizeUtils
import com.dordaren.moodsmap.presentation.utils.dp2px
import com.dordaren.moodsmap.presentation.utils.extensions.log

class RadarLegend @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null)
    : View(context, attrs) {

    private val TAG = "RadarLegend"
    private val paint: Paint = Paint()
    private val rect = Rect()

    /**
     * Cell size in pixels, set once in init; recWidth also sets the column grid that maxWidth is
     * rounded to.
     */
    private var recWidth: Int = 0
    private var recHeight: Int = 0
    /**
     * Starts as the full font height, but onDraw overwrites it with each label's text-bounds
     * height, so onMeasure after a draw uses the latest label's height.
     */
    private var textHeight: Int = 0
    private var textOffsetHeight: Float = 0.toFloat()

    /**
     * One RGB triple per legend entry, at the same index as names.
     */
    private lateinit var colors: Array<IntArray>
    private val colors2 = arrayOf(
            intArrayOf(0, 0, 100),
            intArrayOf(0, 0, 162),
            intArrayOf(57, 84, 185),
            intArrayOf(119, 170, 211),
            intArrayOf(166, 252, 168),
            intArrayOf(0, 220, 0),
            intArrayOf(16, 146, 26),
            intArrayOf(252, 242, 117),
            intArrayOf(220, 178, 50),
            intArrayOf(165, 120, 26),
            intArrayOf(254, 150, 142),
            intArrayOf(255, 45, 45),
            intArrayOf(214, 0, 0),
            intArrayOf(196, 104, 253),
            intArrayOf(149, 0, 180),
            intArrayOf(0, 0, 0),

            intArrayOf(0, 0, 100),
            intArrayOf(0, 0, 162),
            intArrayOf(57, 84, 185),
            intArrayOf(119, 170, 211),
            intArrayOf(166, 252, 168),
            intArrayOf(0, 220, 0),
            intArrayOf(16, 146, 26),
            intArrayOf(252, 242, 117),
            intArrayOf(220, 178, 50),
            intArrayOf(165, 120, 26),
            intArrayOf(254, 150, 142),
            intArrayOf(255, 45, 45),
            intArrayOf(214, 0, 0),
            intArrayOf(196, 104, 253),
            intArrayOf(149, 0, 180),
            intArrayOf(0, 0, 0)
    )
    private val names2 = arrayOf(-5, 0, 5, 10, 15, 20, 25, 30, 35, 40, 45, 50, 55, 60, 65, 70, 75,
            -5, 0, 5, 10, 15, 20, 25, 30, 35, 40, 45, 50, 55, 60, 65, 70, 75)
    /**
     * Label values by entry index: index 0 holds that entry's i8_zbmax and every other index holds
     * i8_zbmin; onDraw shows startStr in place of index 0.
     */
    private lateinit var names: Array<Int?>

    private var startStr = ""
    private var endStr = ""
    private var maxWidth: Int = 0
    private var maxLines: Int = 0

    private var textWidth: Int = 0
    private var textOffsetWidth: Float = 0.toFloat()

    /**
     * Holds the list last passed to setData; assigning it directly does not rebuild colors or
     * names.
     */
    var colorData: List<ColorLegend> = listOf()

    /**
     * textSize must be set before getFontHeight runs, because the font metrics come from the
     * paint.
     */
    init {
        recWidth = dp2px(context, 30)
        recHeight = dp2px(context, 10)
        paint.strokeWidth = dp2px(context, 2).toFloat()
        paint.isAntiAlias = true
        paint.textSize = context.resources.getDimension(R.dimen.font_size_12sp)


        textOffsetWidth = dp2px(context, 2).toFloat()
        textWidth = dp2px(context, 12)
        textHeight = getFontHeight()

        // get device width
        maxWidth = SizeUtils.getScreenWidth(context) - dp2px(context, 84)
        // Rounds down to a whole number of cells. For example, a 1080 px screen at density 3 gives
        // 1080 - 252 = 828, and 828 - 828 % 90 = 810, which holds nine 90 px cells per row.
        maxWidth -= maxWidth % recWidth

        // Empty arrays let onMeasure and onDraw run before setData without touching uninitialised
        // lateinit fields; they then draw no cells.
        colors = arrayOf()
        names = arrayOf()
        colorData = listOf()
    }

    /**
     * Requests layout as well as a redraw because the measured width and height depend on the
     * number of entries. With one entry, both startStr and endStr come from that entry's level
     * name.
     */
    fun setData(data: List<ColorLegend>) {
        colorData = data
        val length = data.size
        colors = Array(length, { IntArray(0) })
        names = Array(length, { null })

        data.forEachIndexed { index, legend ->
            colors[index] = intArrayOf(legend.i4_zbcolor_r, legend.i4_zbcolor_g, legend.i4_zbcolor_b)
            if (index != 0) {
                names[index] = legend.i8_zbmin.toInt()
            } else {
                names[index] = legend.i8_zbmax.toInt()
                startStr = legend.ch_zblevelname
            }
            if (index == length - 1) endStr = legend.ch_zblevelname
        }
        requestLayout()
        invalidate()
    }

    /**
     * Each pass measures the label, fills the cell and draws the label. rect holds the text bounds
     * first and is then reused for the cell, so getTextBounds must run before rect.set.
     */
    override fun onDraw(canvas: Canvas?) {
        log("$TAG  onDraw:${colors.size}")
        colors.forEachIndexed { i, _ ->
            val name = if (i == 0) startStr else names[i].toString()
            paint.getTextBounds(name, 0, name.length, rect)
            textWidth = rect.left + rect.width()
            textHeight = rect.bottom - rect.top
            paint.color = Color.rgb(colors[i][0], colors[i][1], colors[i][2])
            // One-based row of cell i. With recWidth 90 and maxWidth 810, cells 0 to 8 give row 1
            // and cell 9 gives 810 / 810 + 1 = 2.
            val lineIndex = i * recWidth / maxWidth + 1

            // Cells that end within maxWidth sit on the first row, 8dp from the top. Later cells
            // move left by maxWidth per earlier row and down by 8dp plus one cell-and-label height
            // per earlier row.
            if ((i + 1) * recWidth <= maxWidth) {
                rect.set(i * recWidth,
                        (dp2px(context, 8)),
                        (i + 1) * recWidth,
                        (recHeight + dp2px(context, 8)))
            } else {
                rect.set(i * recWidth - maxWidth * (lineIndex - 1),
                        (dp2px(context, 8)) * lineIndex + (recHeight + textHeight) * (lineIndex - 1),
                        (i + 1) * recWidth - maxWidth * (lineIndex - 1),
                        (recHeight + dp2px(context, 8)) * lineIndex + textHeight * (lineIndex - 1))
            }
            canvas?.drawRect(rect, paint)
            // Labels are drawn in black after the cell is drawn in its own colour.
            paint.color = Color.BLACK


            if ((i + 1) * recWidth <= maxWidth) {
                // First-row labels are centred on the cell's left edge; the first label sits 3dp
                // further right than the rest.
                if (i == 0) {
                    canvas?.drawText(name, 0, name.length,
                            i * recWidth.toFloat() - textWidth / 2 + dp2px(context, 3),
                            (recHeight + textHeight).toFloat() + dp2px(context, 11), paint)
                } else {
                    canvas?.drawText(name, 0, name.length,
                            i * recWidth.toFloat() - textWidth / 2,
                            (recHeight + textHeight).toFloat() + dp2px(context, 11), paint)
                }

                // The last entry also gets endStr at its right edge.
                if (i == colors.size - 1) {
                    canvas?.drawText(endStr, 0, endStr.length,
                            (i + 1) * recWidth.toFloat() - textWidth / 2,
                            (recHeight + textHeight).toFloat() + dp2px(context, 11), paint)
                } else {
                    // Applies when a first-row cell ends exactly at maxWidth, such as cell 8 with
                    // 9 * 90 = 810. The next entry's value is then drawn at the row's right edge,
                    // because that entry's own cell starts the next row.
                    if (i != 0 && ((i + 1) * recWidth) % maxWidth == 0) {
                        canvas?.drawText(names[i + 1].toString(), 0, names[i + 1].toString().length,
                                (i + 1) * recWidth.toFloat() - textWidth / 2,
                                (recHeight + textHeight).toFloat() + dp2px(context, 11), paint)
                    }
                }

            } else {
                // Wrapped labels use the same horizontal shift as their cells; each row's baseline
                // is one label-row height lower, minus 3dp per earlier row.
                canvas?.drawText(name, 0, name.length,
                        i * recWidth.toFloat() - textWidth / 2 - maxWidth * (lineIndex - 1),
                        ((dp2px(context, 11) + recHeight + textHeight) * lineIndex).toFloat() - (dp2px(context, 3) * (lineIndex - 1)).toFloat(), paint)

                // On a wrapped row the end label is pulled a further 5dp left.
                if (i == colors.size - 1) {
                    canvas?.drawText(endStr, 0, endStr.length,
                            (i + 1) * recWidth.toFloat() - textWidth / 2 - maxWidth * (lineIndex - 1) - dp2px(context, 5),
                            ((dp2px(context, 11) + recHeight + textHeight) * lineIndex).toFloat() - (dp2px(context, 3) * (lineIndex - 1)).toFloat(), paint)
                }
            }

        }

    }

    /**
     * Takes super's measurement and then overrides it with the legend's own size, regardless of
     * the parent's constraints.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        //计算行数
        maxLines = colors.size * recWidth / maxWidth + 1

        if (colors.size * recWidth % maxWidth == 0) maxLines--
        log("$TAG onMeasure ${colors.size * recWidth} $maxWidth  maxLines:$maxLines textHeight:$textHeight")
        // A single row is only as wide as its cells; more rows take the full maxWidth.
        val width = if (maxLines == 1) colors.size * recWidth else maxWidth

        val height = maxLines * (recHeight + textHeight + 3)

        setMeasuredDimension(width, height + dp2px(context, 8) * 2)
    }

    /**
     * Ascent is negative in Paint.FontMetrics, so descent - ascent is the full glyph span, rounded
     * up to whole pixels.
     */
    fun getFontHeight(): Int {
        val fm = paint.fontMetrics
        return Math.ceil((fm.descent - fm.ascent).toDouble()).toInt()
    }

}
