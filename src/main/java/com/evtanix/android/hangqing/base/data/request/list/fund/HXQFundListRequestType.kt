/*
 * Lists the five fund list kinds that an HXQFundListRequest can select through its type field.
 */
package com.evtanix.android.hangqing.base.data.request.list.fund

enum class HXQFundListRequestType {

    CLOSED_FUND_HS,

    CLOSED_FUND_SH,

    CLOSED_FUND_SZ,

    PERCENT_20_CHANGE,

    REITs;
}
