/*
 * Declares, without implementing it, one contract for the data operations of the margintransaction
 * feature: paged and ranged queries, price, property and available amount lookups, order, transfer
 * and repayment submissions, and Hq stock lookup and subscription. Every member except
 * startAppropriateCheck, which reports through callbacks, and searchStockMarket, which returns a
 * bare String, is a suspend function whose outcome comes wrapped in Result. Callers therefore run
 * these from a coroutine and branch on success or failure there. Several members chain by type:
 * queryPriceTypes yields the BasePriceType values that queryTradeStockPrice and
 * queryAvailableAmount take, and queryTradeStockPrice yields the AbsTradeStockPrice that
 * queryStockProperty needs.
 */
package com.evtanix.component.wt.margintransaction.feature.base.data

import android.content.Context

import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.Result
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

import java.util.ArrayList

/**
 * The interface holds no state and no bodies, only default argument values, so each behaviour
 * belongs to the implementation. startAppropriateCheck is the only member that takes a Context.
 * Its onFailed callback is nullable while onSuccess and onProtocolShowListener are required, and
 * its Job? return type lets callers receive null.
 */
interface IDataSource {
    /**
     * 适当性校验
     */
    fun startAppropriateCheck(
        context: Context,
        tradeInfo: TradeInfo,
        onFailed: ((AppropriateTaskChain.Result) -> Unit)?,
        onSuccess: (AppropriateTaskChain.Result) -> Unit,
        onProtocolShowListener: (Boolean) -> Unit,
    ): Job?

    suspend fun orderContractDirectRepayment(
        order: Double,
        contracts: List<String>,
        contractDates: List<String>,
        repayType: DirectRepaymentTypeInfo?,
    ): Result<String>

    /**
     * Unlike orderContractDirectRepayment above, which takes contracts and contractDates as two
     * separate lists, this method takes only an amount. In that method, any pairing of a contract
     * with its date can rest only on list position, so callers keep the two lists the same length
     * and order.
     */
    suspend fun orderDirectRepayment(order: Double): Result<String>

    /**
     * Takes the same single Double amount as orderDirectRepayment and returns the same
     * Result<String> shape.
     */
    suspend fun orderRepayment(order: Double): Result<String>

    /**
     * startTime and endTime are plain Strings, so the type enforces no date format. positionString
     * is nullable for a request that has no prior position.
     */
    suspend fun queryRecordsByRange(
        startRow: Int,
        rowCount: Int,
        startTime: String,
        endTime: String,
        positionString: String?,
    ): Result<HXQueryModel>

    /**
     * Takes the same Int type as the two queries below, but returns a typed page with a head row
     * instead of a raw HXQueryModel.
     */
    suspend fun queryCompactPage(type: Int): Result<PageModelWithHead<CompactInfo, CompactInfoHead>>

    suspend fun queryCompactModel(type: Int): Result<HXQueryModel>

    suspend fun queryClosedCompactModel(type: Int): Result<HXQueryModel>

    /**
     * This method and queryAllShareHolderAccounts share one signature and result type and differ
     * only by name. queryShareHolderAccount below returns one account instead of a list.
     */
    suspend fun queryShareHolderAccounts(tradeMarketType: TradeMarketType): Result<List<ShareHolderAccount>>

    suspend fun queryAllShareHolderAccounts(tradeMarketType: TradeMarketType): Result<List<ShareHolderAccount>>

    /**
     * 查询股东账号
     *
     * @param marketType 交易市场类型
     */
    suspend fun queryShareHolderAccount(marketType: TradeMarketType): Result<ShareHolderAccount>

    /**
     * priceType has the type that queryPriceTypes returns, so a caller gets it from that query
     * first.
     */
    suspend fun queryTradeStockPrice(
        info: StockInfo,
        direction: TransactionDirection,
        tradeType: HXUITradeTypeButton.TRADE_TYPE,
        priceType: BasePriceType,
    ): Result<AbsTradeStockPrice>

    /**
     * Only info is taken, so the list of price types depends on the stock alone and not on
     * direction or trade type.
     */
    suspend fun queryPriceTypes(info: StockInfo): Result<List<BasePriceType>>

    /**
     * The stockPrice argument is the result of queryTradeStockPrice, so that call has to succeed
     * before this one can be made.
     */
    suspend fun queryStockProperty(
        info: StockInfo,
        isBuy: Boolean,
        stockPrice: AbsTradeStockPrice,
    ): Result<AbsStockProperty>

    /**
     * stockCode defaults to null, so existing callers can leave it out. Here startRow and rowCount
     * come before the time strings, while queryDeliveryOrder and the queryListByTimeRange family
     * put the times first. Because the two pairs differ in type, the compiler rejects a positional
     * mix-up.
     */
    suspend fun queryCompact(
        queryType: QueryListType,
        startRow: Int,
        rowCount: Int,
        startTime: String,
        endTime: String,
        positionString: String?,
        stockCode: String? = null,
    ): Result<HXQueryModel>

    /**
     * This method and the Brief and Full variants below share identical parameters and the
     * HXQueryModel result, so only the chosen name selects the variant.
     */
    suspend fun queryListBySymbol(
        queryListType: QueryListType,
        startRow: Int,
        rowCount: Int,
        positionString: String?,
        symbol: String?,
    ): Result<HXQueryModel>

    suspend fun queryListBySymbolBrief(
        queryListType: QueryListType,
        startRow: Int,
        rowCount: Int,
        positionString: String?,
        symbol: String?,
    ): Result<HXQueryModel>

    suspend fun queryListBySymbolFull(
        queryListType: QueryListType,
        startRow: Int,
        rowCount: Int,
        positionString: String?,
        symbol: String?,
    ): Result<HXQueryModel>

    /**
     * Unlike the surrounding list queries, this returns a typed PageModel<DeliveryOrder>. symbol
     * defaults to null.
     */
    suspend fun queryDeliveryOrder(
        queryListType: QueryListType,
        startTime: String,
        endTime: String,
        startRow: Int,
        rowCount: Int,
        positionString: String?,
        symbol: String? = null,
    ): Result<PageModel<DeliveryOrder>>

    /**
     * This method and the Detail, Brief, Full and History variants below have identical
     * signatures, so the variant is chosen only by name.
     */
    suspend fun queryListByTimeRange(
        queryListType: QueryListType,
        startTime: String,
        endTime: String,
        startRow: Int,
        rowCount: Int,
        positionString: String?,
    ): Result<HXQueryModel>

    suspend fun queryListByTimeRangeDetail(
        queryListType: QueryListType,
        startTime: String,
        endTime: String,
        startRow: Int,
        rowCount: Int,
        positionString: String?,
    ): Result<HXQueryModel>

    suspend fun queryListByTimeRangeBrief(
        queryListType: QueryListType,
        startTime: String,
        endTime: String,
        startRow: Int,
        rowCount: Int,
        positionString: String?,
    ): Result<HXQueryModel>

    suspend fun queryListByTimeRangeFull(
        queryListType: QueryListType,
        startTime: String,
        endTime: String,
        startRow: Int,
        rowCount: Int,
        positionString: String?,
    ): Result<HXQueryModel>

    suspend fun queryListByTimeRangeHistory(
        queryListType: QueryListType,
        startTime: String,
        endTime: String,
        startRow: Int,
        rowCount: Int,
        positionString: String?,
    ): Result<HXQueryModel>

    /**
     * 查询委托列表
     */
    suspend fun queryOrderPage(
        queryType: QueryListType,
        startTime: String,
        endTime: String,
        startRow: Int,
        rowCount: Int,
        positionString: String?,
    ): Result<PageModelWithHead<OrderInfo, OrderInfoHead>>

    /**
     * Takes the same inputs as queryOrderDetailItems and returns the same mutable ArrayList of
     * dialog items. The direct flag is passed through to the implementation.
     */
    suspend fun queryCancelConfirmItems(
        bean: OrderInfo,
        direct: Boolean,
    ): Result<ArrayList<DialogConfirmAdapter.Item>>

    suspend fun queryOrderDetailItems(
        bean: OrderInfo,
        direct: Boolean,
    ): Result<ArrayList<DialogConfirmAdapter.Item>>

    /**
     * This method and submitTransactionWithConfirm take the same TransactionParam and return
     * MessageInfo, so switching between them needs no change to the argument.
     */
    suspend fun submitTransaction(param: TransactionParam): Result<MessageInfo>

    suspend fun submitTransactionWithConfirm(param: TransactionParam): Result<MessageInfo>

    /**
     * The same five leading parameters recur in the three collateral submissions below. Only this
     * variant also accepts a nullable WtShareHolderAccount. costprice is a Double while quantity
     * is a String.
     */
    suspend fun submitCollateralTransferWithAccount(
        symbol: String,
        exchangeId: TradeMarketType,
        costprice: Double,
        quantity: String,
        action: CollateralRollType,
        shareHolderAccount: WtShareHolderAccount?,
    ): Result<MessageInfo>

    suspend fun submitCollateralTransfer(
        symbol: String,
        exchangeId: TradeMarketType,
        costprice: Double,
        quantity: String,
        action: CollateralRollType,
    ): Result<MessageInfo>

    suspend fun submitCollateralRepayment(
        symbol: String,
        exchangeId: TradeMarketType,
        costprice: Double,
        quantity: String,
        action: CollateralRollType,
    ): Result<MessageInfo>

    suspend fun submitCollateralEntrust(
        symbol: String,
        exchangeId: TradeMarketType,
        costprice: Double,
        quantity: String,
        action: CollateralRollType,
    ): Result<MessageInfo>

    /**
     * action is nullable. fundAccount and stockHolder default to null, so they can be omitted when
     * the caller has no explicit account.
     */
    suspend fun queryStockAvailableAmountDirectCouponRepayment(
        stockCode: String,
        exchangeId: TradeMarketType,
        action: CollateralRollType?,
        fundAccount: String? = null,
        stockHolder: String? = null,
    ): Result<AbsAvailableOrderAmount>

    /**
     * 查询可买可卖
     */
    suspend fun queryAvailableAmount(
        stockCode: String,
        info: StockInfo,
        priceDouble: Double?,
        tradeType: HXUITradeTypeButton.TRADE_TYPE,
        priceType: BasePriceType,
        isBuy: Boolean,
        action: CollateralRollType? = null,
    ): Result<AbsAvailableOrderAmount>

    /**
     * The result type is written fully qualified because the imported simple name TradeInfo refers
     * to appropriate.core.TradeInfo, which startAppropriateCheck takes. The two types share a name
     * but are not interchangeable.
     */
    suspend fun queryTradeInfoPage(
        startTime: String,
        endTime: String,
        startRow: Int,
        rowCount: Int,
        positionString: String?,
    ): Result<PageModelWithHead<com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.TradeInfo, TradeInfoHead>>

    /**
     * The return type is a bare String, not Result, so this member has no Result channel for
     * reporting a failure. tradeMarketName defaults to null.
     */
    suspend fun searchStockMarket(
        stockName: String,
        stockCode: String,
        tradeMarketType: TradeMarketType,
        tradeMarketName: String? = null,
    ): String

    /**
     * The market is passed here as the String marketLittle, where most other members take a
     * TradeMarketType.
     */
    suspend fun queryRollTransferInfo(
        symbol: String,
        marketLittle: String,
        action: CollateralRollType,
    ): Result<RollTransferInfo>

    /**
     * compactNo has a default of null but comes before exchangeId, which has none. A call such as
     * orderDirectCouponRepayment(s, q, exchangeId = m) must therefore name exchangeId, or pass
     * compactNo positionally first.
     */
    suspend fun orderDirectCouponRepayment(
        symbol: String,
        quantity: String,
        compactNo: String? = null,
        exchangeId: TradeMarketType,
    ): Result<String>

    /**
     * compactNo and compactDate both default to null and come before exchangeId, which has no
     * default, so callers that omit them must pass exchangeId by name.
     */
    suspend fun submitDirectCouponRepayment(
        symbol: String,
        symbolName: String,
        quantity: String,
        compactNo: String? = null,
        compactDate: String? = null,
        exchangeId: TradeMarketType,
    ): Result<String>

    /**
     * Every amount here is a String, unlike the Double amounts of the order calls. The result is a
     * read-only List, where the cancel and detail queries return ArrayList. repayType has the type
     * listed by queryDirectRepaymentTypes.
     */
    suspend fun queryDirectRepaymentConfirmItems(
        totalLiabilities: String,
        unpayAmount: String,
        unpayInterest: String,
        amountAvailable: String,
        order: String,
        contracts: List<String>,
        contractDates: List<String>,
        repayMethod: String,
        repayType: DirectRepaymentTypeInfo?,
    ): Result<List<DialogConfirmAdapter.Item>>

    suspend fun queryServiceFee(
        contractNum: String,
        tradeDate: String,
        symbol: String,
    ): Result<ServiceFee>

    /**
     * The amount is a String here, so any parsing or validation is left to the implementation.
     */
    suspend fun transferFunds(amount: String): Result<MessageInfo>

    /**
     * 查询行情股票数据
     *
     * @param params 查询列表
     */
    suspend fun queryHqStocks(params: Collection<StockInfoParam>): Result<List<HqStockInfo>>

    /**
     * 订阅行情股票数据
     *
     * @param params 查询列表
     */
    suspend fun subscribeHqStocks(params: Collection<StockInfoParam>): Result<Observable<Collection<StockInfoParam>, List<HqStockInfo>>>

    /**
     * Returns the same List<HqStockInfo> as queryHqStocks and the Observable from
     * subscribeHqStocks above, so results from all three can share one consumer.
     */
    suspend fun searchHqStocks(
        symbolName: String,
        symbolId: String,
        superHqMarketId: String,
        tradeMarketType: TradeMarketType,
    ): Result<List<HqStockInfo>>

    /**
     * compactInfo and deferDays are parallel lists, so a deferral length can match its entry only
     * by index.
     */
    suspend fun applyCompactDeferral(
        compactInfo: List<CompactInfo>,
        deferDays: List<Int>,
    ): Result<MessageInfo>

    /**
     * This method and queryCollateralPositionList return the same head-and-rows page type and
     * differ only by name.
     */
    suspend fun queryPositionList(): Result<PageModelWithHead<PositionInfo, PositionHead>>

    suspend fun queryCollateralPositionList(): Result<PageModelWithHead<PositionInfo, PositionHead>>

    /**
     * Neither this method nor queryTodayList takes a filter or paging argument, so any paging
     * happens in the implementation.
     */
    suspend fun queryDefaultList(): Result<HXQueryModel>

    suspend fun queryTodayList(): Result<HXQueryModel>

    /**
     * This balance and queryAvailableBalance come back as Strings, so callers parse them before
     * doing arithmetic.
     */
    suspend fun queryRepayableAmount(): Result<String>

    suspend fun queryAvailableBalance(): Result<String>

    /**
     * Its elements have the same type as the nullable repayType argument of
     * orderContractDirectRepayment and queryDirectRepaymentConfirmItems.
     */
    suspend fun queryDirectRepaymentTypes(): Result<List<DirectRepaymentTypeInfo>>

    /**
     * 查询直接还款相关信息
     */
    suspend fun queryDirectRepaymentInfo(): Result<DirectRepaymentInfo>

    /**
     * This and the queries below take no arguments, so any account or market selection happens
     * inside the implementation.
     */
    suspend fun queryShortSecurities(): Result<List<ShortSecurityInfo>>

    suspend fun queryGuaranteeRate(): Result<GuaranteeRateInfo>

    suspend fun queryCapitalInfo(): Result<CapitalInfo>

    suspend fun queryContractTypes(): Result<List<ContractTypeInfo>>

    /**
     * Returns a PageModel<CompactInfo> without the head that queryCompactPage supplies, and takes
     * no type argument.
     */
    suspend fun queryCompactList(): Result<PageModel<CompactInfo>>

}
