/*
 * Pairs a count with a SearchStockBean list; count is kept apart from the list's size.
 */
package com.obdatro.imaster.business.search.bean

import java.util.ArrayList

data class SearchAllStockBean(
    val count: Int,
    val list: ArrayList<SearchStockBean>
)
