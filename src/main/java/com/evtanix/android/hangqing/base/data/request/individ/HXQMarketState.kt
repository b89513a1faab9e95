/*
 * Trading states that a market-state reply can report.
 */
package com.evtanix.android.hangqing.base.data.request.individ

enum class HXQMarketState {
    NOT_OPEN,
    BIDDING_BEFORE_OPEN,
    OPENING,
    PUSHING,
    CLOSED,
    HOLIDAYS,
    WILL_OPEN,
    READY;
}
