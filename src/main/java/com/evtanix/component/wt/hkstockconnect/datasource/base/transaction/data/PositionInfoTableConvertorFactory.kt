/*
 * Turns PositionInfo objects into table rows that hold eight values paired into four cells. The
 * constructor builds the header titles and the cell id layout once. convertRow formats each field
 * into text keyed by the same column ids. getCellIds and getRowColor take the profit color and the
 * market icon from the position.
 */
package com.evtanix.component.wt.hkstockconnect.datasource.base.transaction.data

import com.evtanix.component.wt.hkstockconnect.utils.ValueFormatter
import com.evtanix.tableconvertor.core.RowData
import com.evtanix.tableconvertor.core.factory.AbsTableConvertorFactory
import com.evtanix.tableconvertor.core.provider.impl.DefaultCombinationCellIdsProvider
import com.evtanix.tableconvertor.core.util.CombinationCellIdsParser
import com.evtanix.tableconvertor.core.util.ConvertorFactoryHelper

class PositionInfoTableConvertorFactory (
    provider: DefaultCombinationCellIdsProvider = DefaultCombinationCellIdsProvider()
) : AbsTableConvertorFactory<PositionInfo>() {

    private val titles: Array<String>
    private val cellIds: List<List<Int>>

    init {
        //0-名称;1-市值;2-盈亏;3-盈亏比;4-持仓;5-可用;6-成本
        val columnTitles = linkedMapOf<Int, String>().apply {
            put(0, "名称")
            put(1, "市值")
            put(2, "盈亏")
            put(3, "盈亏比")
            put(4, "持仓")
            put(5, "可用")
            put(6, "成本")
            // The title for column 7 is read from the currency setting only once, at construction.
            // A factory built before that setting changes keeps the old title.
            put(7, PositionInfo.getCurrencyTitle())
        }
        // Each string joins two column ids with "/", which gives four cells. They pair name with
        // market value, profit with profit ratio, holding with available, and cost with current
        // price.
        val initCellIds = CombinationCellIdsParser.parseCellIds(
            arrayOf(
                "0/1", "2/3", "4/5", "6/7",
            )
        )
        titles = ConvertorFactoryHelper.buildRowTitles(initCellIds, columnTitles, "/")
        cellIds = initCellIds
    }

    override fun getCellIds(rowBean: PositionInfo): Array<IntArray> {
        // The override map is empty, so the row's profit color from getProfitColor is the only
        // color input.
        val colorIds: Map<Int, Int> = emptyMap()
        return ConvertorFactoryHelper.buildCellColors(cellIds, colorIds, rowBean.getProfitColor())
    }

    /**
     * Returns the market drawable from getProfitIcon, which is 0 for markets other than HGT and
     * SGT.
     */
    override fun getRowColor(rowBean: PositionInfo): Int {
        return rowBean.getProfitIcon()
    }

    /**
     * Keys 0 to 7 must match the column ids used by the constructor, because buildCellValues
     * receives the texts together with the cellIds pairs. Holding and available are formatted as
     * integers, profitRatio as a percent, and money values as decimal prices.
     */
    override fun convertRow(rowBean: PositionInfo): RowData {
        val contentData: LinkedHashMap<Int, Any> = linkedMapOf()
        val contentTexts: LinkedHashMap<Int, String> = linkedMapOf()

        contentData[0] = rowBean.stockName
        contentTexts[0] = rowBean.stockName
        contentData[1] = rowBean.marketValue
        contentTexts[1] = ValueFormatter.formatDecimalPrice(rowBean.marketValue)
        contentData[2] = rowBean.profit
        contentTexts[2] = ValueFormatter.formatDecimalPrice(rowBean.profit)
        contentData[3] = rowBean.profitRatio
        contentTexts[3] = ValueFormatter.formatPercent(rowBean.profitRatio)
        contentData[4] = rowBean.holding
        contentTexts[4] = ValueFormatter.formatInteger(rowBean.holding)
        contentData[5] = rowBean.available
        contentTexts[5] = ValueFormatter.formatInteger(rowBean.available)
        contentData[6] = rowBean.cost
        contentTexts[6] = ValueFormatter.formatDecimalPrice(rowBean.cost)
        contentData[7] = rowBean.currentPrice
        contentTexts[7] = ValueFormatter.formatDecimalPrice(rowBean.currentPrice)

        return RowData(
            ConvertorFactoryHelper.buildCellValues(cellIds, contentTexts),
            emptyArray<Any>()
        )
    }

    override fun getHeaderNames(): Array<String> {
        return titles
    }
}
