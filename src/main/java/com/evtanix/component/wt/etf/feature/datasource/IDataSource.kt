/*
 * Declares the lower-level ETF data operations, mirroring IDataRepository method by method but
 * returning each Result inside a java.util.concurrent.Future. Because every method is also
 * suspend, a caller gets back a Future that may still be pending and must wait on it or check it
 * to obtain the Result. A ListenableFuture from CallbackToFutureAdapter, such as the one
 * DataSourceRemoteRedemptionCallback completes, is a Future and fits these return types.
 * requestFundRedemption here has no defaults, so calls through this interface pass subscribeCode
 * and channelType explicitly.
 */
package com.evtanix.component.wt.etf.feature.datasource

import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.Result
import com.evtanix.component.wt.etf.feature.datasource.base.IDataBean
import com.evtanix.component.wt.etf.feature.datasource.base.IDataWithColorBean
import com.evtanix.component.wt.etf.feature.datasource.base.IHeadBean
import com.evtanix.component.wt.etf.feature.datasource.base.PageModelWithHead
import com.evtanix.component.wt.etf.feature.datasource.bean.EtfActionType
import com.evtanix.component.wt.etf.feature.datasource.bean.FundComponentStockInfo
import com.evtanix.component.wt.etf.feature.datasource.bean.FundComponentsQueryinfo
import com.evtanix.component.wt.etf.feature.datasource.bean.FundDetialInfoBean
import com.evtanix.component.wt.etf.feature.datasource.bean.FundQueryBean
import com.evtanix.component.wt.etf.feature.datasource.bean.InsertOrderInfoBean
import com.evtanix.component.wt.etf.feature.datasource.bean.OrderInfo
import com.evtanix.component.wt.etf.feature.datasource.bean.QueryFundBean
import com.evtanix.component.wt.etf.redemption.data.FundRedemptionInfo
import com.evtanix.component.wt.etf.view.StockReCodeInfo
import java.util.concurrent.Future

interface IDataSource {
    /**
     * Calling get on the returned Future blocks the calling thread until the producer completes
     * it, and an uncompleted future keeps a plain get waiting indefinitely.
     */
    suspend fun queryAll(): Future<Result<PageModelWithHead<IDataWithColorBean, IHeadBean>>>

    suspend fun queryFund(queryFundBean: QueryFundBean): Future<Result<PageModelWithHead<IDataWithColorBean, IHeadBean>>>


    suspend fun queryFundDetail(fundCode: String,fundName:String, market: String,etfActionType: EtfActionType): Future< Result<FundDetialInfoBean>>

    suspend fun refreshFundDetail(fundCode: String,fundName:String, market: String,etfActionType: EtfActionType): Future< Result<FundDetialInfoBean>>

    suspend fun queryComponentStock(fundComponentsQueryinfo: FundComponentsQueryinfo): Future<Result<FundComponentStockInfo>>

    suspend fun queryFundComponents(fundComponentsQueryinfo: FundComponentsQueryinfo): Future<Result<PageModelWithHead<IDataWithColorBean, IHeadBean>>>

    suspend fun queryTransaction(startTime: String, endTime: String): Future<Result<PageModelWithHead<IDataWithColorBean, IHeadBean>>>

    suspend fun queryTransactionHistory(startTime: String, endTime: String): Future<Result<PageModelWithHead<IDataWithColorBean, IHeadBean>>>

    suspend fun queryStatus(): Future<Result<String>>


    suspend fun queryOverview(): Future<Result<PageModelWithHead<IDataWithColorBean, IHeadBean>>>

    /**
     * Rows here are IDataBean, unlike the IDataWithColorBean rows of the other paged queries.
     */
    suspend fun queryFundPage(bean: FundQueryBean): Future<Result<PageModelWithHead<IDataBean, IHeadBean>>>


    suspend fun insertOrder(insertOrderInfoBean: InsertOrderInfoBean): Future<Result<MessageInfo>>

    /**
     * The default isConfirm = false is fixed here for all implementations, since overrides cannot
     * change default values.
     */
    suspend fun orderCancel(info: OrderInfo, index: Int, type: FundQueryBean, isConfirm: Boolean = false) : Future<Result<MessageInfo>>

    /**申赎查找标的信息*/
    suspend fun queryStockInfo(
        code: String,
        market: String,
        frameId: Int,
        isHoldingClick: Boolean = true
    ): Future<Result<FundRedemptionInfo>>

    /**发起申赎*/
    suspend fun requestFundRedemption(
        stockCode: String,
        redemptionNum: String,
        holdingRow: Int,
        market: String,
        frameId: Int,
        subscribeCode: String,
        channelType: String
    ): Future<Result<MessageInfo>>

    /**
     * Still callable but marked deprecated, so each use draws a compiler warning.
     */
    @Deprecated(message = "废弃方法")
    suspend fun queryStockReCodes(code: String): Future<Result<List<StockReCodeInfo>>>

}
