/*
 * Picks which market a HXQMarketStateRequest asks about.
 */
package com.evtanix.android.hangqing.base.data.request.individ

/**
 * 市场状态请求目标市场
 */
enum class HXQMarketStateRequestType {
    SH,
    HK,
    US;
}
