package com.evtanix.component.wt.neeq.base.data

/**
 * Pairs one page of items with head data. positionString and totalRow can still change after
 * creation.
 */
data class PageModelWithHead<out T, out H>(
    private val data: List<T> = emptyList(),
    private val head: H,
    var positionString: String? = null,
    var totalRow: Int? = null,
) {
    fun getItems(): List<T> {
        return data
    }

    fun getHeadData(): H {
        return head
    }
}
