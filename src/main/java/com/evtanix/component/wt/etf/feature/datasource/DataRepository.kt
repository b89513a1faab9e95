/*
 * Exposes the ETF feature's queries and orders as suspend functions. Each method forwards its
 * arguments, in the same order, to the injected IDataSource and passes the returned value through
 * awaitFuture. The repository adds no caching, validation or mapping, and the Result from
 * awaitFuture reaches the caller unchanged, so success and failure handling live in the data
 * source and in awaitFuture. No state is shared between calls here, and no call order is required.
 */
package com.evtanix.component.wt.etf.feature.datasource

import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.Result
import com.evtanix.component.base.awaitFuture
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
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import javax.inject.Inject

/**
 * Every override is a single delegating call to dataSource, so changes in behaviour belong in the
 * data source rather than here.
 */
class DataRepository @Inject constructor(
    private val dataSource: IDataSource,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : IDataRepository {
    override suspend fun queryFundComponents(fundComponentsQueryinfo: FundComponentsQueryinfo): Result<PageModelWithHead<IDataWithColorBean, IHeadBean>> {
        return dataSource.queryFundComponents(fundComponentsQueryinfo).awaitFuture()

    }

    /**
     * Takes the same query object as queryFundComponents but resolves to one
     * FundComponentStockInfo instead of a paged table with headers.
     */
    override suspend fun queryComponentStock(fundComponentsQueryinfo: FundComponentsQueryinfo): Result<FundComponentStockInfo> {
        return dataSource.queryComponentStock(fundComponentsQueryinfo).awaitFuture()
    }

    override suspend fun queryOverview(): Result<PageModelWithHead<IDataWithColorBean, IHeadBean>> {
        return dataSource.queryOverview().awaitFuture()
    }

    override suspend fun queryAll(): Result<PageModelWithHead<IDataWithColorBean, IHeadBean>> {
        return dataSource.queryAll().awaitFuture()
    }

    /**
     * Takes the same arguments and result type as refreshFundDetail and differs only in which data
     * source method it reaches.
     */
    override suspend fun queryFundDetail(
        fundCode: String,
        fundName: String,
        market: String,
        etfActionType: EtfActionType
    ): Result<FundDetialInfoBean> {
        return dataSource.queryFundDetail(fundCode, fundName, market, etfActionType).awaitFuture()
    }

    /**
     * Any difference between this and queryFundDetail is decided by the data source, because the
     * repository treats both identically.
     */
    override suspend fun refreshFundDetail(
        fundCode: String,
        fundName: String,
        market: String,
        etfActionType: EtfActionType
    ): Result<FundDetialInfoBean> {
        return dataSource.refreshFundDetail(fundCode, fundName, market, etfActionType).awaitFuture()
    }

    /**
     * Unlike the other table queries here, the rows are plain IDataBean, which carry no colour
     * data.
     */
    override suspend fun queryFundPage(bean: FundQueryBean): Result<PageModelWithHead<IDataBean, IHeadBean>> {
        return dataSource.queryFundPage(bean).awaitFuture()
    }

    /**
     * The time strings are passed through unparsed, so their expected format is set by the data
     * source.
     */
    override suspend fun queryTransactionHistory(
        startTime: String,
        endTime: String
    ): Result<PageModelWithHead<IDataWithColorBean, IHeadBean>> {
        return dataSource.queryTransactionHistory(startTime, endTime).awaitFuture()
    }

    /**
     * How index, the FundQueryBean and isConfirm are interpreted is left entirely to the data
     * source, and the outcome comes back as a MessageInfo.
     */
    override suspend fun orderCancel(
        info: OrderInfo,
        index: Int,
        type: FundQueryBean,
        isConfirm: Boolean
    ): Result<MessageInfo> {
        return dataSource.orderCancel(info, index, type, isConfirm).awaitFuture()
    }

    override suspend fun queryStatus(): Result<String> {
        return dataSource.queryStatus().awaitFuture()
    }

    override suspend fun insertOrder(insertOrderInfoBean: InsertOrderInfoBean): Result<MessageInfo> {
        return dataSource.insertOrder(insertOrderInfoBean).awaitFuture()
    }

    override suspend fun queryStockInfo(
        code: String,
        market: String,
        frameId: Int,
        isHoldingClick: Boolean
    ): Result<FundRedemptionInfo> {
        // isHoldingClick is not forwarded; the data source's default applies
        return dataSource.queryStockInfo(code, market, frameId).awaitFuture()
    }

    override suspend fun queryStockReCodes(code: String): Result<List<StockReCodeInfo>> {
        return dataSource.queryStockReCodes(code).awaitFuture()
    }

    override suspend fun requestFundRedemption(
        stockCode: String,
        redemptionNum: String,
        holdingRow: Int,
        market: String,
        frameId: Int,
        subscribeCode: String,
        channelType: String
    ): Result<MessageInfo> {
        // Several of these parameters are Strings, so swapping two would still compile. Keep this
        // argument order matched to the data source signature.
        return dataSource.requestFundRedemption(stockCode, redemptionNum, holdingRow, market, frameId,subscribeCode,channelType).awaitFuture()
    }

    override suspend fun queryFund(queryFundBean: QueryFundBean): Result<PageModelWithHead<IDataWithColorBean, IHeadBean>> {
        return dataSource.queryFund(queryFundBean).awaitFuture();
    }

    /**
     * Shares its signature with queryTransactionHistory but calls a separate data source method,
     * so the two must not be interchanged.
     */
    override suspend fun queryTransaction(
        startTime: String,
        endTime: String
    ): Result<PageModelWithHead<IDataWithColorBean, IHeadBean>> {
        return dataSource.queryTransaction(startTime, endTime).awaitFuture()
    }
}
