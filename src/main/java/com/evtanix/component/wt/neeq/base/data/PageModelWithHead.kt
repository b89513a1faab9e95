package com.evtanix.component.wt.neeq.base.data

/**
 * Pairs one page of items with head data. positionString and totalRow can still change after
 * creation.
 */
data class PageModelWithHead<out T, out H>(
    private val data: List<T> = emptyList(),
    val head: H,
    var positionString: String? = null,
    var totalRow: Int? = null,
) {
    val items: List<T>
        get() = data

    val headData: H
        get() = head

    /**
     * The position text handed back by the server, the same value as positionString.
     */
    val positionText: String?
        get() = positionString
}
