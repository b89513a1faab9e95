/*
 * One page of MasterMindBean results with paging counters; list may be null.
 */
package com.obdatro.imaster.home.bean

class MasterMindBeanList {
    var list: List<MasterMindBean>? = null
    var pageNum = 0
    var pageSize = 0
    var totalCount = 0
    var totalPage = 0
}
