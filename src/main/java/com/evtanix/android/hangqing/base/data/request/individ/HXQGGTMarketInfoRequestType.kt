/*
 * Enumerates the four market kinds an HXQGGTMarketInfoRequest can ask about.
 */
package com.evtanix.android.hangqing.base.data.request.individ

enum class HXQGGTMarketInfoRequestType {
    HGT, SGT, GGT_SH, GGT_SZ
}
