/*
 * Builds the HXQueryModel for the voting query list, picking one of two layouts. On each
 * handleQuery call it checks the isJz flag read from OnlineVotingPropertyUtils. When the flag is
 * set, toJzQueryModel builds a four-column table and stores each bean in its row under "voteJZ".
 * Otherwise listToQueryModel builds a seven-column table with rows under "vote". Both follow one
 * pattern: rows wrap the beans in list order, and createCell finds the bean again by rowIndex and
 * picks a field by columnIndex in header order.
 */
package com.evtanix.component.wt.onlinevoting.rpc.query.data

import com.evtanix.component.base.page.query.v3.Cell
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.page.query.v3.HXQueryModelCreator
import com.evtanix.component.base.page.query.v3.Row
import com.evtanix.component.wt.onlinevoting.property.OnlineVotingPropertyUtils
import com.evtanix.component.wt.onlinevoting.query.data.IQueryHandler
import com.evtanix.component.wt.onlinevoting.query.data.PageModelWithHead
import com.evtanix.component.wt.onlinevoting.query.data.bean.AbsBaseQueryBean
import com.evtanix.component.wt.onlinevoting.query.data.bean.AbsBaseQueryHeadBean
import javax.inject.Inject

class RPCQueryHandler @Inject constructor() : IQueryHandler {

    override fun handleQuery(pageModelWithHead: PageModelWithHead<AbsBaseQueryBean, AbsBaseQueryHeadBean>): HXQueryModel {
        // A missing page becomes an empty list, so neither builder takes its null-input branch
        // from here.
        val dataList = pageModelWithHead?.items ?: emptyList()
        // The flag is read on every call rather than stored in the handler, so the layout is
        // chosen anew for each query.
        return if (OnlineVotingPropertyUtils.getProperty().isJz) {
            toJzQueryModel(dataList)!!
        } else {
            listToQueryModel(dataList)!!
        }
    }

    fun toJzQueryModel(dataList: List<AbsBaseQueryBean>?): HXQueryModel? {
        // A null list gives a null model; an empty list still gives the four headers with no rows.
        dataList ?: return null
        return HXQueryModel.create(object : HXQueryModelCreator {
            override fun createHeaders(): List<String> {
                return listOf(
                    "投票代码",
                    "市场",
                    "议案编号",
                    "议案名称"
                )
            }

            /**
             * v3的rows本身就是个list，应该放所有的rows，而不是一个row
             */
            override fun createRows(): List<Row> {
                // Creates one Row per bean in list order, so row i wraps dataList[i], as
                // createCell assumes.
                return dataList.map { data ->
                    val row = Row()
                    row["voteJZ"] = data
                    row
                }
            }

            override fun createCell(
                rowIndex: Int,
                columnIndex: Int,
                row: Row,
                header: String
            ): Cell {
                // The bean is taken from dataList by rowIndex, not from the row argument, so
                // rowIndex must stay below dataList.size.
                val entity = dataList[rowIndex]
                val cell = Cell()
                // Only four columns exist here; for example, column 2 fills proposalNo under the
                // third header, and any other index returns an empty Cell.
                when (columnIndex) {
                    0 -> cell["cellData1"] = entity.jzVoteCode
                    1 -> cell["cellData1"] = entity.market
                    2 -> cell["cellData1"] = entity.proposalNo
                    3 -> cell["cellData1"] = entity.proposalName
                }
                return cell
            }
        })
    }

    fun listToQueryModel(dataList: List<AbsBaseQueryBean>?): HXQueryModel? {
        // A null list gives a null model; an empty list still gives the seven headers with no
        // rows.
        dataList ?: return null
        return HXQueryModel.create(object : HXQueryModelCreator {
            override fun createHeaders(): List<String> {
                return listOf(
                    "投票日期",
                    "证券名称",
                    "投票代码",
                    "市场",
                    "议案编号",
                    "申报数量",
                    "状态说明"
                )
            }

            /**
             * v3的rows本身就是个list，应该放所有的rows，而不是一个row
             */
            override fun createRows(): List<Row> {
                // Creates one Row per bean in list order, keeping row i paired with dataList[i]
                // for the lookup in createCell.
                return dataList.map { data ->
                    val row = Row()
                    row["vote"] = data
                    row
                }
            }

            override fun createCell(
                rowIndex: Int,
                columnIndex: Int,
                row: Row,
                header: String
            ): Cell {
                // The bean is taken by rowIndex rather than from the row argument, so rowIndex
                // must be a valid index into dataList.
                val entity = dataList[rowIndex]
                val cell = Cell()
                // Column index follows the seven headers; for example, column 5 fills
                // applyQuantity under the sixth header, and an index outside 0..6 leaves the Cell
                // empty.
                when (columnIndex) {
                    0 -> cell["cellData1"] = entity.voteDate
                    1 -> cell["cellData1"] = entity.stockName
                    2 -> cell["cellData1"] = entity.voteCode
                    3 -> cell["cellData1"] = entity.market
                    4 -> cell["cellData1"] = entity.proposalNo
                    5 -> cell["cellData1"] = entity.applyQuantity
                    6 -> cell["cellData1"] = entity.statusDesc
                }
                return cell
            }
        })
    }
}
