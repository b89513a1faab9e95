/*
 * A group backed by a LinearScrollGroupCell of type "container-scroll", whose child items take a
 * fixed width and height from the cell's style.
 */
package com.evtanix.component.container.impl.container.group

import com.evtanix.component.container.impl.container.cell.GroupCell
import com.evtanix.component.container.impl.container.cell.LinearScrollGroupCell
import com.evtanix.component.container.impl.container.group.base.BaseGroupCellGroup

/**
 * 可以内部滚动的布局容器
 */
class LinearScrollCellGroup : BaseGroupCellGroup() {

    override fun createGroupCell(): GroupCell {
        return LinearScrollGroupCell("container-scroll")
    }
}
