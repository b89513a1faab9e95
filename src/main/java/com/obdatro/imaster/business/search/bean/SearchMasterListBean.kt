/*
 * Wraps the master search results in a single list field.
 */
package com.obdatro.imaster.business.search.bean

data class SearchMasterListBean(
    val list: List<SearchMasterBean>
)
