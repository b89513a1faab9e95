/*
 * A function object that parses raw bytes into a QueryWtSecurityRsp, usable wherever a
 * byte-parsing lambda fits.
 */
package com.evtanix.component.wt.neeq.feature.base.data.source

import quote.Quote

internal object WtSecurityRspParser : (ByteArray) -> Quote.QueryWtSecurityRsp {
    override fun invoke(bytes: ByteArray): Quote.QueryWtSecurityRsp = Quote.QueryWtSecurityRsp.parseFrom(bytes)
}
