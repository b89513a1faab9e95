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

    // The names the query data source sets: the route and the message name.
    var queryApi: String
        get() = requestKey
        set(value) { requestKey = value }
    var requestName: String
        get() = requestUrl
        set(value) { requestUrl = value }
}
