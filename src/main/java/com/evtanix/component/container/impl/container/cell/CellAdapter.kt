/*
 * Feeds a RecyclerView from a flat list of cells. The shared container adapter picks view types
 * and creates view holders, while this class binds each cell itself. The cells list is the only
 * source for item count, positions and binding, so every change made through replaceCells or the
 * update methods is followed by the matching notify call.
 */
package com.evtanix.component.container.impl.container.cell

import android.os.Parcelable
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evtanix.component.container.core.Cell
import com.evtanix.component.container.core.Group
import com.evtanix.component.container.core.adapter.BaseContainerAdapter
import com.evtanix.component.container.core.adapter.BinderViewHolder

open class CellAdapter(val adapter: BaseContainerAdapter<Group, Cell>) :
    RecyclerView.Adapter<BinderViewHolder<Cell, *>>() {

    /**
     * Positions reported to RecyclerView are indexes into this list, so changing it directly
     * without a notify call leaves the views out of sync.
     */
    var cells: MutableList<Cell> = mutableListOf()

    fun replaceCells(cells: List<Cell>) {
        this.cells.clear()
        this.cells.addAll(cells)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = cells.size

    override fun getItemViewType(position: Int): Int {
        return adapter.getViewType(cells[position])
    }

    /**
     * Only the first cell with a matching biz id is updated and refreshed; returns false when no
     * cell matches.
     */
    fun updateCellByBizId(bizId: String, name: String, parcelable: Parcelable?): Boolean {
        cells.forEachIndexed { index, cell ->
            if (cell.getBizId() == bizId) {
                cell.putParcelable2(name, parcelable)
                notifyItemChanged(index)
                return true
            }
        }
        return false
    }

    /**
     * Matches by equals, so any cell equal to the target counts, not only the same instance.
     */
    fun notifyCellChanged(targetCell: Cell): Boolean {
        cells.forEachIndexed { index, cell ->
            if (cell == targetCell) {
                notifyItemChanged(index)
                return true
            }
        }
        return false
    }

    /**
     * Returns null instead of throwing for a null or out-of-range position, such as 3 when there
     * are three cells.
     */
    fun getCellAt(position: Int?): Cell? {
        return if (position != null && position in 0 until cells.size) {
            cells[position]
        } else {
            null
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BinderViewHolder<Cell, *> {
        return adapter.onCreateViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: BinderViewHolder<Cell, *>, position: Int) {
        val cell = cells[position]
        holder.bind(cell)
    }

    override fun onViewRecycled(holder: BinderViewHolder<Cell, *>) {
        holder.unbind()
    }
}
