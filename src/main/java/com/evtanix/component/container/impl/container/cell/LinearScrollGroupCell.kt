/*
 * A group cell whose children are shown by an adapter that sets each item's size from the group's
 * style. It accepts only LinearScrollGroupCellStyle. Its adapter reads that style back through the
 * owning cell at each bind, so a style change applies to items bound after it.
 */
package com.evtanix.component.container.impl.container.cell

import androidx.recyclerview.widget.RecyclerView
import com.evtanix.component.container.core.Cell
import com.evtanix.component.container.core.CellStyle
import com.evtanix.component.container.core.Group
import com.evtanix.component.container.core.adapter.BaseContainerAdapter
import com.evtanix.component.container.core.adapter.BinderViewHolder
import com.evtanix.component.container.core.service.getContainerAdapter
import kotlin.math.roundToInt

class LinearScrollGroupCell(type: String) : GroupCell(type) {

    private var linearStyle: LinearScrollGroupCellStyle? = null

    /**
     * Other styles are dropped here before they reach GroupCell. This style passes GroupCell's
     * check because it extends GroupStyle.
     */
    override fun setStyle(style: CellStyle?) {
        if (style !is LinearScrollGroupCellStyle) return
        super.setStyle(style)
        this.linearStyle = style
    }

    override fun createCellAdapter(): CellAdapter? {
        val manager = serviceManager ?: return null
        val cellAdapter = manager.getContainerAdapter() ?: return null
        return LinearScrollCellAdapter(this, cellAdapter)
    }

    override fun getStyle(): LinearScrollGroupCellStyle? {
        return linearStyle
    }

    class LinearScrollCellAdapter(
        private val cell: LinearScrollGroupCell,
        adapter: BaseContainerAdapter<Group, Cell>
    ) : CellAdapter(adapter) {

        override fun onBindViewHolder(holder: BinderViewHolder<Cell, *>, position: Int) {
            super.onBindViewHolder(holder, position)
            // Copies the current layout params so that only the dimensions set in the style are
            // replaced. A NaN dimension keeps the item's own value, and a width of 120.6 becomes
            // 121.
            val lp = RecyclerView.LayoutParams(holder.itemView.layoutParams)
            cell.getStyle()?.apply {

                if (!getWidth().isNaN()) {
                    lp.width = getWidth().roundToInt()
                }
                if (!getHeight().isNaN()) {
                    lp.height = getHeight().roundToInt()
                }
            }
            holder.itemView.layoutParams = lp
        }

        fun getOwnerCell(): LinearScrollGroupCell {
            return cell
        }
    }
}
