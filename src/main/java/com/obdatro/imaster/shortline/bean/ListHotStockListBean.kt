/*
 * Holds a list of ListHotStockBean entries plus four Int paging counters, all read-only after
 * construction.
 */
package com.obdatro.imaster.shortline.bean

data class ListHotStockListBean(
    val pageNum: Int,
    val pageSize: Int,
    val totalCount: Int,
    val totalPage: Int,
    val list: List<ListHotStockBean>
)
