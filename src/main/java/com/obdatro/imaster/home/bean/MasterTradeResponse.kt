/*
 * Paged response of trade-date groups, plus an extend stock bean alongside.
 */
package com.obdatro.imaster.home.bean

class MasterTradeResponse {
    var extend: MasterStockBean? = null
    var list: List<MasterTradeBeanList>? = null
    var pageNum = 0
    var pageSize = 0
    var totalCount = 0
    var totalPage = 0
}
