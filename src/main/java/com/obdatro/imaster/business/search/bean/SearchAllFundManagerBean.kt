/*
 * Pairs a count with a SearchFundManagerBean list; count is kept apart from the list's size.
 */
package com.obdatro.imaster.business.search.bean

import java.util.ArrayList

data class SearchAllFundManagerBean(
    val count: Int,
    val list: ArrayList<SearchFundManagerBean>
)
