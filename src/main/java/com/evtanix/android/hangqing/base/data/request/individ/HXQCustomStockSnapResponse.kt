/*
 * Response type for a custom stock-snapshot request; it hands the request, starting row, row total
 * and snapshots to HXQListResponse unchanged.
 */
package com.evtanix.android.hangqing.base.data.request.individ

import com.evtanix.android.hangqing.base.data.bean.HXQStockSnap
import com.evtanix.android.hangqing.base.data.request.HXQListResponse

class HXQCustomStockSnapResponse(
    request: HXQCustomStockSnapRequest,
    rowStart: Int,
    rowTotal: Int,
    items: List<HXQStockSnap>
) : HXQListResponse<HXQCustomStockSnapRequest>(request, rowStart, rowTotal, items) {
}
