/*
 * Sends a password-manager page to the handler for the current channel: @OEMChannel when
 * Environment.isOem() is true, otherwise @RPCChannel. The check runs on each call, so the chosen
 * delegate can differ between calls, and both delegates are injected regardless.
 */
package com.evtanix.component.wt.onlinevoting.query.data

import com.evtanix.component.base.annotation.OEMChannel
import com.evtanix.component.base.annotation.RPCChannel
import com.evtanix.component.base.environment.Environment
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.wt.onlinevoting.query.data.bean.BasePwdManagerQueryBean
import com.evtanix.component.wt.onlinevoting.query.data.bean.BasePwdManagerQueryHeadBean

import javax.inject.Inject

class DynamicPwdQueryHandler @Inject constructor(
    @OEMChannel private val oemPwdQueryHandler: IPwdQueryHandler,
    @RPCChannel private val rpcPwdQueryHandler: IPwdQueryHandler
) : IPwdQueryHandler {
    override fun handleQuery(
        pageModelWithHead: PageModelWithHead<BasePwdManagerQueryBean, BasePwdManagerQueryHeadBean>
    ): HXQueryModel {
        // Nothing is added to or taken from the page. The delegate's HXQueryModel is returned as
        // is.
        return if (Environment.isOem()) {
            oemPwdQueryHandler.handleQuery(pageModelWithHead)
        } else {
            rpcPwdQueryHandler.handleQuery(pageModelWithHead)
        }
    }
}
