/*
 * Groups the rows of a query result into three consecutive segments by trade phase: cancelable
 * orders, today's deals and others. Each segment is a list, and a placeholder or title row is
 * inserted at its head, so getItem maps a flat table position onto one list. The constructor fills
 * the lists from the given query model. Rows of the deal and other segments also have their colors
 * in the query model's color map set to gray.
 */
package com.evtanix.component.wt.bondtransaction.matchingdeal.withdrawal

import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.wt.bondtransaction.getRowMapColor
import com.evtanix.component.wt.bondtransaction.matchingdeal.base.bean.WithdrawalItem
import com.evtanix.component.wt.bondtransaction.matchingdeal.base.toWithdrawalInfo
import com.evtanix.plat.android.R

class MatchingDealWithdrawalTableModel(
    val queryModel: HXQueryModel?
) {

    /**
     * Segment lists in display order. Their sizes, including any inserted head row, give the
     * segment bounds used by getItem.
     */
    internal val cancelableItems = mutableListOf<WithdrawalItem>()
    internal val dealItems = mutableListOf<WithdrawalItem>()
    internal val otherItems = mutableListOf<WithdrawalItem>()

    /**
     * Starts as the query's row count and grows by one for each inserted placeholder or title row.
     */
    var rowCount: Int = queryModel?.rowCount ?: 0
    internal val cancelableCount: Int
        get() = cancelableItems.size
    internal val dealCount: Int
        get() = dealItems.size
    internal val otherCount: Int
        get() = otherItems.size

    init {
        queryModel?.let { fillItems(it) }
    }

    fun fillItems(queryModel: HXQueryModel) {
        // The loop runs over the current rowCount property, not over the row count of the
        // argument.
        for (realRow in 0 until rowCount) {
            val item = queryModel.toWithdrawalInfo(realRow)

            // Phase "0" is cancelable, "1" is a deal and "2" is other. An item with any other
            // phase is added to no list.
            when (item.phaseTradeAlias) {
                "0" -> {
                    cancelableItems.add(item)
                }

                "1" -> {
                    dealItems.add(item)

                    // Every color in this row's map is replaced with gray.
                    queryModel.getRowMapColor()?.get(realRow)?.let { rowMap ->
                        rowMap.keys.forEach {
                            rowMap[it] = R.color.hx_wt_bond_trading_color_gray
                        }
                    }

                }

                "2" -> {
                    otherItems.add(item)

                    queryModel.getRowMapColor()?.get(realRow)?.let { rowMap ->
                        rowMap.keys.forEach {
                            rowMap[it] = R.color.hx_wt_bond_trading_color_gray
                        }
                    }
                }
            }

        }

        // The placeholder is added only when the query had rows but none of them were cancelable.
        if (cancelableCount == 0 && rowCount > 0) {
            cancelableItems.add(0, WithdrawalItem.NoCancelableItem("当前无可撤委托单"))
            rowCount ++
        }

        // Title rows go at index 0 so they head their segment.
        if (dealCount > 0) {
            dealItems.add(0, WithdrawalItem.Title("今日成交单"))
            rowCount ++
        }

        if (otherCount > 0) {
            otherItems.add(0, WithdrawalItem.Title("其他"))
            rowCount ++
        }
    }

    fun getItem(row: Int): WithdrawalItem {
        // Example: phases 1,1,2 give cancelable [placeholder], deal [title, B, C] and other
        // [title, D], with rowCount 6. Row 0 is the placeholder, rows 1 to 3 are the deal segment
        // and rows 4 to 5 are the other segment. Out-of-range rows return a new placeholder.
        return when (row) {
            in 0 until cancelableCount -> cancelableItems[row]
            in cancelableCount until (cancelableCount + dealCount) -> dealItems[row - cancelableCount]
            in (cancelableCount + dealCount) until rowCount -> otherItems[row - cancelableCount - dealCount]
            else -> WithdrawalItem.NoCancelableItem("当前无可撤委托单")
        }
    }

}
