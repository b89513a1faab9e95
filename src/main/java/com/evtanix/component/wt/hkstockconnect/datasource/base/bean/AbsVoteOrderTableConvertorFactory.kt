/*
 * Turns each AbsVoteOrder into an eleven-column table row. The init block parses a fixed order of
 * cell ids, builds header titles from CELL_TITLES in that order and caches both. convertRow fills
 * values under the same ids, and ConvertorFactoryHelper places them by the cached order.
 */
package com.evtanix.component.wt.hkstockconnect.datasource.base.bean

import com.evtanix.tableconvertor.core.RowData
import com.evtanix.tableconvertor.core.factory.AbsTableConvertorFactory
import com.evtanix.tableconvertor.core.provider.impl.DefaultCombinationCellIdsProvider
import com.evtanix.tableconvertor.core.util.CombinationCellIdsParser
import com.evtanix.tableconvertor.core.util.ConvertorFactoryHelper

class AbsVoteOrderTableConvertorFactory(
    provider: DefaultCombinationCellIdsProvider = DefaultCombinationCellIdsProvider(),
) : AbsTableConvertorFactory<AbsVoteOrder>() {

    companion object {
        /**
         * Ids are keys shared with convertRow; here id 2 is the entrust time and id 3 the entrust
         * date.
         */
        private val CELL_TITLES = linkedMapOf<Int, String>().apply {
            put(0, "证券代码")
            put(1, "交易市场")
            put(2, "委托时间")
            put(3, "委托日期")
            put(4, "公告编号")
            put(5, "议案编号")
            put(6, "赞成数量")
            put(7, "反对数量")
            put(8, "弃权数量")
            put(9, "委托编号")
            put(10, "业务状态")
        }

    }

    private val combinations: List<List<Int>>
    private val titles: Array<String>
    init {
        // Display order puts the date (3) before the time (2) and moves the market (1) to the
        // second-last column, after the entrust number (9).
        val combinationList = CombinationCellIdsParser.parseCellIds(
            arrayOf(
                "0","3","2","4","5","6",
                "7","8","9","1", "10"
            )
        )
        val cellTitles = CELL_TITLES
        titles = ConvertorFactoryHelper.buildRowTitles(combinationList, cellTitles, "\n")
        combinations = combinationList
    }

    override fun getHeaderNames(): Array<String> {
        return titles
    }

    override fun getRowColor(dataBean: AbsVoteOrder): Int {
        return 0
    }

    override fun getCellIds(rowBean: AbsVoteOrder): Array<IntArray> {
        // Depends only on the cached combinations, so the result is the same for every row.
        return ConvertorFactoryHelper.buildCellColors(combinations, emptyMap(), null)
    }

    override fun convertRow(rowBean: AbsVoteOrder): RowData {
        val cellColors = arrayOf<Any>()
        val cellValues = LinkedHashMap<Int, String>().apply {
            put(0,rowBean.stockCode)
            // The market is shown by its displayName rather than by the object itself.
            put(1,rowBean.market.displayName)
            put(2,rowBean.entrustTime)
            put(3,rowBean.entrustDate)
            put(4, rowBean.announcementNumber)
            put(5, rowBean.proposalNumber)
            put(6, rowBean.votesInFavor)
            put(7, rowBean.votesAgainst)
            put(8, rowBean.abstentionVotes)
            put(9, rowBean.entrustNumber)
            put(10, rowBean.businessStatus)
        }
        val values = ConvertorFactoryHelper.buildCellValues(combinations, cellValues)
        return RowData(values, cellColors)
    }

}
