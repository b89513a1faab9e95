/*
 * Pairs one capital snapshot with a list of held stock positions in a single value.
 */
package com.evtanix.component.wt.transaction.holding.datasource.bean

import com.evtanix.component.wt.transaction.base.datasource.bean.AbsStockPositionInfo

data class HoldingStockAndCapital(
    val capitalInfo: AbsCapitalInfo,
    val holdingStocks: List<AbsStockPositionInfo>
)
