package com.evtanix.component.container.core

import android.text.TextUtils
import com.evtanix.component.container.core.service.IServiceManager
import org.json.JSONObject

open class Group {
    var bizId: String? = null

    var title: String? = null

    /**
     * Assigning a header binds it to this group and its current serviceManager. Assigning null
     * only clears the field.
     */
    open var header: Cell? = null
        set(value) {
            field = value
            value?.let {
                bindCell(it)
            }
        }

    open var footer: Cell? = null
        set(value) {
            field = value
            value?.let {
                bindCell(it)
            }
        }

    private val cells: MutableList<Cell> = mutableListOf()

    open var style: GroupStyle? = null

    /**
     * bindCell copies this value at bind time, so cells bound earlier keep the old manager if it
     * changes.
     */
    open var serviceManager: IServiceManager? = null

    var json: JSONObject? = null

    open var expanded: Boolean = true
    var pinned: Boolean = false
    var hidden: Boolean = false

    fun bindCell(cell: Cell) {
        cell.group = this
        cell.serviceManager = serviceManager
    }

    /**
     * Replaces all cells and rebinds each one. Null leaves the group empty.
     */
    open fun setCells(cells: List<Cell>?) {
        this.cells.clear()
        cells?.let {
            for (cell in it) {
                bindCell(cell)
            }
            this.cells.addAll(it)
        }
    }

    open fun refresh() {

    }

    /**
     * Returns the live backing list, not a copy.
     */
    fun getCells() = cells

    open fun hasTitle() = !TextUtils.isEmpty(title)

}
