/*
 * Fetches a page of block-trade commission records. queryCommissions serializes the date range,
 * paging and margin flag into a request, registers a queue callback under a ticket, sends the
 * request and returns a Future completed from that callback. A table response becomes a PageModel
 * of parsed beans plus a display model built from header resources, and a text response becomes an
 * error Result carrying its content. Cancelling the future removes the pending callback.
 */
package com.evtanix.component.wt.blocktrade.oem.query

import androidx.concurrent.futures.CallbackToFutureAdapter
import com.evtanix.component.base.Result
import com.evtanix.component.base.concurrent.GlobalExecutor
import com.evtanix.component.base.connection.ConnectionHelper
import com.evtanix.component.base.page.query.v3.Row
import com.evtanix.component.base.page.query.v3.common.PageModel
import com.evtanix.component.wt.blocktrade.data.CommissionDataBean
import com.evtanix.component.wt.blocktrade.data.QueryData
import com.evtanix.component.wt.blocktrade.oem.data.CommissionQueryDetailOem
import com.evtanix.component.wt.blocktrade.oem.expand.withRzrq
import com.evtanix.component.wt.blocktrade.query.ICommissionQueryDataSource
import com.evtanix.component.wt.lof.extension.toHxQueryModel
import com.evtanix.lib.utils.Utils
import com.evtanix.middleware.data.mobile.StuffTableStruct
import com.evtanix.middleware.data.mobile.StuffTextStruct
import com.evtanix.plat.android.R
import java.util.concurrent.Future
import javax.inject.Inject

class CommissionQueryOEMDataSource @Inject constructor() : ICommissionQueryDataSource {

    /**
     * Null start or end times are sent as empty strings; for example startRow 0 and rowCount 20
     * with no dates adds "" for both date keys, and isRzrq true also appends the margin parameter
     * through withRzrq.
     */
    override fun queryCommissions(
        startRow: Int,
        rowCount: Int,
        startTime: String?,
        endTime: String?,
        isRzrq: Boolean,
    ): Future<Result<PageModel<QueryData<CommissionDataBean>>>> = CallbackToFutureAdapter.getFuture { completer ->
        // 查询委托列表
        val request = ConnectionHelper.newRequestParam()
            .addParam(36633, startTime ?: "")
            .addParam(36634, endTime ?: "")
            .addParam(36694, startRow)
            .addParam(36695, rowCount)
            .withRzrq(isRzrq)
            .serialize()
        val ticket = ConnectionHelper.getQueueManagement3().add { r ->
            // 响应转模型数据
            when (r) {
                is StuffTableStruct -> {
                    // Starts empty and is filled only when the row callback runs, so a table with
                    // no rows yields an empty list while total still comes from r.row.
                    var data: List<QueryData<CommissionDataBean>> = emptyList()
                    val model = r.toHxQueryModel(
                        context = Utils.getApp(),
                        headers = Utils.getApp().resources.getStringArray(R.array.hx_wt_block_trade_commission_query_headers),
                        headerIds = Utils.getApp().resources.getStringArray(R.array.hx_wt_block_trade_commission_query_ids),
                    ) { rowIndex, struct ->
                        Row().also {
                            // Each callback parses the whole table again and takes the entry at
                            // rowIndex, leaving data holding every row's bean for the page list
                            // built below.
                            data = parseRows(struct)
                            it.set("rowData", data[rowIndex])
                        }
                    }

                    completer.set(
                        Result.success(
                            data = PageModel(
                                list = data,
                                total = r.row
                            ).also {
                                it.queryModel = model
                            }
                        )
                    )
                }
                is StuffTextStruct -> {
                    completer.set(Result.error(errorMessage = r.content))
                }
            }
        }
        // Removing the ticket stops the callback from completing a future that was already
        // cancelled.
        completer.addCancellationListener({ ConnectionHelper.getQueueManagement3().remove(ticket) }, GlobalExecutor.executor())

        ConnectionHelper.requestEmitter3.build()
            .setCodeB(3887)
            .setCodeH(22397)
            .setUrl(request)
            .setCodeC(ticket)
            .request()
    }

    /**
     * 解析内容数据为实体类
     */
    private fun parseRows(struct: StuffTableStruct): List<QueryData<CommissionDataBean>> {
        val report = ArrayList<QueryData<CommissionDataBean>>()
        for (i in 0 until struct.row) {
            // A column for which getData returns null becomes an empty string in every row, and
            // the last two constructor arguments are always empty.
            val data = CommissionQueryDetailOem(
                struct.getData(2103)?.get(i) ?: "",// 证券代码
                struct.getData(2140)?.get(i) ?: "",// 证券名称
                struct.getData(2102)?.get(i) ?: "",// 委托编号
                struct.getData(3015)?.get(i) ?: "",// 委托价格
                struct.getData(3016)?.get(i) ?: "",// 委托数量
                struct.getData(2109)?.get(i) ?: "",// 委托日期
                struct.getData(2219)?.get(i) ?: "",// 委托时间
                struct.getData(3630)?.get(i) ?: "",// 委托类型
                struct.getData(3813)?.get(i) ?: "",// 委托状态
                struct.getData(3812)?.get(i) ?: "",// 委托备注
                "",
                "",
            )
            report.add(data)
        }
        return report
    }
}
