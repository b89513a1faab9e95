package com.obdatro.imaster.ui.widget;

/**
 * Wheel scrolled listener interface.
 * <p>The onScrollingStarted(), onScrollingFinished() method is called respectively
 * whenever the wheel is scrolled and stopped
 */
public interface OnWheelScrollListener {
    /**
     * Callback method to be invoked when scrolling started.
     * @param wheel the wheel view whose state has changed.
     */
    void onScrollingStarted(WheelView wheel);
    
    /**
     * Callback method to be invoked when scrolling ended.
     * @param wheel the wheel view whose state has changed.
     */
    void onScrollingFinished(WheelView wheel);
}
