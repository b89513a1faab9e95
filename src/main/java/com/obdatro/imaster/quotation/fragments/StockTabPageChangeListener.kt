/*
 * Builds a Dot event when paging stops, with position 1 giving A020101 and position 0 giving
 * A020201; intermediate offsets are ignored.
 */
package com.obdatro.imaster.quotation.fragments

import com.obdatro.basics.dot.Dot
import com.obdatro.basics.uikit.widget.SimpleViewPager

class StockTabPageChangeListener : SimpleViewPager.OnPageChangeListener
{

    override fun onPageScrollStop(position: Int)
    {
        Dot.eventId(if (position == 1) "A020101" else "A020201").execute()
    }

    override fun onPageScrolled(position: Int, offset: Float) {}
}
