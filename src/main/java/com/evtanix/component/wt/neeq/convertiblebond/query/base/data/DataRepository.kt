/*
 * Repository that hands order queries to a lazily obtained data source and runs each call on an
 * I/O dispatcher. Callers can invoke it from the main thread and suspend until the source answers.
 */
package com.evtanix.component.wt.neeq.convertiblebond.query.base.data

import com.evtanix.component.wt.neeq.base.data.PageModelWithHead
import com.evtanix.component.wt.neeq.convertiblebond.base.data.bean.RequestResult
import com.evtanix.component.wt.neeq.convertiblebond.query.base.data.bean.OrderInfo
import com.evtanix.component.wt.neeq.convertiblebond.query.base.data.bean.OrderInfoHead
import dagger.Lazy
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class DataRepository @Inject constructor(
    private val oemDataSourceRemote: Lazy<IDataSource>,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : IDataRepository {

    /**
     * Resolved through dagger.Lazy on each access, so the source is not created until the first
     * query.
     */
    private val dataSource: IDataSource
        get() = oemDataSourceRemote.get()

    override suspend fun queryOrderInfo(
        startTime: Date,
        endTime: Date,
        startRow: Int,
        rowCount: Int,
        positionString: String
    ): RequestResult<PageModelWithHead<OrderInfo, OrderInfoHead>> {
        return withContext(ioDispatcher) {
            // All five arguments pass through unchanged, and the source's result is returned as
            // is.
            dataSource.queryOrderInfo(startTime, endTime, startRow, rowCount, positionString)
        }
    }

}
