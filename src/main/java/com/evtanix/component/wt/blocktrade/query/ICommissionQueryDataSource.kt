/*
 * Contract for a commission source: it returns one page of records for a row window and optional
 * time range, delivered as a Future.
 */
package com.evtanix.component.wt.blocktrade.query

import com.evtanix.component.base.Result
import com.evtanix.component.base.page.query.v3.common.PageModel
import com.evtanix.component.wt.blocktrade.data.CommissionDataBean
import com.evtanix.component.wt.blocktrade.data.QueryData
import java.util.concurrent.Future

interface ICommissionQueryDataSource {

    fun queryCommissions(startRow: Int, rowCount: Int, startTime: String?, endTime: String?, isRzrq: Boolean): Future<Result<PageModel<QueryData<CommissionDataBean>>>>
}
