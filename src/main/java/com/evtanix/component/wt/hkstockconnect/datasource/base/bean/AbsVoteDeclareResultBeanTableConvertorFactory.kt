/*
 * Turns each AbsVoteDeclareResultBean into an eleven-column table row. The init block fixes the
 * column order once, builds header titles from CELL_TITLES in that order and keeps both.
 * convertRow then fills a map under the same ids, and ConvertorFactoryHelper lays the values out
 * in the stored order. Keys in CELL_TITLES and convertRow must stay matched.
 */
package com.evtanix.component.wt.hkstockconnect.datasource.base.bean

import com.evtanix.tableconvertor.core.RowData
import com.evtanix.tableconvertor.core.factory.AbsTableConvertorFactory
import com.evtanix.tableconvertor.core.provider.impl.DefaultCombinationCellIdsProvider
import com.evtanix.tableconvertor.core.util.CombinationCellIdsParser
import com.evtanix.tableconvertor.core.util.ConvertorFactoryHelper

class AbsVoteDeclareResultBeanTableConvertorFactory(
    provider: DefaultCombinationCellIdsProvider = DefaultCombinationCellIdsProvider(),
) : AbsTableConvertorFactory<AbsVoteDeclareResultBean>() {

    companion object {
        /**
         * Maps each cell id to its header title; these ids are the keys convertRow uses, not
         * screen positions.
         */
        private val CELL_TITLES = linkedMapOf<Int, String>().apply {
            put(0, "委托日期")
            put(1, "证券代码")
            put(2, "证券简称")
            put(3, "公告编号")
            put(4, "议案编号")
            put(5, "备注")
            put(6, "赞成数量")
            put(7, "反对数量")
            put(8, "弃权数量")
            put(9, "摘要信息")
            put(10, "交易市场")
        }

    }

    private val combinations: List<List<Int>>
    private val titles: Array<String>
    init {
        // Display order differs from id order: the vote counts 6 to 8 come before the remark 5,
        // and the market 10 comes before the summary 9.
        val combinationList = CombinationCellIdsParser.parseCellIds(
            arrayOf(
                "0", "1", "2", "3", "4", "6",
                "7", "8", "5", "10", "9"
            )
        )
        val cellTitles = CELL_TITLES
        titles = ConvertorFactoryHelper.buildRowTitles(combinationList, cellTitles, "\n")
        combinations = combinationList
    }

    override fun getHeaderNames(): Array<String> {
        return titles
    }

    override fun getRowColor(dataBean: AbsVoteDeclareResultBean): Int {
        return 0
    }

    override fun getCellIds(rowBean: AbsVoteDeclareResultBean): Array<IntArray> {
        // Built from the stored combinations alone, so every row gets the same result whatever its
        // bean holds.
        return ConvertorFactoryHelper.buildCellColors(combinations, emptyMap(), null)
    }

    override fun convertRow(rowBean: AbsVoteDeclareResultBean): RowData {
        val cellColors = arrayOf<Any>()
        val cellValues = LinkedHashMap<Int, String>().apply {
            put(0,rowBean.entrustDate)
            put(1,rowBean.stockCode)
            put(2,rowBean.stockName)
            put(3,rowBean.announcementNumber)
            put(4,rowBean.proposalNumber)
            put(5,rowBean.remark)
            put(6,rowBean.votesInFavor)
            put(7,rowBean.votesAgainst)
            put(8,rowBean.abstentionVotes)
            put(9,rowBean.summary)
            put(10,rowBean.market)
        }
        val values = ConvertorFactoryHelper.buildCellValues(combinations, cellValues)
        return RowData(values, cellColors)
    }

}
