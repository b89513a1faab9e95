/*
 * Reuses the commission detail page unchanged except that useElderTitle returns true.
 */
package com.evtanix.component.wt.transaction.query.detail.elder

import com.evtanix.component.wt.transaction.query.detail.CommissionDetailPage

class CommissionDetailElderPage : CommissionDetailPage() {

    override fun useElderTitle() = true
}
