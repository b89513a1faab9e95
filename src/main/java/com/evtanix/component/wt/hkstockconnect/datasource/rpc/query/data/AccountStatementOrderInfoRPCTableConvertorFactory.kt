/*
 * Converts AccountStatementOrderInfoRPC objects into table rows for display. The constructor works
 * out once which cell ids each column shows, using the provider's config or a default of one
 * column per id 0–11. It also builds the header titles, with a newline passed as the separator,
 * plus the per-column ids and weights. convertRow then maps each cell id to a raw value and a
 * formatted text and lays both out using those column groups.
 */
package com.evtanix.component.wt.hkstockconnect.datasource.rpc.query.data

import com.evtanix.component.wt.hkstockconnect.utils.RPCFormatHelper
import com.evtanix.tableconvertor.core.RowData
import com.evtanix.tableconvertor.core.factory.AbsTableConvertorFactory
import com.evtanix.tableconvertor.core.util.ArrayUtils
import com.evtanix.tableconvertor.core.util.CombinationCellIdsParser
import com.evtanix.tableconvertor.core.util.ConvertorFactoryHelper

/**
 * @description: 对账单查询TableConvertorFactory，处理数据落地在View上的显示
 */
class AccountStatementOrderInfoRPCTableConvertorFactory(provider: AccountStatementOrderInfoProvider = AccountStatementOrderInfoProvider()) :
    AbsTableConvertorFactory<AccountStatementOrderInfoRPC>() {

    /**
     * Header titles, one per column group.
     */
    private val mColumnTitles: Array<String>

    /**
     * Parsed column groups: element i lists the cell ids shown together in column i.
     */
    private val mCellIdGroups: List<List<Int>>

    /**
     * Holds one entry per column, taken from provider.getColumnColor, with Int.MIN_VALUE where
     * that returns null. It is read by isColumnHidden, indexOfCellId, getCellId and convertRow.
     */
    private val mCellIds: IntArray

    private val mColumnWeights: Array<Float?>

    init {
        // Built-in titles keyed by cell id 0–11. Provider texts found in the loop below replace
        // individual entries by id.
        val cellTexts: MutableMap<Int, String> = LinkedHashMap<Int, String>()
        cellTexts.put(0, "\u53d1\u751f\u65e5\u671f")
        cellTexts.put(1, "\u8bc1\u5238\u4ee3\u7801")
        cellTexts.put(2, "\u8bc1\u5238\u540d\u79f0")
        cellTexts.put(3, "\u6210\u4ea4\u4ef7\u683c")
        cellTexts.put(4, "\u6210\u4ea4\u91d1\u989d")
        cellTexts.put(5, "\u624b\u7eed\u8d39")
        cellTexts.put(6, "\u8d44\u91d1\u672c\u6b21\u4f59\u989d(\uffe5)")
        cellTexts.put(7, "\u80a1\u4efd\u672c\u6b21\u4f59\u989d(\uffe5)")
        cellTexts.put(8, "\u7ed3\u7b97\u6c47\u7387")
        cellTexts.put(9, "\u80a1\u4e1c\u4ee3\u7801")
        cellTexts.put(10, "\u8d44\u91d1\u5e10\u53f7")
        cellTexts.put(11, "\u5e02\u573a")

        val defaultCellIds = arrayOf("0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11")

        val cellIds = provider.getColumnNames()
        val combinationCellIds: List<List<Int>>
        // A null or empty provider config falls back to twelve single-id columns, 0 to 11.
        if (!cellIds.isNullOrEmpty()) {
            combinationCellIds = CombinationCellIdsParser.parseCellIds(cellIds)
        } else {
            combinationCellIds = CombinationCellIdsParser.parseCellIds(defaultCellIds)
        }
        for (cellIdList in combinationCellIds) {
            for (cellId in cellIdList) {
                // Only non-null provider texts are applied, so a null result keeps the built-in
                // title for that id.
                val cellText = provider.getCellText(cellId)

                if (cellText != null) {
                    cellTexts.put(cellId, cellText)
                }
            }
        }

        mColumnTitles = ConvertorFactoryHelper.buildRowTitles(combinationCellIds, cellTexts, "\n")
        mCellIdGroups = combinationCellIds
        val columnCount = mCellIdGroups.size
        val cellIds1 = IntArray(columnCount)
        for (i in 0..<columnCount) {
            // Int.MIN_VALUE marks a column with no provider value.
            cellIds1[i] = provider.getColumnColor(i) ?: Int.MIN_VALUE
        }
        mCellIds = cellIds1
        mColumnWeights = ConvertorFactoryHelper.computeCombinedWeights(mCellIdGroups, provider)
    }

    override fun getHeaderNames(): Array<String> {
        return mColumnTitles
    }

    /**
     * No row-level colour is applied; colouring is per cell through getCellIds.
     */
    override fun getRowColor(rowBean: AccountStatementOrderInfoRPC): Int {
        return 0
    }

    override fun isColumnHidden(columnIndex: Int): Boolean {
        return ConvertorFactoryHelper.isSortColumnInCombination(columnIndex, mCellIds, mCellIdGroups)
    }

    fun indexOfCellId(sortCellId: Int): Int {
        return mCellIds.indexOf(sortCellId)
    }

    /**
     * An index outside mCellIds falls back to Int.MIN_VALUE.
     */
    fun getCellId(columnIndex: Int): Int? {
        return with(ArrayUtils) { mCellIds.getOrDefault(columnIndex, Int.MIN_VALUE) }
    }

    /**
     * Passes no per-id colour overrides, only the row's action colour, so cells are tinted by
     * whether the line is a buy, a sell or another action.
     */
    override fun getCellIds(rowBean: AccountStatementOrderInfoRPC): Array<IntArray> {
        return ConvertorFactoryHelper.buildCellColors(mCellIdGroups, emptyMap(), rowBean.actionColor)
    }

    override fun getColumnWeight(columnIndex: Int): Float? {
        // Returns null when the weight array has no entry for the column.
        return ConvertorFactoryHelper.getOrDefault<Float?>(mColumnWeights, columnIndex, null)
    }

    /**
     * Each cell id gets a raw value and a display text. Ids 3 to 8 are numbers formatted by
     * RPCFormatHelper as a price, asset amounts or a rate, and id 11 is the formatted market. All
     * the other ids are strings used as they are.
     */
    override fun convertRow(rowBean: AccountStatementOrderInfoRPC): RowData {
        val cellTextMap: MutableMap<Int, String> = LinkedHashMap<Int, String>()
        val cellValueMap: MutableMap<Int, Any?> = LinkedHashMap<Int, Any?>()

        cellValueMap.put(0, rowBean.serialNo)
        cellTextMap.put(0, rowBean.serialNo)
        cellValueMap.put(1, rowBean.exchangeName)
        cellTextMap.put(1, rowBean.exchangeName)
        cellValueMap.put(2, rowBean.remarks)
        cellTextMap.put(2, rowBean.remarks)
        cellValueMap.put(3, rowBean.interest)
        cellTextMap.put(3, RPCFormatHelper.formatPrice(rowBean.interest))
        cellValueMap.put(4, rowBean.settledAmount)
        cellTextMap.put(4, RPCFormatHelper.formatAsset(rowBean.settledAmount))
        cellValueMap.put(5, rowBean.quantity)
        cellTextMap.put(5, RPCFormatHelper.formatAsset(rowBean.quantity))
        cellValueMap.put(6, rowBean.price)
        cellTextMap.put(6, RPCFormatHelper.formatAsset(rowBean.price))
        cellValueMap.put(7, rowBean.tradingFee)
        cellTextMap.put(7, RPCFormatHelper.formatAsset(rowBean.tradingFee))
        cellValueMap.put(8, rowBean.commission)
        cellTextMap.put(8, RPCFormatHelper.formatRate(rowBean.commission))
        cellValueMap.put(9, rowBean.description)
        cellTextMap.put(9, rowBean.description)
        cellValueMap.put(10, rowBean.orderTime)
        cellTextMap.put(10, rowBean.orderTime)
        cellValueMap.put(11, rowBean.market)
        cellTextMap.put(11, RPCFormatHelper.formatMarket(rowBean.market))

        // rowSource has one slot per column. Slot i receives the value for mCellIds[i] only when
        // isCellInRow accepts that id for the column; otherwise the slot stays null.
        val rowSource = arrayOfNulls<Any?>(mCellIds.size)
        for (i in rowSource.indices) {
            rowSource[i] =
                if (i >= 0 && i < mCellIds.size && ConvertorFactoryHelper.isCellInRow(
                        mCellIds[i], i, mCellIdGroups
                    )
                ) cellValueMap[mCellIds[i]] else null
        }

        // Display texts are laid out from the column groups and cellTextMap, separately from the
        // rowSource values.
        val rowTexts = ConvertorFactoryHelper.buildCellValues(mCellIdGroups, cellTextMap)
        // arrayOfNulls creates an Object[] on the JVM, so this cast does not fail at runtime even
        // though some slots may be null.
        @Suppress("UNCHECKED_CAST")
        return RowData(rowTexts, rowSource as Array<Any>)
    }
}
