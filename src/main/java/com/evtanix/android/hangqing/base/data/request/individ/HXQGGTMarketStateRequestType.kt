/*
 * Lists the two market kinds a market-state request accepts, a separate enum from the market-info
 * types.
 */
package com.evtanix.android.hangqing.base.data.request.individ

enum class HXQGGTMarketStateRequestType {
    HGT, SGT
}
