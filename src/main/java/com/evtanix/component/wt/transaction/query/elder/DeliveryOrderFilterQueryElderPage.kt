/*
 * Subclasses the delivery order filter query page, turning on the elder title and replacing the
 * parent's adapter with an HXCommonQueryElderAdapter built from the page's context; everything
 * else is inherited.
 */
package com.evtanix.component.wt.transaction.query.elder

import com.evtanix.component.base.page.query.v3.HXBaseQueryAdapter
import com.evtanix.component.wt.transaction.common.adapter.HXCommonQueryElderAdapter
import com.evtanix.component.wt.transaction.query.DeliveryOrderFilterQueryPage

class DeliveryOrderFilterQueryElderPage : DeliveryOrderFilterQueryPage() {

    override fun useElderTitle(): Boolean {
        return true
    }

    override fun createAdapter(): HXBaseQueryAdapter {
        return HXCommonQueryElderAdapter(context)
    }
}
