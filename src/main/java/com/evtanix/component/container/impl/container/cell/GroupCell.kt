/*
 * A model that holds a nested list of cells plus optional header and footer cells, and owns the
 * CellAdapter that shows them; it binds no view itself. setCells, updateCellByBizId and
 * notifyCellChanged each create the adapter on first use through createCellAdapter, which
 * subclasses override to supply their own adapter. Until a service manager with a container
 * adapter is available, no adapter exists. Cells set during that time are dropped, and the update
 * calls return false.
 */
package com.evtanix.component.container.impl.container.cell

import android.os.Parcelable
import com.evtanix.component.container.core.Cell
import com.evtanix.component.container.core.CellStyle
import com.evtanix.component.container.core.GroupStyle
import com.evtanix.component.container.core.service.getContainerAdapter

/**
 * 聚合视图model，此model不绑定视图，仅负责将cell和header/footer装配。
 */
open class GroupCell(stringType: String) : Cell(), IGroupCell {

    /**
     * Stays null until createCellAdapter succeeds, and creation is tried again on each call while
     * it is null.
     */
    private var cellAdapter: CellAdapter? = null

    private var groupStyle: GroupStyle? = null

    private var enabled: Boolean = true

    private var headerCell: Cell? = null
    private var footerCell: Cell? = null

    open fun createCellAdapter(): CellAdapter? {
        val manager = serviceManager ?: return null
        val cellAdapter = manager.getContainerAdapter() ?: return null
        return CellAdapter(cellAdapter)
    }

    override fun setCells(cells: List<Cell>) {
        if (cellAdapter == null)
            cellAdapter = createCellAdapter()
        cellAdapter?.replaceCells(cells)
    }

    override fun updateCellByBizId(bizId: String, name: String, parcelable: Parcelable?): Boolean {
        if (cellAdapter == null)
            cellAdapter = createCellAdapter()
        return cellAdapter?.updateCellByBizId(bizId, name, parcelable) ?: false
    }

    override fun notifyCellChanged(cell: Cell): Boolean {
        if (cellAdapter == null) {
            cellAdapter = createCellAdapter()
        }
        return cellAdapter?.notifyCellChanged(cell) ?: false
    }


    override fun getStyle(): GroupStyle? = groupStyle

    /**
     * A style that is not a GroupStyle is ignored completely, so neither the base style nor
     * groupStyle changes.
     */
    override fun setStyle(style: CellStyle?) {
        if (style !is GroupStyle)
            return
        super.setStyle(style)
        this.groupStyle = style
    }

    init {
        setType(stringType)
    }

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    fun setFooterCell(footerCell: Cell?) {
        this.footerCell = footerCell
    }

    fun setHeaderCell(headerCell: Cell?) {
        this.headerCell = headerCell
    }

    fun getCellAdapter(): CellAdapter? = cellAdapter

    fun isEnabled(): Boolean = enabled

    fun getFooterCell(): Cell? = footerCell

    fun getHeaderCell(): Cell? = headerCell
}
