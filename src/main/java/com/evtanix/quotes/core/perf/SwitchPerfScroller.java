/*
 * Scroller whose scrolls always run for the duration last passed to setDuration. Both startScroll
 * overloads pass mDuration, which is 0 until it is set.
 */
package com.evtanix.quotes.core.perf;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * 周期切换用的 Scroller：滚动动画统一使用 setDuration 设定的时长，而不是 ViewPager 计算的时长。
 */
public class SwitchPerfScroller extends Scroller {

    private int mDuration;

    public SwitchPerfScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public void setDuration(int duration) {
        mDuration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, mDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The caller's duration is ignored in favour of mDuration.
        super.startScroll(startX, startY, dx, dy, mDuration);
    }
}
