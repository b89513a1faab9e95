/*
 * Names the 北交所 list kinds; HXQBJSStockListRequest.type selects one.
 */
package com.evtanix.android.hangqing.base.data.request.list.bjs

/**
 * 北交所股票列表请求类型
 */
enum class HXQBJSStockListRequestType {

    LISTED, // 上市

    UNDER_IPO, // 在审

    CAN_IPO, // 可申购

    UNDER_TRANSFER,

    CAN_TRANSFER;
}
