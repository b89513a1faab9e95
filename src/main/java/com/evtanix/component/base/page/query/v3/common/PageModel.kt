package com.evtanix.component.base.page.query.v3.common

import com.evtanix.component.base.page.query.v3.HXQueryModel

data class PageModel<T>(
    val data: List<T> = emptyList(),
    var positionString: String? = null,
    var totalRow: Int? = null
) {
    /**
     * Declared outside the constructor, so equals, hashCode, copy and toString ignore it.
     */
    var queryModel: HXQueryModel? = null

    /** A title the query returns along with its rows (shown by the ndrr pages). */
    var title: String? = null

    // The other names callers give the rows and the total row count.
    constructor(datas: List<T>) : this(datas, null, null)

    constructor(rowDataList: List<T>, totalRowCount: Int? = null) : this(rowDataList, null, totalRowCount)

    constructor(list: List<T>, total: Int) : this(list, null, total)

    val totalRowCount: Int?
        get() = totalRow

    val list: List<T>
        get() = data
}
