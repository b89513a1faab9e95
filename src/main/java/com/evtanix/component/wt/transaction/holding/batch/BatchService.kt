/*
 * Defines what a batch mode must offer: its pattern, its selection limit, selection bookkeeping
 * over positions, a trade check and an over-limit message. The companion holds the confirmation
 * result codes, a shared no-op service for BATCH_NO, and the label formatters that the default
 * getPositionLabel relies on.
 */
package com.evtanix.component.wt.transaction.holding.batch

import android.content.Context
import com.evtanix.component.wt.capital.model.PositionInfo
import com.evtanix.component.wt.capital.model.StockInfo
import com.evtanix.component.wt.transaction.holding.BatchPattern

interface BatchService {

    val pattern: BatchPattern
    val maxQuantity: Int
    val isEnabled: Boolean

    /**
     * For example, stockName "ABC" and stockCode "000001" give "ABC[000001]".
     */
    fun getPositionLabel(positionInfo: PositionInfo): String {
        return formatPositionLabel(positionInfo)
    }

    fun getOverMaxMessage(context: Context): String

    fun canTrade(positionInfo: PositionInfo): Boolean

    fun clearSelection()

    fun isSelectable(positionInfo: PositionInfo): Boolean

    fun isDeselectable(positionInfo: PositionInfo): Boolean

    fun selectPosition(positionInfo: PositionInfo)

    fun getSelectedPositions(): List<PositionInfo>

    fun deselectPosition(positionInfo: PositionInfo)

    companion object {

        // Result codes of a batch transaction confirmation
        const val CODE_ONE = 1
        // BatchSaleDialogHelper treats CODE_ONE as full success and CODE_THREE as partial success.
        // CODE_TWO falls into its fail-all branch.
        const val CODE_TWO = 2
        const val CODE_THREE = 3

        val BATCH_NO_SERVICE: BatchService
            get() = batchNoService.value

        // Created on the first access and reused after that. Mode NONE does no locking, so the
        // first access must not race across threads.
        private val batchNoService = lazy(LazyThreadSafetyMode.NONE) {
            // Null-object mode: it selects and trades nothing, has a limit of 0 and an empty
            // message, yet reports isEnabled as true.
            object : BatchService {

                override val pattern = BatchPattern.BATCH_NO

                override val isEnabled: Boolean = true

                override fun getOverMaxMessage(context: Context) = ""

                override val maxQuantity: Int = 0

                override fun isSelectable(positionInfo: PositionInfo) = false

                override fun isDeselectable(positionInfo: PositionInfo) = false

                override fun selectPosition(positionInfo: PositionInfo) {}

                override fun getSelectedPositions() = emptyList<PositionInfo>()

                override fun deselectPosition(positionInfo: PositionInfo) {}

                override fun canTrade(positionInfo: PositionInfo): Boolean = false

                override fun clearSelection() {
                }

            }
        }

        fun formatPositionLabel(positionInfo: PositionInfo): String {
            return "${positionInfo.stockName}[${positionInfo.stockCode}]"
        }

        // Uses the same "name[code]" layout as formatPositionLabel, but built from StockInfo's
        // symbol fields.
        fun formatStockLabel(stockInfo: StockInfo): String {
            return "${stockInfo.symbolName}[${stockInfo.symbol}]"
        }

    }

}
