/*
 * Adds an extension on QueryStockInfoRsp that joins the noticeContent of every entry in noticeList
 * into one string, one notice per line.
 */
package com.evtanix.component.wt.hkstockconnect.utils

import stock.standard.StockStandard

object QueryStockInfoHelper {
    fun StockStandard.QueryStockInfoRsp.joinNoticeContents(): String {
        val builder = StringBuilder()
        noticeList.forEachIndexed { index, stockNotice ->
            builder.append(stockNotice.noticeContent)
            // A newline is added only between entries: notices "A" and "B" give "A\nB", and an
            // empty list gives "".
            if (index + 1 != noticeList.size) {
                builder.append("\n")
            }
        }
        return builder.toString()
    }
}
