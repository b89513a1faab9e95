package com.evtanix.component.wt.onlinevoting.query.data

/**
 * 带head的分页模型
 */
data class PageModelWithHead<T, H>(
    val data: List<T>,
    val head: H,
    var positionString: String? = null,
    /** 总行数 */
    val totalRow: Int? = null
) {
    // The names the data sources and handlers use for the rows, the head and the total.
    constructor(items: List<T>, headBean: H, total: Int?) : this(items, headBean, null, total)

    val items: List<T>
        get() = data

    val headBean: H
        get() = head
}
