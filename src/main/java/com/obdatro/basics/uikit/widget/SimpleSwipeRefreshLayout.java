package com.obdatro.basics.uikit.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh container that also remembers when the content was last refreshed.
 */
public class SimpleSwipeRefreshLayout extends SwipeRefreshLayout {

    private long lastRefreshTime;

    public SimpleSwipeRefreshLayout(Context context) {
        super(context);
    }

    public SimpleSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Time (ms) of the last refresh. */
    public void setLastRefreshTime(long time) {
        this.lastRefreshTime = time;
    }

    public long getLastRefreshTime() {
        return lastRefreshTime;
    }
}
