/*
 * Forwards an advance-payment page to one of two injected handlers, the @OEMChannel one or the
 * @RPCChannel one. Environment.isOem() is checked on every handleQuery call rather than once at
 * construction, and both handlers are built either way.
 */
package com.evtanix.component.wt.onlinevoting.query.data

import com.evtanix.component.base.annotation.OEMChannel
import com.evtanix.component.base.annotation.RPCChannel
import com.evtanix.component.base.environment.Environment
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.wt.onlinevoting.query.data.bean.AdvancePaymentQueryBean
import com.evtanix.component.wt.onlinevoting.query.data.bean.AdvancePaymentQueryHeadBean

import javax.inject.Inject

class DynamicAdvancePaymentQueryHandler @Inject constructor(
    @OEMChannel val oemQueryHandler: IAdvancePaymentQueryHandler,
    @RPCChannel val rpcQueryHandler: IAdvancePaymentQueryHandler
) : IAdvancePaymentQueryHandler {

    override fun handleQuery(pageModelWithHead: PageModelWithHead<AdvancePaymentQueryBean, AdvancePaymentQueryHeadBean>): HXQueryModel {
        // True routes to the OEM handler and false to the RPC handler. The HXQueryModel comes back
        // unchanged.
        return if (Environment.isOem()) {
            oemQueryHandler.handleQuery(pageModelWithHead)
        } else {
            rpcQueryHandler.handleQuery(pageModelWithHead)
        }
    }
}
