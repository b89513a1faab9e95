package com.obdatro.business.fund.bean

/**
 * One page of the stock-fund list: the rows of this page and how many pages the query has.
 */
data class FundStockListJson(
    val list: List<FundStockListBean> = emptyList(),
    val totalPage: Int? = null,
    val pageNum: Int? = null,
    val total: Int? = null
)
