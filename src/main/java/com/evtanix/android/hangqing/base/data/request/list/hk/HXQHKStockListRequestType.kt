/*
 * Lists the nine stock list kinds that an HXQHKStockListRequest can select through its type field.
 */
package com.evtanix.android.hangqing.base.data.request.list.hk

enum class HXQHKStockListRequestType {

    ALL,

    HOT_24H,

    GGT,

    AH,

    POPULAR,

    MAIN_PLATE,

    CYB,

    CXG,

    ETF_HOT;
}
