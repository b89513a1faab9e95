/*
 * Holds ThemeNewsBean entries with four Int paging counters; list is a MutableList, so entries can
 * be added or removed in place.
 */
package com.obdatro.imaster.shortline.bean

data class ThemePagedNewsListBean(
    val pageNum: Int,
    val pageSize: Int,
    val totalCount: Int,
    val totalPage: Int,
    val list: MutableList<ThemeNewsBean>
)
