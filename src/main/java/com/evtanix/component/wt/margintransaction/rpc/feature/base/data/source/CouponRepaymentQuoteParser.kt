/*
 * Decodes a security-query reply into the last price of its first entry, and returns 0.0 when the
 * reply holds no entries or that entry has no tick.
 */
package com.evtanix.component.wt.margintransaction.rpc.feature.base.data.source

import quote.Quote

internal object CouponRepaymentQuoteParser :
    (ByteArray) -> Double {
    override fun invoke(it: ByteArray): Double {
        val result = Quote.QueryWtSecurityRsp.parseFrom(it)
        var lastPrice = 0.0
        if (result.dataCount > 0) {
            val quote = result.getData(0)
            if (quote != null) {
                val tick = quote.tick
                if (tick != null) {
                    lastPrice = tick.lastPrice
                }
            }
        }
        return lastPrice
    }

}
