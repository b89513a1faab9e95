/*
 * Serves the margin-trading screens from RPC services. Most suspend methods read the online fund
 * account from the auth service and build a protobuf request that carries the user id, investor
 * id, fund account and trade password. They send it through the shared connection manager inside
 * suspendCancellableCoroutine, and a reply handler built for each reply resumes the continuation
 * with a Result. A missing account ends the call with Result.notLogin() before any request is
 * sent. Quote lookups go to the quote service without an account, while some methods answer
 * locally with confirm items, texts or fixed results.
 */
package com.evtanix.component.wt.margintransaction.rpc.feature.base.data.source

import com.evtanix.component.wt.appropriate.core.MarketType
import com.evtanix.component.wt.appropriate.rpc.toMarketType
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.CurrencyType
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.ShareHolderAccount
import com.evtanix.component.wt.margintransaction.repayment.directrepaymentoncontract.DirectRepaymentPayType
import com.evtanix.component.wt.margintransaction.rpc.feature.extension.toCurrencyType
import com.evtanix.component.wtauth.common.WtShareHolderAccount
import stock.tag.StockEnum
import android.app.Application
import android.content.Context
import androidx.concurrent.futures.CallbackToFutureAdapter
import com.evtanix.android.component.stocksearch.StockSearchClient
import com.evtanix.android.framework.ui.util.HXLog
import com.evtanix.android.theme.ThemeManager
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.Result
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.page.query.v3.common.PageModel
import com.evtanix.component.base.page.query.v3.emptyQueryModel
import com.evtanix.component.base.utils.TradeMarketType
import com.evtanix.component.wt.appropriate.IAppropriateService
import com.evtanix.component.wt.appropriate.Job
import com.evtanix.component.wt.appropriate.core.AppropriateTaskChain
import com.evtanix.component.wt.appropriate.core.TradeInfo as AppropriateTradeInfo
import com.evtanix.component.wt.margintransaction.MarginTransactionPropertyUtils
import com.evtanix.component.wt.margintransaction.base.TransactionHelper
import com.evtanix.component.wt.margintransaction.base.component.StockInfo
import com.evtanix.component.wt.margintransaction.base.component.adapter.DialogConfirmAdapter
import com.evtanix.component.wt.margintransaction.base.component.util.StockMarketUtils
import com.evtanix.component.wt.margintransaction.base.data.PageModelWithHead
import com.evtanix.component.wt.margintransaction.base.widget.HXUITradeTypeButton
import com.evtanix.component.wt.margintransaction.collateral.interfaces.DynamicCollateralRollService
import com.evtanix.component.wt.margintransaction.feature.base.data.IDataSource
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
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.ShortSecurityInfo
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.StockInfoParam
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.TradeInfo
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.TradeInfoHead
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.TransactionDirection
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.TransactionParam
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.WrapperHistoryOrderInfoTableConvertorFactory
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.WrapperOrderInfoTableConvertorFactory
import com.evtanix.component.wt.margintransaction.feature.extension.ERROR
import com.evtanix.component.wt.margintransaction.feature.extension.fromError
import com.evtanix.component.wt.margintransaction.feature.extension.notLogin
import com.evtanix.component.wt.margintransaction.feature.extension.fail
import com.evtanix.component.wt.margintransaction.feature.extension.removeDashes
import com.evtanix.component.wt.margintransaction.repayment.directrepaymentoncontract.DirectRepaymentTypeInfo
import com.evtanix.component.wt.margintransaction.rpc.feature.base.datasource.RPCHqStockObservable
import com.evtanix.component.wt.margintransaction.rpc.feature.base.datasource.bean.RPCPriceType
import com.evtanix.component.wt.margintransaction.rpc.feature.extension.request
import com.evtanix.component.wt.margintransaction.rpc.feature.extension.requestStream
import com.evtanix.component.wt.margintransaction.rpc.feature.extension.toRepayType
import com.evtanix.component.wt.margintransaction.rpc.util.StockMarketConverter
import com.evtanix.component.wt.margintransaction.sale.ContractTypeInfo
import com.evtanix.component.wt.margintransaction.sale.toContractType
import com.evtanix.component.wt.margintransaction.toFixed
import com.evtanix.component.wtauth.IWtAuthService
import com.evtanix.component.wtauth.common.WtFundAccount
import com.evtanix.lib.communication.IConnectionManager
import com.evtanix.lib.communication.IConnectionService
import com.evtanix.lib.utils.ActivityUtils
import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import quote.Quote
import stock.StockLogin
import stock.rzrq.StockRzrq
import stock.standard.StockStandard
import java.math.BigDecimal
import java.util.concurrent.Future
import javax.inject.Inject
import kotlin.coroutines.resume

/**
 * Never returns null: a null account becomes a placeholder with empty strings, isMainAccount
 * false, MarketType.Undefine and CurrencyType.UNDEFINED, so a caller can always wrap the result in
 * a list. A non-null account is copied field by field, exactly as toShareHolderAccount does.
 * queryShareHolderAccounts relies on this in dynamic retreat mode when no holder matches the
 * market.
 */
internal fun toShareHolderAccountOrEmpty(
    account: WtShareHolderAccount?
): ShareHolderAccount = with(account) {
    if (this == null) ShareHolderAccount(
        stockHolder = "",
        clientID = "",
        isMainAccount = false,
        exchangeName = "",
        exchangeId = MarketType.Undefine,
        currency = CurrencyType.UNDEFINED,
    ) else ShareHolderAccount(
        stockHolder = this.stock_holder,
        clientID = this.client_id,
        exchangeName = this.exchange_name,
        isMainAccount = this.is_main_account,
        exchangeId = exchange_id.toMarketType(),
        currency = currency.toCurrencyType(),
    )
}

/**
 * Integer contract code to request enum: 2 gives Margin, 3 gives ShortSelling, and any other
 * value, including 0 or negatives, gives UNDEFINED. It is always paired with
 * toCompactClosingStatus on the same value, so type 3 asks for open short-selling contracts.
 */
internal fun toCompactType(type: Int): StockEnum.CompactType = when (type) {
    2 -> StockEnum.CompactType.CompactType_Margin
    3 -> StockEnum.CompactType.CompactType_ShortSelling
    else -> StockEnum.CompactType.CompactType_UNDEFINED
}

/**
 * Both 2 and 3 map to OPEN, so the closing status only says whether the code was one of the two
 * known contract types. For example, type 2 gives OPEN and type 1 gives UNDEFINED, which leaves
 * the status filter unset.
 */
internal fun toCompactClosingStatus(type: Int): StockEnum.CompactClosingStatus = when (type) {
    2 -> StockEnum.CompactClosingStatus.CompactClosingStatus_OPEN
    3 -> StockEnum.CompactClosingStatus.CompactClosingStatus_OPEN
    else -> StockEnum.CompactClosingStatus.CompactClosingStatus_UNDEFINED
}

/**
 * Non-null counterpart of toShareHolderAccountOrEmpty; the exchange id and currency pass through
 * toMarketType and toCurrencyType, and the string fields are copied unchanged.
 */
internal fun WtShareHolderAccount.toShareHolderAccount() = ShareHolderAccount(
    stockHolder = stock_holder,
    clientID = client_id,
    exchangeName = exchange_name,
    isMainAccount = is_main_account,
    exchangeId = exchange_id.toMarketType(),
    currency = currency.toCurrencyType(),
)

/**
 * A null receiver, or any pay type other than the three listed, gives null, and callers then skip
 * setRepayType so the field stays unset in the request.
 */
internal fun DirectRepaymentPayType?.toRepayType(): StockEnum.RepayType? = when (this) {
    DirectRepaymentPayType.RepayType_PRINCIPAL -> StockEnum.RepayType.RepayType_PRINCIPAL
    DirectRepaymentPayType.RepayType_INTEREST -> StockEnum.RepayType.RepayType_INTEREST
    DirectRepaymentPayType.RepayType_PRINCIPAL_INTEREST -> StockEnum.RepayType.RepayType_PRINCIPAL_INTEREST
    else -> null
}

/**
 * The auth and appropriateness services are nullable. With no auth service every account lookup
 * yields null, so most calls end in notLogin or fail, and with no appropriateness service
 * startAppropriateCheck returns null. The dynamic collateral roll service supplies a second fund
 * account, which is read in dynamic retreat mode and for the standard side of collateral
 * transfers. The application gives access to the string-array resources.
 */
class DataSourceRemote @Inject constructor(
    private val connectionService: IConnectionService,
    private var authService: IWtAuthService?,
    private var appropriateService: IAppropriateService?,
    private val application: Application,
    private val dynamicCollateralRollService: DynamicCollateralRollService
) : IDataSource {
    /**
     * Created on first use; only searchStockMarket needs it.
     */
    private val stockSearchClient by lazy {
        StockSearchClient()
    }

    /**
     * Obtained once on first access and then shared by every request in this class and by each
     * RPCHqStockObservable that subscribeHqStocks creates.
     */
    val connectionManager: IConnectionManager by lazy {
        connectionService.getConnectionManager(5)
    }

    /**
     * Built lazily on first access and then kept for the lifetime of this data source, like the
     * history factory below.
     */
    val todayInsertOrderConvertorFactory: WrapperOrderInfoTableConvertorFactory by lazy {
        WrapperOrderInfoTableConvertorFactory()
    }

    val historyInsertOrderConvertorFactory: WrapperHistoryOrderInfoTableConvertorFactory by lazy {
        WrapperHistoryOrderInfoTableConvertorFactory()
    }

    /**
     * Streams the fund-flow records of the online credit account. The time bounds pass through
     * removeDashes before being set, and the response pieces are handed one by one to a new
     * QueryFundFlowCallback bound to the list type and the continuation.
     */
    override suspend fun queryListByTimeRangeDetail(
        queryListType: QueryListType,
        startTime: String,
        endTime: String,
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ) = suspendCancellableCoroutine<Result<HXQueryModel>> { cont ->
        val fundAccount = authService?.queryOnlineFundAccount()
        // Resuming with notLogin and then returning from the block resumes the continuation once
        // and sends no request; most methods below open with this same guard.
        if (fundAccount == null) {
            cont.resume(Result.notLogin())
            return@suspendCancellableCoroutine
        }
        connectionManager.requestStream(
            rzrqServiceName, queryFundFlowCode,
            StockStandard.QueryFundFlowReq.newBuilder()
                .setUserId(connectionManager.getUserId())
                .setInvestorId(fundAccount.investorId)
                .setFundAccount(fundAccount.fund_account)
                .setTradePassword(fundAccount.password)
                .apply {
                    // A bound equal to unsetValue ("0") is left out of the request entirely, so
                    // the server applies no begin or end limit for that side.
                    if (startTime != unsetValue) {
                        setBeginTime(startTime.removeDashes())
                    }

                    if (endTime != unsetValue) {
                        setEndTime(endTime.removeDashes())
                    }
                }
                .build()
        ) {
            // A fresh handler is built for every delivered reply and invoked with it; the handler,
            // not this method, resumes the continuation.
            QueryFundFlowCallback(queryListType, cont)(it)
        }
    }

    /**
     * Single request, not a stream, to the guarantee-rate detail method of the margin service;
     * GuaranteeRateDetailCallback turns the reply into GuaranteeRateInfo.
     */
    override suspend fun queryGuaranteeRate(): Result<GuaranteeRateInfo> {
        return suspendCancellableCoroutine { cont ->
            val fundAccount = authService?.queryOnlineFundAccount()
            if (fundAccount == null) {
                cont.resume(Result.notLogin())
                return@suspendCancellableCoroutine
            }
            connectionManager.request(
                rzrqServiceName, queryGuaranteeRateDetailCode,
                StockRzrq.QueryGuaranteeRateDetailReq.newBuilder()
                    .setUserId(connectionManager.getUserId())
                    .setInvestorId(fundAccount.investorId)
                    .setFundAccount(fundAccount.fund_account)
                    .setTradePassword(fundAccount.password)
                    .build()
            ) {
                GuaranteeRateDetailCallback(cont)(it)
            }
        }
    }

    /**
     * Same credit-asset request as queryDirectRepaymentInfo and queryCreditAssetFuture; only the
     * reply handler differs, and here QueryCreditAssetCallback produces CapitalInfo.
     */
    override suspend fun queryCapitalInfo(): Result<CapitalInfo> {
        return suspendCancellableCoroutine { cont ->
            val fundAccount = authService?.queryOnlineFundAccount()
            if (fundAccount == null) {
                cont.resume(Result.notLogin())
                return@suspendCancellableCoroutine
            }
            connectionManager.request(
                rzrqServiceName, queryCreditAssetCode,
                StockRzrq.QueryCreditAssetReq.newBuilder()
                    .setUserId(connectionManager.getUserId())
                    .setInvestorId(fundAccount.investorId)
                    .setFundAccount(fundAccount.fund_account)
                    .setTradePassword(fundAccount.password)
                    .build()
            ) {
                QueryCreditAssetCallback(cont)(it)
            }
        }
    }

    /**
     * Streams the credit-quota modification records for the online account; the request carries no
     * date or paging fields.
     */
    override suspend fun queryTodayList(): Result<HXQueryModel> {
        return suspendCancellableCoroutine { cont ->
            val fundAccount = authService?.queryOnlineFundAccount()
            if (fundAccount == null) {
                cont.resume(Result.notLogin())
                return@suspendCancellableCoroutine
            }
            connectionManager.requestStream(
                rzrqServiceName, queryModifyCreditQuotaCode,
                StockRzrq.QueryModifyCreditQuotaReq.newBuilder()
                    .setUserId(connectionManager.getUserId())
                    .setInvestorId(fundAccount.investorId)
                    .setFundAccount(fundAccount.fund_account)
                    .setTradePassword(fundAccount.password)
                    .build()
            ) {
                QueryModifyCreditQuotaCallback(cont)(it)
            }
        }
    }

    /**
     * Answers without a network request, from data the auth service already holds. It takes the
     * holder signatures for the stock's market and the known price-type names keyed by price type.
     * It then keeps the price types filterPriceTypes allows for the code and wraps each one in an
     * RPCPriceType. A price type with no name entry is dropped by mapNotNull. info.stockCode must
     * be non-null, because the !! throws otherwise.
     */
    override suspend fun queryPriceTypes(info: StockInfo): Result<List<BasePriceType>> {
        return suspendCancellableCoroutine { cont ->
            val fundAccount = authService?.queryOnlineFundAccount()
            if (fundAccount == null) {
                cont.resume(Result.notLogin())
                return@suspendCancellableCoroutine
            }
            // Without an auth service both lookups fall back to empty collections, so
            // filterPriceTypes returns an empty list and the call succeeds with no price types.
            val holdSignatureModels = authService?.queryHolderSignature(StockMarketConverter.toStockMarketType(info.marketType))
                ?: emptyList<StockLogin.HolderSignature>()
            val priceTypeEntities = authService?.queryPriceType()?.associateBy { it.priceType }
                ?: emptyMap<StockEnum.PriceType, StockLogin.PriceTypeName>()
            cont.resume(
                Result.success(data = filterPriceTypes(info.stockCode!!, holdSignatureModels).mapNotNull { priceTypeStock ->
                    priceTypeEntities[priceTypeStock]?.let { RPCPriceType(it) }
                })
            )
        }
    }

    /**
     * Places an order on the margin service. The action comes from the trade direction and isBuy:
     * RONG gives RZMR or RQMC, HUAN gives MQHQ or MQHK, and any other direction gives DBPMR or
     * DBPMC. For example, HUAN with isBuy false sends ActionType_RZRQ_MQHK. The price type,
     * quantity converted to Double, price, holder and symbol all come from param.
     */
    override suspend fun submitTransaction(param: TransactionParam): Result<MessageInfo> {
        return suspendCancellableCoroutine { cont ->
            val market = StockMarketConverter.toStockMarketType(param.info.marketType)
            val action = if (param.direction == HXUITradeTypeButton.TRADE_TYPE.RONG) {
                if (param.isBuy) StockEnum.ActionType.ActionType_RZRQ_RZMR else StockEnum.ActionType.ActionType_RZRQ_RQMC
            } else if (param.direction == HXUITradeTypeButton.TRADE_TYPE.HUAN) {
                if (param.isBuy) StockEnum.ActionType.ActionType_RZRQ_MQHQ else StockEnum.ActionType.ActionType_RZRQ_MQHK
            } else {
                if (param.isBuy) StockEnum.ActionType.ActionType_RZRQ_DBPMR else StockEnum.ActionType.ActionType_RZRQ_DBPMC
            }
            // The equality check against BasePriceType.limitPrice() runs first, so a limit price
            // maps to LIMIT even if it were also an RPCPriceType. An RPCPriceType sends its own
            // enum, and anything else sends UNDEFINED.
            val priceType = param.priceType.let {
                when (it) {
                    BasePriceType.limitPrice() -> StockEnum.PriceType.PriceType_LIMIT
                    is RPCPriceType -> it.priceTypeName.priceType
                    else -> StockEnum.PriceType.PriceType_UNDEFINED
                }
            }
            // The account check comes after the market, action and price type are derived, so
            // those steps run even when the call ends in notLogin.
            val fundAccount = authService?.queryOnlineFundAccount()
            if (fundAccount == null) {
                cont.resume(Result.notLogin())
                return@suspendCancellableCoroutine
            }

            val builder = StockStandard.OrderInsertReq.newBuilder()
                .setUserId(connectionManager.getUserId())
                .setInvestorId(fundAccount.investorId)
                .setFundAccount(fundAccount.fund_account)
                .setTradePassword(fundAccount.password)
                .setStockHolder(param.stockHolder)
                .setSymbol(param.stockCode)
                .setExchangeId(market)
                .setPrice(param.price)
                .setQuantity(param.quantity.toDouble())
                .setAction(action)
                .setPriceType(priceType)
            // Extra repayment data is optional and each part is set only when present. The repay
            // type is set only when the contract type maps to one. Compact numbers and dates are
            // joined with commas in the same list order, so position i in both strings names the
            // same contract; for example, contracts A1 and B2 give "A1,B2".
            param.zdhkExtra?.let { zdhk ->
                zdhk.contractTypeInfo?.getContractType()?.toRepayType()?.let { repayType ->
                    builder.setRepayType(repayType)
                }
                zdhk.contractList?.let { compacts ->
                    builder.setCompactNo(compacts.joinToString(",") { it.compactNo })
                }
                zdhk.contractList?.let { compacts ->
                    builder.setCompactDate(compacts.joinToString(",") { it.contractDate })
                }
            }
            // Single request; InsertOrderCallback resumes with the MessageInfo built from the
            // reply.
            connectionManager.request(
                rzrqServiceName, insertOrderCode, builder.build()
            ) {
                InsertOrderCallback(cont)(it)
            }
        }
    }

    /**
     * Queries stock info before an order, sending the same action and price-type mapping as
     * submitTransaction plus BusinessType_MARGIN, so the two mappings need to change together.
     * PreInsertOrderHandler receives this data source and the original param along with the
     * continuation.
     */
    override suspend fun submitTransactionWithConfirm(param: TransactionParam): Result<MessageInfo> {
        return suspendCancellableCoroutine { cont ->
            val fundAccount = authService?.queryOnlineFundAccount()
            if (fundAccount == null) {
                cont.resume(buildInsertOrderConfirm(param))
                return@suspendCancellableCoroutine
            }
            val market = StockMarketConverter.toStockMarketType(param.info.marketType)
            val action = if (param.direction == HXUITradeTypeButton.TRADE_TYPE.RONG) {
                if (param.isBuy) StockEnum.ActionType.ActionType_RZRQ_RZMR else StockEnum.ActionType.ActionType_RZRQ_RQMC
            } else if (param.direction == HXUITradeTypeButton.TRADE_TYPE.HUAN) {
                if (param.isBuy) StockEnum.ActionType.ActionType_RZRQ_MQHQ else StockEnum.ActionType.ActionType_RZRQ_MQHK
            } else {
                if (param.isBuy) StockEnum.ActionType.ActionType_RZRQ_DBPMR else StockEnum.ActionType.ActionType_RZRQ_DBPMC
            }
            val priceType = param.priceType.let {
                when (it) {
                    BasePriceType.limitPrice() -> StockEnum.PriceType.PriceType_LIMIT
                    is RPCPriceType -> it.priceTypeName.priceType
                    else -> StockEnum.PriceType.PriceType_UNDEFINED
                }
            }
            connectionManager.request(
                rzrqServiceName, queryStockInfoCode,
                StockStandard.QueryStockInfoReq.newBuilder()
                    .setUserId(connectionManager.getUserId())
                    .setInvestorId(fundAccount.investorId)
                    .setFundAccount(fundAccount.fund_account)
                    .setTradePassword(fundAccount.password)
                    .setStockHolder(param.stockHolder)
                    .setSymbol(param.stockCode)
                    .setExchangeId(market)
                    .setAction(action)
                    .setPriceType(priceType)
                    .setBusinessType(StockEnum.BusinessType.BusinessType_MARGIN)
                    .build()
            ) {
                PreInsertOrderHandler(cont, this@DataSourceRemote, param)(it)
            }
        }
    }

    /**
     * Builds a local type-2 confirm message. The title is the buy or sale dialog string chosen by
     * isBuy, and the content is the optional warning text in sb followed by the price warning for
     * param. The same texts also become dialog rows: a blank spacer row goes before each, the sb
     * warning is coloured red, and the price warning is plain. With the default empty
     * StringBuilder no red row is added, and with no price warning the list can end up empty.
     */
    fun buildInsertOrderConfirm(param: TransactionParam, sb: StringBuilder = StringBuilder()): Result<MessageInfo> {
        val builder = MessageInfo.Builder()
        builder.setType(2)
        builder.setId(100001)
        val title = Utils.getApp().getString(
            if (param.isBuy) R.string.hx_wt_margin_transaction_buy_confirm_dialog_title
            else R.string.hx_wt_margin_transaction_sale_confirm_dialog_title
        )
        builder.setTitle(title)
        builder.setContent(sb.toString() + TransactionHelper.getPriceWarningText(param, true))
        val info = builder.build()
        val resultParam = Result.Param()
        val list = ArrayList<DialogConfirmAdapter.Item>()
        // takeIf turns an empty warning into null, so the red rows are added only when sb has
        // text.
        val warning = sb.toString().takeIf { it.isNotEmpty() }
        if (warning != null) {
            list.add(DialogConfirmAdapter.Item(key = "", matchParent = true))
            // The red colour is resolved against the theme of the current top activity, so it
            // follows the active theme at the moment the dialog is built.
            val colorRes = ThemeManager.getColorRes(
                ActivityUtils.getTopActivity(),
                R.color.hxui_common_color_transform_red
            )
            list.add(DialogConfirmAdapter.Item(key = warning, keyTextColorRes = colorRes, matchParent = true))
        }
        // getPriceWarningText is called again here with the same arguments as for the content, so
        // the row and the message body show the same text.
        val confirmText = TransactionHelper.getPriceWarningText(param, true).takeIf { it.isNotEmpty() }
        if (confirmText != null) {
            list.add(DialogConfirmAdapter.Item(key = "", matchParent = true))
            list.add(DialogConfirmAdapter.Item(key = confirmText, matchParent = true))
        }
        // The rows travel in the Result's extended parameters under this key; a reader of the
        // confirm items has to use the same key string.
        resultParam.putObject("key_pre_insert_order_confirm_item", list)
        return Result.success(data = info, extendParam = resultParam)
    }

    override suspend fun queryRollTransferInfo(
        symbol: String,
        marketLittle: String,
        action: CollateralRollType,
    ): Result<RollTransferInfo> {
        return Result.fail()
    }

    /**
     * Looks up the security on the quote service by stock code and market code; no fund account is
     * needed, so there is no login check. Only the direction reaches PriceLimitReplyHandler, which
     * builds the price object from the reply.
     */
    override suspend fun queryTradeStockPrice(
        info: StockInfo,
        direction: TransactionDirection,
        tradeType: HXUITradeTypeButton.TRADE_TYPE,
        priceType: BasePriceType,
    ): Result<AbsTradeStockPrice> {
        return suspendCancellableCoroutine { cont ->
            connectionManager.request(
                rpcQuoteService, queryStockWtMethod, Quote.QuerySecurityReq.newBuilder()
                    .setSecurityId(info.stockCode)
                    .setExchangeId(info.marketCode)
                    .build()
            ) {
                PriceLimitReplyHandler(direction, cont)(it)
            }
        }
    }

    /**
     * Streams orders with QueryOrderType_UNDEFINED, which leaves the order type unrestricted,
     * between the optional dash-stripped bounds. OrderInfoOnlyQueryCallback receives this data
     * source along with the list type and the continuation.
     */
    override suspend fun queryListByTimeRangeHistory(
        queryListType: QueryListType,
        startTime: String,
        endTime: String,
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ) = suspendCancellableCoroutine<Result<HXQueryModel>> { cont ->
        val fundAccount = authService?.queryOnlineFundAccount()
        if (fundAccount == null) {
            cont.resume(Result.notLogin())
            return@suspendCancellableCoroutine
        }
        connectionManager.requestStream(
            rzrqServiceName, queryOrderCode,
            StockStandard.QueryOrderReq.newBuilder()
                .setUserId(connectionManager.getUserId())
                .setInvestorId(fundAccount.investorId)
                .setFundAccount(fundAccount.fund_account)
                .setTradePassword(fundAccount.password)
                .setQueryType(StockEnum.QueryOrderType.QueryOrderType_UNDEFINED)
                .apply {
                    if (startTime != unsetValue) {
                        setBeginTime(startTime.removeDashes())
                    }

                    if (endTime != unsetValue) {
                        setEndTime(endTime.removeDashes())
                    }
                }
                .build()
        ) {
            OrderInfoOnlyQueryCallback(queryListType, this@DataSourceRemote, cont)(it)
        }
    }

    /**
     * Streams trade reports through the method name from getQueryTradeAction, with
     * ActionType_UNDEFINED and optional dash-stripped time bounds; unlike queryTradeInfoPage, it
     * sends no paging fields.
     */
    override suspend fun queryListByTimeRangeFull(
        queryListType: QueryListType,
        startTime: String,
        endTime: String,
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ) = suspendCancellableCoroutine<Result<HXQueryModel>> { cont ->
        val fundAccount = authService?.queryOnlineFundAccount()
        if (fundAccount == null) {
            cont.resume(Result.notLogin())
            return@suspendCancellableCoroutine
        }
        connectionManager.requestStream(
            rzrqServiceName, getQueryTradeAction(),
            StockStandard.QueryReportReq.newBuilder()
                .setUserId(connectionManager.getUserId())
                .setInvestorId(fundAccount.investorId)
                .setFundAccount(fundAccount.fund_account)
                .setTradePassword(fundAccount.password)
                .setAction(StockEnum.ActionType.ActionType_UNDEFINED)
                .apply {
                    if (startTime != unsetValue) {
                        setBeginTime(startTime.removeDashes())
                    }

                    if (endTime != unsetValue) {
                        setEndTime(endTime.removeDashes())
                    }
                }
                .build()
        ) {
            TradeInfoOnlyReplyHandler(queryListType, cont)(it)
        }
    }

    /**
     * Moves collateral between the credit account and a standard account. For DBPZR the holder is
     * the credit account's main holder in the market, and for DBPZC it is the passed account's
     * stock_holder. The standard side comes from the dynamic collateral roll service's account,
     * and any missing value is sent as an empty string.
     */
    override suspend fun submitCollateralTransferWithAccount(
        symbol: String,
        exchangeId: TradeMarketType,
        costprice: Double,
        quantity: String,
        action: CollateralRollType,
        shareHolderAccount: WtShareHolderAccount?
    ): Result<MessageInfo> {
        return suspendCancellableCoroutine { cont ->
            val fundAccount = authService?.queryOnlineFundAccount()
            if (fundAccount == null) {
                cont.resume(Result.notLogin())
                return@suspendCancellableCoroutine
            }
            val exchangeIdMode = StockMarketConverter.toStockMarketType(exchangeId)
            val shareHolderAccountData =
                getMainShareHolderAccount(fundAccount.fund_account, exchangeIdMode)
            // A when expression over CollateralRollType has to cover every value, so adding a
            // value to that enum stops this method and the other two below from compiling until
            // they handle it.
            val stockHolder = when (action) {
                CollateralRollType.ActionType_RZRQ_DBPZR -> shareHolderAccountData?.stock_holder.orEmpty()
                CollateralRollType.ActionType_RZRQ_DBPZC -> {
                    val accountHolder = shareHolderAccount?.stock_holder
                    accountHolder.orEmpty()
                }
            }
            // as? gives null when the roll service's account is not a WtFundAccount; every
            // standard field in the request then goes out as an empty string.
            val standardFundAccount =
                dynamicCollateralRollService.account as? WtFundAccount
            val standardShareHolderAccount = when (action) {
                // For DBPZR the standard holder must be in the same market and have the same
                // stock_holder as the passed account, so a null passed account never matches; for
                // DBPZC the first holder in the market is taken.
                CollateralRollType.ActionType_RZRQ_DBPZR -> standardFundAccount?.holder_list?.firstOrNull { holderAccount ->
                    holderAccount.exchange_id == exchangeIdMode && shareHolderAccount?.stock_holder == holderAccount.stock_holder
                }

                CollateralRollType.ActionType_RZRQ_DBPZC -> {
                    standardFundAccount?.holder_list?.firstOrNull { holderAccount ->
                        holderAccount.exchange_id == exchangeIdMode
                    }
                }
            }
            val actionType = when (action) {
                CollateralRollType.ActionType_RZRQ_DBPZR -> StockEnum.ActionType.ActionType_RZRQ_DBPZR
                CollateralRollType.ActionType_RZRQ_DBPZC -> StockEnum.ActionType.ActionType_RZRQ_DBPZC
            }
            connectionManager.request(
                rzrqServiceName, guaranteeTransferCode,
                StockRzrq.GuaranteeTransferReq.newBuilder().apply {
                    setUserId(connectionManager.getUserId())
                    setInvestorId(fundAccount.investorId)
                    setFundAccount(fundAccount.fund_account)
                    setTradePassword(fundAccount.password)
                    setStockHolder(stockHolder)
                    setSymbol(symbol)
                    setExchangeId(exchangeIdMode)
                    // The seat number comes from the credit account's main holder, and the
                    // standard seat number from the matched standard holder.
                    setSeatNo(shareHolderAccountData?.seatNo.orEmpty())
                    setStandardSeatNo(standardShareHolderAccount?.seatNo.orEmpty())
                    setCostPrice(costprice)
                    setQuantity(quantity.toDouble())
                    setAction(actionType)
                    setStandardClientId(standardShareHolderAccount?.client_id.orEmpty())
                    setStandardFundAccount(standardFundAccount?.fund_account.orEmpty())
                    setStandardStockHolder(standardShareHolderAccount?.stock_holder.orEmpty())
                }
                    .build()
            ) {
                RollTransferConfirmCallback(cont)(it)
            }
        }
    }

    /**
     * Credit-account-only version of the collateral transfer. It uses the main holder for the
     * market and its seat, sends no standard fields, and passes the reply to a different handler.
     */
    override suspend fun submitCollateralTransfer(
        symbol: String,
        exchangeId: TradeMarketType,
        costprice: Double,
        quantity: String,
        action: CollateralRollType
    ): Result<MessageInfo> {
        return suspendCancellableCoroutine { cont ->
            val fundAccount = authService?.queryOnlineFundAccount()
            if (fundAccount == null) {
                cont.resume(Result.notLogin())
                return@suspendCancellableCoroutine
            }
            val exchangeIdMode = StockMarketConverter.toStockMarketType(exchangeId)
            val shareHolderAccountData =
                getMainShareHolderAccount(fundAccount.fund_account, exchangeIdMode)
            val stockHolder = shareHolderAccountData?.stock_holder.orEmpty()
            val actionType = when (action) {
                CollateralRollType.ActionType_RZRQ_DBPZR -> StockEnum.ActionType.ActionType_RZRQ_DBPZR
                CollateralRollType.ActionType_RZRQ_DBPZC -> StockEnum.ActionType.ActionType_RZRQ_DBPZC
            }
            connectionManager.request(
                rzrqServiceName, guaranteeTransferCode,
                StockRzrq.GuaranteeTransferReq.newBuilder().apply {
                    setUserId(connectionManager.getUserId())
                    setInvestorId(fundAccount.investorId)
                    setFundAccount(fundAccount.fund_account)
                    setTradePassword(fundAccount.password)
                    setStockHolder(stockHolder)
                    setSymbol(symbol)
                    setExchangeId(exchangeIdMode)
                    setSeatNo(shareHolderAccountData?.seatNo.orEmpty())
                    setCostPrice(costprice)
                    setQuantity(quantity.toDouble())
                    setAction(actionType)
                }
                    .build()
            ) {
                RollTransferWithoutPTConfirmCallback(cont)(it)
            }
        }
    }

    override suspend fun submitCollateralRepayment(
        symbol: String,
        exchangeId: TradeMarketType,
        costprice: Double,
        quantity: String,
        action: CollateralRollType
    ): Result<MessageInfo> {
        // Repayment shares the entrust path unchanged, so both produce the same local message.
        return submitCollateralEntrust(symbol, exchangeId, costprice, quantity, action)
    }

    /**
     * Makes no request and needs no account. It resumes right away with a successful type-2
     * message, id 100007, whose content is empty.
     */
    override suspend fun submitCollateralEntrust(
        symbol: String,
        exchangeId: TradeMarketType,
        costprice: Double,
        quantity: String,
        action: CollateralRollType
    ): Result<MessageInfo> {
        return suspendCancellableCoroutine { cont ->
            val builder = MessageInfo.Builder()
            builder.setType(2)
            builder.setId(100007)
            builder.setContent("")
            val info = builder.build()
            cont.resume(Result.success(data = info))
        }
    }

    /**
     * Builds the action for a buy-amount query. A non-null collateral roll action wins: DBPZR
     * stays DBPZR and any other value becomes DBPZC. Without it, the trade type and isBuy map to
     * the RONG, HUAN or default action pairs. The query runs without standard account fields and
     * without the waiting dialog.
     */
    override suspend fun queryAvailableAmount(
        stockCode: String,
        info: StockInfo,
        priceDouble: Double?,
        tradeType: HXUITradeTypeButton.TRADE_TYPE,
        priceType: BasePriceType,
        isBuy: Boolean,
        collateralRollAction: CollateralRollType?,
    ): Result<AbsAvailableOrderAmount> {
        return suspendCancellableCoroutine { cont ->
            val action = if (collateralRollAction != null) {
                if (collateralRollAction == CollateralRollType.ActionType_RZRQ_DBPZR) {
                    StockEnum.ActionType.ActionType_RZRQ_DBPZR
                } else {
                    StockEnum.ActionType.ActionType_RZRQ_DBPZC
                }
            } else {
                when (tradeType) {
                    HXUITradeTypeButton.TRADE_TYPE.RONG -> {
                        if (isBuy) StockEnum.ActionType.ActionType_RZRQ_RZMR else StockEnum.ActionType.ActionType_RZRQ_RQMC
                    }
                    HXUITradeTypeButton.TRADE_TYPE.HUAN -> {
                        if (isBuy) StockEnum.ActionType.ActionType_RZRQ_MQHQ else StockEnum.ActionType.ActionType_RZRQ_MQHK
                    }
                    else -> {
                        if (isBuy) StockEnum.ActionType.ActionType_RZRQ_DBPMR else StockEnum.ActionType.ActionType_RZRQ_DBPMC
                    }
                }
            }
            queryAvailableAmountInternal(
                cont,
                priceType,
                info,
                stockCode,
                priceDouble,
                action,
                null,
                null,
                false
            )
        }
    }

    /**
     * Only stocks for which StockMarketUtils.isSupportStockProperty returns true are queried; any
     * other stock resumes with fail without checking the login. The request uses plain BUY or SELL
     * and the credit account's main holder for the market, and the stockPrice argument does not
     * enter the request.
     */
    override suspend fun queryStockProperty(
        info: StockInfo,
        isBuy: Boolean,
        stockPrice: AbsTradeStockPrice,
    ): Result<AbsStockProperty> {
        return suspendCancellableCoroutine { cont ->
            if (StockMarketUtils.isSupportStockProperty(info)) {
                val fundAccount = authService?.queryOnlineFundAccount()
                if (fundAccount == null) {
                    cont.resume(Result.notLogin())
                    return@suspendCancellableCoroutine
                }
                val action = if (isBuy) {
                    StockEnum.ActionType.ActionType_BUY
                } else {
                    StockEnum.ActionType.ActionType_SELL
                }
                val exchangeIdMode = StockMarketConverter.toStockMarketType(info.marketType)
                val shareHolderAccountData =
                    getMainShareHolderAccount(fundAccount.fund_account, exchangeIdMode)
                val stockHolder = shareHolderAccountData?.stock_holder.orEmpty()

                connectionManager.request(
                    rzrqServiceName, queryStockPropertyCode,
                    StockStandard.QueryStockPropertiesReq.newBuilder()
                        .setUserId(connectionManager.getUserId())
                        .setInvestorId(fundAccount.investorId)
                        .setFundAccount(fundAccount.fund_account)
                        .setTradePassword(fundAccount.password)
                        .setStockHolder(stockHolder)
                        .setSymbol(info.stockCode)
                        .setExchangeId(exchangeIdMode)
                        .setAction(action)
                        .build()
                ) {
                    StockPropertyReplyHandler(cont, isBuy)(it)
                }
            } else {
                cont.resume(Result.fail())
            }
        }
    }

    /**
     * Makes no request. It returns a confirmation text that lists the fund account and the amount
     * formatted by toFixed(2), then asks for confirmation.
     */
    override suspend fun orderDirectRepayment(order: Double): Result<String> {
        return suspendCancellableCoroutine { cont ->
            val fundAccount = authService?.queryOnlineFundAccount()
            if (fundAccount == null) {
                cont.resume(Result.notLogin())
                return@suspendCancellableCoroutine
            }
            val fundAccountNo = fundAccount.fund_account
            cont.resume(
                Result.success(
                    data = ("资金账号：" + fundAccountNo +
                            "\n还款金额：" + order.toFixed(2) +
                            "\n\n是否确认以上委托?").trimIndent()
                )
            )
        }
    }

    /**
     * Streams marginable securities with paging on. The symbol and position string are added only
     * when non-null, so the first page omits the position string. The handler gets the same
     * position string, presumably to tell the first page from later ones.
     */
    override suspend fun queryListBySymbolBrief(
        queryListType: QueryListType,
        startRow: Int,
        rowCount: Int,
        positionString: String?,
        symbol: String?
    ) = suspendCancellableCoroutine<Result<HXQueryModel>> { cont ->
        val fundAccount = authService?.queryOnlineFundAccount()
        if (fundAccount == null) {
            cont.resume(Result.notLogin())
            return@suspendCancellableCoroutine
        }
        connectionManager.requestStream(
            rzrqServiceName, queryMarginSecurityCode,
            StockRzrq.QueryMarginSecurityReq.newBuilder().apply {
                setUserId(connectionManager.getUserId())
                setInvestorId(fundAccount.investorId)
                setFundAccount(fundAccount.fund_account)
                setTradePassword(fundAccount.password)
                setPagesFlag(true)
                symbol?.let { setSymbol(it) }
                positionString?.let { setPositionString(it) }
            }.build()
        ) {
            MarginSecurityCallback(queryListType, positionString, cont)(it)
        }
    }

    override suspend fun queryListByTimeRangeBrief(
        queryListType: QueryListType,
        startTime: String,
        endTime: String,
        startRow: Int,
        rowCount: Int,
        positionString: String?,
    ) = Result.success(data = HXQueryModel.emptyQueryModel())

    override suspend fun queryServiceFee(
        contractNum: String,
        tradeDate: String,
        symbol: String
    ): Result<ServiceFee> {
        return Result.fail()
    }

    /**
     * A missing account gives fail rather than notLogin here. A market with no main holder also
     * gives fail, and the main holder comes converted through toShareHolderAccount.
     */
    override suspend fun queryShareHolderAccount(marketType: TradeMarketType): Result<ShareHolderAccount> {
        return suspendCancellableCoroutine { cont ->
            val fundAccount = authService?.queryOnlineFundAccount()
            if (fundAccount == null) {
                cont.resume(Result.fail())
                return@suspendCancellableCoroutine
            }
            val exchangeIdMode = StockMarketConverter.toStockMarketType(marketType)
            val shareHolderAccountData =
                getMainShareHolderAccount(fundAccount.fund_account, exchangeIdMode)
            if (shareHolderAccountData != null) {
                cont.resume(Result.success(data = shareHolderAccountData.toShareHolderAccount()))
            } else {
                cont.resume(Result.fail())
            }
        }
    }

    /**
     * Chooses the account by mode. In dynamic retreat mode it takes the roll service's account and
     * returns a one-element list holding the holder for the market or the empty placeholder. That
     * list is never empty, so the BJS fallback is reached only outside that mode. Otherwise it
     * lists the auth service's holders for the market, and the result is an empty success when
     * nothing is found.
     */
    override suspend fun queryShareHolderAccounts(tradeMarketType: TradeMarketType): Result<List<ShareHolderAccount>> {
        return suspendCancellableCoroutine { cont ->
            val fundAccount = authService?.queryOnlineFundAccount()

            val fundAccountRight = if (MarginTransactionPropertyUtils.getInstance().checkIsDynamicRetreatMode) {
                dynamicCollateralRollService.account as? WtFundAccount
            } else {
                fundAccount
            }

            if (fundAccountRight == null) {
                cont.resume(Result.notLogin())
                return@suspendCancellableCoroutine
            }
            val exchangeIdMode = StockMarketConverter.toStockMarketType(tradeMarketType)
            val shareHolderAccountList = if (MarginTransactionPropertyUtils.getInstance().checkIsDynamicRetreatMode) {
                listOf(
                    toShareHolderAccountOrEmpty(fundAccountRight.holder_list.find {
                        it.exchange_id == exchangeIdMode
                    })
                )
            } else {
                (authService?.queryShareHolderAccount(
                    fundAccountRight.fund_account,
                    exchangeIdMode
                ))?.map {
                    it.toShareHolderAccount()
                }
            }
            shareHolderAccountList?.let { accountList ->
                if (accountList.isNotEmpty()) {
                    cont.resume(Result.success(data = accountList))
                    return@suspendCancellableCoroutine
                }
            }
            // When the BJS market has no holders, the holders of the SBA market are returned
            // instead; an empty SBA result falls through to the empty list.
            if (exchangeIdMode == StockEnum.MarketType.MarketType_BJS) {
                //北交所没有有效结果则查询 SBA 市场的股东账户
                val result =
                    (authService?.queryShareHolderAccount(
                        fundAccountRight.fund_account,
                        StockEnum.MarketType.MarketType_SBA
                    ))?.map {
                        it.toShareHolderAccount()
                    }
                if (result != null && result.isNotEmpty()) {
                    cont.resume(Result.success(data = result))
                    return@suspendCancellableCoroutine
                }
            }
            cont.resume(Result.success(data = emptyList<ShareHolderAccount>()))
        }
    }

    /**
     * Same lookup and BJS-to-SBA fallback as queryShareHolderAccounts, but always on the online
     * credit account, with orEmpty turning a missing auth result into an empty list.
     */
    override suspend fun queryAllShareHolderAccounts(tradeMarketType: TradeMarketType): Result<List<ShareHolderAccount>> {
        return suspendCancellableCoroutine { cont ->
            val fundAccount = authService?.queryOnlineFundAccount()
            if (fundAccount == null) {
                cont.resume(Result.notLogin())
                return@suspendCancellableCoroutine
            }
            val exchangeIdMode = StockMarketConverter.toStockMarketType(tradeMarketType)
            val accountList =
                (authService?.queryShareHolderAccount(fundAccount.fund_account, exchangeIdMode))?.map {
                    it.toShareHolderAccount()
                }.orEmpty()
            if (accountList.isNotEmpty()) {
                cont.resume(Result.success(data = accountList))
            } else if (exchangeIdMode == StockEnum.MarketType.MarketType_BJS) {
                //北交所没有有效结果则查询 SBA 市场的股东账户
                val result =
                    (authService?.queryShareHolderAccount(
                        fundAccount.fund_account,
                        StockEnum.MarketType.MarketType_SBA
                    ))?.map {
                        it.toShareHolderAccount()
                    }
                if (result != null && result.isNotEmpty()) {
                    cont.resume(Result.success(data = result))
                } else {
                    cont.resume(Result.success(data = emptyList<ShareHolderAccount>()))
                }
            } else {
                cont.resume(Result.success(data = emptyList<ShareHolderAccount>()))
            }
        }
    }

    /**
     * Streams positions from the margin service under queryPositionCode with paging on; no mode
     * switch applies here.
     */
    override suspend fun queryCollateralPositionList() = suspendCancellableCoroutine<Result<PageModelWithHead<PositionInfo, PositionHead>>> { cont ->
        val fundAccount = authService?.queryOnlineFundAccount()
        if (fundAccount == null) {
            cont.resume(Result.notLogin())
            return@suspendCancellableCoroutine
        }
        connectionManager.requestStream(
            rzrqServiceName, queryPositionCode,
            StockStandard.QueryPositionReq.newBuilder()
                .setUserId(connectionManager.getUserId())
                .setInvestorId(fundAccount.investorId)
                .setFundAccount(fundAccount.fund_account)
                .setTradePassword(fundAccount.password)
                .setPagesFlag(true)
                .build()
        ) {
            PositionReplyHandler(cont)(it)
        }
    }

    /**
     * In dynamic retreat mode the roll service's account replaces the online one, and a
     * non-WtFundAccount there ends in notLogin even with a user online. By default the request
     * goes to the service_pt service under queryPositionCode. When useStandardPosition() is true
     * it goes to the rzrq service under queryPositionStandardCode instead.
     */
    override suspend fun queryPositionList() = suspendCancellableCoroutine<Result<PageModelWithHead<PositionInfo, PositionHead>>> { cont ->
        var fundAccount = authService?.queryOnlineFundAccount()
        if (MarginTransactionPropertyUtils.getInstance().checkIsDynamicRetreatMode) {
            fundAccount = dynamicCollateralRollService.account as? WtFundAccount
        }
        if (fundAccount == null) {
            cont.resume(Result.notLogin())
            return@suspendCancellableCoroutine
        }
        var serviceName = Utils.getApp().getString(R.string.service_pt)
        val methodName: String
        if (com.evtanix.component.wt.margintransaction.base.Utils.useStandardPosition()) {
            serviceName = Utils.getApp().getString(R.string.service_rzrq)
            methodName = queryPositionStandardCode
        } else {
            methodName = queryPositionCode
        }
        connectionManager.requestStream(
            serviceName, methodName,
            StockStandard.QueryPositionReq.newBuilder()
                .setUserId(connectionManager.getUserId())
                .setInvestorId(fundAccount.investorId)
                .setFundAccount(fundAccount.fund_account)
                .setTradePassword(fundAccount.password)
                .setPagesFlag(true)
                .build()
        ) {
            PTPositionReplyHandler(cont)(it)
        }
    }

    override suspend fun searchHqStocks(
        symbolName: String,
        symbolId: String,
        superHqMarketId: String,
        tradeMarketType: TradeMarketType
    ) = Result.fail<List<HqStockInfo>>()

    /**
     * Pages through orders. QueryType_DbphzWithDrawal asks for DBPHZKC orders and every other list
     * type sends UNDEFINED. Times are sent as given, without removeDashes. A null position string
     * sends "" with paging off, and a non-null one sends it with paging on.
     */
    override suspend fun queryOrderPage(
        queryListType: QueryListType,
        startTime: String,
        endTime: String,
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ): Result<PageModelWithHead<OrderInfo, OrderInfoHead>> {
        return suspendCancellableCoroutine {  cont ->
            val fundAccount = authService?.queryOnlineFundAccount()
            if (fundAccount == null) {
                cont.resume(Result.notLogin())
                return@suspendCancellableCoroutine
            }

            connectionManager.requestStream(
                rzrqServiceName, queryOrderCode,
                StockStandard.QueryOrderReq.newBuilder()
                    .setUserId(connectionManager.getUserId())
                    .setInvestorId(fundAccount.investorId)
                    .setFundAccount(fundAccount.fund_account)
                    .setTradePassword(fundAccount.password)
                    .setQueryType(
                        when (queryListType) {
                            QueryListType.QueryType_DbphzWithDrawal -> StockEnum.QueryOrderType.QueryOrderType_RZRQ_DBPHZKC
                            else -> StockEnum.QueryOrderType.QueryOrderType_UNDEFINED
                        }

                    )
                    .apply {
                        if (startTime != unsetValue) {
                            setBeginTime(startTime)
                        }
                        if (endTime != unsetValue) {
                            setEndTime(endTime)
                        }
                    }
                    .setPositionString(positionString ?: "")
                    .setPagesFlag(positionString != null)
                    .build()
            ) {
                OrderInfoQueryCallback(cont, queryListType, positionString)(it)
            }
        }
    }

    /**
     * Batch quote lookup without login: one sub-request per param, in the collection's order. Each
     * exchange id comes from detailedHqMarketId converted to a market code, and it is "" when the
     * conversion gives null.
     */
    override suspend fun queryHqStocks(params: Collection<StockInfoParam>): Result<List<HqStockInfo>> {
        return suspendCancellableCoroutine { cont ->
            connectionManager.request(
                rpcQuoteService, queryStockWtMultiMethod, Quote.QueryMutiSecurityReq.newBuilder()
                    .addAllReq(params.map {
                        Quote.QuerySecurityReq.newBuilder()
                            .setSecurityId(it.stockCode)
                            .setExchangeId(StockMarketConverter.toMarketCode(it.detailedHqMarketId)?.toString() ?: "")
                            .build()
                    }).build()
            ) {
                MultipleStockHqCallback(cont)(it)
            }
        }
    }

    /**
     * Each call creates and subscribes a new observable, so two calls give two independent push
     * subscriptions. Unsubscribing goes through the observable's onRefresh or onDispose.
     */
    override suspend fun subscribeHqStocks(params: Collection<StockInfoParam>): Result<Observable<Collection<StockInfoParam>, List<HqStockInfo>>> {
        return suspendCancellableCoroutine { cont ->
            val obs = RPCHqStockObservable(connectionManager)
            obs.subscribe(params)
            cont.resume(Result.success(data = obs))
        }
    }

    override suspend fun queryAvailableBalance(): Result<String> {
        return Result.fail()
    }

    override suspend fun queryRepayableAmount(): Result<String> {
        return Result.fail(data = null)
    }

    /**
     * Same trade report request as queryListByTimeRangeFull, but the times are sent unchanged. A
     * position string drives paging: when it is null, "" is sent with paging off.
     */
    override suspend fun queryTradeInfoPage(
        startTime: String,
        endTime: String,
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ) = suspendCancellableCoroutine<Result<PageModelWithHead<TradeInfo, TradeInfoHead>>> { cont ->
        val fundAccount = authService?.queryOnlineFundAccount()
        if (fundAccount == null) {
            cont.resume(Result.notLogin())
            return@suspendCancellableCoroutine
        }
        connectionManager.requestStream(
            rzrqServiceName, getQueryTradeAction(),
            StockStandard.QueryReportReq.newBuilder()
                .setUserId(connectionManager.getUserId())
                .setInvestorId(fundAccount.investorId)
                .setFundAccount(fundAccount.fund_account)
                .setTradePassword(fundAccount.password)
                .setAction(StockEnum.ActionType.ActionType_UNDEFINED)
                .apply {
                    if (startTime != unsetValue) {
                        setBeginTime(startTime)
                    }

                    if (endTime != unsetValue) {
                        setEndTime(endTime)
                    }
                }
                .setPositionString(positionString ?: "")
                .setPagesFlag(positionString != null)
                .build()
        ) {
            TradeInfoReplyHandler(cont, positionString)(it)
        }
    }

    override suspend fun queryCompactModel(type: Int) = Result.fail<HXQueryModel>()

    /**
     * Streams contracts of the NORMAL source, with type and closing status both derived from the
     * integer; for example, 3 asks for open short-selling contracts. QueryCompactExDynamicHandler
     * also gets the integer type.
     */
    override suspend fun queryClosedCompactModel(type: Int) = suspendCancellableCoroutine<Result<HXQueryModel>> { cont ->
        val fundAccount = authService?.queryOnlineFundAccount()
        if (fundAccount == null) {
            cont.resume(Result.notLogin())
            return@suspendCancellableCoroutine
        }
        connectionManager.requestStream(
            rzrqServiceName, queryCompactCode,
            StockRzrq.QueryCompactReq.newBuilder()
                .setUserId(connectionManager.getUserId())
                .setInvestorId(fundAccount.investorId)
                .setFundAccount(fundAccount.fund_account)
                .setTradePassword(fundAccount.password)
                .setCompactSource(StockEnum.CompactSource.CompactSource_NORMAL)
                .setCompactType(toCompactType(type))
                .setClosingStatus(toCompactClosingStatus(type))
                .setPagesFlag(true)
                .build()
        ) {
            QueryCompactExDynamicHandler(type, cont)(it)
        }
    }

    /**
     * Same filters as queryClosedCompactModel but without a compact source, and the result is a
     * head-plus-page model.
     */
    override suspend fun queryCompactPage(type: Int) = suspendCancellableCoroutine<Result<PageModelWithHead<CompactInfo, CompactInfoHead>>> { cont ->
        val fundAccount = authService?.queryOnlineFundAccount()
        if (fundAccount == null) {
            cont.resume(Result.notLogin())
            return@suspendCancellableCoroutine
        }
        connectionManager.requestStream(
            rzrqServiceName, queryCompactCode,
            StockRzrq.QueryCompactReq.newBuilder()
                .setUserId(connectionManager.getUserId())
                .setInvestorId(fundAccount.investorId)
                .setFundAccount(fundAccount.fund_account)
                .setTradePassword(fundAccount.password)
                .setCompactType(toCompactType(type))
                .setClosingStatus(toCompactClosingStatus(type))
                .setPagesFlag(true)
                .build()
        ) {
            QueryCompactExResultHandler(cont)(it)
        }
    }

    /**
     * Streams contracts for a list type with paging off. The list type picks both the contract
     * type and the closing status, the optional time bounds are dash-stripped, and the symbol is
     * added only when given.
     */
    override suspend fun queryCompact(
        queryType: QueryListType,
        startRow: Int,
        rowCount: Int,
        startTime: String,
        endTime: String,
        positionString: String?,
        stockCode: String?
    ) = suspendCancellableCoroutine<Result<HXQueryModel>> { cont ->
        val fundAccount = authService?.queryOnlineFundAccount()
        if (fundAccount == null) {
            cont.resume(Result.notLogin())
            return@suspendCancellableCoroutine
        }
        connectionManager.requestStream(
            rzrqServiceName, queryCompactCode,
            StockRzrq.QueryCompactReq.newBuilder()
                .setUserId(connectionManager.getUserId())
                .setInvestorId(fundAccount.investorId)
                .setFundAccount(fundAccount.fund_account)
                .setTradePassword(fundAccount.password)
                .setCompactSource(StockEnum.CompactSource.CompactSource_NORMAL)
                .setCompactType(
                    when (queryType) {
                        // For example, QueryType_FinRepaid maps to Margin here and to CLOSE below.
                        // QueryType_SloUnRepaid_MQHQ maps to ShortSelling and OPEN, and any list
                        // type not named leaves both fields UNDEFINED.
                        QueryListType.QueryType_FinUnRepaid,
                        QueryListType.QueryType_FinRepaid,
                        QueryListType.QueryType_FinUnRepaid_MQHK -> StockEnum.CompactType.CompactType_Margin

                        QueryListType.QueryType_SloUnRepaid,
                        QueryListType.QueryType_SloRepaid,
                        QueryListType.QueryType_SloUnRepaid_MQHQ -> StockEnum.CompactType.CompactType_ShortSelling

                        else -> StockEnum.CompactType.CompactType_UNDEFINED
                    }
                )
                .setClosingStatus(
                    when (queryType) {
                        // The unrepaid list types, including the MQHK and MQHQ variants, ask for
                        // OPEN contracts, and only the two repaid types ask for CLOSE.
                        QueryListType.QueryType_FinUnRepaid,
                        QueryListType.QueryType_FinUnRepaid_MQHK,
                        QueryListType.QueryType_SloUnRepaid,
                        QueryListType.QueryType_SloUnRepaid_MQHQ -> StockEnum.CompactClosingStatus.CompactClosingStatus_OPEN

                        QueryListType.QueryType_FinRepaid,
                        QueryListType.QueryType_SloRepaid -> StockEnum.CompactClosingStatus.CompactClosingStatus_CLOSE

                        else -> StockEnum.CompactClosingStatus.CompactClosingStatus_UNDEFINED
                    }
                )
                .setPagesFlag(false)
                .apply {
                    if (startTime != unsetValue) {
                        setBeginTime(startTime.removeDashes())
                    }
                    if (endTime != unsetValue) {
                        setEndTime(endTime.removeDashes())
                    }
                    stockCode?.let { setSymbol(it) }
                }
                .build()
        ) {
            QueryCompactCallback(queryType, cont)(it)
        }
    }

    /**
     * Streams open margin contracts in the optional time range, with paging off; the row and
     * position arguments are not sent.
     */
    override suspend fun queryRecordsByRange(
        startRow: Int,
        rowCount: Int,
        startTime: String,
        endTime: String,
        positionString: String?
    ) = suspendCancellableCoroutine<Result<HXQueryModel>> { cont ->
        val fundAccount = authService?.queryOnlineFundAccount()
        if (fundAccount == null) {
            cont.resume(Result.notLogin())
            return@suspendCancellableCoroutine
        }
        connectionManager.requestStream(
            rzrqServiceName, queryCompactCode,
            StockRzrq.QueryCompactReq.newBuilder()
                .setUserId(connectionManager.getUserId())
                .setInvestorId(fundAccount.investorId)
                .setFundAccount(fundAccount.fund_account)
                .setTradePassword(fundAccount.password)
                .setCompactType(StockEnum.CompactType.CompactType_Margin)
                .setClosingStatus(StockEnum.CompactClosingStatus.CompactClosingStatus_OPEN)
                .setPagesFlag(false)
                .apply {
                    if (startTime != unsetValue) {
                        setBeginTime(startTime.removeDashes())
                    }
                    if (endTime != unsetValue) {
                        setEndTime(endTime.removeDashes())
                    }
                }
                .build()
        ) {
            QueryCompactMqhkHandler(cont)(it)
        }
    }

    /**
     * Streams delivery orders within the optional dash-stripped time bounds;
     * QueryDeliveryOrderCallback receives the list type.
     */
    override suspend fun queryDeliveryOrder(
        queryListType: QueryListType,
        startTime: String,
        endTime: String,
        startRow: Int,
        rowCount: Int,
        positionString: String?,
        symbol: String?
    ): Result<PageModel<DeliveryOrder>> {
        return suspendCancellableCoroutine { cont ->
            val fundAccount = authService?.queryOnlineFundAccount()
            if (fundAccount == null) {
                cont.resume(Result.notLogin())
                return@suspendCancellableCoroutine
            }

            connectionManager.requestStream(
                rzrqServiceName, queryDeliveryOrderCode,
                StockStandard.QueryDeliveryOrderReq.newBuilder()
                    .setUserId(connectionManager.getUserId())
                    .setInvestorId(fundAccount.investorId)
                    .setFundAccount(fundAccount.fund_account)
                    .setTradePassword(fundAccount.password)
                    .apply {
                        if (startTime != unsetValue) {
                            setBeginTime(startTime.removeDashes())
                        }
                        if (endTime != unsetValue) {
                            setEndTime(endTime.removeDashes())
                        }
                    }
                    .build()
            ) {
                QueryDeliveryOrderCallback(queryListType, cont)(it)
            }
        }
    }

    /**
     * Streams short-sellable securities with paging on. The symbol and position string are sent
     * only when non-null, and the handler receives the same position string.
     */
    override suspend fun queryListBySymbol(
        queryListType: QueryListType,
        startRow: Int,
        rowCount: Int,
        positionString: String?,
        symbol: String?
    ): Result<HXQueryModel> {
        return suspendCancellableCoroutine { cont ->
            val fundAccount = authService?.queryOnlineFundAccount()
            if (fundAccount == null) {
                cont.resume(Result.notLogin())
                return@suspendCancellableCoroutine
            }
            connectionManager.requestStream(
                rzrqServiceName, queryShortSecurityCode,
                StockRzrq.QueryShortSecurityReq.newBuilder().apply {
                    setUserId(connectionManager.getUserId())
                    setInvestorId(fundAccount.investorId)
                    setFundAccount(fundAccount.fund_account)
                    setTradePassword(fundAccount.password)
                    setPagesFlag(true)
                    symbol?.let { setSymbol(it) }
                    positionString?.let { setPositionString(it) }
                }.build()
            ) {
                ShortSecurityReplyHandler(queryListType, positionString, cont)(it)
            }
        }
    }

    /**
     * Streams contracts from the defer-compact method with contract type UNDEFINED.
     */
    override suspend fun queryCompactList(): Result<PageModel<CompactInfo>> {
        return suspendCancellableCoroutine { cont ->
            val fundAccount = authService?.queryOnlineFundAccount()
            if (fundAccount == null) {
                cont.resume(Result.notLogin())
                return@suspendCancellableCoroutine
            }
            connectionManager.requestStream(
                rzrqServiceName, queryDeferCompactCode,
                StockRzrq.QueryCompactReq.newBuilder()
                    .setUserId(connectionManager.getUserId())
                    .setInvestorId(fundAccount.investorId)
                    .setFundAccount(fundAccount.fund_account)
                    .setTradePassword(fundAccount.password)
                    .setCompactType(StockEnum.CompactType.CompactType_UNDEFINED)
                    .build()
            ) {
                QueryDeferCompactCallback(cont)(it)
            }
        }
    }

    /**
     * Resolves a stock's market through the search client without any login.
     * StockMarketCodeCallback resumes the continuation, and a null market becomes an empty string
     * through the trailing elvis.
     */
    override suspend fun searchStockMarket(
        stockName: String,
        stockCode: String,
        tradeMarketType: TradeMarketType,
        tradeMarketName: String?
    ) = suspendCancellableCoroutine<String?> { cont ->
        stockSearchClient.queryMarketWithCallback(
            EQBasicStockInfo(
                stockName,
                stockCode,
                tradeMarketType.value
            ),
            true,
            StockMarketCodeCallback(stockCode, cont)
        )
    } ?: ""

    /**
     * Requests a deferral of one contract, identified by its number and date, by deferDays.
     * applyCompactDeferral calls it once per contract.
     */
    suspend fun deferCompactDirect(compactInfo: CompactInfo, deferDays: Int) = suspendCancellableCoroutine<Result<MessageInfo>> { cont ->
        val fundAccount = authService?.queryOnlineFundAccount()
        if (fundAccount == null) {
            cont.resume(Result.notLogin())
            return@suspendCancellableCoroutine
        }
        connectionManager.request(
            rzrqServiceName, deferCompactCode,
            StockRzrq.DeferCompactReq.newBuilder()
                .setUserId(connectionManager.getUserId())
                .setInvestorId(fundAccount.investorId)
                .setFundAccount(fundAccount.fund_account)
                .setTradePassword(fundAccount.password)
                .setCompactNo(compactInfo.compactNo)
                .setCompactDate(compactInfo.contractDate)
                .setDeferDays(deferDays)
                .build()
        ) {
            DeferCompactCallback(cont)(it)
        }
    }

    /**
     * Streams guarantee securities with paging on, adding the symbol and position string only when
     * they are non-null.
     */
    override suspend fun queryListBySymbolFull(
        queryListType: QueryListType,
        startRow: Int,
        rowCount: Int,
        positionString: String?,
        symbol: String?
    ): Result<HXQueryModel> {
        return suspendCancellableCoroutine { cont ->
            val fundAccount = authService?.queryOnlineFundAccount()
            if (fundAccount == null) {
                cont.resume(Result.notLogin())
                return@suspendCancellableCoroutine
            }
            connectionManager.requestStream(
                rzrqServiceName, queryGuaranteeSecurityCode,
                StockRzrq.QueryGuaranteeSecurityReq.newBuilder().apply {
                    setUserId(connectionManager.getUserId())
                    setInvestorId(fundAccount.investorId)
                    setFundAccount(fundAccount.fund_account)
                    setTradePassword(fundAccount.password)
                    setPagesFlag(true)
                    symbol?.let { setSymbol(it) }
                    positionString?.let { setPositionString(it) }
                }.build()
            ) {
                GuaranteeSecurityCallback(queryListType, positionString, cont)(it)
            }
        }
    }

    /**
     * Streams defer-compact orders. Here the paging flag is an integer, 1 when a position string
     * is given and 0 otherwise, while the position string itself is sent as "" when null.
     */
    override suspend fun queryListByTimeRange(
        queryListType: QueryListType,
        startTime: String,
        endTime: String,
        startRow: Int,
        rowCount: Int,
        positionString: String?,
    ): Result<HXQueryModel> {
        return suspendCancellableCoroutine { cont ->
            val fundAccount = authService?.queryOnlineFundAccount()
            if (fundAccount == null) {
                cont.resume(Result.notLogin())
                return@suspendCancellableCoroutine
            }
            connectionManager.requestStream(
                rzrqServiceName, queryDeferCompactOrderCode,
                StockRzrq.QueryDeferCompactOrderReq.newBuilder()
                    .setUserId(connectionManager.getUserId())
                    .setInvestorId(fundAccount.investorId)
                    .setFundAccount(fundAccount.fund_account)
                    .setTradePassword(fundAccount.password)
                    .apply {
                        if (startTime != unsetValue) {
                            setBeginTime(startTime.removeDashes())
                        }
                        if (endTime != unsetValue) {
                            setEndTime(endTime.removeDashes())
                        }
                    }
                    .setPositionString(positionString ?: "")
                    .setPagesFlag(if (positionString != null) 1 else 0)
                    .build()
            ) {
                QueryDeferCompactOrderCallback(cont)(it)
            }
        }
    }

    /**
     * Defers several contracts, where deferDays[i] belongs to compactInfo[i].
     */
    override suspend fun applyCompactDeferral(compactInfo: List<CompactInfo>, deferDays: List<Int>): Result<MessageInfo> {
        val unknownErrorInfo = MessageInfo.Builder().apply {
            setType(2)
            setTitle("提示")
            setContent("未知错误")
        }.build()
        // An empty list or lists of different sizes return at once with a type-2 message whose
        // content is the unknown-error text, and no request is sent; for example, two contracts
        // with one day count stop here.
        if (compactInfo.isEmpty() || compactInfo.size != deferDays.size) {
            return Result.fail(data = unknownErrorInfo)
        }
        // One contract returns deferCompactDirect's own result unchanged, without the summary
        // message.
        if (compactInfo.size == 1 && deferDays.size == 1) {
            return deferCompactDirect(compactInfo[0], deferDays[0])
        }
        var successRefresh = 0
        var failRefresh = 0
        // Contracts are deferred one after another, each call suspending until its reply, so n
        // contracts mean n sequential round trips. A result whose isSuccess is false counts as a
        // failure.
        compactInfo.forEachIndexed { index, compact ->
            val refresh = deferCompactDirect(compact, deferDays[index])
            if (refresh.isSuccess) {
                successRefresh++
            } else {
                failRefresh++
            }
        }
        // The resource string receives the success count first and the failure count second; for
        // example, three contracts with one rejected give the values 2 and 1.
        val info = String.format(
            Utils.getApp().getString(R.string.hx_wt_margin_trade_hyzq_apply_pl_defer_result_text),
            successRefresh,
            failRefresh
        )

        return Result.fail(data = MessageInfo.Builder().apply {
            setType(1)
            setTitle("提示")
            setContent(info)
        }.build())
    }

    /**
     * Cash repayment on the margin service with only the amount; no contract or repay type is
     * sent.
     */
    override suspend fun orderRepayment(order: Double) = suspendCancellableCoroutine<Result<String>> { cont ->
        val fundAccount = authService?.queryOnlineFundAccount()
        if (fundAccount == null) {
            cont.resume(Result.notLogin())
            return@suspendCancellableCoroutine
        }
        connectionManager.request(
            rzrqServiceName, cashReturnCode,
            StockRzrq.CashReturnReq.newBuilder()
                .setUserId(connectionManager.getUserId())
                .setInvestorId(fundAccount.investorId)
                .setFundAccount(fundAccount.fund_account)
                .setTradePassword(fundAccount.password)
                .setOccurrenceAmount(order)
                .build()
        ) {
            RepaymentCallback(cont)(it)
        }
    }

    /**
     * Parses the repayment type resource entries in the form "left:right". The left part decides
     * the pay type through toRepayPayType and is also kept as the code, and the right part is the
     * display text. An entry without ":" makes list[1] throw IndexOutOfBoundsException.
     */
    override suspend fun queryDirectRepaymentTypes() = Result.success(
        data = application.resources.getStringArray(R.array.hx_wt_margin_trade_sale_contract_repayment_type_list).map {
            val list = it.split(":")
            DirectRepaymentTypeInfo(list[0].toRepayPayType(), list[0], list[1])
        }
    )

    /**
     * Reads the same resource array as queryDirectRepaymentTypes but keeps only the part before
     * ":", converted with toContractType.
     */
    override suspend fun queryContractTypes() = Result.success(
        data = application.resources.getStringArray(R.array.hx_wt_margin_trade_sale_contract_repayment_type_list).map {
            ContractTypeInfo(null, it.split(":")[0].toContractType())
        }
    )

    /**
     * Same credit-asset request as queryCapitalInfo; QueryDirectRepaymentInfoCallback turns the
     * reply into DirectRepaymentInfo instead.
     */
    override suspend fun queryDirectRepaymentInfo() = suspendCancellableCoroutine<Result<DirectRepaymentInfo>> { cont ->
        val fundAccount = authService?.queryOnlineFundAccount()
        if (fundAccount == null) {
            cont.resume(Result.notLogin())
            return@suspendCancellableCoroutine
        }
        connectionManager.request(
            rzrqServiceName, queryCreditAssetCode,
            StockRzrq.QueryCreditAssetReq.newBuilder()
                .setUserId(connectionManager.getUserId())
                .setInvestorId(fundAccount.investorId)
                .setFundAccount(fundAccount.fund_account)
                .setTradePassword(fundAccount.password)
                .build()
        ) {
            QueryDirectRepaymentInfoCallback(cont)(it)
        }
    }

    /**
     * Streams short-sellable securities without paging or symbol filters, and the result is a
     * plain list.
     */
    override suspend fun queryShortSecurities() = suspendCancellableCoroutine<Result<List<ShortSecurityInfo>>> { cont ->
        val fundAccount = authService?.queryOnlineFundAccount()
        if (fundAccount == null) {
            cont.resume(Result.notLogin())
            return@suspendCancellableCoroutine
        }
        connectionManager.requestStream(
            rzrqServiceName, queryShortSecurityCode,
            StockRzrq.QueryShortSecurityReq.newBuilder()
                .setUserId(connectionManager.getUserId())
                .setInvestorId(fundAccount.investorId)
                .setFundAccount(fundAccount.fund_account)
                .setTradePassword(fundAccount.password)
                .build()
        ) {
            ShortSecurityListReplyHandler(cont)(it)
        }
    }

    /**
     * Passes the appropriateness check through to the service, with the callbacks given by name;
     * the result is null when no service was injected.
     */
    override fun startAppropriateCheck(
        context: Context,
        tradeInfo: AppropriateTradeInfo,
        onFailed: ((AppropriateTaskChain.Result) -> Unit)?,
        onSuccess: (AppropriateTaskChain.Result) -> Unit,
        onProtocolShowListener: (Boolean) -> Unit
    ): Job? {
        return appropriateService?.evaluateAppropriate(
            context, tradeInfo, onFailed = onFailed, onSuccess =
            onSuccess, onProtocolShowListener = onProtocolShowListener)
    }

    /**
     * Streams the open margin contracts with paging off, for the direct repayment screen's default
     * list.
     */
    override suspend fun queryDefaultList() = suspendCancellableCoroutine<Result<HXQueryModel>> { cont ->
        val fundAccount = authService?.queryOnlineFundAccount()
        if (fundAccount == null) {
            cont.resume(Result.notLogin())
            return@suspendCancellableCoroutine
        }
        connectionManager.requestStream(
            rzrqServiceName, queryCompactCode,
            StockRzrq.QueryCompactReq.newBuilder()
                .setUserId(connectionManager.getUserId())
                .setInvestorId(fundAccount.investorId)
                .setFundAccount(fundAccount.fund_account)
                .setTradePassword(fundAccount.password)
                .setCompactType(StockEnum.CompactType.CompactType_Margin)
                .setClosingStatus(StockEnum.CompactClosingStatus.CompactClosingStatus_OPEN)
                .setPagesFlag(false)
                .build()
        ) {
            DirectRepaymentCompactCallback(cont)(it)
        }
    }

    /**
     * Builds the confirm rows locally, with no request and no login guard: a missing account shows
     * an empty fund account. The six fixed rows come first, and the method, type and contract rows
     * appear only when non-empty. A blank row and the confirmation question close the list.
     */
    override suspend fun queryDirectRepaymentConfirmItems(
        totalLiabilities: String,
        unpayAmount: String,
        unpayInterest: String,
        amountAvailable: String,
        order: String,
        contracts: List<String>,
        contractDates: List<String>,
        repayMethod: String,
        repayType: DirectRepaymentTypeInfo?
    ): Result<List<DialogConfirmAdapter.Item>> {
        return suspendCancellableCoroutine { cont ->
            val fundAccount = authService?.queryOnlineFundAccount()
            val list = mutableListOf<DialogConfirmAdapter.Item>()
            list.add(DialogConfirmAdapter.Item(key = "资金账号", value = fundAccount?.fund_account.orEmpty(), matchParent = true))
            list.add(DialogConfirmAdapter.Item(key = "负债总额", value = totalLiabilities, matchParent = true))
            list.add(DialogConfirmAdapter.Item(key = "未还金额", value = unpayAmount, matchParent = true))
            list.add(DialogConfirmAdapter.Item(key = "未还利息", value = unpayInterest, matchParent = true))
            list.add(DialogConfirmAdapter.Item(key = "可用金额", value = amountAvailable, matchParent = true))
            // BigDecimal(order) throws NumberFormatException for non-numeric text. toPlainString
            // drops exponent notation, so "1.50E2" shows as "150", while "0.10" stays "0.10".
            list.add(DialogConfirmAdapter.Item(key = "还款金额", value = BigDecimal(order).toPlainString(), matchParent = true))
            if (repayMethod.isNotEmpty()) {
                list.add(DialogConfirmAdapter.Item(key = "还款方式", value = repayMethod, matchParent = true))
            }
            val typeName = repayType?.showText
            if (!typeName.isNullOrEmpty()) {
                list.add(DialogConfirmAdapter.Item(key = "归还类别", value = typeName, matchParent = true))
            }
            if (contracts.isNotEmpty()) {
                // Contract numbers are shown one per line in the row's value.
                list.add(DialogConfirmAdapter.Item(key = "偿还合约", value = contracts.joinToString("\n"), matchParent = true))
            }
            list.add(DialogConfirmAdapter.Item(key = "", matchParent = true))
            list.add(DialogConfirmAdapter.Item(key = "是否确认以上委托?", matchParent = true))
            cont.resume(Result.success(data = list))
        }
    }

    /**
     * Cash repayment tied to contracts. Numbers and dates are joined with commas in list order, so
     * the two lists have to stay aligned. The repay type is set only when the selected type maps
     * to one.
     */
    override suspend fun orderContractDirectRepayment(
        order: Double,
        contracts: List<String>,
        contractDates: List<String>,
        repayType: DirectRepaymentTypeInfo?
    ): Result<String> {
        return suspendCancellableCoroutine { cont ->
            val fundAccount = authService?.queryOnlineFundAccount()
            if (fundAccount == null) {
                cont.resume(Result.notLogin())
                return@suspendCancellableCoroutine
            }
            connectionManager.request(
                rzrqServiceName, cashReturnCode,
                StockRzrq.CashReturnReq.newBuilder()
                    .setUserId(connectionManager.getUserId())
                    .setInvestorId(fundAccount.investorId)
                    .setFundAccount(fundAccount.fund_account)
                    .setTradePassword(fundAccount.password)
                    .setOccurrenceAmount(order)
                    .setCompactNo(contracts.joinToString(","))
                    .setCompactDate(contractDates.joinToString(","))
                    .apply {
                        repayType?.type?.toRepayType()?.let {
                            setRepayType(it)
                        }
                    }
                    .build()
            ) {
                OrderDirectRepaymentOnContractHandler(cont)(it)
            }
        }
    }

    override suspend fun submitDirectCouponRepayment(
        symbol: String,
        symbolName: String,
        quantity: String,
        compactNo: String?,
        compactDate: String?,
        exchangeId: TradeMarketType
    ): Result<String> {
        // Makes no request. It succeeds with the online fund account number, or an empty string
        // when nobody is logged in.
        return suspendCancellableCoroutine { cont ->
            val fundAccount = authService?.queryOnlineFundAccount()
            cont.resume(Result.success(data = fundAccount?.fund_account.orEmpty()))
        }
    }

    override suspend fun orderDirectCouponRepayment(
        symbol: String,
        quantity: String,
        compactNo: String?,
        exchangeId: TradeMarketType
    ) = suspendCancellableCoroutine<Result<String>> { cont ->
        val fundAccount = authService?.queryOnlineFundAccount()
        if (fundAccount == null) {
            cont.resume(Result.notLogin())
            return@suspendCancellableCoroutine
        }
        val shareHolderAccountData =
            getMainShareHolderAccount(fundAccount.fund_account, StockMarketConverter.toStockMarketType(exchangeId))
        val stockHolder = shareHolderAccountData?.stock_holder.orEmpty()
        connectionManager.request(
            rzrqServiceName, secuReturnCode,
            StockRzrq.SecuReturnReq.newBuilder()
                .setUserId(connectionManager.getUserId())
                .setInvestorId(fundAccount.investorId)
                .setFundAccount(fundAccount.fund_account)
                .setTradePassword(fundAccount.password)
                .setSymbol(symbol)
                .setStockHolder(stockHolder)
                .setQuantity(quantity.toDouble())
                .apply {
                    compactNo?.let { setCompactNo(it) }
                }
                .setExchangeId(StockMarketConverter.toStockMarketType(exchangeId))
                .build()
        ) {
            CouponRepaymentCallback(cont)(it)
        }
    }

    /**
     * With direct false only local confirm rows are built; with direct true the cancel request is
     * sent immediately. queryOrderDetailItems takes exactly the same path.
     */
    override suspend fun queryCancelConfirmItems(orderInfo: OrderInfo, direct: Boolean): Result<ArrayList<DialogConfirmAdapter.Item>> {
        if (!direct) {
            return buildOrderConfirmList(orderInfo)
        }
        return cancelOrderDirect(orderInfo)
    }

    override suspend fun queryOrderDetailItems(orderInfo: OrderInfo, direct: Boolean): Result<ArrayList<DialogConfirmAdapter.Item>> {
        return queryCancelConfirmItems(orderInfo, direct)
    }

    /**
     * Local rows: name and code, then quantity and price with their values in yellow, a blank
     * spacer and the cancel question. It always succeeds and does not check the login.
     */
    private suspend fun buildOrderConfirmList(orderInfo: OrderInfo): Result<ArrayList<DialogConfirmAdapter.Item>> {
        return suspendCancellableCoroutine { cont ->
            val itemList = ArrayList<DialogConfirmAdapter.Item>()
            itemList.add(DialogConfirmAdapter.Item("名称", orderInfo.symbolName, matchParent = true))
            itemList.add(DialogConfirmAdapter.Item("代码", orderInfo.symbol, matchParent = true))
            itemList.add(
                DialogConfirmAdapter.Item(
                    "数量",
                    orderInfo.quantity,
                    valueTextColorRes = R.color.hxui_common_color_transform_yellow,
                    matchParent = true
                )
            )
            itemList.add(
                DialogConfirmAdapter.Item(
                    "价格",
                    orderInfo.price,
                    valueTextColorRes = R.color.hxui_common_color_transform_yellow,
                    matchParent = true
                )
            )
            itemList.add(DialogConfirmAdapter.Item(key = "", matchParent = true))
            itemList.add(DialogConfirmAdapter.Item(key = "您是否确认以上撤单?", matchParent = true))
            cont.resume(Result.success(data = itemList))
        }
    }

    /**
     * Cancels one order by holder, order number and converted exchange id.
     * CancelOrderDirectCallback gets the order info to build its rows.
     */
    private suspend fun cancelOrderDirect(orderInfo: OrderInfo) = suspendCancellableCoroutine<Result<ArrayList<DialogConfirmAdapter.Item>>> { cont ->
        val fundAccount = authService?.queryOnlineFundAccount()
        if (fundAccount == null) {
            cont.resume(Result.notLogin())
            return@suspendCancellableCoroutine
        }
        connectionManager.request(
            rzrqServiceName, cancelOrderCode,
            StockStandard.OrderCancelReq.newBuilder()
                .setUserId(connectionManager.getUserId())
                .setInvestorId(fundAccount.investorId)
                .setFundAccount(fundAccount.fund_account)
                .setTradePassword(fundAccount.password)
                .setStockHolder(orderInfo.stockHolder)
                .setOrderNo(orderInfo.orderNo)
                .setExchangeId(StockMarketConverter.toStockMarketType(orderInfo.exchangeId))
                .build()
        ) {
            CancelOrderDirectCallback(cont, orderInfo)(it)
        }
    }

    // Maps a repayment type label to its pay type by whether it mentions principal and/or interest
    private fun String.toRepayPayType(): DirectRepaymentPayType {
        return if (contains("利息") && contains("本金")) {
            DirectRepaymentPayType.RepayType_PRINCIPAL_INTEREST
        } else if (contains("本金")) {
            DirectRepaymentPayType.RepayType_PRINCIPAL
        } else if (contains("利息")) {
            DirectRepaymentPayType.RepayType_INTEREST
        } else {
            // A label that mentions neither principal nor interest also falls back to
            // principal-and-interest; a label with only the principal word gives PRINCIPAL.
            DirectRepaymentPayType.RepayType_PRINCIPAL_INTEREST
        }
    }

    /**
     * Picks the price types for a stock code from the holder signatures. It drops a signature when
     * its first exclusion pattern matches the code, and then the first remaining signature with a
     * matching symbol pattern decides the result. That signature's price types are returned
     * without AFTER_HOUR_TRADE, and no match gives an empty list.
     */
    fun filterPriceTypes(stockCode: String, holderSignatures: List<StockLogin.HolderSignature>): List<StockEnum.PriceType> {
        try {
            holderSignatures.filter {
                // Only the first exclusion pattern is consulted. A signature without one is kept,
                // because the null chain ends in true.
                it.notContainSymbolList.firstOrNull()?.replace("*", ".*")?.let {
                    Regex(it).matches(stockCode)
                }?.not() ?: true
            }.forEach {
                it.symbolList.forEach { symbol ->
                    if (Regex(symbol.replace("*", ".*")).matches(stockCode)) {
                        // This return leaves filterPriceTypes itself, because forEach is inline,
                        // so later signatures are never examined.
                        return it.priceTypeList.filter { priceType ->
                            priceType != StockEnum.PriceType.PriceType_AFTER_HOUR_TRADE
                        }
                    }
                }
            }
        } catch (e: Exception) {
        }
        return emptyList()
    }

    /**
     * Returns null when there is no auth service; without a market argument it asks with
     * MarketType_Undefine.
     */
    fun getMainShareHolderAccount(
        fundAccount: String,
        marketType: StockEnum.MarketType = StockEnum.MarketType.MarketType_Undefine
    ): WtShareHolderAccount? {
        return authService?.getMainShareHolderAccount(fundAccount, marketType)
    }

    /**
     * Runs inside a caller's suspendCancellableCoroutine block and resumes cont exactly once on
     * every path. It checks the login, fetches the credit asset through a future, and uses its
     * available funds as the limit of a buy-amount query. A missing available value, or a price
     * type that is neither limit nor RPC, resumes with fail without a request.
     */
    fun queryAvailableAmountInternal(
            cont: CancellableContinuation<Result<AbsAvailableOrderAmount>>,
            priceType: BasePriceType,
            info: StockInfo,
            stockCode: String,
            priceDouble: Double?,
            action: StockEnum.ActionType,
            fundAccountStandard: String? = null,
            stockHolderStandard: String? = null,
            needWaitingDialog: Boolean = true
    ) {
        val fundAccount = authService?.queryOnlineFundAccount()
        if (fundAccount == null) {
            cont.resume(Result.notLogin())
            return
        }

        val error = ERROR.REQUEST_ERROR
        // Pre-set to a REQUEST_ERROR failure, so if the future throws, the logged exception leaves
        // this value and the call ends with that code and message.
        var creditAssetResult = Result.fail<StockRzrq.QueryCreditAssetRsp>(error.code, error.message)
        try {
            // get() blocks the calling thread until QueryCreditAssetHandler completes the future,
            // and only then can the buy-amount request be sent.
            creditAssetResult = queryCreditAssetFuture(
                    fundAccount,
                    needWaitingDialog
            ).get()
        } catch (e: Exception) {
            HXLog.logThrowable(e)
        }

        // A failed credit-asset query is passed on with its own code and message, so the caller
        // sees the server's error rather than a generic failure.
        if (creditAssetResult.isSuccess.not()) {
            cont.resume(Result.fromError(creditAssetResult.code, creditAssetResult.message))
            return
        }
        val availableFund = creditAssetResult.data?.available

        val priceTypeStandard = when (priceType) {
            BasePriceType.limitPrice() -> StockEnum.PriceType.PriceType_LIMIT
            is RPCPriceType -> priceType.priceTypeName.priceType
            else -> null
        }

        if (availableFund != null && priceTypeStandard != null) {
            val marketStandard = StockMarketConverter.toStockMarketType(info.marketType)
            val shareHolderAccount =
                getMainShareHolderAccount(fundAccount.fund_account, marketStandard)
            val stockHolder = shareHolderAccount?.stock_holder.orEmpty()

            connectionManager.request(
                rzrqServiceName, queryBuyAmountCode,
                StockStandard.QueryInsertOrderAmount.newBuilder()
                    .setUserId(connectionManager.getUserId())
                    .setInvestorId(fundAccount.investorId)
                    .setFundAccount(fundAccount.fund_account)
                    .setTradePassword(fundAccount.password)
                    .setStockHolder(stockHolder)
                    .setSymbol(stockCode)
                    .setExchangeId(marketStandard)
                    .apply {
                        // The standard account, standard holder and price are optional and set
                        // only when non-null, so a null price leaves the server to price the
                        // order.
                        fundAccountStandard?.let {
                            setStandardFundAccount(it)
                        }
                        stockHolderStandard?.let {
                            setStandardStockHolder(it)
                        }
                        priceDouble?.let {
                            setPrice(it)
                        }
                    }
                    .setAction(action)
                    .setPriceType(priceTypeStandard)
                    .setAvailable(availableFund)
                    .build(),
                needWaitingDialog = needWaitingDialog
            ) {
                QueryInsertOrderAmountHandler(cont)(it)
            }
        } else {
            cont.resume(Result.fail())
        }
    }

    /**
     * Turns the callback-style credit-asset request into a Future. The handler completes the
     * completer when the reply arrives, and the Unit returned from the resolver serves only as the
     * adapter's debug tag.
     */
    fun queryCreditAssetFuture(
            fundAccount: WtFundAccount,
            needWaitingDialog: Boolean = true
    ): Future<Result<StockRzrq.QueryCreditAssetRsp>> {
        return CallbackToFutureAdapter.getFuture { completer: CallbackToFutureAdapter.Completer<Result<StockRzrq.QueryCreditAssetRsp>> ->
            connectionManager.request(
                    rzrqServiceName, queryCreditAssetCode,
                    StockRzrq.QueryCreditAssetReq.newBuilder()
                            .setUserId(connectionManager.getUserId())
                            .setInvestorId(fundAccount.investorId)
                            .setFundAccount(fundAccount.fund_account)
                            .setTradePassword(fundAccount.password)
                            .build(),
                    needWaitingDialog = needWaitingDialog
            ) {
                QueryCreditAssetHandler(completer)(it)
            }
            Unit
        }
    }

    /**
     * Gets the latest price from the quote service first, then the available amount for that
     * price. DBPZR and DBPZC keep their roll actions, and no action means ZJHQ. The query always
     * uses a limit price and a StockInfo that carries only the market type. If the quote fails,
     * result.data is null and no price is sent.
     */
    override suspend fun queryStockAvailableAmountDirectCouponRepayment(
            stockCode: String,
            exchangeId: TradeMarketType,
            actionType: CollateralRollType?,
            fundAccountStandard: String?,
            stockHolderStandard: String?
    ): Result<AbsAvailableOrderAmount> {

        //查最新价格
        val result = suspendCancellableCoroutine<Result<Double>> { cont ->
            connectionManager.request(
                rpcQuoteService,
                queryStockWtMethod,
                Quote.QuerySecurityReq.newBuilder().setSecurityId(stockCode)
                    .setExchangeId(
                        com.evtanix.component.base.utils.StockMarketConverter.toMarketCode(exchangeId)?.toString() ?: ""
                    )
                    .build()
            ) {
                CouponRepaymentReplyHandler(cont)(it)
            }
        }

        val action = if (actionType != null) {
            when (actionType) {
                CollateralRollType.ActionType_RZRQ_DBPZR -> StockEnum.ActionType.ActionType_RZRQ_DBPZR
                CollateralRollType.ActionType_RZRQ_DBPZC -> StockEnum.ActionType.ActionType_RZRQ_DBPZC
            }
        } else {
            StockEnum.ActionType.ActionType_RZRQ_ZJHQ
        }
        val priceType = BasePriceType.limitPrice()
        val info = StockInfo()
        info.marketType = exchangeId
        return suspendCancellableCoroutine { cont ->
            queryAvailableAmountInternal(
                cont,
                priceType,
                info,
                stockCode,
                result.data,
                action,
                fundAccountStandard,
                stockHolderStandard
            )
        }
    }

    override suspend fun transferFunds(amount: String) = suspendCancellableCoroutine<Result<MessageInfo>> { cont ->
        val fundAccount = authService?.queryOnlineFundAccount()
        if (fundAccount == null) {
            cont.resume(Result.notLogin())
            return@suspendCancellableCoroutine
        }
        connectionManager.requestStream(
            rzrqServiceName, modifyCreditQuotaCode,
            StockRzrq.ModifyCreditQuotaReq.newBuilder()
                .setUserId(connectionManager.getUserId())
                .setInvestorId(fundAccount.investorId)
                .setCurrency(StockEnum.CurrencyType.CurrencyType_CNY)
                .setFundAccount(fundAccount.fund_account)
                .setTradePassword(fundAccount.password)
                .setTotalApplyQuota(amount.toDouble())
                .setModifyType(StockEnum.CreditQuotaModifyType.CreditQuotaModifyType_ADJUST)
                .build()
        ) {
            ModifyCreditQuotaCallback(cont)(it)
        }
    }

    /**
     * RPC method names sent with each request, plus the shared service names and the unset-time
     * marker.
     */
    companion object {
        const val queryCreditAssetCode = "query_credit_asset"
        const val queryGuaranteeRateDetailCode = "query_guarantee_rate_detail"
        const val queryBuyAmountCode = "query_buy_amount"
        const val insertOrderCode = "insert_order"
        const val queryPositionCode = "query_position"
        const val queryCompactCode = "query_compact"
        const val queryOrderCode = "query_order"
        const val cancelOrderCode = "cancel_order"
        const val queryShortSecurityCode = "query_short_security"
        const val queryFundFlowCode = "query_fund_flow"
        const val queryDeliveryOrderCode = "query_delivery_order"
        const val queryPositionStandardCode = "query_position_standard"
        const val queryDeferCompactCode = "query_defer_compact"
        const val deferCompactCode = "defer_compact"
        const val queryDeferCompactOrderCode = "query_defer_compact_order"
        const val queryGuaranteeSecurityCode = "query_guarantee_security"
        const val queryMarginSecurityCode = "query_margin_security"
        const val cashReturnCode = "cash_return"
        const val secuReturnCode = "secu_return"
        /**
         * Time arguments equal to "0" mean no bound; every time-range method compares against this
         * before setting a begin or end time.
         */
        const val unsetValue = "0"
        const val queryStockInfoCode = "query_stock_info"
        const val queryStockPropertyCode = "query_stock_property"
        const val rpcQuoteService = "rpc.quote"
        /**
         * Read from the app's resources when the companion is first initialised, so Utils.getApp()
         * has to be ready by then; the const values are inlined and do not trigger that
         * initialisation.
         */
        private val rzrqServiceName: String = Utils.getApp().getString(R.string.service_rzrq)
        private val queryTradeCode = "query_trade"
        const val queryStockWtMethod = "QueryStockWt"
        const val queryStockWtMultiMethod = "QueryStockWtMulti"

        //担保品转入
        const val guaranteeTransferCode = "guarantee_transfer"

        const val queryModifyCreditQuotaCode = "query_modify_credit_quota"
        const val modifyCreditQuotaCode = "modify_credit_quota"

        /**
         * Returns the private trade-query method name; queryListByTimeRangeFull and
         * queryTradeInfoPage both send their requests through it.
         */
        fun getQueryTradeAction(): String {
            return queryTradeCode
        }
    }
}
