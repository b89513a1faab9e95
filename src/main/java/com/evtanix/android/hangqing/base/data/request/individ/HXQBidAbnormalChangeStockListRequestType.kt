/*
 * Lists the three selectable types for HXQBidAbnormalChangeStockListRequest.
 */
package com.evtanix.android.hangqing.base.data.request.individ

enum class HXQBidAbnormalChangeStockListRequestType {
    STOCK_1A0001,
    STOCK_399001,
    STOCK_399006;
}
