/*
 * Wraps a read-only list of SuccessiveHardenBean entries, with no paging counters.
 */
package com.obdatro.imaster.shortline.bean

data class SuccessiveHardenListBean(
    val list: List<SuccessiveHardenBean>
)
