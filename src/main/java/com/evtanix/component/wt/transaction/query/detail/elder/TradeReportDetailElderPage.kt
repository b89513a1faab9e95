/*
 * Reuses the trade report detail page unchanged except that useElderTitle returns true.
 */
package com.evtanix.component.wt.transaction.query.detail.elder

import com.evtanix.component.wt.transaction.query.detail.TradeReportDetailPage

class TradeReportDetailElderPage : TradeReportDetailPage() {

    override fun useElderTitle() = true
}
