/*
 * Paged list response for HXQAStockBelongBlockListRequest; it passes the request, starting row,
 * total rows and HXQStockSnap items unchanged to HXQListResponse.
 */
package com.evtanix.android.hangqing.base.data.request.individ

import com.evtanix.android.hangqing.base.data.bean.HXQStockSnap
import com.evtanix.android.hangqing.base.data.request.HXQListResponse

class HXQAStockBelongBlockListResponse(request: HXQAStockBelongBlockListRequest, rowStart: Int, rowTotal: Int, items: List<HXQStockSnap>) : HXQListResponse<HXQAStockBelongBlockListRequest>(request, rowStart, rowTotal, items)
