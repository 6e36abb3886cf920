/*
 * Draws one column per hour, itemWidth wide, and measures its width from the hour count, so it can
 * be wider than its parent. setData turns each HourlyData into an HourItem, and layoutItems then
 * works out each item's curve point and wind rectangle once. onDraw only reads those stored
 * positions and currentIndex. setScrollOffset moves currentIndex and redraws without a new layout,
 * and it picks an index within the current list.
 */
package com.dordaren.moodsmap.presentation.screen.weather.hour;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.dordaren.moodsmap.domain.entity.weather.HourlyData;
import com.dordaren.moodsmap.presentation.screen.weather.util.BaseWeatherUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The hourly forecast: a temperature curve over the hours, each hour with its icon, a wind bar as
 * tall as its wind force and its time. It is wider than the screen and sits in an
 * IndexHorizontalScrollView, which reports the scroll so the hour under the middle of the screen is
 * marked.
 */
public class Today24HourView extends View {

    /**
     * Rebuilt by each setData; its order is both the left-to-right column order and the order in
     * which the curve joins the points.
     */
    private final List<HourItem> items = new ArrayList<>();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint windPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Column width of one hour; the measured width and every x position derive from it.
     */
    private final int itemWidth;
    /**
     * The warmest hour is drawn at curveTop and the coldest at curveBottom, so the curve fills
     * this band whatever the temperature range.
     */
    private final int curveTop;
    private final int curveBottom;
    private final int iconTop;
    private final int iconSize;
    /**
     * Wind bars grow upward from windBottom, and the windiest hour reaches windTop.
     */
    private final int windTop;
    private final int windBottom;
    private final int viewHeight;

    /**
     * Marked column. setData resets it to 0 and setScrollOffset keeps it within 0..items.size()-1,
     * which onDraw's items.get relies on.
     */
    private int currentIndex;

    public Today24HourView(Context context) {
        this(context, null);
    }

    public Today24HourView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Today24HourView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // dp truncates, so 60 at density 1.5 gives 90px and 2 at density 0.75 gives 1px.
        itemWidth = dp(60);
        curveTop = dp(36);
        curveBottom = dp(96);
        iconTop = dp(112);
        iconSize = dp(24);
        windTop = dp(146);
        windBottom = dp(176);
        viewHeight = dp(204);

        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(dp(2));
        linePaint.setColor(Color.WHITE);
        pointPaint.setColor(Color.WHITE);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // The SP unit follows the user's font scale, unlike the dp sizes above.
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
        // The alpha bytes of these ARGB values make the wind bars fainter than the curve, and the
        // mark fainter still.
        windPaint.setColor(0x66FFFFFF);
        markPaint.setColor(0x33FFFFFF);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    /**
     * Takes the hours in order; each keeps its time ("yyyy-MM-dd HH:mm" shows as "HH:mm"),
     * temperature, wind force (the first number of wind_sc), icon and condition text.
     */
    public void setData(List<HourlyData> data) {
        items.clear();
        if (data != null) {
            for (HourlyData hourly : data) {
                HourItem item = new HourItem();
                String time = hourly.getTime();
                // Only the text after the last space is kept, so a "yyyy-MM-dd HH:mm" time keeps
                // "HH:mm"; a time without a space is kept whole.
                int space = time.lastIndexOf(' ');
                item.time = space >= 0 ? time.substring(space + 1) : time;
                item.temperature = hourly.getTmp();
                // A wind string such as "3-4" gives 3, and one with no digit gives 0.
                item.windy = firstNumber(hourly.getWind_sc());
                item.res = BaseWeatherUtil.Companion.getWeatherIcon(firstNumber(hourly.getCond_code(), 999));
                item.desc = hourly.getCond_txt();
                items.add(item);
            }
        }
        // The old index could lie past the end of the new list, so the first hour is marked again.
        currentIndex = 0;
        // Positions are computed before drawing because onDraw reads them; requestLayout follows
        // because the measured width depends on the hour count.
        layoutItems();
        requestLayout();
        invalidate();
    }

    /**
     * The horizontal scroll of the enclosing scroller: offset out of maxScrollOffset picks the
     * marked hour, from the first hour at 0 to the last at the end.
     */
    public void setScrollOffset(int offset, int maxScrollOffset) {
        // With one hour or no scroll range, the first hour stays marked.
        int index = 0;
        if (items.size() > 1 && maxScrollOffset > 0) {
            // Clamping keeps overscroll inside the list. With 24 hours and offset 500 of 1000, 0.5
            // × 23 = 11.5 rounds to index 12.
            float fraction = Math.max(0f, Math.min(1f, offset / (float) maxScrollOffset));
            index = Math.round(fraction * (items.size() - 1));
        }
        // Scroll events that stay within one column cause no redraw.
        if (index != currentIndex) {
            currentIndex = index;
            invalidate();
        }
    }

    private static int firstNumber(String text) {
        return firstNumber(text, 0);
    }

    /**
     * Reads the first run of digits anywhere in the text: "ab12x3" gives 12 and "-5" gives 5.
     * Null, text with no digit, or a run too large for an int gives the fallback.
     */
    private static int firstNumber(String text, int fallback) {
        if (text == null) return fallback;
        int i = 0;
        while (i < text.length() && !Character.isDigit(text.charAt(i))) i++;
        int j = i;
        while (j < text.length() && Character.isDigit(text.charAt(j))) j++;
        if (i == j) return fallback;
        try {
            return Integer.parseInt(text.substring(i, j));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** Places each hour's curve point and wind bar. */
    private void layoutItems() {
        // Nothing to place; onDraw also returns early on an empty list.
        if (items.isEmpty()) return;
        // maxWind starts at 1, so the bar height never divides by zero; when every hour is calm,
        // the bars take the 2dp minimum.
        int min = Integer.MAX_VALUE, max = Integer.MIN_VALUE, maxWind = 1;
        for (HourItem item : items) {
            min = Math.min(min, item.temperature);
            max = Math.max(max, item.temperature);
            maxWind = Math.max(maxWind, item.windy);
        }
        // At least 1, so when all temperatures are equal there is no division by zero and every
        // point sits at curveBottom.
        int span = Math.max(max - min, 1);
        for (int i = 0; i < items.size(); i++) {
            HourItem item = items.get(i);
            int left = getPaddingLeft() + i * itemWidth;
            int x = left + itemWidth / 2;
            // Example at density 1 with min 10 and max 20: 15° gives y = 96 - 5 × 60 / 10 = 66.
            int y = curveBottom - (item.temperature - min) * (curveBottom - curveTop) / span;
            item.tempPoint = new Point(x, y);
            // Example with maxWind 4 and a 30px band: wind 2 gives a 15px bar.
            int barHeight = Math.max(dp(2), item.windy * (windBottom - windTop) / maxWind);
            // The 6dp inset on each side leaves a gap between neighbouring bars.
            item.windyBoxRect = new Rect(left + dp(6), windBottom - barHeight, left + itemWidth - dp(6), windBottom);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Keeps one column of width even with no data.
        int width = getPaddingLeft() + getPaddingRight() + itemWidth * Math.max(items.size(), 1);
        int height = getPaddingTop() + getPaddingBottom() + viewHeight;
        // Under an UNSPECIFIED width spec the full width is kept; an AT_MOST spec caps it at the
        // parent's size.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (items.isEmpty()) return;

        HourItem current = items.get(currentIndex);
        // Steps back from the point's x to its column's left edge.
        int markLeft = current.tempPoint.x - itemWidth / 2;
        canvas.drawRect(new RectF(markLeft, 0, markLeft + itemWidth, getHeight()), markPaint);

        Path path = new Path();
        for (int i = 0; i < items.size(); i++) {
            Point p = items.get(i).tempPoint;
            if (i == 0) path.moveTo(p.x, p.y);
            else path.lineTo(p.x, p.y);
        }
        canvas.drawPath(path, linePaint);

        // The text size stands in for the line height when the time's baseline is placed below the
        // wind band.
        float textHeight = textPaint.getTextSize();
        for (int i = 0; i < items.size(); i++) {
            HourItem item = items.get(i);
            Point p = item.tempPoint;
            // The marked hour gets a larger dot.
            canvas.drawCircle(p.x, p.y, i == currentIndex ? dp(5) : dp(3), pointPaint);
            canvas.drawText(item.temperature + "°", p.x, p.y - dp(8), textPaint);

            // An icon id of 0 or less is skipped; the drawable is fetched again on every draw.
            Drawable icon = item.res > 0 ? ContextCompat.getDrawable(getContext(), item.res) : null;
            if (icon != null) {
                icon.setBounds(p.x - iconSize / 2, iconTop, p.x + iconSize / 2, iconTop + iconSize);
                icon.draw(canvas);
            }
            canvas.drawRect(item.windyBoxRect, windPaint);
            // The wind label sits above windTop whatever the bar's height, so all labels line up.
            canvas.drawText(item.windy + "级", p.x, windTop - dp(4), textPaint);
            canvas.drawText(item.time, p.x, windBottom + dp(6) + textHeight, textPaint);
        }
    }
}
