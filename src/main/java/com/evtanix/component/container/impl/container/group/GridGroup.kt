/*
 * A group whose cell type comes from its span count through Utils.getContainerTypeBySpan. The
 * column groups pass fixed counts from one to five.
 */
package com.evtanix.component.container.impl.container.group

import com.evtanix.component.container.impl.container.cell.GroupCell
import com.evtanix.component.container.impl.container.group.base.BaseGroupCellGroup
import com.evtanix.component.container.util.Utils

open class GridGroup(private val spanSize: Int) : BaseGroupCellGroup() {

    /**
     * A title shows only when the base allows one and the span is positive.
     */
    override fun hasTitle(): Boolean {
        return super.hasTitle() && spanSize > 0
    }

    override fun createGroupCell(): GroupCell {
        return GroupCell(Utils.getContainerTypeBySpan(spanSize))
    }
}
