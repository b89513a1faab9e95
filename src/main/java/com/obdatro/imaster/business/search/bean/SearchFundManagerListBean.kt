/*
 * Wraps the fund manager search results in a single list field.
 */
package com.obdatro.imaster.business.search.bean

data class SearchFundManagerListBean(
    val list: List<SearchFundManagerBean>
)
