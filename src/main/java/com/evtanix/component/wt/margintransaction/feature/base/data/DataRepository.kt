/*
 * Routes every margin-trading query and submission to one of two injected IDataSource
 * implementations. Each call checks Environment.instance.isOem() and uses the OEM-qualified source
 * when it is true and the RPC-qualified one otherwise. Every suspend method wraps both the choice
 * and the delegated call in withContext(ioDispatcher), so the work runs on the injected dispatcher
 * while the calling coroutine suspends until the value returns. The class keeps no state beyond
 * its three constructor dependencies, and its methods do not depend on one another or need any
 * call order. Many methods call a source method with a different name from their own, so the
 * mapping must be read in each body.
 */
package com.evtanix.component.wt.margintransaction.feature.base.data

import android.content.Context
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.Result
import com.evtanix.component.base.annotation.OEMChannel
import com.evtanix.component.base.annotation.RPCChannel
import com.evtanix.component.base.environment.Environment
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.page.query.v3.common.PageModel
import com.evtanix.component.base.utils.TradeMarketType
import com.evtanix.component.wt.appropriate.Job
import com.evtanix.component.wt.appropriate.core.AppropriateTaskChain
import com.evtanix.component.wt.appropriate.core.TradeInfo
import com.evtanix.component.wt.margintransaction.base.component.StockInfo
import com.evtanix.component.wt.margintransaction.base.component.adapter.DialogConfirmAdapter
import com.evtanix.component.wt.margintransaction.base.data.PageModelWithHead
import com.evtanix.component.wt.margintransaction.base.widget.HXUITradeTypeButton
import com.evtanix.component.wt.margintransaction.feature.base.datasource.Observable
import com.evtanix.component.wt.margintransaction.feature.base.datasource.QueryListType
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.AbsAvailableOrderAmount
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.AbsStockProperty
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.AbsTradeStockPrice
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.BasePriceType
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.CapitalInfo
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.CollateralRollType
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.CompactInfo
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.CompactInfoHead
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.DeliveryOrder
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.DirectRepaymentInfo
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.GuaranteeRateInfo
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.HqStockInfo
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.OrderInfo
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.OrderInfoHead
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.PositionHead
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.PositionInfo
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.RollTransferInfo
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.ServiceFee
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.ShareHolderAccount
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.ShortSecurityInfo
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.StockInfoParam
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.TradeInfoHead
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.TransactionDirection
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.TransactionParam
import com.evtanix.component.wt.margintransaction.repayment.directrepaymentoncontract.DirectRepaymentTypeInfo
import com.evtanix.component.wt.margintransaction.sale.ContractTypeInfo
import com.evtanix.component.wtauth.common.WtShareHolderAccount
import dagger.Lazy
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

// Each query picks the OEM or RPC data source and runs on the IO dispatcher.
class DataRepository
@Inject
constructor(
    @OEMChannel private val oemDataSourceRemote: Lazy<IDataSource>,
    @RPCChannel private val rpcDataSourceRemote: Lazy<IDataSource>,
    private val ioDispatcher: CoroutineDispatcher
) : IDataRepository {

    // Passes marketType through and returns the selected source's Result unchanged. Nothing is
    // checked or converted here, so a failed Result or an exception thrown by the source reaches
    // the caller directly.
    override suspend fun queryShareHolderAccount(marketType: TradeMarketType): Result<ShareHolderAccount> {
        return withContext(ioDispatcher){
            if (Environment.instance.isOem()) {
                oemDataSourceRemote.get().queryShareHolderAccount(marketType)
            } else {
                rpcDataSourceRemote.get().queryShareHolderAccount(marketType)
            }
        }
    }

    override suspend fun queryCompactNumber(): Result<String> {
        TODO("Not yet implemented")
    }

    // Delegates to the source's queryListByTimeRangeBrief, passing all six arguments in their
    // original order. startRow and rowCount page the result, and a null positionString is
    // forwarded as null. queryListByRange, queryListByDate, queryListByTime and queryList take the
    // same six parameters but call the Full, Detail, History and plain queryListByTimeRange
    // variants. Because the signatures match, binding a method to the wrong variant would still
    // compile.
    override suspend fun queryListByPeriod(
        queryListType: QueryListType,
        startTime: String,
        endTime: String,
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ): Result<HXQueryModel> {
        return withContext(ioDispatcher){
            if (Environment.instance.isOem()) {
                oemDataSourceRemote.get().queryListByTimeRangeBrief(queryListType, startTime, endTime, startRow, rowCount, positionString)
            } else {
                rpcDataSourceRemote.get().queryListByTimeRangeBrief(queryListType, startTime, endTime, startRow, rowCount, positionString)
            }
        }
    }

    // Same parameters and order as queryListByPeriod, but routed to queryListByTimeRangeFull
    // instead of the Brief variant.
    override suspend fun queryListByRange(
        queryListType: QueryListType,
        startTime: String,
        endTime: String,
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ): Result<HXQueryModel> {
        return withContext(ioDispatcher){
            if (Environment.instance.isOem()) {
                oemDataSourceRemote.get().queryListByTimeRangeFull(queryListType, startTime, endTime, startRow, rowCount, positionString)
            } else {
                rpcDataSourceRemote.get().queryListByTimeRangeFull(queryListType, startTime, endTime, startRow, rowCount, positionString)
            }
        }
    }


    // Maps to the source's queryTodayList. No range or paging arguments are passed, so the source
    // alone decides which rows come back.
    override suspend fun queryMarginList(): Result<HXQueryModel> {
        return withContext(ioDispatcher){
            if (Environment.instance.isOem()) {
                oemDataSourceRemote.get().queryTodayList()
            } else {
                rpcDataSourceRemote.get().queryTodayList()
            }
        }
    }

    // Parameterless query forwarded to the method of the same name on the selected source; the
    // Result comes back unchanged.
    override suspend fun queryDirectRepaymentInfo(): Result<DirectRepaymentInfo> {
        return withContext(ioDispatcher){
            if (Environment.instance.isOem()) {
                oemDataSourceRemote.get().queryDirectRepaymentInfo()
            } else {
                rpcDataSourceRemote.get().queryDirectRepaymentInfo()
            }
        }
    }

    // Returns the source's list Result as is. An empty list and a failed Result are both passed to
    // the caller without inspection.
    override suspend fun queryShortSecurities(): Result<List<ShortSecurityInfo>> {
        return withContext(ioDispatcher){
            if (Environment.instance.isOem()) {
                oemDataSourceRemote.get().queryShortSecurities()
            } else {
                rpcDataSourceRemote.get().queryShortSecurities()
            }
        }
    }

    // Forwarded to the source's queryGuaranteeRate with no arguments; nothing here caches the
    // value, so each call reaches the source.
    override suspend fun queryGuaranteeRate(): Result<GuaranteeRateInfo> {
        return withContext(ioDispatcher){
            if (Environment.instance.isOem()) {
                oemDataSourceRemote.get().queryGuaranteeRate()
            } else {
                rpcDataSourceRemote.get().queryGuaranteeRate()
            }
        }
    }

    // Each call reaches the selected source again, because this repository keeps no copy of
    // earlier results.
    override suspend fun queryCapitalInfo(): Result<CapitalInfo> {
        return withContext(ioDispatcher){
            if (Environment.instance.isOem()) {
                oemDataSourceRemote.get().queryCapitalInfo()
            } else {
                rpcDataSourceRemote.get().queryCapitalInfo()
            }
        }
    }

    override suspend fun queryHqStockInfoList(
        symbolName: String,
        symbolId: String,
        superHqMarketId: String,
        tradeMarketType: TradeMarketType
    ): Result<List<HqStockInfo>> = TODO("Not yet implemented")

    // Written as an expression body, but it behaves like the block-bodied methods: withContext
    // returns the value of the if expression.
    override suspend fun queryContractTypes(): Result<List<ContractTypeInfo>> =
        withContext(ioDispatcher) {
            if (Environment.instance.isOem()) {
                oemDataSourceRemote.get().queryContractTypes()
            } else {
                rpcDataSourceRemote.get().queryContractTypes()
            }
        }

    // Calls the source's queryCompactList and returns a PageModel. Unlike queryCompactPage, it
    // takes no type or paging argument.
    override suspend fun queryCompactInfos(): Result<PageModel<CompactInfo>> =
        withContext(ioDispatcher) {
            if (Environment.instance.isOem()) {
                oemDataSourceRemote.get().queryCompactList()
            } else {
                rpcDataSourceRemote.get().queryCompactList()
            }
        }

    /**
     * Not a suspend function and not wrapped in the ioDispatcher, so the selected source's check
     * starts on the caller's thread. The callbacks are passed through unchanged, and the caller
     * owns the returned Job.
     */
    override fun startAppropriateCheck(
        context: Context,
        tradeInfo: TradeInfo,
        onFailed: ((AppropriateTaskChain.Result) -> Unit),
        onSuccess: (AppropriateTaskChain.Result) -> Unit,
        onProtocolShowListener: (Boolean) -> Unit
    ): Job? =
        if (Environment.instance.isOem()) {
            // The source's Job is returned as is and may be null. Because no dispatcher switch
            // happens, the first get() that builds a source also runs on the calling thread.
            oemDataSourceRemote.get()
                .startAppropriateCheck(context, tradeInfo, onFailed, onSuccess, onProtocolShowListener)
        } else {
            rpcDataSourceRemote.get()
                .startAppropriateCheck(context, tradeInfo, onFailed, onSuccess, onProtocolShowListener)
        }

    // Routed to submitTransactionWithConfirm. submitTransaction below takes the same
    // TransactionParam but calls the source's plain submitTransaction, so the two entry points are
    // not interchangeable.
    override suspend fun checkTransaction(param: TransactionParam): Result<MessageInfo> =
            withContext(ioDispatcher) {
                if (Environment.instance.isOem()) {
                    oemDataSourceRemote.get().submitTransactionWithConfirm(param)
                } else {
                    rpcDataSourceRemote.get().submitTransactionWithConfirm(param)
                }
            }

    // Forwards the six arguments in order to the source's queryOrderPage. The result pairs
    // OrderInfo rows with an OrderInfoHead through PageModelWithHead.
    override suspend fun queryOrderPage(
        queryType: QueryListType,
        startTime: String,
        endTime: String,
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ): Result<PageModelWithHead<OrderInfo, OrderInfoHead>> =
        withContext(ioDispatcher) {
            if (Environment.instance.isOem()) {
                oemDataSourceRemote.get().queryOrderPage(
                    queryType,
                    startTime,
                    endTime,
                    startRow,
                    rowCount,
                    positionString
                )
            } else {
                rpcDataSourceRemote.get().queryOrderPage(
                    queryType,
                    startTime,
                    endTime,
                    startRow,
                    rowCount,
                    positionString
                )


            }
        }

    // Same six parameters as queryListByPeriod, routed to queryListByTimeRangeDetail.
    override suspend fun queryListByDate(
        queryListType: QueryListType,
        startTime: String,
        endTime: String,
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ): Result<HXQueryModel> =
        withContext(ioDispatcher) {
            if (Environment.instance.isOem()) {
                oemDataSourceRemote.get().queryListByTimeRangeDetail(
                    queryListType,
                    startTime,
                    endTime,
                    startRow,
                    rowCount,
                    positionString
                )
            } else {
                rpcDataSourceRemote.get().queryListByTimeRangeDetail(
                    queryListType,
                    startTime,
                    endTime,
                    startRow,
                    rowCount,
                    positionString
                )
            }
        }

    // Calls the source's queryAvailableBalance. This method's name does not indicate which source
    // call runs.
    override suspend fun queryContractNumber(): Result<String> =
            withContext(ioDispatcher) {
                if (Environment.instance.isOem()) {
                    oemDataSourceRemote.get().queryAvailableBalance()
                } else {
                    rpcDataSourceRemote.get().queryAvailableBalance()
                }
            }

    // Forwards to queryDirectRepaymentTypes. The DirectRepaymentTypeInfo items returned here match
    // the optional repayType parameter taken by submitRepayment and submitRepaymentDetails.
    override suspend fun queryDirectRepaymentTypes(): Result<List<DirectRepaymentTypeInfo>> =
            withContext(ioDispatcher) {
                if (Environment.instance.isOem()) {
                    oemDataSourceRemote.get().queryDirectRepaymentTypes()
                } else {
                    rpcDataSourceRemote.get().queryDirectRepaymentTypes()
                }
            }

    // Passes type, unchecked, to queryClosedCompactModel. queryPageByType passes the same kind of
    // Int to queryCompactModel, and queryCompactPage passes it to queryCompactPage, so the method
    // name decides which source call gets the value.
    override suspend fun queryTypedList(type: Int): Result<HXQueryModel> =
        withContext(ioDispatcher) {
            if (Environment.instance.isOem()) {
                oemDataSourceRemote.get().queryClosedCompactModel(type)
            } else {
                rpcDataSourceRemote.get().queryClosedCompactModel(type)
            }
        }

    /**
     * 提交交易
     */
    override suspend fun submitTransaction(param: TransactionParam): Result<MessageInfo> {
        // Switching to the ioDispatcher moves the data source work off the caller's thread; the
        // caller suspends until the Result comes back.
        return withContext(ioDispatcher) {
            // The OEM check runs on every call, inside the ioDispatcher, so each request picks its
            // source at that moment and an environment change takes effect on the next call.
            if (Environment.instance.isOem()) {
                oemDataSourceRemote.get().submitTransaction(param)
            } else {
                rpcDataSourceRemote.get().submitTransaction(param)
            }
        }
    }

    /**
     * 查询股票实时信息
     */
    override suspend fun queryHqStockInfo(params: Collection<StockInfoParam>): Result<List<HqStockInfo>> {
        // The collection is forwarded by reference, with no check for emptiness or duplicates, so
        // what an empty collection returns is decided by the source.
        return withContext(ioDispatcher) {
            if (Environment.instance.isOem()) {
                oemDataSourceRemote.get().queryHqStocks(params)
            } else {
                rpcDataSourceRemote.get().queryHqStocks(params)
            }
        }
    }

    /**
     * 根据股票代码查询列表数据
     */
    override suspend fun queryListByCode(
        queryListType: QueryListType,
        startRow: Int,
        rowCount: Int,
        positionString: String?,
        symbol: String?
    ): Result<HXQueryModel> {
        // Routed to queryListBySymbolBrief. queryListByStockSymbol uses the Full variant and
        // queryListBySymbol uses the plain one, with the same five parameters. A null symbol is
        // passed through unchanged.
        return withContext(ioDispatcher) {
            if (Environment.instance.isOem()) {
                oemDataSourceRemote.get().queryListBySymbolBrief(
                    queryListType, startRow, rowCount, positionString, symbol
                )
            } else {
                rpcDataSourceRemote.get().queryListBySymbolBrief(
                    queryListType, startRow, rowCount, positionString, symbol
                )
            }
        }
    }

    /**
     * 市场 读取市场交易编号
     */
    override suspend fun searchStockMarket(
        stockName: String,
        stockCode: String,
        tradeMarketType: TradeMarketType,
        tradeMarketName: String?
    ): String {
        // Unlike most methods here, the value is a plain String rather than a Result. The caller
        // gets the source's string directly, and any exception the source throws propagates out of
        // withContext.
        return withContext(ioDispatcher) {
            if (Environment.instance.isOem()) {
                oemDataSourceRemote.get().searchStockMarket(
                    stockName, stockCode, tradeMarketType, tradeMarketName
                )
            } else {
                rpcDataSourceRemote.get().searchStockMarket(
                    stockName, stockCode, tradeMarketType
                )
            }
        }
    }

    /**
     * 获取该市场的股东账号列表
     */
    override suspend fun queryShareHolderAccountsByMarket(tradeMarketType: TradeMarketType): Result<List<ShareHolderAccount>> {
        // Calls queryAllShareHolderAccounts. queryShareHolderAccounts further down takes the same
        // TradeMarketType and returns the same type, but calls a differently named source method.
        return withContext(ioDispatcher) {
            if (Environment.instance.isOem()) {
                oemDataSourceRemote.get().queryAllShareHolderAccounts(tradeMarketType)
            } else {
                rpcDataSourceRemote.get().queryAllShareHolderAccounts(tradeMarketType)
            }
        }
    }

    /**
     * 查询持仓列表
     */
    override suspend fun queryPositionDetails(): Result<PageModelWithHead<PositionInfo, PositionHead>> {
        // Calls queryPositionList. queryPositionPage returns the same PageModelWithHead type but
        // calls queryCollateralPositionList instead.
        return withContext(ioDispatcher) {
            if (Environment.instance.isOem()) {
                oemDataSourceRemote.get().queryPositionList()
            } else {
                rpcDataSourceRemote.get().queryPositionList()
            }
        }
    }

    /**
     * 查询可买可卖数量
     */
    override suspend fun queryAvailableOrderAmountByPrice(
        stockCode: String,
        info: StockInfo,
        priceDouble: Double?,
        tradeType: HXUITradeTypeButton.TRADE_TYPE,
        priceType: BasePriceType,
        isBuy: Boolean
    ): Result<AbsAvailableOrderAmount> {
        // Delegates to the source's queryAvailableAmount with the six arguments in the same order.
        // A null priceDouble is forwarded as null, and no price is filled in here.
        return withContext(ioDispatcher) {
            if (Environment.instance.isOem()) {
                oemDataSourceRemote.get().queryAvailableAmount(
                    stockCode, info, priceDouble, tradeType, priceType, isBuy
                )
            } else {
                rpcDataSourceRemote.get().queryAvailableAmount(
                    stockCode, info, priceDouble, tradeType, priceType, isBuy
                )
            }
        }
    }

    override suspend fun queryListByTime(
        queryListType: QueryListType,
        startTime: String,
        endTime: String,
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ): Result<HXQueryModel> {
        // Same six parameters as queryListByPeriod, routed to queryListByTimeRangeHistory.
        return withContext(ioDispatcher) {
            if (Environment.instance.isOem()) {
                // Because both sources are dagger.Lazy, only the one chosen here is created, on
                // its first get(), and it is then reused; that creation runs on the ioDispatcher,
                // not the caller's thread.
                oemDataSourceRemote.get()
                    .queryListByTimeRangeHistory(queryListType, startTime, endTime, startRow, rowCount, positionString)
            } else {
                rpcDataSourceRemote.get()
                    .queryListByTimeRangeHistory(queryListType, startTime, endTime, startRow, rowCount, positionString)
            }
        }
    }

    // Calls submitCollateralRepayment. checkRoll, submitRoll and submitRollWithAccount take the
    // same leading parameters but call submitCollateralEntrust, submitCollateralTransfer and
    // submitCollateralTransferWithAccount. costprice stays a Double and quantity stays a String;
    // neither is converted here.
    override suspend fun submitCollateralRoll(
        symbol: String,
        exchangeId: TradeMarketType,
        costprice: Double,
        quantity: String,
        action: CollateralRollType
    ): Result<MessageInfo> {
        return withContext(ioDispatcher) {
            if (Environment.instance.isOem()) {
                oemDataSourceRemote.get()
                    .submitCollateralRepayment(symbol, exchangeId, costprice, quantity, action)
            } else {
                rpcDataSourceRemote.get()
                    .submitCollateralRepayment(symbol, exchangeId, costprice, quantity, action)
            }
        }
    }

    // Returns the price types the source reports for the given StockInfo. That list is where
    // BasePriceType values come from for calls such as queryTradeStockPrice.
    override suspend fun queryPriceTypes(info: StockInfo): Result<List<BasePriceType>> {
        return withContext(ioDispatcher) {
            if (Environment.instance.isOem()) {
                oemDataSourceRemote.get().queryPriceTypes(info)
            } else {
                rpcDataSourceRemote.get().queryPriceTypes(info)
            }
        }
    }

    // Passes type unchecked to the source's queryCompactModel and returns the HXQueryModel
    // unchanged.
    override suspend fun queryPageByType(type: Int): Result<HXQueryModel> {
        return withContext(ioDispatcher) {
            if (Environment.instance.isOem()) {
                oemDataSourceRemote.get().queryCompactModel(type)
            } else {
                rpcDataSourceRemote.get().queryCompactModel(type)
            }
        }
    }

    // Forwards four arguments in order. The AbsTradeStockPrice it returns has the type that
    // queryStockProperty requires as its stockPrice argument, so this result can feed that call.
    override suspend fun queryTradeStockPrice(
        info: StockInfo,
        direction: TransactionDirection,
        tradeType: HXUITradeTypeButton.TRADE_TYPE,
        priceType: BasePriceType
    ): Result<AbsTradeStockPrice> {
        return withContext(ioDispatcher) {
            if (Environment.instance.isOem()) {
                oemDataSourceRemote.get()
                    .queryTradeStockPrice(info, direction, tradeType, priceType)
            } else {
                rpcDataSourceRemote.get()
                    .queryTradeStockPrice(info, direction, tradeType, priceType)
            }
        }
    }

    // Routed to queryListBySymbolFull, the Full counterpart of queryListByCode, with the same five
    // arguments in the same order.
    override suspend fun queryListByStockSymbol(
        queryListType: QueryListType,
        startRow: Int,
        rowCount: Int,
        positionString: String?,
        symbol: String?
    ): Result<HXQueryModel> {
        return withContext(ioDispatcher) {
            if (Environment.instance.isOem()) {
                oemDataSourceRemote.get()
                    .queryListBySymbolFull(queryListType, startRow, rowCount, positionString, symbol)
            } else {
                rpcDataSourceRemote.get()
                    .queryListBySymbolFull(queryListType, startRow, rowCount, positionString, symbol)
            }
        }
    }

    // Needs an AbsTradeStockPrice, such as one from queryTradeStockPrice, along with the StockInfo
    // and isBuy flag. All three are passed to the source unchanged.
    override suspend fun queryStockProperty(
        info: StockInfo,
        isBuy: Boolean,
        stockPrice: AbsTradeStockPrice
    ): Result<AbsStockProperty> {
        return withContext(ioDispatcher) {
            if (Environment.instance.isOem()) {
                oemDataSourceRemote.get()
                    .queryStockProperty(info, isBuy, stockPrice)
            } else {
                rpcDataSourceRemote.get()
                    .queryStockProperty(info, isBuy, stockPrice)
            }
        }
    }

    // Forwards order to the source's orderRepayment. checkOrderAmount takes the same Double but
    // calls orderDirectRepayment, so the two are not interchangeable.
    override suspend fun queryOrderAmount(order: Double): Result<String> {
        // Both branches run inside the injected ioDispatcher, so a caller on the main thread
        // suspends here instead of blocking. Whatever Result the chosen source returns is passed
        // back unchanged.
        return withContext(ioDispatcher) {
            if (Environment.instance.isOem()) {
                oemDataSourceRemote.get().orderRepayment(order)
            } else {
                rpcDataSourceRemote.get().orderRepayment(order)
            }
        }
    }

    override suspend fun subscribeStockInfo(
        params: Collection<StockInfoParam>
    ): Result<Observable<Collection<StockInfoParam>, List<HqStockInfo>>> {
        // withContext covers only setting up the subscription. Emissions from the returned
        // Observable are not moved onto this ioDispatcher by this method.
        return withContext(ioDispatcher) {
            if (Environment.instance.isOem()) {
                oemDataSourceRemote.get().subscribeHqStocks(params)
            } else {
                rpcDataSourceRemote.get().subscribeHqStocks(params)
            }
        }
    }

    // Maps to the source's queryDefaultList and takes no arguments.
    override suspend fun queryMainList(): Result<HXQueryModel> {
        return withContext(ioDispatcher) {
            if (Environment.instance.isOem()) {
                oemDataSourceRemote.get().queryDefaultList()
            } else {
                rpcDataSourceRemote.get().queryDefaultList()
            }
        }
    }

    // Calls queryCollateralPositionList. The return type is identical to queryPositionDetails, so
    // the compiler does not catch the two being swapped.
    override suspend fun queryPositionPage(): Result<PageModelWithHead<PositionInfo, PositionHead>> {
        return withContext(ioDispatcher) {
            if (Environment.instance.isOem()) {
                oemDataSourceRemote.get().queryCollateralPositionList()
            } else {
                rpcDataSourceRemote.get().queryCollateralPositionList()
            }
        }
    }

    // Routed to submitCollateralEntrust with the five arguments in order. Its name starts with
    // check, but the source method it calls is a submit method.
    override suspend fun checkRoll(
        symbol: String,
        exchangeId: TradeMarketType,
        costprice: Double,
        quantity: String,
        action: CollateralRollType
    ): Result<MessageInfo> {
        return withContext(ioDispatcher) {
            if (Environment.instance.isOem()) {
                oemDataSourceRemote.get().submitCollateralEntrust(symbol, exchangeId, costprice, quantity, action)
            } else {
                rpcDataSourceRemote.get().submitCollateralEntrust(symbol, exchangeId, costprice, quantity, action)
            }
        }
    }

    // The TradeInfo in the return type is written fully qualified because the imported TradeInfo,
    // from appropriate.core, is a different class used by startAppropriateCheck.
    override suspend fun queryTradeInfoPage(
        startTime: String,
        endTime: String,
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ): Result<PageModelWithHead<com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.TradeInfo, TradeInfoHead>> {
        return withContext(ioDispatcher) {
            if (Environment.instance.isOem()) {
                oemDataSourceRemote.get().queryTradeInfoPage(startTime, endTime, startRow, rowCount, positionString)
            } else {
                rpcDataSourceRemote.get().queryTradeInfoPage(startTime, endTime, startRow, rowCount, positionString)
            }
        }
    }

    // Calls queryOrderDetailItems. buildOrderConfirmItems takes the same OrderInfo and Boolean but
    // calls queryCancelConfirmItems. Both return a mutable ArrayList straight from the source.
    override suspend fun buildOrderDialogItems(bean: OrderInfo, direct: Boolean): Result<ArrayList<DialogConfirmAdapter.Item>> {
        return withContext(ioDispatcher) {
            if (Environment.instance.isOem()) {
                oemDataSourceRemote.get().queryOrderDetailItems(bean, direct)
            } else {
                rpcDataSourceRemote.get().queryOrderDetailItems(bean, direct)
            }
        }
    }

    // Passes type to queryCompactPage. The result pairs CompactInfo rows with a CompactInfoHead.
    override suspend fun queryCompactPage(type: Int): Result<PageModelWithHead<CompactInfo, CompactInfoHead>> {
        return withContext(ioDispatcher) {
            if (Environment.instance.isOem()) {
                oemDataSourceRemote.get().queryCompactPage(type)
            } else {
                rpcDataSourceRemote.get().queryCompactPage(type)
            }
        }
    }

    override suspend fun queryList(queryListType: QueryListType,  startTime: String, endTime: String, startRow: Int, rowCount: Int, positionString: String?): Result<HXQueryModel> =
            withContext(ioDispatcher) {
                // The if expression evaluates only one get(), so storing the source in a local
                // first still leaves the other Lazy unbuilt, just as in the inline form above.
                val dataSource = if (Environment.instance.isOem()) oemDataSourceRemote.get() else rpcDataSourceRemote.get()
                dataSource.queryListByTimeRange(queryListType, startTime, endTime, startRow, rowCount, positionString)
            }


    // Plain counterpart of queryListByCode and queryListByStockSymbol, calling the source's
    // queryListBySymbol.
    override suspend fun queryListBySymbol(queryListType: QueryListType, startRow: Int, rowCount: Int, positionString: String?, symbol: String?): Result<HXQueryModel> =
            withContext(ioDispatcher) {
                val dataSource = if (Environment.instance.isOem()) oemDataSourceRemote.get() else rpcDataSourceRemote.get()
                dataSource.queryListBySymbol(queryListType, startRow, rowCount, positionString, symbol)
            }

    // stockCode 不传给数据源，使用其默认值
    override suspend fun queryCompact(queryType: QueryListType, startRow: Int, rowCount: Int, startTime: String, endTime: String, positionString: String?, stockCode: String?): Result<HXQueryModel> =
            withContext(ioDispatcher) {
                val dataSource = if (Environment.instance.isOem()) oemDataSourceRemote.get() else rpcDataSourceRemote.get()
                // Here the row arguments come before the time arguments, the reverse of queryList.
                // They are forwarded in this method's own order.
                dataSource.queryCompact(queryType, startRow, rowCount, startTime, endTime, positionString)
            }

    // Calls queryCancelConfirmItems, not queryOrderDetailItems. direct is forwarded unchanged.
    override suspend fun buildOrderConfirmItems(bean: OrderInfo,direct:Boolean): Result<ArrayList<DialogConfirmAdapter.Item>> =
        withContext(ioDispatcher) {
            val dataSource = if (Environment.instance.isOem()) oemDataSourceRemote.get() else rpcDataSourceRemote.get()
            dataSource.queryCancelConfirmItems(bean,direct)
        }

    // Forwards order to orderDirectRepayment. The Result<String> from the source is returned as
    // is.
    override suspend fun checkOrderAmount(order: Double): Result<String> =
        withContext(ioDispatcher) {
            val dataSource = if (Environment.instance.isOem()) oemDataSourceRemote.get() else rpcDataSourceRemote.get()
            dataSource.orderDirectRepayment(order)
        }

    // Calls the source's applyCompactDeferral. Both lists are passed as is, and their lengths are
    // not compared here.
    override suspend fun submitDeferCompacts(compactInfo: List<CompactInfo>, deferDays: List<Int>): Result<MessageInfo> =
            withContext(ioDispatcher) {
                val dataSource = if (Environment.instance.isOem()) oemDataSourceRemote.get() else rpcDataSourceRemote.get()
                dataSource.applyCompactDeferral(compactInfo, deferDays)
            }

    // Seven arguments are forwarded in order, including a nullable symbol. The result is a
    // PageModel of DeliveryOrder rows rather than an HXQueryModel.
    override suspend fun queryDeliveryOrder(
        queryListType: QueryListType,
        startTime: String,
        endTime: String,
        startRow: Int,
        rowCount: Int,
        positionString: String?,
        symbol: String?
    ): Result<PageModel<DeliveryOrder>> =
        withContext(ioDispatcher) {
            val dataSource = if (Environment.instance.isOem()) oemDataSourceRemote.get() else rpcDataSourceRemote.get()
            dataSource.queryDeliveryOrder(queryListType, startTime, endTime, startRow, rowCount, positionString, symbol)
        }

    // Calls queryDirectRepaymentConfirmItems and returns confirmation items rather than a
    // submission result. The first five parameters are all Strings, so mixing up their order still
    // compiles. The same MutableList instances reach the source, so any change either side makes
    // to them is visible to the other.
    override suspend fun submitRepaymentDetails(
        totalLiabilities: String,
        unpayAmount: String,
        unpayInterest: String,
        amountAvailable: String,
        order: String,
        contracts: MutableList<String>,
        contractDates: MutableList<String>,
        repayMethod: String,
        repayType: DirectRepaymentTypeInfo?
    ): Result<List<DialogConfirmAdapter.Item>> = withContext(ioDispatcher) {
        if (Environment.instance.isOem()) {
            oemDataSourceRemote.get().queryDirectRepaymentConfirmItems(
                    totalLiabilities,
                    unpayAmount,
                    unpayInterest,
                    amountAvailable,
                    order,
                    contracts,
                    contractDates,
                    repayMethod,
                    repayType
            )
        } else {
            rpcDataSourceRemote.get().queryDirectRepaymentConfirmItems(
                    totalLiabilities,
                    unpayAmount,
                    unpayInterest,
                    amountAvailable,
                    order,
                    contracts,
                    contractDates,
                    repayMethod,
                    repayType
            )
        }
    }

    // Routed to orderContractDirectRepayment. The two mutable lists are shared with the source by
    // reference, and a null repayType is forwarded as null.
    override suspend fun submitRepayment(
        order: Double,
        contracts: MutableList<String>,
        contractDates: MutableList<String>,
        repayType: DirectRepaymentTypeInfo?
    ): Result<String> = withContext(ioDispatcher) {
        if (Environment.instance.isOem()) {
            oemDataSourceRemote.get().orderContractDirectRepayment(
                    order,
                    contracts,
                    contractDates,
                    repayType
            )
        } else {
            rpcDataSourceRemote.get().orderContractDirectRepayment(
                    order,
                    contracts,
                    contractDates,
                    repayType
            )
        }
    }

    // 查询可还券数量
    override suspend fun queryStockAvailableAmount(
        stockCode: String,
        exchangeId: TradeMarketType,
        action: CollateralRollType?,
        fundAccount: String?,
        stockHolder: String?
    ): Result<AbsAvailableOrderAmount> = withContext(ioDispatcher) {
        // Delegates to queryStockAvailableAmountDirectCouponRepayment. The nullable action,
        // fundAccount and stockHolder are passed through without defaults.
        if (Environment.instance.isOem()) {
            oemDataSourceRemote.get().queryStockAvailableAmountDirectCouponRepayment(
                    stockCode,
                    exchangeId,
                    action,
                    fundAccount,
                    stockHolder
            )
        } else {
            rpcDataSourceRemote.get().queryStockAvailableAmountDirectCouponRepayment(
                    stockCode,
                    exchangeId,
                    action,
                    fundAccount,
                    stockHolder
            )
        }
    }


    // Forwards six arguments to the source method of the same name. orderDirectCouponRepayment
    // below takes a shorter list with no symbolName or compactDate.
    override suspend fun submitDirectCouponRepayment(
        symbol: String,
        symbolName: String,
        quantity: String,
        compactNo: String?,
        compactDate: String?,
        exchangeId: TradeMarketType,
    ): Result<String> = withContext(ioDispatcher) {
        if (Environment.instance.isOem()) {
            oemDataSourceRemote.get().submitDirectCouponRepayment(
                    symbol,
                    symbolName,
                    quantity,
                    compactNo,
                    compactDate,
                    exchangeId
            )
        } else {
            rpcDataSourceRemote.get().submitDirectCouponRepayment(
                    symbol,
                    symbolName,
                    quantity,
                    compactNo,
                    compactDate,
                    exchangeId
            )
        }
    }


    // Forwards symbol, quantity, a nullable compactNo and exchangeId in that order, and returns
    // the source's Result<String>.
    override suspend fun orderDirectCouponRepayment(
        symbol: String,
        quantity: String,
        compactNo: String?,
        exchangeId: TradeMarketType
    ): Result<String> =
            withContext(ioDispatcher) {
                if (Environment.instance.isOem()) {
                    oemDataSourceRemote.get().orderDirectCouponRepayment(
                            symbol,
                            quantity,
                            compactNo,
                            exchangeId
                    )
                } else {
                    rpcDataSourceRemote.get().orderDirectCouponRepayment(
                            symbol,
                            quantity,
                            compactNo,
                            exchangeId
                    )

                }

            }

    // 查股东账户
    override suspend fun queryShareHolderAccounts(
            tradeMarketType: TradeMarketType
    ): Result<List<ShareHolderAccount>> = withContext(ioDispatcher) {
        // Calls the source's queryShareHolderAccounts, which differs from the
        // queryAllShareHolderAccounts used by queryShareHolderAccountsByMarket.
        if (Environment.instance.isOem()) {
            oemDataSourceRemote.get().queryShareHolderAccounts(
                    tradeMarketType
            )
        } else {
            rpcDataSourceRemote.get().queryShareHolderAccounts(
                    tradeMarketType
            )
        }
    }

    // The market is passed as the String marketLittle, not as the TradeMarketType that the roll
    // submissions take.
    override suspend fun queryRollTransferInfo(
        symbol: String,
        marketLittle: String,
        action: CollateralRollType
    ): Result<RollTransferInfo> {
        return withContext(ioDispatcher) {
            // isOem() is read on every call rather than once at construction, and inside
            // withContext, so it runs on the ioDispatcher thread and a changed environment applies
            // to the next request.
            if (Environment.instance.isOem()) {
                oemDataSourceRemote.get().queryRollTransferInfo(symbol, marketLittle, action)
            } else {
                rpcDataSourceRemote.get().queryRollTransferInfo(symbol, marketLittle, action)
            }
        }
    }

    // shareHolderAccount is a WtShareHolderAccount, a different type from the ShareHolderAccount
    // returned by the query methods here. No conversion happens in this file, so the caller must
    // supply that type, or null.
    override suspend fun submitRollWithAccount(
        symbol: String,
        exchangeId: TradeMarketType,
        costprice: Double,
        quantity: String,
        action: CollateralRollType,
        shareHolderAccount: WtShareHolderAccount?
    ): Result<MessageInfo> {
        return withContext(ioDispatcher) {
            if (Environment.instance.isOem()) {
                oemDataSourceRemote.get().submitCollateralTransferWithAccount(symbol,
                    exchangeId,
                    costprice,
                    quantity,
                    action,
                    shareHolderAccount)
            } else {
                rpcDataSourceRemote.get().submitCollateralTransferWithAccount(symbol,
                    exchangeId,
                    costprice,
                    quantity,
                    action,
                    shareHolderAccount)
            }
        }
    }

    // Calls submitCollateralTransfer. It takes the same arguments as submitRollWithAccount but no
    // shareholder account.
    override suspend fun submitRoll(
        symbol: String,
        exchangeId: TradeMarketType,
        costprice: Double,
        quantity: String,
        action: CollateralRollType
    ): Result<MessageInfo> {
        return withContext(ioDispatcher) {
            if (Environment.instance.isOem()) {
                oemDataSourceRemote.get().submitCollateralTransfer(symbol,
                    exchangeId,
                    costprice,
                    quantity,
                    action)
            } else {
                rpcDataSourceRemote.get().submitCollateralTransfer(symbol,
                    exchangeId,
                    costprice,
                    quantity,
                    action)
            }
        }
    }

    // Calls the source's transferFunds. amount stays a String and is neither parsed nor checked
    // here.
    override suspend fun submitAmount(amount: String): Result<MessageInfo> {
        return withContext(ioDispatcher) {
            if (Environment.instance.isOem()) {
                oemDataSourceRemote.get().transferFunds(amount)
            } else {
                rpcDataSourceRemote.get().transferFunds(amount)
            }
        }
    }

    // The three Strings are forwarded to queryServiceFee in this order. They share a type, so the
    // compiler does not catch a swap.
    override suspend fun queryServiceFee(
        contractNum: String,
        tradeDate: String,
        symbol: String
    ): Result<ServiceFee> {
        return withContext(ioDispatcher) {
            if (Environment.instance.isOem()) {
                oemDataSourceRemote.get().queryServiceFee(contractNum, tradeDate, symbol)
            } else {
                rpcDataSourceRemote.get().queryServiceFee(contractNum, tradeDate, symbol)
            }
        }
    }

    // Routed to queryRecordsByRange, with row arguments before time arguments, in this method's
    // own parameter order.
    override suspend fun queryTradeList(
        startRow: Int,
        rowCount: Int,
        startTime: String,
        endTime: String,
        positionString: String?
    ): Result<HXQueryModel> {
        return withContext(ioDispatcher) {
            if (Environment.instance.isOem()) {
                oemDataSourceRemote.get().queryRecordsByRange(startRow,
                    rowCount,
                    startTime,
                    endTime,
                    positionString)
            } else {
                rpcDataSourceRemote.get().queryRecordsByRange(startRow,
                    rowCount,
                    startTime,
                    endTime,
                    positionString)
            }
        }
    }

}
