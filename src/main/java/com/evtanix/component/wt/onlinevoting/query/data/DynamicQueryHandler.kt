/*
 * Implements IQueryHandler by picking, on each handleQuery call, between the @OEMChannel and
 * @RPCChannel handlers that were injected. Environment.isOem() decides which one gets the page,
 * and its HXQueryModel becomes the result.
 */
package com.evtanix.component.wt.onlinevoting.query.data

import com.evtanix.component.base.annotation.OEMChannel
import com.evtanix.component.base.annotation.RPCChannel
import com.evtanix.component.base.environment.Environment
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.wt.onlinevoting.query.data.bean.AbsBaseQueryBean
import com.evtanix.component.wt.onlinevoting.query.data.bean.AbsBaseQueryHeadBean

import javax.inject.Inject

/**
 * 动态查询处理器
 */
class DynamicQueryHandler @Inject constructor(
    @OEMChannel val oemQueryHandler: IQueryHandler,
    @RPCChannel val rpcQueryHandler: IQueryHandler
) : IQueryHandler {
    override fun handleQuery(pageModelWithHead: PageModelWithHead<AbsBaseQueryBean, AbsBaseQueryHeadBean>): HXQueryModel {
        // The OEM handler is used only when this returns true. Every other case goes to the RPC
        // handler.
        return if (Environment.isOem()){
            oemQueryHandler.handleQuery(pageModelWithHead)
        }else{
            rpcQueryHandler.handleQuery(pageModelWithHead)
        }
    }
}
