/*
 * A group whose cell is a plain GroupCell with the "container-banner" type; all other behaviour
 * comes from BaseGroupCellGroup.
 */
package com.evtanix.component.container.impl.container.group

import com.evtanix.component.container.impl.container.cell.GroupCell
import com.evtanix.component.container.impl.container.group.base.BaseGroupCellGroup

/**
 * banner布局容器
 */
class BannerCellGroup : BaseGroupCellGroup() {

    override fun createGroupCell(): GroupCell {
        return GroupCell("container-banner")
    }
}
