/*
 * Wraps the stock search results in a single list field.
 */
package com.obdatro.imaster.business.search.bean

data class SearchStockListBean(
    val list: List<SearchStockBean>
)
