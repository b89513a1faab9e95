/*
 * Decodes a raw byte array into a Quote.QueryWtSecurityRsp protobuf message, for
 * MultipleStockHqCallback's parseResult call.
 */
package com.evtanix.component.wt.margintransaction.rpc.feature.base.data.source

import com.google.protobuf.ByteString
import quote.Quote

internal object MultipleStockHqParser : (ByteArray) -> Quote.QueryWtSecurityRsp {
    override fun invoke(it: ByteArray): Quote.QueryWtSecurityRsp {
        return Quote.QueryWtSecurityRsp.parseFrom(it)
    }
}
