/*
 * ViewPager that passes every touch event, with its parent, to a horizontal scroll helper before
 * normal dispatch, and turns any exception from dispatch into an unconsumed event.
 */
package com.evtanix.hq.uicomponent.gegu.billboard.component

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager
import com.evtanix.hq.uicomponent.view.HsHorizontalScrollerHelper

class HorizontalViewPager : ViewPager {

    private var horizontalScrollerHelper: HsHorizontalScrollerHelper? = null

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    private fun init() {
        horizontalScrollerHelper = HsHorizontalScrollerHelper()
    }


    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        horizontalScrollerHelper?.recordMotionEvent(ev, parent)
        // An exception from the pager's own dispatch returns false, so the event counts as not
        // handled instead of propagating.
        return try {
            super.dispatchTouchEvent(ev)
        } catch (e: Exception) {
            false
        }
    }

}
