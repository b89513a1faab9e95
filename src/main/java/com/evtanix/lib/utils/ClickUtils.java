/*
 * Wraps click listeners so that taps closer together than an interval are dropped, keeping the
 * time of each view's last accepted click as a tag under KEY_LAST_CLICK. Every public setter ends
 * in setOnIntervalClickListener, which installs the wrapper built by debounce. The wrapper asks
 * isValidClick, which both tests and records the time. Because the time lives on the view, two
 * views never block each other, and setting a new listener keeps the earlier mark.
 */
package com.evtanix.lib.utils;

import android.view.View;

/**
 * Click listeners that ignore repeated taps: a click is passed on only when the view's last
 * accepted click is at least the interval ago.
 */
public final class ClickUtils {

    public static final long DEFAULT_INTERVAL = 500L;
    private static final int KEY_LAST_CLICK = 0x7f0f_c11c;

    private ClickUtils() {
    }

    /** Whether a click on the view now is a new one (and marks it). */
    public static boolean isValidClick(View view, long intervalMillis) {
        // elapsedRealtime is monotonic, so changing the wall clock cannot block or unblock clicks.
        long now = android.os.SystemClock.elapsedRealtime();
        Object last = view.getTag(KEY_LAST_CLICK);
        // With a 500 ms interval and a click accepted at 1000, a tap at 1300 is dropped (300 <
        // 500) and one at 1500 passes. A dropped tap does not move the mark, so rapid tapping
        // cannot extend the block.
        if (last instanceof Long && now - (Long) last < intervalMillis) {
            return false;
        }
        view.setTag(KEY_LAST_CLICK, now);
        return true;
    }

    public static View.OnClickListener debounce(final long intervalMillis, final View.OnClickListener listener) {
        return v -> {
            // With a null listener the check is skipped by short-circuit, so no time is recorded
            // and the view stays clickable but does nothing.
            if (listener != null && isValidClick(v, intervalMillis)) {
                listener.onClick(v);
            }
        };
    }

    public static void setOnIntervalClickListener(View view, long intervalMillis, View.OnClickListener listener) {
        if (view != null) {
            view.setOnClickListener(debounce(intervalMillis, listener));
        }
    }

    public static void applyDebouncing(View view, long intervalMillis, View.OnClickListener listener) {
        setOnIntervalClickListener(view, intervalMillis, listener);
    }

    public static void click(View view, long intervalMillis, View.OnClickListener listener) {
        setOnIntervalClickListener(view, intervalMillis, listener);
    }

    public static void clickWithTrigger(View view, long intervalMillis, View.OnClickListener listener) {
        setOnIntervalClickListener(view, intervalMillis, listener);
    }

    public static void b(View view, long intervalMillis, View.OnClickListener listener) {
        setOnIntervalClickListener(view, intervalMillis, listener);
    }

    public static void b(View view, View.OnClickListener listener) {
        // This and the other interval-less setters below use DEFAULT_INTERVAL, 500 ms.
        setOnIntervalClickListener(view, DEFAULT_INTERVAL, listener);
    }

    public static void setOnClickListener(View view, View.OnClickListener listener) {
        setOnIntervalClickListener(view, DEFAULT_INTERVAL, listener);
    }

    public static void setOnSingleClickListener(View view, View.OnClickListener listener) {
        setOnIntervalClickListener(view, DEFAULT_INTERVAL, listener);
    }

    public static void setClickListener(View view, View.OnClickListener listener) {
        setOnIntervalClickListener(view, DEFAULT_INTERVAL, listener);
    }

    public static void onClick(View view, View.OnClickListener listener) {
        setOnIntervalClickListener(view, DEFAULT_INTERVAL, listener);
    }
}
