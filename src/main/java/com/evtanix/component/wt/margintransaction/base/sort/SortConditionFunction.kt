/*
 * Lets a screen store and supply its sort condition; by default nothing is sorted and every column
 * may be sorted.
 */
package com.evtanix.component.wt.margintransaction.base.sort

interface SortConditionFunction {

    fun getSortCondition2(): SortCondition<Int> {
        return SortCondition(0, SortDirection.NO)
    }

    fun setSortCondition(sortCondition: SortCondition<Int>)

    fun canSortColumn(column: Int): Boolean {
        return true
    }

}
