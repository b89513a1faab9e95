/*
 * Pairs a count with a SearchMasterBean list; count is kept apart from the list's size.
 */
package com.obdatro.imaster.business.search.bean

import java.util.ArrayList

data class SearchAllMasterBean(
    val count: Int,
    val list: ArrayList<SearchMasterBean>
)
