/*
 * Operations a group cell offers for replacing its children and refreshing a single child.
 */
package com.evtanix.component.container.impl.container.cell

import android.os.Parcelable
import com.evtanix.component.container.core.Cell

interface IGroupCell {
    fun setCells(cells: List<Cell>)
    fun notifyCellChanged(cell: Cell): Boolean
    fun updateCellByBizId(bizId: String, name: String, parcelable: Parcelable?): Boolean
}
