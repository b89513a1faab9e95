/*
 * Turns a page of password-manager query beans into a seven-column HXQueryModel. handleQuery
 * extracts the items, and listToQueryModel builds the headers, rows and cells from that single
 * list. Rows store each bean under "pwdManagerInfo" in list order. Each cell looks its bean up
 * again by row index and picks a field by column index, so header order and the branches in
 * createCell must match.
 */
package com.evtanix.component.wt.onlinevoting.rpc.query.data

import com.evtanix.component.base.page.query.v3.Cell
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.page.query.v3.HXQueryModelCreator
import com.evtanix.component.base.page.query.v3.Row
import com.evtanix.component.wt.onlinevoting.query.data.IPwdQueryHandler
import com.evtanix.component.wt.onlinevoting.query.data.PageModelWithHead
import com.evtanix.component.wt.onlinevoting.query.data.bean.BasePwdManagerQueryBean
import com.evtanix.component.wt.onlinevoting.query.data.bean.BasePwdManagerQueryHeadBean
import javax.inject.Inject

class RPCPwdQueryHandler @Inject constructor() : IPwdQueryHandler {

    override fun handleQuery(pageModelWithHead: PageModelWithHead<BasePwdManagerQueryBean, BasePwdManagerQueryHeadBean>): HXQueryModel {
        // A missing page becomes an empty list, so listToQueryModel never takes its null-input
        // branch from here.
        val dataList = pageModelWithHead?.items ?: emptyList()
        return listToQueryModel(dataList)!!
    }

    /**
     * A null list yields a null model; an empty list still produces a model with headers and no
     * rows.
     */
    fun listToQueryModel(dataList: List<BasePwdManagerQueryBean>?): HXQueryModel? {
        dataList ?: return null
        return HXQueryModel.create(object : HXQueryModelCreator {
            override fun createHeaders(): List<String> {
                return listOf(
                    "委托日期",
                    "委托时间",
                    "证券代码",
                    "证券名称",
                    "激活码",
                    "交易市场",
                    "服务类型",
                )
            }

            /**
             * v3的rows本身就是个list，应该放所有的rows，而不是一个row
             */
            override fun createRows(): List<Row> {
                // Builds one Row per bean in list order, so row i wraps dataList[i], matching the
                // rowIndex lookup in createCell.
                return dataList.map { data ->
                    val row = Row()
                    row["pwdManagerInfo"] = data
                    row
                }
            }

            override fun createCell(
                rowIndex: Int,
                columnIndex: Int,
                row: Row,
                header: String
            ): Cell {
                // Reads the bean by rowIndex from dataList and ignores the row argument, so
                // rowIndex must be within the list's bounds.
                val entity = dataList[rowIndex]
                val cell = Cell()
                // Column index follows header order; for example, column 4 fills activationCode
                // under the fifth header, and an index outside 0..6 leaves the Cell empty.
                when (columnIndex) {
                    0 -> cell["cellData1"] = entity.entrustDate
                    1 -> cell["cellData1"] = entity.entrustTime
                    2 -> cell["cellData1"] = entity.stockCode
                    3 -> cell["cellData1"] = entity.stockName
                    4 -> cell["cellData1"] = entity.activationCode
                    5 -> cell["cellData1"] = entity.market
                    6 -> cell["cellData1"] = entity.serviceType
                }
                return cell
            }
        })
    }
}
