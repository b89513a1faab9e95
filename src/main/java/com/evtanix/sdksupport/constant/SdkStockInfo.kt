/*
 * Serializable stock record holding a code, name and market, all nullable; the name defaults to
 * "--" and toString prints all three fields.
 */
package com.evtanix.sdksupport.constant

import java.io.Serializable

data class SdkStockInfo(
    val stockCode: String? = null, val stockName: String? = DEFAULT_STOCK_NAME, val mMarket: String? = null
) : Serializable {
    override fun toString(): String {
        return "Stock{" + "code='" + this.stockCode + '\'' + ", name='" + this.stockName + '\'' + ", market='" + this.mMarket + '\'' + '}'
    }

    companion object {
        const val DEFAULT_STOCK_NAME = "--"
    }
}
