/*
 * A pager that, while noScroll is true as by default, returns false from both touch hooks, so
 * touches are neither intercepted nor handled; false restores BaseViewPager behavior.
 */
package com.evtanix.hq.uicomponent.hkus.etf.hk.subpage

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.evtanix.hq.uicomponent.view.BaseViewPager

class CustomScrollViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null): BaseViewPager(context, attrs) {

     var noScroll = true

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return !noScroll && super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        return !noScroll && super.onTouchEvent(ev)
    }
}
