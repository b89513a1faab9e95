package com.evtanix.component.wt.transaction.common.sort

import com.evtanix.tableconvertor.compact.sort.SortDirection

data class SortCondition<Key>(
    val sortKey: Key,
    val sortDirection: SortDirection,
) {
    /** The sort column key (same as sortKey). */
    val key: Key
        get() = sortKey

    /** The sort direction (same as sortDirection). */
    val direction: SortDirection
        get() = sortDirection

    companion object {
        /**
         * Column 0 with direction NO: column 0 matches, but it still shows the unsorted icon.
         */
        private val Empty = SortCondition<Int>(0, SortDirection.NO)

        fun getEmpty(): SortCondition<Int> = Empty
    }
}
