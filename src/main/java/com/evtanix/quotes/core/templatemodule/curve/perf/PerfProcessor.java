/*
 * Replaces a ViewPager's private mScroller through reflection with a SwitchPerfScroller that uses
 * an AccelerateInterpolator and a chosen duration. A failure in the reflection is caught and
 * reported through PerfLog.error instead of being thrown.
 */
package com.evtanix.quotes.core.templatemodule.curve.perf;

import android.view.animation.AccelerateInterpolator;

import androidx.viewpager.widget.ViewPager;

import com.evtanix.quotes.core.perf.SwitchPerfScroller;

import java.lang.reflect.Field;

public class PerfProcessor {

    public static final String LOG_TAG = "PerfProcessor";

    /**
     * 通过反射替换 ViewPager 的 mScroller 以修改滚动动画时长
     *
     * @param duration 滚动动画时长
     */
    public static void setScrollDuration(ViewPager viewPager, long duration) {
        try {
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            SwitchPerfScroller scroller = new SwitchPerfScroller(viewPager.getContext(), new AccelerateInterpolator());
            mScroller.set(viewPager, scroller);
            // The duration is set after the scroller is installed, and the cast narrows the long,
            // so values above Integer.MAX_VALUE wrap.
            scroller.setDuration((int) duration);
        } catch (Exception e) {
            PerfLog.error(LOG_TAG, "main period modify scroll duration error:{%s}", e.getMessage());
        }
    }

}
