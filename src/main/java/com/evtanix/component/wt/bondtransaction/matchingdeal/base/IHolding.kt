/*
 * Contract for a holdings list: rows are queried by start row and count, and a click on a holding
 * item does nothing unless overridden.
 */
package com.evtanix.component.wt.bondtransaction.matchingdeal.base

import com.evtanix.component.base.page.query.v3.HXQueryModel

interface IHolding {
    fun queryHoldingList(
            force: Boolean,
            startRow: Int,
            rowCount: Int,
            positionString: String = "",
            lastModel: HXQueryModel? = null,
            )

    /**
     * 持有界面，点击-查看资产详情
     */
    fun handleClickHoldingItemInfo(row: Int) {}
}
