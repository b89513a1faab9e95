/*
 * Trade states an HXQHSGTNorthInfoModel can report, from UNKNOWN through REST.
 */
package com.evtanix.android.hangqing.base.data.request.individ

enum class HXQHSGTNorthInfoTradeStatus {
    UNKNOWN, UNOPEN, BEFORE_OPEN, OPENING, PAUSING, CLOSED, REST
}
