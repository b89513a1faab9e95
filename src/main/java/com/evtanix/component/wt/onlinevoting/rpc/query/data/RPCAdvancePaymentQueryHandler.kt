/*
 * Turns a page of advance-payment beans into an HXQueryModel. handleQuery takes the item list out
 * of the page and passes it to listToQueryModel. That method gives HXQueryModel.create a creator
 * whose headers, rows and cells all read from the same list. Each row wraps one bean, and each
 * cell looks its bean up again by row index, so the header order and the branches in createCell
 * must stay aligned.
 */
package com.evtanix.component.wt.onlinevoting.rpc.query.data

import com.evtanix.component.base.page.query.v3.Cell
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.page.query.v3.HXQueryModelCreator
import com.evtanix.component.base.page.query.v3.Row
import com.evtanix.component.wt.onlinevoting.query.data.IAdvancePaymentQueryHandler
import com.evtanix.component.wt.onlinevoting.query.data.PageModelWithHead
import com.evtanix.component.wt.onlinevoting.query.data.bean.AdvancePaymentQueryBean
import com.evtanix.component.wt.onlinevoting.query.data.bean.AdvancePaymentQueryHeadBean
import javax.inject.Inject

class RPCAdvancePaymentQueryHandler @Inject constructor() : IAdvancePaymentQueryHandler {

    override fun handleQuery(pageModelWithHead: PageModelWithHead<AdvancePaymentQueryBean, AdvancePaymentQueryHeadBean>): HXQueryModel {
        // A missing page becomes an empty list, so listToQueryModel never takes its null-input
        // branch from here.
        val dataList = pageModelWithHead?.items ?: emptyList()
        return listToQueryModel(dataList)!!
    }

    fun listToQueryModel(dataList: List<AdvancePaymentQueryBean>?): HXQueryModel? {
        // A null list gives a null model, not an empty one; only a non-null list reaches
        // HXQueryModel.create.
        dataList ?: return null
        return HXQueryModel.create(object : HXQueryModelCreator {
            override fun createHeaders(): List<String> {
                return listOf(
                    "交易日期",
                    "证券账户",
                    "证券代码",
                    "证券名称",
                    "赔付金额",
                    "交易市场",
                    "申报结果",
                    "状态说明"
                )
            }

            /**
             * v3的rows本身就是个list，应该放所有的rows，而不是一个row
             */
            override fun createRows(): List<Row> {
                // Builds one Row per bean in list order, so row i wraps dataList[i], which
                // createCell relies on when it indexes by rowIndex.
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
                // The bean comes from dataList by rowIndex, not from the row argument, so rowIndex
                // must be below dataList.size or the lookup throws.
                val entity = dataList[rowIndex]
                val cell = Cell()
                // The column index picks the field in header order; for example, column 4 fills
                // paymentAmount under the fifth header, and any index outside 0..7 returns an
                // empty Cell.
                when (columnIndex) {
                    0 -> cell["cellData1"] = entity.tradeDate
                    1 -> cell["cellData1"] =
                        entity.securitiesAccount
                    2 -> cell["cellData1"] = entity.stockCode
                    3 -> cell["cellData1"] = entity.stockName
                    4 -> cell["cellData1"] = entity.paymentAmount
                    5 -> cell["cellData1"] = entity.market
                    6 -> cell["cellData1"] = entity.applyResult
                    7 -> cell["cellData1"] = entity.statusDesc
                }
                return cell
            }
        })
    }
}
