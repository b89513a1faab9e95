/*
 * Request type carrying a stock code and a market detail id, both required.
 */
package com.evtanix.android.hangqing.base.data.request.individ

import com.evtanix.android.hangqing.base.data.request.IHXQRequest

class HXQAStockBelongBlockListRequest(val stockCode: String, val marketDetailId: String) : IHXQRequest
