/*
 * One page of MasterStockBean results with paging counters; list may be null.
 */
package com.obdatro.imaster.home.bean

class MasterStockBeanList {
    var list: List<MasterStockBean>? = null
    var pageNum = 0
    var pageSize = 0
    var totalCount = 0
    var totalPage = 0
}
