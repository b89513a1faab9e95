package com.evtanix.component.wt.bondtransaction.rpc

import com.evtanix.component.wt.bondtransaction.rpc.bean.BondTransactionRPCMultiBaseBean

/**
 * Holds one request's data. bean starts null and the other fields start empty until set.
 */
class BondTransactionRPCRequestConfig<T> {
    var bean: BondTransactionRPCMultiBaseBean<T>? = null
    var requestKey: String = ""
    var requestUrl: String = ""
    var body: ByteArray = byteArrayOf()
}
