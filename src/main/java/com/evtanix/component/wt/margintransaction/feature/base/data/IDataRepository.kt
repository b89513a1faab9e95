/*
 * Declares the data-access contract for the margin-trading screens. It covers queries for capital,
 * positions, orders, contracts, quotes and shareholder accounts, plus check and submit calls for
 * transactions, collateral rolls, repayments and contract deferrals. Almost every member is a
 * suspend function returning a Result wrapper, so callers run it from a coroutine and branch on
 * the wrapper. The exceptions are startAppropriateCheck, a plain function that reports through
 * callbacks, and searchStockMarket, which returns a bare String. Several calls pair up with
 * identical parameter lists (checkTransaction/submitTransaction, checkRoll/submitCollateralRoll),
 * so one argument set can be validated and then committed.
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

interface IDataRepository {

    /**
     * 对接查询首页的list
     */
    suspend fun queryMainList(): Result<HXQueryModel>

    /**
     * 查询普通的列表 type
     */
    suspend fun queryTypedList(type: Int): Result<HXQueryModel>

    /**
     * 查询资金信息
     */
    suspend fun queryCapitalInfo(): Result<CapitalInfo>

    /**
     * 查询当前标的的列表
     */
    suspend fun queryMarginList():Result<HXQueryModel>

    /**
     * 查询合约编号和合同编号
     */
    suspend fun queryContractNumber(): Result<String>

    /**
     * Has the same no-argument Result<String> shape as queryContractNumber, so the compiler cannot
     * catch a call to the wrong one of the two.
     */
    suspend fun queryCompactNumber(): Result<String>

    /**
     * 查询直接还款信息
     */
    suspend fun queryDirectRepaymentInfo(): Result<DirectRepaymentInfo>

    /**
     * 查询维持担保比例
     */
    suspend fun queryGuaranteeRate(): Result<GuaranteeRateInfo>

    /**
     * 查询负债用于直接还款合约的信息
     */
    suspend fun queryCompactInfos(): Result<PageModel<CompactInfo>>

    /**
     * Accepts any Collection, so the signature imposes no order or uniqueness on the inputs. The
     * answer is an ordered List, and the types do not say how results line up with inputs.
     */
    suspend fun queryHqStockInfo(params: Collection<StockInfoParam>): Result<List<HqStockInfo>>

    /**
     * Mirrors queryHqStockInfo as a subscription, with the Observable keyed by the same input
     * collection type. The outer Result covers subscribing itself, so a failure can arrive before
     * any Observable exists.
     */
    suspend fun subscribeStockInfo(params: Collection<StockInfoParam>): Result<Observable<Collection<StockInfoParam>, List<HqStockInfo>>>

    /**
     * compactNo defaults to null but comes before exchangeId, which has no default. A call that
     * leaves out compactNo must therefore pass exchangeId by name. Quantity travels as a String,
     * not a number.
     */
    suspend fun orderDirectCouponRepayment(
        symbol: String,
        quantity: String,
        compactNo: String? = null,
        exchangeId: TradeMarketType
    ): Result<String>

    /**
     * Takes the same inputs as orderDirectCouponRepayment plus symbolName and compactDate. The
     * same named-argument rule applies to exchangeId.
     */
    suspend fun submitDirectCouponRepayment(
        symbol: String,
        symbolName: String,
        quantity: String,
        compactNo: String? = null,
        compactDate: String? = null,
        exchangeId: TradeMarketType
    ): Result<String>

    /**
     * Returns a plain String instead of a Result, so a failure cannot be carried in the return
     * value. tradeMarketName is optional.
     */
    suspend fun searchStockMarket(
        stockName: String,
        stockCode: String,
        tradeMarketType: TradeMarketType,
        tradeMarketName: String? = null,
    ): String


    suspend fun queryShareHolderAccounts(tradeMarketType: TradeMarketType): Result<List<ShareHolderAccount>>
    /**
     * Has exactly the same signature as queryShareHolderAccounts, so the caller must pick the
     * variant explicitly.
     */
    suspend fun queryShareHolderAccountsByMarket(tradeMarketType: TradeMarketType): Result<List<ShareHolderAccount>>

    /**
     * stockPrice has the type that queryTradeStockPrice returns, so that result can be passed
     * straight in.
     */
    suspend fun queryStockProperty(
        info: StockInfo,
        isBuy: Boolean,
        stockPrice: AbsTradeStockPrice
    ): Result<AbsStockProperty>

    /**
     * The BasePriceType values returned here are the priceType argument that queryTradeStockPrice
     * and queryAvailableOrderAmountByPrice expect.
     */
    suspend fun queryPriceTypes(info: StockInfo): Result<List<BasePriceType>>

    suspend fun queryOrderAmount(order: Double): Result<String>

    /**
     * Shares its signature with queryOrderAmount: the order is a Double and the answer a String.
     */
    suspend fun checkOrderAmount(order: Double): Result<String>

    /**
     * Direction is given as a TransactionDirection here, while the price-based amount query takes
     * an isBuy Boolean instead.
     */
    suspend fun queryTradeStockPrice(
        info: StockInfo,
        direction: TransactionDirection,
        tradeType: HXUITradeTypeButton.TRADE_TYPE,
        priceType: BasePriceType
    ): Result<AbsTradeStockPrice>

    /**
     * priceDouble is nullable, so a caller may ask for an amount without a numeric price.
     */
    suspend fun queryAvailableOrderAmountByPrice(
        stockCode: String,
        info: StockInfo,
        priceDouble: Double?,
        tradeType: HXUITradeTypeButton.TRADE_TYPE,
        priceType: BasePriceType,
        isBuy: Boolean
    ): Result<AbsAvailableOrderAmount>

    /**
     * Only stockCode and exchangeId are required, and the three trailing parameters default to
     * null. The result type matches queryAvailableOrderAmountByPrice.
     */
    suspend fun queryStockAvailableAmount(
        stockCode: String,
        exchangeId: TradeMarketType,
        action: CollateralRollType? = null,
        fundAccount: String? = null,
        stockHolder: String? = null
    ): Result<AbsAvailableOrderAmount>

    /**
     * A regular function, not a suspend one. Outcomes come through onFailed or onSuccess, and the
     * returned Job is nullable, so callers must handle a null return.
     */
    fun startAppropriateCheck(
        context: Context,
        tradeInfo: TradeInfo,
        onFailed: ((AppropriateTaskChain.Result) -> Unit),
        onSuccess: ((AppropriateTaskChain.Result) -> Unit),
        onProtocolShowListener: ((show: Boolean) -> Unit)
    ): Job?


    suspend fun buildOrderDialogItems(
        bean: OrderInfo,
        direct: Boolean
    ): Result<ArrayList<DialogConfirmAdapter.Item>>


    /**
     * Takes the same TransactionParam as submitTransaction, so one parameter object can be
     * validated first and then submitted.
     */
    suspend fun checkTransaction(param: TransactionParam): Result<MessageInfo>

    suspend fun submitTransaction(param: TransactionParam): Result<MessageInfo>

    /**
     * Has the same parameters as submitCollateralRoll and submitRoll. costprice is a Double while
     * quantity is a String.
     */
    suspend fun checkRoll(
        symbol: String,
        exchangeId: TradeMarketType,
        costprice: Double,
        quantity: String,
        action: CollateralRollType
    ): Result<MessageInfo>

    suspend fun submitCollateralRoll(
        symbol: String,
        exchangeId: TradeMarketType,
        costprice: Double,
        quantity: String,
        action: CollateralRollType
    ): Result<MessageInfo>


    /**
     * Same signature as buildOrderDialogItems; the direct flag is the only input besides the
     * order.
     */
    suspend fun buildOrderConfirmItems(
        bean: OrderInfo,
        direct: Boolean
    ): Result<ArrayList<DialogConfirmAdapter.Item>>

    /**
     * Every input is a String, including tradeDate, so the types do not fix a date format.
     */
    suspend fun queryServiceFee(
        contractNum: String,
        tradeDate: String,
        symbol: String
    ): Result<ServiceFee>

    /**
     * Amounts arrive as Strings. contracts and contractDates are separate lists whose pairing and
     * sizes the types do not enforce. The result is a list of confirm-dialog items rather than a
     * MessageInfo.
     */
    suspend fun submitRepaymentDetails(
        totalLiabilities: String,
        unpayAmount: String,
        unpayInterest: String,
        amountAvailable: String,
        order: String,
        contracts: MutableList<String>,
        contractDates: MutableList<String>,
        repayMethod: String,
        repayType: DirectRepaymentTypeInfo?
    ): Result<List<DialogConfirmAdapter.Item>>

    suspend fun submitAmount(amount: String): Result<MessageInfo>
    /**
     * 查询持仓列表
     */
    suspend fun queryPositionPage(): Result<PageModelWithHead<PositionInfo, PositionHead>>

    /**
     * The row type is written out in full because the imported TradeInfo is the
     * appropriateness-check type used by startAppropriateCheck.
     */
    suspend fun queryTradeInfoPage(
        startTime: String,
        endTime: String,
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ): Result<PageModelWithHead<com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.TradeInfo, TradeInfoHead>>

    /**
     * This method and the four after it share one signature, with time bounds as Strings and a
     * nullable positionString, so only the method name selects the behaviour.
     */
    suspend fun queryList(
        queryListType: QueryListType,
        startTime: String,
        endTime: String,
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ): Result<HXQueryModel>

    suspend fun queryListByDate(
        queryListType: QueryListType,
        startTime: String,
        endTime: String,
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ):Result<HXQueryModel>

    suspend fun queryListByTime(
        queryListType: QueryListType,
        startTime: String,
        endTime: String,
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ): Result<HXQueryModel>

    suspend fun queryListByRange(
        queryListType: QueryListType,
        startTime: String,
        endTime: String,
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ): Result<HXQueryModel>

    suspend fun queryListByPeriod(
        queryListType: QueryListType,
        startTime: String,
        endTime: String,
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ): Result<HXQueryModel>

    /**
     * Puts startRow and rowCount before the times, unlike the queryList family. A call written in
     * that family's order fails to compile instead of silently swapping values.
     */
    suspend fun queryCompact(
        queryType: QueryListType,
        startRow: Int,
        rowCount: Int,
        startTime: String,
        endTime: String,
        positionString: String?,
        stockCode: String? = null
    ): Result<HXQueryModel>

    /**
     * Same signature as queryListByStockSymbol and queryListBySymbol; symbol may be null.
     */
    suspend fun queryListByCode(
        queryListType: QueryListType,
        startRow: Int,
        rowCount: Int,
        positionString: String?,
        symbol: String?
    ):Result<HXQueryModel>

    suspend fun queryListByStockSymbol(
        queryListType: QueryListType,
        startRow: Int,
        rowCount: Int,
        positionString: String?,
        symbol: String?
    ): Result<HXQueryModel>

    suspend fun queryListBySymbol(
        queryListType: QueryListType,
        startRow: Int,
        rowCount: Int,
        positionString: String?,
        symbol: String?
    ): Result<HXQueryModel>

    /**
     * Uses the same window parameters as queryList but returns typed OrderInfo rows with a head.
     */
    suspend fun queryOrderPage(
        queryType: QueryListType,
        startTime: String,
        endTime: String,
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ): Result<PageModelWithHead<OrderInfo, OrderInfoHead>>

    /**
     * Same signature as queryTypedList.
     */
    suspend fun queryPageByType(type: Int): Result<HXQueryModel>

    /**
     * Returns the same type as queryPositionPage.
     */
    suspend fun queryPositionDetails(): Result<PageModelWithHead<PositionInfo, PositionHead>>

    suspend fun queryContractTypes(): Result<List<ContractTypeInfo>>

    /**
     * Returns a single account, while queryShareHolderAccounts returns a list.
     */
    suspend fun queryShareHolderAccount(marketType: TradeMarketType): Result<ShareHolderAccount>

    suspend fun submitRoll(
        symbol: String,
        exchangeId: TradeMarketType,
        costprice: Double,
        quantity: String,
        action: CollateralRollType
    ): Result<MessageInfo>

    /**
     * Extends submitRoll with a nullable WtShareHolderAccount, a different type from the
     * ShareHolderAccount returned by the queries here.
     */
    suspend fun submitRollWithAccount(
        symbol: String,
        exchangeId: TradeMarketType,
        costprice: Double,
        quantity: String,
        action: CollateralRollType,
        shareHolderAccount: WtShareHolderAccount?
    ): Result<MessageInfo>

    /**
     * The market is given as the String marketLittle rather than a TradeMarketType.
     */
    suspend fun queryRollTransferInfo(
        symbol: String,
        marketLittle: String,
        action: CollateralRollType
    ):Result<RollTransferInfo>

    /**
     * Takes the market twice, as the String superHqMarketId and as a TradeMarketType.
     */
    suspend fun queryHqStockInfoList(
        symbolName: String,
        symbolId: String,
        superHqMarketId: String,
        tradeMarketType: TradeMarketType
    ): Result<List<HqStockInfo>>

    /**
     * Starts with the paging window and takes no QueryListType.
     */
    suspend fun queryTradeList(
        startRow: Int,
        rowCount: Int,
        startTime: String,
        endTime: String,
        positionString: String?
    ): Result<HXQueryModel>

    /**
     * 查询做空标的信息
     */
    suspend fun queryShortSecurities(): Result<List<ShortSecurityInfo>>

    suspend fun queryCompactPage(type: Int): Result<PageModelWithHead<CompactInfo, CompactInfoHead>>

    /**
     * 查询直接还款合约还款类型
     */
    suspend fun queryDirectRepaymentTypes(): Result<List<DirectRepaymentTypeInfo>>

    /**
     * symbol is last and defaults to null, so positional calls may leave it out. The page comes
     * back without a head.
     */
    suspend fun queryDeliveryOrder(
        queryListType: QueryListType,
        startTime: String,
        endTime: String,
        startRow: Int,
        rowCount: Int,
        positionString: String?,
        symbol: String? = null
    ): Result<PageModel<DeliveryOrder>>

    /**
     * compactInfo and deferDays are separate lists; the types do not enforce their pairing or
     * equal sizes.
     */
    suspend fun submitDeferCompacts(
        compactInfo: List<CompactInfo>,
        deferDays: List<Int>
    ): Result<MessageInfo>

    /**
     * The order is a Double here, while submitRepaymentDetails takes it as a String. The outcome
     * is a Result<String>.
     */
    suspend fun submitRepayment(
        order: Double,
        contracts: MutableList<String>,
        contractDates: MutableList<String>,
        repayType: DirectRepaymentTypeInfo?
    ): Result<String>
}
