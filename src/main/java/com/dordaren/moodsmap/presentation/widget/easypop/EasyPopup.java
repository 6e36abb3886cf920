package com.dordaren.moodsmap.presentation.widget.easypop;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * A PopupWindow set up builder-style: give it a content view and options, call {@link #apply()},
 * then show it beside an anchor view with {@link #showAtAnchorView}.
 */
public class EasyPopup {

    /** Vertical place of the popup against its anchor: centred on the anchor's middle. */
    public static final int VERTICAL_CENTER = 0;
    /** Vertical place: above the anchor. */
    public static final int VERTICAL_ABOVE = 1;
    /** Vertical place: below the anchor. */
    public static final int VERTICAL_BELOW = 2;

    /** Horizontal place of the popup against its anchor: centred on the anchor. */
    public static final int HORIZONTAL_CENTER = 0;
    /** Horizontal place: right of the anchor. */
    public static final int HORIZONTAL_RIGHT = 1;
    /** Horizontal place: left of the anchor. */
    public static final int HORIZONTAL_LEFT = 2;

    private PopupWindow popupWindow;
    private View contentView;
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int animationStyle = -1;
    private boolean focusable = true;
    private boolean outsideTouchable = true;
    private boolean needReMeasureWH = false;

    public static EasyPopup create() {
        return new EasyPopup();
    }

    public EasyPopup setContentView(View view) {
        contentView = view;
        return this;
    }

    /**
     * Inflates the layout now, so its views can be looked up at once. The root's layout_width and
     * layout_height become the popup's size unless setHeight changes it.
     */
    public EasyPopup setContentView(Context context, int layoutId) {
        FrameLayout parent = new FrameLayout(context);
        contentView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        ViewGroup.LayoutParams params = contentView.getLayoutParams();
        if (params != null) {
            width = params.width;
            height = params.height;
        }
        return this;
    }

    /** Also resizes a popup already built by apply(). */
    public EasyPopup setHeight(int height) {
        this.height = height;
        if (popupWindow != null) {
            popupWindow.setHeight(height);
        }
        return this;
    }

    public EasyPopup setAnimationStyle(int animationStyle) {
        this.animationStyle = animationStyle;
        if (popupWindow != null) {
            popupWindow.setAnimationStyle(animationStyle);
        }
        return this;
    }

    /** Focusable, and a touch outside the popup closes it. */
    public EasyPopup setFocusAndOutsideEnable(boolean enable) {
        focusable = enable;
        outsideTouchable = enable;
        if (popupWindow != null) {
            popupWindow.setFocusable(enable);
            popupWindow.setOutsideTouchable(enable);
        }
        return this;
    }

    public EasyPopup setFocusable(boolean focusable) {
        this.focusable = focusable;
        if (popupWindow != null) {
            popupWindow.setFocusable(focusable);
        }
        return this;
    }

    /** Measure the content again before each showing, for content whose size changes. */
    public EasyPopup setNeedReMeasureWH(boolean needReMeasureWH) {
        this.needReMeasureWH = needReMeasureWH;
        return this;
    }

    /** Builds the popup window from the options given so far. */
    public EasyPopup apply() {
        if (contentView == null) {
            throw new IllegalStateException("EasyPopup needs a content view before apply()");
        }
        popupWindow = new PopupWindow(contentView, width, height);
        if (animationStyle != -1) {
            popupWindow.setAnimationStyle(animationStyle);
        }
        popupWindow.setFocusable(focusable);
        popupWindow.setOutsideTouchable(outsideTouchable);
        // A background lets touches outside reach the popup, so outside taps close it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        measureContent();
        return this;
    }

    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /** Null when the content has no view with this id. */
    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        return contentView == null ? null : (T) contentView.findViewById(id);
    }

    /**
     * Shows the popup beside the anchor: verticalGravity is one of the VERTICAL_ values,
     * horizontalGravity one of the HORIZONTAL_ ones; x and y then shift it further, in pixels.
     */
    public void showAtAnchorView(View anchor, int verticalGravity, int horizontalGravity, int x, int y) {
        if (popupWindow == null) {
            apply();
        }
        if (needReMeasureWH) {
            measureContent();
        }
        int popupWidth = width > 0 ? width : contentView.getMeasuredWidth();
        int popupHeight = height > 0 ? height : contentView.getMeasuredHeight();

        // showAsDropDown places the popup's top left at the anchor's bottom left plus the offsets.
        int yOff;
        switch (verticalGravity) {
            case VERTICAL_ABOVE:
                yOff = -(anchor.getHeight() + popupHeight);
                break;
            case VERTICAL_BELOW:
                yOff = 0;
                break;
            case VERTICAL_CENTER:
            default:
                yOff = -(anchor.getHeight() / 2 + popupHeight / 2);
                break;
        }
        int xOff;
        switch (horizontalGravity) {
            case HORIZONTAL_RIGHT:
                xOff = anchor.getWidth();
                break;
            case HORIZONTAL_LEFT:
                xOff = -popupWidth;
                break;
            case HORIZONTAL_CENTER:
            default:
                xOff = anchor.getWidth() / 2 - popupWidth / 2;
                break;
        }
        popupWindow.showAsDropDown(anchor, xOff + x, yOff + y);
    }

    private void measureContent() {
        int widthSpec = width > 0
                ? View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec = height > 0
                ? View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        contentView.measure(widthSpec, heightSpec);
    }
}
