/*
 * Wraps the fund search results in a single list field.
 */
package com.obdatro.imaster.business.search.bean

data class SearchFundListBean(
    val list: List<SearchFundBean>
)
