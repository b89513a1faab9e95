package com.evtanix.android.hangqing.base.data.request.individ

import com.evtanix.android.hangqing.base.data.request.IHXQRequest

/**
 * 个股今日资金流向
 * @param stockCode 股票代码
 * @param marketDetailId 市场
 */
class HXQStockTodayCapitalFlowsRequest(val stockCode: String, val marketDetailId: String) : IHXQRequest
