/*
 * Common view of a layout manager for ContainerItemDecoration: subclasses describe spans and
 * orientation, while view position and item count come straight from the wrapped manager.
 */
package com.evtanix.component.container.support.view.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class SpanSizeLookupHelper<L : RecyclerView.LayoutManager>(val layoutManager: L) {
    abstract fun getSpanGroupIndex(position: Int): Int
    abstract fun getSpanIndex(position: Int): Int
    abstract val orientation: Int
    abstract fun getSpanSize(position: Int): Int
    abstract val spanCount: Int
    fun getViewPosition(view: View): Int {
        return layoutManager.getPosition(view)
    }

    fun getItemCount(): Int {
        return layoutManager.itemCount
    }

}
