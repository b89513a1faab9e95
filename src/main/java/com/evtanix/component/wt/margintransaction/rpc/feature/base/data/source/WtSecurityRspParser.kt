/*
 * Callable object that parses raw reply bytes into a QueryWtSecurityRsp message, adding no checks
 * of its own.
 */
package com.evtanix.component.wt.margintransaction.rpc.feature.base.data.source

import quote.Quote

/**
 * @Description : 委托证券查询应答解析
 */
internal object WtSecurityRspParser : (ByteArray) -> Quote.QueryWtSecurityRsp {
    override fun invoke(byteArray: ByteArray): Quote.QueryWtSecurityRsp {
        return Quote.QueryWtSecurityRsp.parseFrom(byteArray)
    }
}
