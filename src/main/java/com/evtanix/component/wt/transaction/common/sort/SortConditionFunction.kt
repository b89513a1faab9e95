/*
 * Holds the table's current sort condition, and every column counts as sortable unless this is
 * overridden.
 */
package com.evtanix.component.wt.transaction.common.sort

interface SortConditionFunction {
    var condition: SortCondition<Int>
    fun isColumnSortable(column: Int): Boolean = true
}
