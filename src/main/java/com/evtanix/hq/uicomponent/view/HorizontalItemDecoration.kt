/*
 * Sets horizontal spacing around RecyclerView items from dimension resources, using a different
 * pair of sizes when isElder is true.
 */
package com.evtanix.hq.uicomponent.view

import android.content.res.Resources
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.evtanix.plat.android.R

class HorizontalItemDecoration @JvmOverloads constructor(
        val resources: Resources, val isElder: Boolean = false
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Index of the last item, or null without an adapter, in which case no position matches
        // that branch.
        val itemCount = parent.adapter?.itemCount?.minus(1)
        val leftOffset = resources.getDimensionPixelOffset(if (isElder) R.dimen.hxui_dp_15 else R.dimen.hxui_dp_12)
        val rightOffset = resources.getDimensionPixelOffset(if (isElder) R.dimen.hxui_dp_8 else R.dimen.hxui_dp_5)
        // The first item gets space on both sides, the last gets leftOffset on its right, and the
        // others get rightOffset on the right. With one item, position 0 takes the first branch.
        when (position) {
            0 -> outRect[leftOffset, 0, rightOffset] = 0
            itemCount -> outRect[0, 0, leftOffset] = 0
            else -> outRect[0, 0, rightOffset] = 0
        }
    }
}
