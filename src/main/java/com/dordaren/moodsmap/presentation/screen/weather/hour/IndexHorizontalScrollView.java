/*
 * Horizontal scroll container that reports its scroll position to an attached Today24HourView
 * whenever it draws. In onDraw it reads the current horizontal offset and the largest offset
 * scrolling can reach, then passes both to setScrollOffset so the hourly view can follow the
 * scrolling. Until a view is attached through setToday24HourView, drawing goes on without
 * reporting.
 */
package com.dordaren.moodsmap.presentation.screen.weather.hour;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import com.dordaren.moodsmap.presentation.utils.SizeUtils;

public class IndexHorizontalScrollView extends HorizontalScrollView {

    private static final String TAG = "IndexHorizontal"; // Tag

    private Paint textPaint;            // 文本画笔

    private Today24HourView today24HourView;

    public IndexHorizontalScrollView(Context context) {
        this(context, null);
    }

    public IndexHorizontalScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        // Every constructor chains down to this one, so init runs exactly once whichever
        // constructor inflation uses.
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        textPaint = new Paint();
        textPaint.setTextSize(SizeUtils.sp2px(getContext(), 12));
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.WHITE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int scrollX = computeHorizontalScrollOffset();
        // Maximum offset is content width minus screen width; for example 2000px of content on a
        // 1080px screen gives 920.
        int maxX = computeHorizontalScrollRange() - SizeUtils.getScreenWidth(getContext());
        if (today24HourView != null) {
            today24HourView.setScrollOffset(scrollX, maxX);
        }
    }

    public void setToday24HourView(Today24HourView today24HourView) {
        this.today24HourView = today24HourView;
    }
}
