/*
 * Pairs each RPC name string with its numeric id, and the standard-stock entry has a second,
 * alternate id. FundConstants repeats all three ids under FUNC_ID names.
 */
package com.evtanix.component.wt.etf

interface ETFRPCConstants {
    companion object {
        const val FUNDS_RPC_NAME: String = "rpc.trade.funds"
        const val FUNDS_RPC_ID: Int = 3664
        const val STANDARD_STOCK_RPC_NAME: String = "rpc.trade.stock.standard"
        const val STANDARD_STOCK_RPC_ID: Int = 3672
        const val STANDARD_STOCK_RPC_ALT_ID: Int = 3676
    }
}
