/*
 * Declares the suspend operations the ETF feature uses to query fund lists, fund details,
 * component stocks, transactions, overviews and status, and to place, cancel and redeem orders.
 * Each returns a Result directly, whereas IDataSource declares the same operations with every
 * Result wrapped in a Future. Table-style queries return a PageModelWithHead of row beans plus a
 * header bean. Here requestFundRedemption gives subscribeCode and channelType empty-string
 * defaults, which IDataSource does not.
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

interface IDataRepository {
    suspend fun queryAll(): Result<PageModelWithHead<IDataWithColorBean, IHeadBean>>

    suspend fun queryFund(queryFundBean: QueryFundBean): Result<PageModelWithHead<IDataWithColorBean, IHeadBean>>

    /**
     * Has the same parameters and result type as refreshFundDetail, so at this level the two
     * differ only in name.
     */
    suspend fun queryFundDetail(fundCode: String, fundName:String, market: String, etfActionType: EtfActionType): Result<FundDetialInfoBean>

    suspend fun refreshFundDetail(fundCode: String, fundName:String, market: String, etfActionType: EtfActionType): Result<FundDetialInfoBean>

    suspend fun queryComponentStock(fundComponentsQueryinfo: FundComponentsQueryinfo): Result<FundComponentStockInfo>

    /**
     * Takes the same query object as queryComponentStock but returns a paged table instead of a
     * single FundComponentStockInfo.
     */
    suspend fun queryFundComponents(fundComponentsQueryinfo: FundComponentsQueryinfo): Result<PageModelWithHead<IDataWithColorBean, IHeadBean>>

    /**
     * Start and end times are plain strings, and this signature enforces no format or ordering
     * between them.
     */
    suspend fun queryTransaction(startTime: String, endTime: String): Result<PageModelWithHead<IDataWithColorBean, IHeadBean>>

    suspend fun queryTransactionHistory(startTime: String, endTime: String): Result<PageModelWithHead<IDataWithColorBean, IHeadBean>>

    suspend fun queryOverview(): Result<PageModelWithHead<IDataWithColorBean, IHeadBean>>

    /**
     * The only paged query whose rows are IDataBean rather than IDataWithColorBean.
     */
    suspend fun queryFundPage(bean: FundQueryBean): Result<PageModelWithHead<IDataBean, IHeadBean>>

    suspend fun queryStatus(): Result<String>


    suspend fun insertOrder(insertOrderInfoBean: InsertOrderInfoBean): Result<MessageInfo>

    /**
     * Kotlin overrides cannot redeclare default values, so every implementation inherits isConfirm
     * = false for callers that omit it.
     */
    suspend fun orderCancel(info: OrderInfo, index: Int, type: FundQueryBean, isConfirm: Boolean = false) : Result<MessageInfo>

    /**申赎查找标的信息*/
    suspend fun queryStockInfo(
        code: String,
        market: String,
        frameId: Int,
        isHoldingClick: Boolean = true
    ): Result<FundRedemptionInfo>

    /**发起申赎*/
    suspend fun requestFundRedemption(
        stockCode: String,
        redemptionNum: String,
        holdingRow: Int,
        market: String,
        frameId: Int,
        subscribeCode: String = "",
        channelType: String = ""
    ): Result<MessageInfo>

    @Deprecated(message = "废弃方法")
    suspend fun queryStockReCodes(code: String): Result<List<StockReCodeInfo>>

}
