/*
 * Span helper for GridLayoutManager that forwards span index, span size and line (span group)
 * queries to the manager's SpanSizeLookup, passing its current span count. The constructor turns
 * on the lookup's span index cache, so repeated per-item queries from the decoration reuse
 * computed indexes.
 */
package com.evtanix.component.container.support.view.adapter

import androidx.recyclerview.widget.GridLayoutManager

class GridSpanSizeLookupHelper(layoutManager: GridLayoutManager) :
    SpanSizeLookupHelper<GridLayoutManager>(layoutManager) {
    private val spanSizeLookup: GridLayoutManager.SpanSizeLookup?

    init {
        spanSizeLookup = layoutManager.spanSizeLookup
        spanSizeLookup!!.isSpanIndexCacheEnabled = true
    }

    override fun getSpanGroupIndex(position: Int): Int {
        return spanSizeLookup!!.getSpanGroupIndex(position, spanCount)
    }

    override fun getSpanIndex(position: Int): Int {
        return spanSizeLookup!!.getSpanIndex(position, spanCount)
    }

    override fun getSpanSize(position: Int): Int {
        return spanSizeLookup!!.getSpanSize(position)
    }

    override val spanCount: Int
        get() = layoutManager.spanCount

    override val orientation: Int
        get() = layoutManager.orientation
}
