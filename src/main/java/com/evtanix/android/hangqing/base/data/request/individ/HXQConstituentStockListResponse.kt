/*
 * Response type for a constituent-stock list request; it hands the request, starting row, row
 * total and stock snapshots to HXQListResponse unchanged and adds nothing of its own.
 */
package com.evtanix.android.hangqing.base.data.request.individ

import com.evtanix.android.hangqing.base.data.bean.HXQStockSnap
import com.evtanix.android.hangqing.base.data.request.HXQListResponse

class HXQConstituentStockListResponse(
    request: HXQConstituentStockListRequest,
    rowStart: Int,
    rowTotal: Int,
    items: List<HXQStockSnap>
) : HXQListResponse<HXQConstituentStockListRequest>(request, rowStart, rowTotal, items) {

}
