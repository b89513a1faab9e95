/*
 * Contract for a transaction source. Its time bounds are non-null and come before the row
 * arguments, unlike the commission source.
 */
package com.evtanix.component.wt.blocktrade.query

import com.evtanix.component.base.Result
import com.evtanix.component.base.page.query.v3.common.PageModel
import com.evtanix.component.wt.blocktrade.data.QueryData
import com.evtanix.component.wt.blocktrade.data.TransactionDataBean
import java.util.concurrent.Future

interface ITransactionQueryDataSource {

    fun queryTransactions(startTime: String, endTime: String, startRow: Int, rowCount: Int, isRzrq: Boolean): Future<Result<PageModel<QueryData<TransactionDataBean>>>>
}
