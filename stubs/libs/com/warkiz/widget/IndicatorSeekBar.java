// Stand-in for the tick seek bar library's IndicatorSeekBar: a horizontal seek bar with evenly
// spaced ticks and a text under each. It is dragged by touch; autoAdjustThumb makes the thumb
// walk from tick to tick by itself (one tick per AUTO_STEP_MS) until setIsStop(true).
package com.warkiz.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

public class IndicatorSeekBar extends View {

    /** Pause between two automatic thumb steps. */
    public static final long AUTO_STEP_MS = 500;

    private final float mMin;
    private final float mMax;
    private float mProgress;
    private final int mTickCount;
    private final CharSequence[] mTickTexts;
    private final boolean mSeekSmoothly;
    private final boolean mShowTickTexts;
    private final float mTickMarkSize;
    private final float mThumbSize;
    private final float mTrackProgressSize;
    private final float mTrackBackgroundSize;
    private final int mThumbColor;
    private final int mTrackProgressColor;
    private final int mTrackBackgroundColor;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private OnSeekChangeListener mListener;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private int mAutoLastTick;
    private boolean mStopped;
    private final Runnable mAutoStep = new Runnable() {
        @Override
        public void run() {
            if (mStopped) return;
            int next = getThumbPosition() + 1;
            if (next > mAutoLastTick) return;
            setProgressInternal(tickProgress(next), false);
            if (next < mAutoLastTick) mHandler.postDelayed(this, AUTO_STEP_MS);
        }
    };

    /**
     * The Builder is the only way to make this bar: unlike the library's IndicatorSeekBar, the
     * stub has no (Context, AttributeSet) constructor and reads no isb_ attributes, so it cannot
     * be inflated from a layout XML file.
     */
    IndicatorSeekBar(Builder b) {
        super(b.context);
        mMin = b.min;
        mMax = b.max > b.min ? b.max : b.min + 1;
        mProgress = Math.max(mMin, Math.min(mMax, b.progress));
        mTickCount = b.tickCount;
        mTickTexts = b.tickTexts;
        mSeekSmoothly = b.seekSmoothly;
        mShowTickTexts = b.showTickTexts;
        mTickMarkSize = dp(b.tickMarksSize);
        mThumbSize = dp(b.thumbSize);
        mTrackProgressSize = dp(b.trackProgressSize);
        mTrackBackgroundSize = dp(b.trackBackgroundSize);
        mThumbColor = b.thumbColor;
        mTrackProgressColor = b.trackProgressColor;
        mTrackBackgroundColor = b.trackBackgroundColor;
        mTextPaint.setColor(b.tickTextsColor);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, b.tickTextsSize,
                getResources().getDisplayMetrics()));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        mListener = listener;
    }

    /** true stops the automatic walk where the thumb stands; false allows the next one. */
    public void setIsStop(boolean stop) {
        mStopped = stop;
        if (stop) mHandler.removeCallbacks(mAutoStep);
    }

    /**
     * Walks the thumb one tick per AUTO_STEP_MS from its tick up to lastTick (from tick 0 when
     * it already stands at or past lastTick).
     */
    public void autoAdjustThumb(int lastTick) {
        mHandler.removeCallbacks(mAutoStep);
        mStopped = false;
        mAutoLastTick = Math.min(lastTick, Math.max(mTickCount - 1, 0));
        if (getThumbPosition() >= mAutoLastTick) setProgressInternal(tickProgress(0), false);
        if (getThumbPosition() < mAutoLastTick) mHandler.postDelayed(mAutoStep, AUTO_STEP_MS);
    }

    private int getThumbPosition() {
        if (mTickCount <= 1) return 0;
        return Math.round((mProgress - mMin) / (mMax - mMin) * (mTickCount - 1));
    }

    private float tickProgress(int tick) {
        return mTickCount <= 1 ? mMin : mMin + (mMax - mMin) * tick / (mTickCount - 1);
    }

    private void setProgressInternal(float progress, boolean fromUser) {
        progress = Math.max(mMin, Math.min(mMax, progress));
        if (progress == mProgress) return;
        mProgress = progress;
        invalidate();
        if (mListener != null) {
            SeekParams params = new SeekParams();
            params.fromUser = fromUser;
            params.thumbPosition = getThumbPosition();
            mListener.onSeeking(params);
        }
    }

    private float trackLeft() {
        return getPaddingLeft() + Math.max(mThumbSize, mTickMarkSize) / 2f;
    }

    private float trackRight() {
        return getWidth() - getPaddingRight() - Math.max(mThumbSize, mTickMarkSize) / 2f;
    }

    private float progressAt(float x) {
        float width = trackRight() - trackLeft();
        if (width <= 0) return mProgress;
        return mMin + (x - trackLeft()) / width * (mMax - mMin);
    }

    private float xOf(float progress) {
        return trackLeft() + (progress - mMin) / (mMax - mMin) * (trackRight() - trackLeft());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                if (mListener != null) mListener.onStartTrackingTouch(this);
                setProgressInternal(touchProgress(event.getX()), true);
                return true;
            case MotionEvent.ACTION_MOVE:
                setProgressInternal(touchProgress(event.getX()), true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The thumb settles on the nearest tick when the finger leaves.
                if (mTickCount > 1) setProgressInternal(tickProgress(getThumbPosition()), true);
                if (mListener != null) mListener.onStopTrackingTouch(this);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private float touchProgress(float x) {
        float p = progressAt(x);
        if (mSeekSmoothly || mTickCount <= 1) return p;
        return tickProgress(Math.round((p - mMin) / (mMax - mMin) * (mTickCount - 1)));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float h = Math.max(mThumbSize, mTickMarkSize);
        if (mShowTickTexts && mTickTexts != null) h += mTextPaint.getTextSize() + dp(4);
        int height = (int) Math.ceil(h) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getPaddingTop() + Math.max(mThumbSize, mTickMarkSize) / 2f;
        float thumbX = xOf(mProgress);
        mPaint.setStrokeWidth(mTrackBackgroundSize);
        mPaint.setColor(mTrackBackgroundColor);
        canvas.drawLine(trackLeft(), cy, trackRight(), cy, mPaint);
        mPaint.setStrokeWidth(mTrackProgressSize);
        mPaint.setColor(mTrackProgressColor);
        canvas.drawLine(trackLeft(), cy, thumbX, cy, mPaint);
        for (int i = 0; i < mTickCount; i++) {
            float x = xOf(tickProgress(i));
            mPaint.setColor(mTextPaint.getColor());
            canvas.drawCircle(x, cy, mTickMarkSize / 4f, mPaint);
            if (mShowTickTexts && mTickTexts != null && i < mTickTexts.length && mTickTexts[i] != null) {
                canvas.drawText(mTickTexts[i].toString(), x,
                        cy + Math.max(mThumbSize, mTickMarkSize) / 2f + dp(2) + mTextPaint.getTextSize(), mTextPaint);
            }
        }
        mPaint.setColor(mThumbColor);
        canvas.drawCircle(thumbX, cy, mThumbSize / 2f, mPaint);
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mAutoStep);
        super.onDetachedFromWindow();
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** Collects the bar's settings; build() makes the bar. Sizes are in dp, text size in sp. */
    public static class Builder {
        final Context context;
        float max = 100, min = 0, progress = 0;
        int tickCount;
        CharSequence[] tickTexts;
        boolean seekSmoothly, showTickTexts;
        int tickMarksSize = 10, tickTextsColor = 0xff666666, tickTextsSize = 13;
        int thumbColor = 0xff009688, thumbSize = 14;
        int trackProgressColor = 0xff009688, trackProgressSize = 2;
        int trackBackgroundColor = 0xffd7d7d7, trackBackgroundSize = 2;

        Builder(Context context) {
            this.context = context;
        }

        public Builder max(float max) { this.max = max; return this; }
        public Builder min(float min) { this.min = min; return this; }
        public Builder progress(float progress) { this.progress = progress; return this; }
        public Builder tickCount(int tickCount) { this.tickCount = tickCount; return this; }
        public Builder tickTextsArray(CharSequence[] texts) { this.tickTexts = texts; return this; }
        public Builder seekSmoothly(boolean smoothly) { this.seekSmoothly = smoothly; return this; }
        public Builder tickMarksSize(int dp) { this.tickMarksSize = dp; return this; }
        public Builder showTickTexts(boolean show) { this.showTickTexts = show; return this; }
        public Builder tickTextsColor(int color) { this.tickTextsColor = color; return this; }
        public Builder tickTextsSize(int sp) { this.tickTextsSize = sp; return this; }
        public Builder thumbColor(int color) { this.thumbColor = color; return this; }
        public Builder thumbSize(int dp) { this.thumbSize = dp; return this; }
        /** Ignored: this bar draws no indicator bubble. */
        public Builder showIndicatorType(int type) { return this; }
        public Builder trackProgressColor(int color) { this.trackProgressColor = color; return this; }
        public Builder trackProgressSize(int dp) { this.trackProgressSize = dp; return this; }
        public Builder trackBackgroundColor(int color) { this.trackBackgroundColor = color; return this; }
        public Builder trackBackgroundSize(int dp) { this.trackBackgroundSize = dp; return this; }

        public IndicatorSeekBar build() {
            return new IndicatorSeekBar(this);
        }
    }
}
