/*
 * A frame layout that joins consecutive scrolling by offering its first visible direct child that
 * is itself an IConsecutiveScroller.
 */
package com.evtanix.component.wt.margintransaction.base.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.evtanix.lib.hxui.widget.basic.HXUIFrameLayout
import com.evtanix.lib.hxui.widget.consective.IConsecutiveScroller

class HXUIConsecutiveFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) :
    HXUIFrameLayout(context, attrs), IConsecutiveScroller {

    /**
     * Built on first access and then kept, so children added or removed after that are not seen.
     */
    private val consecutiveChildren by lazy(LazyThreadSafetyMode.NONE) {
        val children = arrayListOf<View>()

        for (i in 0 until childCount) {
            val child = getChildAt(i)

            if (child is IConsecutiveScroller) {
                children.add(child)
            }
        }

        children
    }

    /**
     * Returns null when none of those children is VISIBLE.
     */
    override fun getCurrentScrollerView(): View? {
        for (child in consecutiveChildren) {
            if (child.visibility == View.VISIBLE) {
                return child
            }
        }
        return null
    }

    /**
     * Returns a new empty list on every call.
     */
    override fun getScrolledViews(): List<View> {
        return arrayListOf()
    }
}
