/*
 * This is the IHomeRequestHandler used outside RPC mode. When isSCOEM is set, it fires the
 * HGT-status request, which chains SGT status, plus a separate quota request; otherwise it makes
 * one combined call.
 */
package com.evtanix.component.wt.hkstockconnect.home

import com.evtanix.component.wt.hkstockconnect.property.HKStockConnectPropertyUtils
import javax.inject.Inject

class OEMHomeRequestHandler @Inject constructor() : IHomeRequestHandler {

    override fun handleRequest(viewModel: HomeViewModel) {
        // Some configurations request trade status and quota separately
        if (HKStockConnectPropertyUtils.getInstance().isSCOEM) {
            viewModel.requestHGTTradeStatus()
            viewModel.requestQuota()
        } else {
            viewModel.requestTradeStatusAndQuota()
        }
    }
}
