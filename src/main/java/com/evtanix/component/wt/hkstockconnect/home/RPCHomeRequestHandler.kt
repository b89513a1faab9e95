/*
 * The RPC-mode IHomeRequestHandler, which always issues the single combined trade-status-and-quota
 * request.
 */
package com.evtanix.component.wt.hkstockconnect.home

import javax.inject.Inject

class RPCHomeRequestHandler @Inject constructor() : IHomeRequestHandler {

    override fun handleRequest(viewModel: HomeViewModel) {
        viewModel.requestTradeStatusAndQuota()
    }
}
