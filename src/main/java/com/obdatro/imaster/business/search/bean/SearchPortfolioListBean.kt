/*
 * Wraps the portfolio search results in a single list field.
 */
package com.obdatro.imaster.business.search.bean

data class SearchPortfolioListBean(
    val list: List<SearchPortfolioBean>
)
