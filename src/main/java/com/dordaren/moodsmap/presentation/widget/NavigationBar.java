/*
 * The constructor builds every child in code, sized from one 48 dp height. The right text and the
 * right icon sit in the same end slot. setRightText and setRightIcon each show one and hide the
 * other, so the last call decides which appears. One stored listener serves both right views.
 */
package com.dordaren.moodsmap.presentation.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dordaren.moodsmap.R;

/**
 * The bar BaseActivity puts above a screen's layout: a back button on the left, the title in the
 * middle, and an optional text or icon button on the right.
 */
public class NavigationBar extends RelativeLayout {

    private final ImageView leftButton;
    private final TextView titleView;
    private final TextView rightTextView;
    private final ImageView rightIconView;
    private View.OnClickListener rightButtonOnClickListener;

    public NavigationBar(Context context) {
        super(context);
        // 48 dp in pixels, for example 96 at density 2. It sets the bar's minimum height, the
        // square button size and the right text padding.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        setMinimumHeight(height);
        setBackgroundColor(getResources().getColor(R.color.colorPrimary));

        leftButton = new ImageView(context);
        leftButton.setImageResource(R.drawable.vector_back_w);
        leftButton.setScaleType(ImageView.ScaleType.CENTER);
        // A square touch target, height by height, at the start edge.
        LayoutParams leftParams = new LayoutParams(height, height);
        leftParams.addRule(ALIGN_PARENT_START);
        addView(leftButton, leftParams);

        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setGravity(Gravity.CENTER);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, height);
        // Centred in the whole bar, independent of the buttons' widths.
        titleParams.addRule(CENTER_IN_PARENT);
        addView(titleView, titleParams);

        rightTextView = new TextView(context);
        rightTextView.setTextColor(Color.WHITE);
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        rightTextView.setGravity(Gravity.CENTER);
        // A quarter of the bar height on each side, so 24 px when height is 96.
        rightTextView.setPadding(height / 4, 0, height / 4, 0);
        // Hidden until setRightText is called.
        rightTextView.setVisibility(GONE);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, height);
        rightParams.addRule(ALIGN_PARENT_END);
        addView(rightTextView, rightParams);

        rightIconView = new ImageView(context);
        rightIconView.setScaleType(ImageView.ScaleType.CENTER);
        rightIconView.setVisibility(GONE);
        LayoutParams iconParams = new LayoutParams(height, height);
        // Same end slot as rightTextView; only one of the two is visible at a time.
        iconParams.addRule(ALIGN_PARENT_END);
        addView(rightIconView, iconParams);
    }

    public void setLeftButtonOnClickListener(View.OnClickListener listener) {
        leftButton.setOnClickListener(listener);
    }

    public String getTitle() {
        return titleView.getText().toString();
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public String getRightText() {
        return rightTextView.getText().toString();
    }

    public void setRightText(String text) {
        rightTextView.setText(text);
        // Showing the text hides the icon, so the two never overlap.
        rightTextView.setVisibility(VISIBLE);
        rightIconView.setVisibility(GONE);
    }

    public void setRightIcon(int resId) {
        rightIconView.setImageResource(resId);
        rightIconView.setVisibility(VISIBLE);
        rightTextView.setVisibility(GONE);
    }

    /**
     * Kept in a field because the views do not expose their click listeners.
     */
    public View.OnClickListener getRightButtonOnClickListener() {
        return rightButtonOnClickListener;
    }

    public void setRightButtonOnClickListener(View.OnClickListener listener) {
        rightButtonOnClickListener = listener;
        // Set on both right views, so it works whichever one is shown; null clears both.
        rightTextView.setOnClickListener(listener);
        rightIconView.setOnClickListener(listener);
    }
}
