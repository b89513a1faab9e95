/*
 * Span helper for LinearLayoutManager that treats each item as its own line of one full-width
 * span: group index equals position, span index 0, span size 1, span count 1.
 */
package com.evtanix.component.container.support.view.adapter

import androidx.recyclerview.widget.LinearLayoutManager

class LinearSpanSizeLookupHelper(layoutManager: LinearLayoutManager) :
    SpanSizeLookupHelper<LinearLayoutManager>(layoutManager) {
    override val orientation: Int
        get() = layoutManager.orientation

    override fun getSpanGroupIndex(position: Int): Int {
        return position
    }

    override fun getSpanIndex(position: Int): Int {
        return 0
    }

    override fun getSpanSize(position: Int): Int {
        return 1
    }

    override val spanCount: Int
        get() = 1
}
