/*
 * Pairs a count with a SearchFundBean list; nothing here ties count to the list's size.
 */
package com.obdatro.imaster.business.search.bean

import java.util.ArrayList

data class SearchAllFundBean(
    val count: Int,
    val list: ArrayList<SearchFundBean>
)
