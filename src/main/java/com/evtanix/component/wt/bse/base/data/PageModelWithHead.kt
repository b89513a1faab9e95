/*
 * A page of list items plus one head object. The position text and total row count can still be
 * set after construction and stay null until supplied. As a data class, its equals and hashCode
 * include those mutable fields.
 */
package com.evtanix.component.wt.bse.base.data

data class PageModelWithHead<T,H>(
    private val data: List<T> = emptyList(),
    private val head: H,
    private var positionString: String? = null,
    private var totalRow: Int? = null
) {
    fun getItems() = data

    fun getHeadData() = head

    fun getPositionText() = positionString

    fun setPositionText(positionString: String?) {
        this.positionString = positionString
    }

    fun getTotalRowCount() = totalRow

    fun setTotalRowCount(totalRow: Int?) {
        this.totalRow = totalRow
    }
}
