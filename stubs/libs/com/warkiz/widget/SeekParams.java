// Stand-in for the tick seek bar library's SeekParams: one progress change.
package com.warkiz.widget;

public class SeekParams {
    /** True when the change came from a touch. */
    public boolean fromUser;
    /** Index of the tick nearest to the thumb (0 for the first tick). */
    public int thumbPosition;
}
