/*
 * Presents a Group as a single GroupCell that mirrors the group's state. Each overridden setter
 * first updates the Group superclass, then forwards the same value to the GroupCell, so the two
 * stay in step. getCell returns that cell. refresh reaches the container adapter through the
 * service manager and asks it to redraw the group cell. Subclasses choose the concrete cell by
 * implementing createGroupCell.
 */
package com.evtanix.component.container.impl.container.group.base

import com.evtanix.component.container.core.Cell
import com.evtanix.component.container.core.Group
import com.evtanix.component.container.core.GroupStyle
import com.evtanix.component.container.core.service.IServiceManager
import com.evtanix.component.container.core.service.getContainerAdapter
import com.evtanix.component.container.impl.container.cell.GroupCell
import com.evtanix.component.container.impl.container.group.ICellGroup

abstract class BaseGroupCellGroup : Group(), ICellGroup {

    /**
     * Built on first access, so createGroupCell runs at most once per group, at the first setter,
     * getCell or refresh call rather than at construction.
     */
    private val cell = lazy {
        createGroupCell()
    }

    override fun getCell(): Cell {
        return getGroupCell()
    }

    override fun setFooter(footer: Cell?) {
        super.setFooter(footer)
        getGroupCell().setFooterCell(footer)
    }

    override fun setHeader(header: Cell?) {
        super.setHeader(header)
        getGroupCell().setHeaderCell(header)
    }

    override fun refresh() {
        super.refresh()
        // Without a service manager or a registered container adapter, only the superclass refresh
        // happens.
        val containerAdapter = getServiceManager()?.getContainerAdapter() ?: return
        // refreshCell notifies the changed position itself.
        containerAdapter.refreshCell(getGroupCell())
    }


    override fun setCells(items: List<Cell>?) {
        super.setCells(items)
        // A null list still reaches super, but the group cell's cells are left unchanged.
        items?.run {
            getGroupCell().setCells(this)
        }
    }

    override fun setStyle(style: GroupStyle?) {
        super.setStyle(style)
        getGroupCell().setStyle(style)
    }

    override fun setExpanded(expand: Boolean) {
        super.setExpanded(expand)
        // The expanded flag is mirrored onto the cell as its enabled state, so a collapsed group
        // yields a disabled cell.
        getGroupCell().setEnabled(expand)
    }

    fun getGroupCell() = cell.value


    override fun setServiceManager(serviceManager: IServiceManager?) {
        super.setServiceManager(serviceManager)
        getGroupCell().setServiceManager(serviceManager)
    }


    abstract fun createGroupCell(): GroupCell
}
