/*
 * A singleton function object that parses raw bytes into a QueryWtSecurityRsp message.
 */
package com.evtanix.component.wt.bse.feature.base.data.source

import quote.Quote

internal object QueryWtSecurityRspParser : (ByteArray) -> Quote.QueryWtSecurityRsp {
    override fun invoke(bytes: ByteArray) =
        Quote.QueryWtSecurityRsp.parseFrom(bytes)
}
