/*
 * Parses an item's sort order as an Int, using 99 when Utils.isIntegerString rejects it.
 */
package com.evtanix.component.wt.ipo.pay

import com.evtanix.component.wt.ipo.Utils

fun ZqTableInfo.ZqItemInfo.sortOrderOf(): Int {
    if (Utils.isIntegerString(this.getSortOrder())) {
        return this.getSortOrder().toInt()
    }
    return 99;
}
