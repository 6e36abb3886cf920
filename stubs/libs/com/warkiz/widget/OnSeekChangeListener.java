// Stand-in for the tick seek bar library's OnSeekChangeListener.
package com.warkiz.widget;

public interface OnSeekChangeListener {
    /** The progress changed, by the user's finger or by the bar itself. */
    void onSeeking(SeekParams seekParams);

    void onStartTrackingTouch(IndicatorSeekBar seekBar);

    void onStopTrackingTouch(IndicatorSeekBar seekBar);
}
