package com.zenvivo.android.b2c.libandroid;

public interface IGestureScroller {
    boolean useGesture();
    /**
     * Optional hook. Implementers with no state to clear can leave it empty.
     */
    default void reset() {}
    /**
     * Optional hook, called when a touch goes down on this scroller.
     */
    default void onTouchDown() {}
    boolean canScrollVerticalWhenSticky(int direction);
}
