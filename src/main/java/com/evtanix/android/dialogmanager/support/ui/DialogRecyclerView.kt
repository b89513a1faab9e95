/*
 * Decides whether a dialog's list shows over-scroll effects. updateOverScrollMode allows the
 * effect only when the list has children and a height, and its first or last item is not fully on
 * screen. The visibility checks compare completely visible positions from the layout manager with
 * the adapter's ends. onAttachedToWindow re-runs the decision through whenMeasured, once a height
 * exists.
 */
package com.evtanix.android.dialogmanager.support.ui

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.evtanix.android.dialogmanager.util.whenMeasured
import com.evtanix.lib.hxui.widget.HXUIRecyclerView

class DialogRecyclerView(context: Context, attrs: AttributeSet?) :
    HXUIRecyclerView(context, attrs) {
    fun updateOverScrollMode() {
        overScrollMode = when {
            // With no children or zero height, layout has produced no items yet, so the effect
            // stays off instead of trusting the position checks.
            childCount == 0 || measuredHeight == 0 -> {
                OVER_SCROLL_NEVER
            }
            !isNotScrollable() -> {
                OVER_SCROLL_IF_CONTENT_SCROLLS
            }
            else -> OVER_SCROLL_NEVER
        }
    }

    fun isLastItemVisible(): Boolean {
        // An adapter must be set before calling; with an empty adapter this is -1.
        val lastItemIndex = adapter!!.itemCount - 1
        return when (val layoutManager: LayoutManager? = layoutManager) {
            is LinearLayoutManager -> {
                layoutManager.findLastCompletelyVisibleItemPosition() == lastItemIndex
            }
            is GridLayoutManager -> {
                layoutManager.findLastCompletelyVisibleItemPosition() == lastItemIndex
            }
            else -> false
        }
    }

    fun isFirstItemVisible(): Boolean {
        return when (val layoutManager: LayoutManager? = layoutManager) {
            is LinearLayoutManager -> {
                layoutManager.findFirstCompletelyVisibleItemPosition() == 0
            }
            is GridLayoutManager -> {
                layoutManager.findFirstCompletelyVisibleItemPosition() == 0
            }
            else -> false
        }
    }

    /**
     * True only when both ends are fully visible, meaning every item fits; any other layout
     * manager type makes it false.
     */
    fun isNotScrollable() = isLastItemVisible() && isFirstItemVisible()


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        whenMeasured {
            updateOverScrollMode()
        }
    }
}
