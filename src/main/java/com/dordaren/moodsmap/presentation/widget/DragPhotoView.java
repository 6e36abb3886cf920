/*
 * onTouchEvent watches each gesture. A single-finger move that goes mostly downward past the touch
 * slop turns into a drag, but only while canDrag holds. During a drag the view follows the finger
 * and shrinks. On release it calls onDismiss or animates back. setDismissListener supplies the
 * dismiss callback and also routes taps and long presses to the same listener.
 */
package com.dordaren.moodsmap.presentation.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

/**
 * A large-image view that, while not zoomed in, can be dragged down to dismiss: a drag past a
 * quarter of its height reports onDismiss, a shorter one springs back. Taps and long presses go
 * to the same listener.
 */
public class DragPhotoView extends SubsamplingScaleImageView {

  public interface OnPhotoViewActionListener {
    void onDismiss();

    void onClick(View view);

    boolean onLongClick(View view);
  }

  private OnPhotoViewActionListener mListener;
  /**
   * The scaled distance a finger must move before a move counts as a drag.
   */
  private final int mTouchSlop;
  private float mDownX;
  private float mDownY;
  /**
   * Set only in ACTION_MOVE, and cleared on DOWN, UP and CANCEL.
   */
  private boolean mDragging;

  public DragPhotoView(Context context) {
    this(context, null);
  }

  public DragPhotoView(Context context, AttributeSet attrs) {
    super(context, attrs);
    mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
  }

  public void setDismissListener(final OnPhotoViewActionListener listener) {
    mListener = listener;
    // A null listener clears the click and long-click listeners too.
    setOnClickListener(listener == null ? null : new OnClickListener() {
      @Override
      public void onClick(View v) {
        listener.onClick(v);
      }
    });
    setOnLongClickListener(listener == null ? null : new OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return listener.onLongClick(v);
      }
    });
  }

  /** Dragging is allowed only at the fitted scale, so a zoomed image still pans. */
  private boolean canDrag() {
    // The 1% margin treats near-minimum scales as fitted; with minScale 0.5, any scale up to 0.505
    // still allows a drag.
    return mListener != null && isReady() && getScale() <= getMinScale() * 1.01f;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        mDownX = event.getX();
        mDownY = event.getY();
        mDragging = false;
        break;
      case MotionEvent.ACTION_MOVE:
        float dx = event.getX() - mDownX;
        float dy = event.getY() - mDownY;
        // Requires downward motion that beats both the slop and the sideways motion. With a slop
        // of 24, dx 10 and dy 30 starts a drag, while dx 40 and dy 30 does not.
        if (!mDragging && event.getPointerCount() == 1 && canDrag()
            && dy > mTouchSlop && dy > Math.abs(dx)) {
          mDragging = true;
          if (getParent() != null) {
            // Keeps a scrolling parent from taking over the gesture once the drag has begun.
            getParent().requestDisallowInterceptTouchEvent(true);
          }
          // The image's own gesture handling stops here.
          MotionEvent cancel = MotionEvent.obtain(event);
          cancel.setAction(MotionEvent.ACTION_CANCEL);
          // The superclass gets a cancelled copy, so its pan and zoom tracking ends cleanly; the
          // obtained copy is recycled afterwards.
          super.onTouchEvent(cancel);
          cancel.recycle();
        }
        if (mDragging) {
          // Clamped at 0, so moving back above the start point leaves the view at rest, not
          // raised.
          float offset = Math.max(0f, dy);
          setTranslationY(offset);
          // Shrinks in step with distance and never below half size; at height 1000, an offset of
          // 250 gives 0.75. max(1, height) avoids dividing by zero before layout.
          float scale = 1f - Math.min(0.5f, offset / Math.max(1, getHeight()));
          setScaleX(scale);
          setScaleY(scale);
          // Consumed, so the superclass does not pan the image as well.
          return true;
        }
        break;
      case MotionEvent.ACTION_POINTER_DOWN:
        if (mDragging) {
          // A second finger during a drag is swallowed, so no pinch-zoom starts.
          return true;
        }
        break;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        if (mDragging) {
          mDragging = false;
          // A cancel always springs back; at height 1000, a release needs a translation over 250
          // to dismiss.
          boolean dismiss = event.getActionMasked() == MotionEvent.ACTION_UP
              && getTranslationY() > getHeight() / 4f;
          if (dismiss) {
            mListener.onDismiss();
          } else {
            // Undoes the translation and the scale over 200 ms.
            animate().translationY(0f).scaleX(1f).scaleY(1f).setDuration(200).start();
          }
          return true;
        }
        break;
      default:
        break;
    }
    return super.onTouchEvent(event);
  }
}
