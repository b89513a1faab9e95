/*
 * Frame layout that joins consecutive scrolling by handing over its first visible child that
 * itself implements IConsecutiveScroller.
 */
package com.evtanix.component.wt.transaction.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.evtanix.lib.hxui.widget.basic.HXUIFrameLayout
import com.evtanix.lib.hxui.widget.consective.IConsecutiveScroller

class HXUIConsecutiveFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : HXUIFrameLayout(context, attrs), IConsecutiveScroller {
    /**
     * Built once on first access and never rebuilt, so children added or removed later are not
     * reflected; visibility is still checked on each call.
     */
    private val consecutiveChildren by lazy(LazyThreadSafetyMode.NONE) {
        mutableListOf<View>().also { cached ->
            repeat(childCount) {
                val child = getChildAt(it)
                if (child is IConsecutiveScroller) {
                    cached.add(child)
                }
            }
        }
    }
    /**
     * Children are scanned in layout order, so when several are visible the earliest one wins;
     * with none visible the result is null.
     */
    override fun getCurrentScrollerView(): View? {
        for (item in consecutiveChildren) {
            if(item.visibility == View.VISIBLE){
                return item
            }
        }
        return null
    }

    /**
     * Returns a new empty list on each call.
     */
    override fun getScrolledViews(): MutableList<View> {
        return mutableListOf()
    }
}
