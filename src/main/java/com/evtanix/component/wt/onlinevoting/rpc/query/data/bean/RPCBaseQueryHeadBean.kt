package com.evtanix.component.wt.onlinevoting.rpc.query.data.bean

import com.evtanix.component.wt.onlinevoting.query.data.bean.AbsBaseQueryHeadBean

/**
 * Head of the RPC voting entrust query: the default voting columns, whose field codes are the
 * keys RPCBaseQueryBean's data map fills.
 */
class RPCBaseQueryHeadBean : AbsBaseQueryHeadBean() {
    override fun getHeaders(): List<String> {
        return defaultHead.getHeaders()
    }

    override fun getFieldCodes(): List<Int> {
        return defaultHead.getFieldCodes()
    }
}
