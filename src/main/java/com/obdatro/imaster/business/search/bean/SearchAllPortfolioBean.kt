/*
 * Pairs a count with a SearchPortfolioBean list; count is kept apart from the list's size.
 */
package com.obdatro.imaster.business.search.bean

import java.util.ArrayList

data class SearchAllPortfolioBean(
    val count: Int,
    val list: ArrayList<SearchPortfolioBean>
)
