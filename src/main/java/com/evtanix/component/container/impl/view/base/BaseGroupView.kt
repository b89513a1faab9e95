/*
 * Base for a vertical, centered rounded container that binds a group cell and can show header and
 * footer cell views taken from a shared adapter and view pool. Each bind or unbind of a group cell
 * first unbinds every tracked header and footer, detaches it and returns it to the pool. Only
 * after that does a subclass get control, through the GroupCell overloads.
 */
package com.evtanix.component.container.impl.view.base

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.evtanix.component.container.core.Cell
import com.evtanix.component.container.core.adapter.BinderViewHolder
import com.evtanix.component.container.core.service.getContainerAdapter
import com.evtanix.component.container.core.service.getRecycledViewPool
import com.evtanix.component.container.impl.container.cell.GroupCell
import com.evtanix.component.container.impl.view.widget.RoundLinearLayout
import com.evtanix.component.container.support.view.IContainerCellLifecycle

abstract class BaseGroupView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RoundLinearLayout(context, attrs, defStyleAttr), IContainerCellLifecycle {

    /**
     * Holders currently shown as headers and footers; recycleCachedViews empties the list after
     * returning each holder to the pool.
     */
    val headerViews = ArrayList<BinderViewHolder<Cell, out View>>()
    val footerViews = ArrayList<BinderViewHolder<Cell, out View>>()

    init {
        this.orientation = LinearLayout.VERTICAL
        this.gravity = Gravity.CENTER
    }

    /**
     * Returns null when the cell has no service manager, adapter or pool; otherwise reuses a
     * pooled holder of the cell's view type or creates one with this view as parent, then binds
     * the cell to it.
     */
    fun obtainViewHolder(cell: Cell): BinderViewHolder<Cell, out View>? {
        val adapter = cell.serviceManager?.getContainerAdapter() ?: return null
        val pool = cell.serviceManager?.getRecycledViewPool() ?: return null
        val viewType = adapter.getViewType(cell)
        val childHolder = (pool.getRecycledView(viewType) ?: let {
            adapter.createViewHolder(this, viewType)
        }) as BinderViewHolder<Cell, out View>
        return childHolder.apply {
            bind(cell)
        }
    }

    fun addHeaderView(cell: Cell) {
        if (!cell.hasType()) return
        val holder = obtainViewHolder(cell) ?: return
        headerViews.add(holder)
        // Index 0 puts each new header above earlier ones, so headers added A then B show as B, A;
        // without layout params the view gets full width and content height.
        addView(
            holder.itemView,
            0,
            holder.itemView.layoutParams ?: LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            )
        )
    }

    fun addFooterView(cell: Cell) {
        if (!cell.hasType()) return
        val holder = obtainViewHolder(cell) ?: return
        footerViews.add(holder)
        // Footers are appended after all current children, so they keep the order they were added
        // in.
        addView(
            holder.itemView,
            holder.itemView.layoutParams ?: LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            )
        )
    }

    override fun postBindView(cell: Cell) {
        if (cell !is GroupCell) return
        // A NaN radius in the style leaves that corner's current radius unchanged.
        cell.style?.apply {
            if (!radiusTopLeft.isNaN()) {
                setRadiusTopLeft(radiusTopLeft)
            }

            if (!radiusTopRight.isNaN()) {
                setRadiusTopRight(radiusTopRight)
            }

            if (!radiusBottomRight.isNaN()) {
                setRadiusBottomRight(radiusBottomRight)
            }

            if (!radiusBottomLeft.isNaN()) {
                setRadiusBottomLeft(radiusBottomLeft)
            }
        }
        // Old headers and footers are released before the subclass binds, so it can add fresh
        // ones; with cell smart-cast to GroupCell, the next call resolves to the abstract
        // overload, not back to this method.
        recycleView(cell)
        postBindView(cell)
    }

    abstract fun postBindView(cell: GroupCell)

    override fun postUnbindView(cell: Cell) {
        if (cell !is GroupCell) return
        recycleView(cell)
        postUnbindView(cell)
    }

    abstract fun postUnbindView(cell: GroupCell)

    open fun recycleView(cell: Cell) {
        // Without a pool nothing is released and both lists stay as they are.
        val pool = cell.serviceManager?.getRecycledViewPool() ?: return
        // 回收header view
        recycleCachedViews(pool, headerViews)
        // 回收footer view
        recycleCachedViews(pool, footerViews)
    }

    fun recycleCachedViews(
        pool: RecyclerView.RecycledViewPool,
        cache: MutableList<BinderViewHolder<Cell, out View>>
    ) {
        if (cache.isEmpty()) return
        cache.forEach {
            it.unbind()
            this@BaseGroupView.removeView(it.itemView)
            pool.putRecycledView(it)
        }
        cache.clear()
    }
}
