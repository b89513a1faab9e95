/*
 * Reuses the holding stock detail page unchanged except that useElderTitle returns true.
 */
package com.evtanix.component.wt.transaction.query.detail.elder

import com.evtanix.component.wt.transaction.query.detail.HoldingStockDetailPage

internal class HoldingStockDetailElderPage: HoldingStockDetailPage() {

    override fun useElderTitle() = true
}
