/*
 * Reuses the delivery order detail page unchanged except that useElderTitle returns true.
 */
package com.evtanix.component.wt.transaction.query.detail.elder

import com.evtanix.component.wt.transaction.query.detail.DeliveryOrderDetailPage

class DeliveryOrderDetailElderPage : DeliveryOrderDetailPage() {

    override fun useElderTitle() = true
}
