/*
 * Sends both load hooks to one abstract queryList. The previous page's model is stored in
 * lastModel first, so queryList can read it.
 */
package com.evtanix.component.wt.bondtransaction.base

import com.evtanix.component.base.page.query.v3.HXQueryModel

abstract class HXBondTradingQueryPaginationViewModel: HXBondTradingBaseQueryViewModel() {

    abstract fun queryList(startRow: Int, rowCount: Int, positionString: String? = "")

    var lastModel: HXQueryModel? = null

    override fun loadDefaultData() {
        lastModel = null
        // A fresh load asks for 20 rows from row 0, with positionString left at its default "".
        queryList(0, 20)
    }

    override fun loadMoreData(lastModel: HXQueryModel?, startRow: Int, rowCount: Int, positionString: String?) {
        this.lastModel = lastModel
        queryList(startRow, rowCount, positionString)
    }

}
