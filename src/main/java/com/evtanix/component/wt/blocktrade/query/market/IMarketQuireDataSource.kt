package com.evtanix.component.wt.blocktrade.query.market

import com.evtanix.component.base.Result
import com.evtanix.component.base.page.query.v3.common.PageModel
import com.evtanix.component.wt.blocktrade.data.MarketDataBean
import com.evtanix.component.wt.blocktrade.data.QueryData
import java.util.concurrent.Future

/**
 * Results come back as a Future, so the caller chooses when to wait for the page and on which
 * thread.
 */
interface IMarketQuireDataSource {
    /**
     * 行情数据查询
     *
     * @param startRow 开始行索引
     * @param rowCount 数量
     * @param types 类型
     * @param stockcode 代码
     * @param filterIds 过滤ID
     */
    fun marketQuire(
        startRow: Int,
        rowCount: Int,
        types: String,
        stockCode: String,
        filterIds: IntArray?,
        isRzrq: Boolean
    ): Future<Result<PageModel<QueryData<MarketDataBean>>>>
}
