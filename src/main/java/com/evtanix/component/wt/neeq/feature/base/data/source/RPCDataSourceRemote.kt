/*
 * Implements IDataSource for the share-transfer trading screens. It builds protobuf requests from
 * the online fund account and sends them through an RPC connection manager. Most suspending
 * queries first ask the auth service for the online fund account, resume at once with the
 * no-fund-account error when there is none, and otherwise hand their continuation to a response
 * object for the reply. Two flows chain requests: stock detail runs a quote query and then a
 * transfer-type query, and available amount runs an asset query and then an amount query. Order
 * inserts and cancels go through a confirm stage that only builds text, then a direct stage that
 * sends the request.
 */
package com.evtanix.component.wt.neeq.feature.base.data.source

import android.content.Context
import com.evtanix.component.base.utils.StockMarketConverter
import com.evtanix.component.base.utils.StockMarketUtils
import com.evtanix.component.base.utils.TradeMarketType
import com.evtanix.component.wt.neeq.base.data.PageModelWithHead
import com.evtanix.component.wt.neeq.base.data.PageModelWithHeadDynamic
import com.evtanix.component.wt.neeq.base.data.RequestResult
import com.evtanix.component.wt.neeq.base.data.business.TradeResult
import com.evtanix.component.wt.neeq.base.data.errorNoFundAccount
import com.evtanix.component.wt.neeq.base.data.parseResult
import com.evtanix.component.wt.neeq.base.data.parseResultList
import com.evtanix.component.wt.neeq.base.data.sendRequest
import com.evtanix.component.wt.neeq.base.data.sendRequestWithTimeout
import com.evtanix.component.wt.neeq.feature.base.component.StockInfo
import com.evtanix.component.wt.neeq.feature.base.data.ActionType
import com.evtanix.component.wt.neeq.feature.base.data.BusinessType
import com.evtanix.component.wt.neeq.feature.base.data.IDataSource
import com.evtanix.component.wt.neeq.feature.base.data.InsertExtParam
import com.evtanix.component.wt.neeq.feature.base.data.PriceType
import com.evtanix.component.wt.neeq.feature.base.data.bean.CapitalInfo
import com.evtanix.component.wt.neeq.feature.base.data.bean.FundAccountRights
import com.evtanix.component.wt.neeq.feature.base.data.bean.FundAccountRightsHead
import com.evtanix.component.wt.neeq.feature.base.data.bean.IntentionInfo
import com.evtanix.component.wt.neeq.feature.base.data.bean.IntentionInfoHead
import com.evtanix.component.wt.neeq.feature.base.data.bean.OrderAvailableAmount
import com.evtanix.component.wt.neeq.feature.base.data.bean.OrderInfo
import com.evtanix.component.wt.neeq.feature.base.data.bean.OrderInfoHead
import com.evtanix.component.wt.neeq.feature.base.data.bean.Position
import com.evtanix.component.wt.neeq.feature.base.data.bean.PositionHead
import com.evtanix.component.wt.neeq.feature.base.data.bean.PreferenceStockDeclarationQuotationInfo
import com.evtanix.component.wt.neeq.feature.base.data.bean.PreferenceStockDeclarationQuotationInfoHead
import com.evtanix.component.wt.neeq.feature.base.data.bean.PreferenceStockTransactionQuotationInfo
import com.evtanix.component.wt.neeq.feature.base.data.bean.PreferenceStockTransactionQuotationInfoHead
import com.evtanix.component.wt.neeq.feature.base.data.bean.QuotedShareInfo
import com.evtanix.component.wt.neeq.feature.base.data.bean.QuotedShareInfoHead
import com.evtanix.component.wt.neeq.feature.base.data.bean.RestrictedInvestorTradeInfo
import com.evtanix.component.wt.neeq.feature.base.data.bean.RestrictedInvestorTradeInfoHead
import com.evtanix.component.wt.neeq.feature.base.data.bean.ShareHolderAccount
import com.evtanix.component.wt.neeq.feature.base.data.bean.ShareHolderAccountHead
import com.evtanix.component.wt.neeq.feature.base.data.bean.StockDetailInfo
import com.evtanix.component.wt.neeq.feature.base.data.bean.TradeInfo
import com.evtanix.component.wt.neeq.feature.base.data.bean.TradeInfoHead
import com.evtanix.component.wt.neeq.feature.base.util.StockPriceBuyHelper
import com.evtanix.component.wt.neeq.feature.base.util.StockPriceSaleHelper
import com.evtanix.component.wtauth.IWtAuthService
import com.evtanix.component.wtauth.common.WtFundAccount
import com.evtanix.component.wtauth.common.WtShareHolderAccount
import com.evtanix.lib.communication.IConnectionManager
import com.evtanix.lib.communication.IConnectionService
import com.evtanix.lib.connection.reply.GateWayReply
import com.evtanix.lib.connection.reply.IResponse
import com.evtanix.lib.utils.DateUtil
import com.evtanix.lib.utils.TimeUtils
import com.evtanix.plat.android.R
import com.evtanix.router.Router
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Date
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import quote.Quote
import stock.StockLogin
import stock.neeq.StockNeeq
import stock.standard.StockStandard
import stock.tag.StockEnum

/**
 * Hilt injects the application context. It is kept for reading the asset service name resource and
 * is returned by getAppContext.
 */
class RPCDataSourceRemote @Inject constructor(
    @ApplicationContext private val context: Context
) : IDataSource {

    /**
     * Looked up once through the Router when the instance is built. When it is null, every method
     * that sends a request returns before building or sending anything.
     */
    private val connectionManager: IConnectionManager? = Router.getService(IConnectionService::class.java)?.getConnectionManager(5)

    /**
     * Source of the online fund account, its shareholder accounts and its holder signatures. A
     * null service gets the same handling as having no online fund account: every query that
     * checks the account ends with the no-fund-account error.
     */
    private var authService: IWtAuthService? = Router.getService(IWtAuthService::class.java)

    /**
     * 查询资金账户权益
     */
    override suspend fun getFundAccountRights(
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ): RequestResult<PageModelWithHead<FundAccountRights, FundAccountRightsHead>> = suspendCancellableCoroutine { continuation ->
        val fundAccount = authService?.queryOnlineFundAccount() ?: run {
            // With no online account the caller gets the shared no-fund-account error, and no
            // request is built or sent. The later queries follow the same pattern.
            continuation.resume(RequestResult.errorNoFundAccount())
            return@suspendCancellableCoroutine
        }
        val connectionManager = connectionManager ?: return@suspendCancellableCoroutine
        // The user id comes from the connection manager; the investor id, fund account and trade
        // password come from the online fund account. startRow, rowCount and positionString are
        // not put into this request.
        val req = StockNeeq.NEEQQueryAccountRightsReq.newBuilder()
            .setUserId(connectionManager.getUserId())
            .setInvestorId(fundAccount.investorId)
            .setFundAccount(fundAccount.fund_account)
            .setTradePassword(fundAccount.password)
            .build()
        // The continuation is handed to AccountRightsResponse. Nothing in this method resumes it
        // after the send.
        connectionManager.sendRequest(
            requestFn = 1,
            replyType = 2,
            service = neeqService,
            method = queryAccountRightsMethod,
            message = req,
            response = AccountRightsResponse(continuation)
        )
    }

    // 查询股东账户
    override suspend fun getShareHolderAccounts(
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ): RequestResult<PageModelWithHeadDynamic<ShareHolderAccount, ShareHolderAccountHead>> = suspendCancellableCoroutine { continuation ->
        // 获取当前资金账户
        val currentFundAccount = authService?.queryOnlineFundAccount() ?: run {
            continuation.resume(RequestResult.errorNoFundAccount())
            return@suspendCancellableCoroutine
        }
        // The fund account above could only come from a non-null service, so this line just binds
        // that service to a non-null local.
        val service = authService ?: return@suspendCancellableCoroutine

        // 查询股东账户列表: 根据检查 positionString 来模拟分页
        val shareHolderAccounts = if (positionString == endPositionMarker) {
            emptyList<WtShareHolderAccount>() // 如果 positionString 为 "end"，返回空列表，表示没有更多数据
        } else {
            // 否则，返回完整数据并在响应中设置 positionString
            service.queryShareHolderAccount()
        }
        // Each row fills fixed slots 0 to 7, and these slot numbers must match the head below and
        // the indices in showKeys. Client name and fund account come from the online fund account,
        // so they repeat on every row; the other slots come from each shareholder account.
        val dynamicData = shareHolderAccounts.map { holderAccount ->
            ShareHolderAccount(0, 1, 2, 3, 4, 5, 6, 7).apply {
                setData(0, currentFundAccount.client_name) // 账户姓名
                setData(1, currentFundAccount.fund_account) // 资金账户
                setData(2, holderAccount.stock_holder) // 股东账户
                // The main flag becomes display text, and holder type and status are turned into
                // names by RPCConstants.
                setData(3, if (holderAccount.is_main_account) "主账号" else "副账号") // 主副标志
                setData(4, holderAccount.exchange_name) // 交易市场
                setData(5, holderAccount.seatNo) // 席位编号
                setData(6, RPCConstants.holderTypeName(holderAccount.holder_type)) // 账户类别
                setData(7, RPCConstants.holderStatusName(holderAccount.holder_status)) // 股东状态
            }
        }

        // 定义表头
        val head = ShareHolderAccountHead(0, 1, 2, 3, 4, 5, 6, 7).apply {
            setData(0, "账户姓名")
            setData(1, "资金账号")
            setData(2, "股东账户")
            setData(3, "主副标志")
            setData(4, "交易市场")
            setData(5, "席位编号")
            setData(6, "账户类别")
            setData(7, "股东状态")
        }

        // 计算需要显示的列索引
        val columnIndexList = mutableListOf<Int>()
            .run {
                add(2) // 股东账户
                add(0) // 账户姓名
                if (!isSpecialCounterAccount(currentFundAccount)) add(6) // 账户类别
                add(1) // 资金账号
                add(3) // 主副标志
                if (!isSpecialCounterAccount(currentFundAccount)) {
                    add(7) // 股东状态
                    add(5) // 席位编号
                }
                add(4) // 交易市场
                toIntArray()
            }

        val responseData = PageModelWithHeadDynamic(
            data = dynamicData,
            head = head,
            showKeys = columnIndexList,
            positionString = endPositionMarker // 股东账户一次返回全部，下一页即结束
        )
        // The coroutine is resumed in the same call. No request goes through the connection
        // manager, because every value here comes from the auth service.
        continuation.resume(RequestResult.success(responseData))
    }

    /**
     * Collects price types from the holder signatures for the given market and drops after-hours
     * trade from the list it returns. It falls back to an empty list when the signature query is
     * not a success, for example when no fund account is online.
     */
    fun queryAllowedPriceTypes(exchangeId: StockEnum.MarketType): List<StockEnum.PriceType> {
        // 解析queryHolderSignature回调结果, 获取对应的交易权限
        val result = queryHolderSignatures(exchangeId)
        if (result is RequestResult.Success) {
            for (signature in result.payload) {
                try {
                    for (symbol in signature.notContainSymbolList) {
                        Regex(symbol.replace("*", ".*")).matches(symbol)
                    }
                    for (symbol in signature.symbolList) {
                        if (Regex(symbol.replace("*", ".*")).matches(symbol)) {
                            // Returns from the first signature that reaches this point, so later
                            // signatures are never read.
                            return signature.priceTypeList.filter { priceType ->
                                priceType != StockEnum.PriceType.PriceType_AFTER_HOUR_TRADE
                            }
                        }
                    }
                } catch (e: Exception) {
                }
            }
        }
        // Reached when the signature query failed, the list was empty, or no signature returned
        // above.
        return emptyList()
    }

    /**
     * Delegates to the auth service. It returns null when the service is missing or has no main
     * account for that fund account and market, and callers then send or show an empty stock
     * holder. The default market type Undefine is passed to the service as is.
     */
    fun findMainShareHolderAccount(
        fundAccount: String,
        marketType: StockEnum.MarketType = StockEnum.MarketType.MarketType_Undefine
    ): WtShareHolderAccount? = authService?.getMainShareHolderAccount(fundAccount, marketType)

    /**
     * Unlike the suspending queries, this one is synchronous and returns its result directly.
     */
    fun queryHolderSignatures(exchangeId: StockEnum.MarketType): RequestResult<List<StockLogin.HolderSignature>> {
        // Checks for an online fund account first, so no signature lookup happens without one.
        authService?.queryOnlineFundAccount() ?: return RequestResult.errorNoFundAccount()
        // A null list from the service, or a missing service, becomes an empty success rather than
        // an error.
        val signatures = authService?.queryHolderSignature(exchangeId) ?: emptyList()
        return RequestResult.success(signatures)
    }

    /**
     * KCBP and JZZT are the only counter types treated as special. getShareHolderAccounts uses
     * this to hide the account type, holder status and seat number columns.
     */
    fun isSpecialCounterAccount(wtFundAccount: WtFundAccount): Boolean {
        val currentCounterType = wtFundAccount.currentCounterType
        return currentCounterType == StockEnum.CounterType.CounterType_KCBP || currentCounterType == StockEnum.CounterType.CounterType_JZZT
    }

    /**
     * Second step of getStockDetail. It sends a transfer-type query for the main shareholder
     * account of the market. The quote values it was given, the shareholder account and the
     * continuation all go to TransferTypeResponse, and this method never resumes the continuation
     * itself.
     */
    fun queryTransferType(
        wtOnlineFundAccount: WtFundAccount,
        symbol: String,
        exchangeId: StockEnum.MarketType,
        action: StockEnum.ActionType,

        symbolName: String,
        price: Double?,
        priceDecimal: Int?,
        minPrice: Double?,
        maxPrice: Double?,
        interest: Double?,
        fullPrice: Double?,

        businessType: BusinessType,
        cancellableContinuation: CancellableContinuation<RequestResult<StockDetailInfo>>
    ) {
        val shareHolderAccount = findMainShareHolderAccount(wtOnlineFundAccount.fund_account, exchangeId)
        // If no main account exists for this market, an empty stock holder is sent.
        val stockHolder = shareHolderAccount?.stock_holder ?: ""
        val connectionManager = connectionManager ?: return
        // The request's business type is fixed to share transfer. The businessType argument only
        // reaches the response handler.
        val req = StockNeeq.NEEQQueryTransferTypeReq.newBuilder()
            .setUserId(connectionManager.getUserId())
            .setInvestorId(wtOnlineFundAccount.investorId)
            .setFundAccount(wtOnlineFundAccount.fund_account)
            .setTradePassword(wtOnlineFundAccount.password)
            .setStockHolder(stockHolder)
            .setSymbol(symbol)
            .setExchangeId(exchangeId)
            .setAction(action)
            .setBusinessType(StockEnum.BusinessType.BusinessType_SHARE_TRANSFER)
            .build()
        connectionManager.sendRequest(
            requestFn = 1,
            replyType = 1, service = neeqService, method = transferTypeQueryMethod,
            message = req,
            response = TransferTypeResponse(
                businessType = businessType,
                symbolName = symbolName,
                price = price,
                priceDecimal = priceDecimal,
                minPrice = minPrice,
                maxPrice = maxPrice,
                highLimit = interest,
                lowLimit = fullPrice,
                stockHolderId = stockHolder,
                account = shareHolderAccount,
                continuation = cancellableContinuation,
            )
        )
    }

    /**
     * Second step of getOrderAvailableAmount; the available argument is the free funds from the
     * asset reply. This method resumes the continuation itself only when no fund account is
     * online. In every other case the continuation goes to AvailableAmountResponse.
     */
    fun queryAvailableAmount(
        symbol: String,
        exchangeId: StockEnum.MarketType,
        price: String?,
        action: StockEnum.ActionType,
        priceType: StockEnum.PriceType,
        available: Double,
        cancellableContinuation: CancellableContinuation<RequestResult<OrderAvailableAmount>>
    ) {
        // 获取当前资金账户
        val fundAccount = authService?.queryOnlineFundAccount() ?: run {
            cancellableContinuation.resume(
                RequestResult.errorNoFundAccount()
            )
            return
        }

        // The stock holder is the main shareholder account for this market, or empty when there is
        // none.
        val stockHolder = findMainShareHolderAccount(fundAccount.fund_account, exchangeId)?.stock_holder ?: ""
        // A null or non-numeric price leaves the price field unset. Example: "12.50" sends 12.5,
        // while "abc" sends no price.
        val realPrice = price?.toDoubleOrNull()

        val connectionManager = connectionManager ?: return
        val req = StockStandard.QueryInsertOrderAmount.newBuilder()
            .setUserId(connectionManager.getUserId())
            .setInvestorId(fundAccount.investorId)
            .setFundAccount(fundAccount.fund_account)
            .setTradePassword(fundAccount.password)
            .setStockHolder(stockHolder)
            .setSymbol(symbol)
            .setExchangeId(exchangeId).apply {
                if (realPrice != null) setPrice(realPrice)
            }
            .setAction(action)
            .setPriceType(priceType)
            .setAvailable(available)
            .build()

        // Uses the timeout variant with a waiting dialog, like the asset query that runs before
        // it.
        connectionManager.sendRequestWithTimeout(
            service = neeqService, method = buyAmountQueryMethod,
            message = req,
            requestFn = 1, replyType = 1,
            response = AvailableAmountResponse(cancellableContinuation),
            needWaitingDialog = true
        )
    }

    // 以下提供下单、撤单、获取订单、获取成交等基础网络请求操作
    override suspend fun placeOrder(
        symbol: String,
        exchangeId: TradeMarketType,
        price: String,
        quantity: String,
        action: ActionType,
        priceType: PriceType,
        insertExtParam: InsertExtParam,
        direct: Boolean
    ): RequestResult<out TradeResult> {
        // RPC confirm stage
        if (!direct) {
            // Confirm stage: nothing is sent. The caller gets a Confirm result holding text to
            // show, and the order is only placed when placeOrder is called again with direct set
            // to true. Only the market is converted here; action and price type stay in app form
            // because they are used only for display text.
            return confirmInsertOrder(
                symbol = symbol,
                exchangeId = RPCConstants.tradeMarketToMarketType(exchangeId),
                price = price,
                quantity = quantity,
                action = action,
                priceType = priceType,
                insertExtParam = insertExtParam,
            )
        }

        // RPC insert order stage
        return insertOrderDirect(
            symbol = symbol,
            exchangeId = RPCConstants.tradeMarketToMarketType(exchangeId),
            price = price,
            quantity = quantity,
            action = RPCConstants.actionTypeToRpc(action),
            priceType = RPCConstants.priceTypeToRpc(priceType),
            insertExtParam = insertExtParam,
        )
    }

    /**
     * Same two-stage pattern as placeOrder: direct false returns Confirm text built from
     * orderInfo, and direct true sends the cancel request.
     */
    override suspend fun operateOrder(orderInfo: OrderInfo, index: Int, direct: Boolean): RequestResult<out TradeResult> {
        // RPC confirm stage
        if (!direct) {
            return confirmCancelOrder(orderInfo, index)
        }

        // RPC cancel order stage
        return cancelOrderDirect(orderInfo, index)
    }

    /**
     * Maps an order's action text to cancel text. Example: "买入" gives "撤买入单", "卖出" gives "撤卖出单",
     * and any other text gives the generic "撤单".
     */
    fun getCancelActionName(actionName: String) = when (actionName) {
        "买入" -> "撤买入单"
        "卖出" -> "撤卖出单"
        else -> "撤单"
    }

    /**
     * Shared reply handler for getOrders and getOrdersByTime. It parses the reply as a list of
     * OrderInfo messages, maps each one to the display OrderInfo, and resumes with one page on
     * success or with the error's code and message on error.
     */
    fun handleOrderInfo(
        cancellableContinuation: CancellableContinuation<RequestResult<PageModelWithHead<OrderInfo, OrderInfoHead>>>,
        reply: GateWayReply,
        positionString: String?
    ) {
        val result = reply.parseResultList { StockStandard.OrderInfo.parseFrom(it) }
        if (result is RequestResult.Success) {
            val orderInfoList = result.payload
            val dataList = orderInfoList
                .map {
                    // Price-like fields go through PriceFormatHelper and quantity fields through
                    // QuantityFormatHelper, so the display model holds preformatted strings.
                    OrderInfo(it.symbol, it.symbolName, it.insertDate, it.insertTime,
                        PriceFormatHelper.formatPrice(it.price), PriceFormatHelper.formatPrice(it.avgPrice),
                        QuantityFormatHelper.formatQuantity(it.quantity), QuantityFormatHelper.formatQuantity(it.quantityTraded),
                        QuantityFormatHelper.formatQuantity(it.quantityLeft),
                        actionName = buildString {
                            // The action text comes first. When the business type is not plain
                            // stock and its name is not empty, a space and that name are appended.
                            append(RPCConstants.actionTypeToText(it.action))
                            if (it.businessType != StockEnum.BusinessType.BusinessType_STOCK) {
                                val businessTypeName = RPCConstants.businessTypeToText(it.businessType)
                                if (businessTypeName.isNotEmpty()) append(" ").append(businessTypeName)
                            }
                        },
                        statusName = buildString {
                            // A non-blank status text from the server takes priority over the text
                            // mapped from orderStatus. A non-limit price type with a non-empty
                            // name is appended in square brackets right after the status, with no
                            // space.
                            append(it.status?.takeIf { text -> text.isNotBlank() } ?: RPCConstants.orderStatusToText(it.orderStatus))
                            if (it.priceType != StockEnum.PriceType.PriceType_LIMIT) {
                                val priceTypeName = RPCConstants.priceTypeToText(it.priceType)
                                if (priceTypeName.isNotEmpty()) append("[").append(priceTypeName).append("]")
                            }
                        },
                        orderNo = it.orderNo, stockHolder = it.stockHolder,
                        exchangeId = RPCConstants.marketTypeToTradeMarket(it.exchangeId), priceType = RPCConstants.priceTypeFromRpc(it.priceType),
                        conventionalNumber = it.conventionalNumber.toString(), propSeatNo = it.propSeatNo, propStockHolder = it.propStockAccount
                    )
                }
            // Head labels for the table. insertDate and insertTime share one label, and so do
            // price and quantity.
            val orderInfoHead = OrderInfoHead(
                symbol = "代码", symbolName = "名称", insertDate = "时间", insertTime = "时间",
                price = "委托", avgPrice = "成交价", quantity = "委托", quantityTraded = "成交量",
                quantityLeft = "剩余量", actionName = "业务", statusName = "状态",
                orderNo = "订单编号", stockHolder = "股东账号", exchangeId = "交易市场", priceType = "申报类型",
                conventionalNumber = "约定号", propSeatNo = "对方席位", propStockHolder = "对方账号"
            )
            // The next-page cursor is the positionString of the last row. An empty page keeps the
            // incoming cursor, or an empty string when that was null. The elvis only applies to
            // the else branch.
            val position = if (orderInfoList.isNotEmpty()) orderInfoList[orderInfoList.size - 1].positionString else positionString ?: ""
            val positionOrderInfo = PageModelWithHead(data = dataList, head = orderInfoHead, positionString = position)
            cancellableContinuation.resume(RequestResult.success(positionOrderInfo))
        }
        if (result is RequestResult.Error) cancellableContinuation.resume(RequestResult.error(result.codeValue, result.message))
    }

    /**
     * Asset query: the result comes back through CapitalResponse, which holds the continuation.
     */
    override suspend fun getCapitalInfo(): RequestResult<CapitalInfo> = suspendCancellableCoroutine { continuation ->
        val wtFundAccount = authService?.queryOnlineFundAccount() ?: run {
            continuation.resume(RequestResult.errorNoFundAccount())
            return@suspendCancellableCoroutine
        }
        val connectionManager = connectionManager ?: return@suspendCancellableCoroutine
        // The asset query goes to the service named in resources rather than to the share-transfer
        // service, as getOrderAvailableAmount also does.
        val serviceName = getServiceName(context)
        val req = StockStandard.QueryAssetReq.newBuilder()
            .setUserId(connectionManager.getUserId())
            .setInvestorId(wtFundAccount.investorId)
            .setFundAccount(wtFundAccount.fund_account)
            .setTradePassword(wtFundAccount.password)
            .build()
        connectionManager.sendRequest(
            requestFn = 1, replyType = 1, service = serviceName, method = queryAssetMethod,
            message = req,
            response = CapitalResponse(continuation)
        )
    }

    override suspend fun getPositions(
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ): RequestResult<PageModelWithHead<Position, PositionHead>> = suspendCancellableCoroutine { continuation ->
        val wtFundAccount = authService?.queryOnlineFundAccount() ?: run {
            continuation.resume(RequestResult.errorNoFundAccount())
            return@suspendCancellableCoroutine
        }
        val connectionManager = connectionManager ?: return@suspendCancellableCoroutine
        // Positions reuse QueryOrderReq with paging turned on. The cursor is the incoming
        // positionString, or empty for the first page; startRow and rowCount are not sent.
        val req = StockStandard.QueryOrderReq.newBuilder()
            .setUserId(connectionManager.getUserId())
            .setInvestorId(wtFundAccount.investorId)
            .setFundAccount(wtFundAccount.fund_account)
            .setTradePassword(wtFundAccount.password)
            .setPositionString(positionString ?: "")
            .setPagesFlag(true)
            .build()
        // PositionResponseHandler is given the incoming cursor as well as the continuation.
        connectionManager.sendRequest(
            requestFn = 1, replyType = 2, service = neeqService, method = queryPositionMethod,
            message = req,
            response = PositionResponseHandler(position = positionString, continuation = continuation)
        )
    }

    /**
     * 优先股报价申报
     */
    override suspend fun getPreferenceDeclarationQuotations(
        symbol: String,
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ): RequestResult<PageModelWithHead<PreferenceStockDeclarationQuotationInfo, PreferenceStockDeclarationQuotationInfoHead>> = suspendCancellableCoroutine { continuation ->
        continuation.resume(RequestResult.error(message = "RPC don't support the request"))
    }

    /**
     * This only checks that a fund account is online; the quote request carries just the security
     * id and market code. A market with no code from StockMarketConverter sends an empty exchange
     * id.
     */
    override suspend fun getStockInfo(symbol: String, symbolName: String?, exchangeId: TradeMarketType): RequestResult<StockInfo> = suspendCancellableCoroutine { continuation ->
        if (authService?.queryOnlineFundAccount() == null) {
            continuation.resume(RequestResult.errorNoFundAccount())
            return@suspendCancellableCoroutine
        }

        val connectionManager = connectionManager ?: return@suspendCancellableCoroutine
        val req = Quote.QuerySecurityReq.newBuilder()
            .setSecurityId(symbol)
            .setExchangeId(StockMarketConverter.toMarketCode(exchangeId)?.toString() ?: "")
            .build()
        // StockMarketLittleResponseHandler receives the continuation and the requested symbol.
        connectionManager.sendRequest(
            requestFn = 1, replyType = 1, service = quoteService, method = queryStockWtMethod,
            message = req,
            response = StockMarketLittleResponseHandler(continuation, symbol)
        )
    }

    /**
     * Two-step lookup: a quote query for the security, then, from inside its reply,
     * queryTransferType with prices taken from the tick. The fund account read here is captured
     * for that second request. The continuation is passed along and finally reaches
     * TransferTypeResponse.
     */
    override suspend fun getStockDetail(
        symbol: String,
        marketLittle: String,
        exchangeId: TradeMarketType,
        action: ActionType,
        priceType: PriceType,
        businessType: BusinessType
    ): RequestResult<StockDetailInfo> = suspendCancellableCoroutine { continuation ->
        val fundAccount = authService?.queryOnlineFundAccount() ?: run {
            continuation.resume(RequestResult.errorNoFundAccount())
            return@suspendCancellableCoroutine
        }

        val connectionManager = connectionManager ?: return@suspendCancellableCoroutine
        val req = Quote.QuerySecurityReq.newBuilder()
            .setSecurityId(symbol)
            .setExchangeId(StockMarketConverter.toMarketCode(exchangeId)?.toString() ?: "")
            .build()
        connectionManager.sendRequest(
            requestFn = 1, replyType = 1, service = quoteService, method = queryStockWtMethod,
            message = req,
            response = object : IResponse {
                override fun onResponse(reply: GateWayReply) {
                    val result = reply.parseResult { Quote.QueryWtSecurityRsp.parseFrom(it) }
                    if (result is RequestResult.Success) {
                        // Only the first entry of the data list is read. A missing entry or a
                        // missing tick leads to the cancel branch below.
                        val security = result.payload.dataList.firstOrNull()
                        val securityName = security?.security?.securityName
                        val quote = security?.tick
                        if (quote != null) {
                            // The interest-based full price is only worked out when
                            // StockMarketUtils.isLowNibbleThree holds for the exchange id reported
                            // in the tick, not for the requested market.
                            val realExchangeId = quote.exchangeId
                            val interested = StockMarketUtils.isLowNibbleThree(realExchangeId)
                            queryTransferType(
                                wtOnlineFundAccount = fundAccount,

                                symbol = symbol,
                                exchangeId = RPCConstants.tradeMarketToMarketType(exchangeId),
                                action = RPCConstants.actionTypeToRpc(action),

                                symbolName = securityName.orEmpty(),
                                price = when (action) {
                                    ActionType.BUY -> StockPriceBuyHelper.getAskPrice(quote)
                                    ActionType.SELL -> StockPriceSaleHelper.getBidPrice(quote)
                                    else -> null
                                },

                                priceDecimal = quote.priceDecimal,
                                minPrice = quote.lowerLimitPrice,
                                maxPrice = quote.upperLimitPrice,
                                interest = quote.interest,
                                fullPrice = if (interested) {
                                    when (action) {
                                        ActionType.BUY -> StockPriceBuyHelper.getBuyPriceWithInterest(quote)
                                        ActionType.SELL -> StockPriceSaleHelper.getSalePriceWithInterest(quote)
                                        else -> null
                                    }
                                } else null,

                                businessType = businessType,
                                cancellableContinuation = continuation
                            )
                        } else {
                            // With no tick the coroutine is cancelled, so the suspended caller
                            // gets a CancellationException instead of a result.
                            continuation.cancel()
                        }
                    }
                    // A gateway error resumes with its code and message. A success has already
                    // been passed on to the transfer-type step, so it does not resume here.
                    if (result is RequestResult.Error) continuation.resume(RequestResult.error(result.codeValue, result.message))
                }
            }
        )
    }

    /**
     * The available amount needs the free funds first. An asset query runs, and its available
     * value goes into queryAvailableAmount, which sends the amount query with the same
     * continuation. Both requests show a waiting dialog.
     */
    override suspend fun getOrderAvailableAmount(symbol: String, exchangeId: TradeMarketType, price: String, action: ActionType, priceType: PriceType): RequestResult<OrderAvailableAmount> =
        suspendCancellableCoroutine { continuation ->
            val wtFundAccount = authService?.queryOnlineFundAccount() ?: run {
                continuation.resume(RequestResult.errorNoFundAccount())
                return@suspendCancellableCoroutine
            }
            val connectionManager = connectionManager ?: return@suspendCancellableCoroutine
            val serviceName = getServiceName(context)
            val req = StockStandard.QueryAssetReq.newBuilder()
                .setUserId(connectionManager.getUserId())
                .setInvestorId(wtFundAccount.investorId)
                .setFundAccount(wtFundAccount.fund_account)
                .setTradePassword(wtFundAccount.password)
                .build()
            connectionManager.sendRequestWithTimeout(
                requestFn = 1, replyType = 1, service = serviceName, method = queryAssetMethod,
                message = req,
                response = object : IResponse {
                    override fun onResponse(reply: GateWayReply) {
                        val result = reply.parseResult { StockStandard.QueryAssetRsp.parseFrom(it) }
                        if (result is RequestResult.Success) {
                            val asset = result.payload
                            // queryAvailableAmount checks for an online fund account again. If the
                            // account went offline between the two requests, it resumes with the
                            // no-fund-account error.
                            queryAvailableAmount(
                                symbol = symbol,
                                exchangeId = RPCConstants.tradeMarketToMarketType(exchangeId),
                                price = price,
                                action = RPCConstants.actionTypeToRpc(action),
                                priceType = RPCConstants.priceTypeToRpc(priceType),
                                available = asset.available,
                                cancellableContinuation = continuation
                            )
                        }
                        // An asset error ends the flow here, and the amount query is never sent.
                        if (result is RequestResult.Error) continuation.resume(RequestResult.error(result.codeValue, result.message))
                    }
                },
                needWaitingDialog = true
            )
        }

    /**
     * Direct cancel. It sends the order's number and market, with the stock holder taken from the
     * current fund account's main shareholder account for that market rather than from the stock
     * holder stored on the order.
     */
    private suspend fun cancelOrderDirect(
        orderInfo: OrderInfo,
        index: Int
    ): RequestResult<out TradeResult> = suspendCancellableCoroutine { continuation ->
        val wtFundAccount = authService?.queryOnlineFundAccount() ?: run {
            continuation.resume(RequestResult.errorNoFundAccount())
            return@suspendCancellableCoroutine
        }

        val orderNo = orderInfo.orderNo
        // The order keeps its market as a TradeMarketType, so it is converted back to the RPC
        // market type for both the stock holder lookup and the request.
        val exchangeId = RPCConstants.tradeMarketToMarketType(orderInfo.exchangeId)
        val stockHolder = findMainShareHolderAccount(wtFundAccount.fund_account, exchangeId)?.stock_holder ?: ""
        val connectionManager = connectionManager ?: return@suspendCancellableCoroutine

        val req = StockStandard.OrderCancelReq.newBuilder()
            .setUserId(connectionManager.getUserId())
            .setInvestorId(wtFundAccount.investorId)
            .setFundAccount(wtFundAccount.fund_account)
            .setTradePassword(wtFundAccount.password)
            .setStockHolder(stockHolder)
            .setOrderNo(orderNo)
            .setExchangeId(exchangeId)
            .build()
        // CancelOrderResponse receives this data source and the order number as a fallback, along
        // with the continuation.
        connectionManager.sendRequest(
            requestFn = 1, replyType = 1, service = neeqService, method = cancelOrderMethod,
            message = req,
            response = CancelOrderResponse(
                continuation = continuation,
                remote = this,
                fallbackOrderNo = orderNo
            )
        )
    }

    /**
     * 查询成交信息
     */
    override suspend fun getTrades(
        startTime: Date,
        endTime: Date,
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ): RequestResult<PageModelWithHead<TradeInfo, TradeInfoHead>> = suspendCancellableCoroutine { continuation ->
        val wtFundAccount = authService?.queryOnlineFundAccount() ?: run {
            continuation.resume(RequestResult.errorNoFundAccount())
            return@suspendCancellableCoroutine
        }

        // Dates are compared as yyyyMMdd text. When both start and end fall on today, no begin or
        // end time is sent; otherwise both are sent. Example: a range from yesterday to today
        // sends both dates, and a range of today only sends neither.
        val currentTime = DateUtil.formatNow("yyyyMMdd")
        val startTimeString = TimeUtils.formatDate(startTime, "yyyyMMdd")
        val endTimeString = TimeUtils.formatDate(endTime, "yyyyMMdd")
        val isEqual = startTimeString == currentTime && endTimeString == currentTime

        val connectionManager = connectionManager ?: return@suspendCancellableCoroutine
        val req = StockStandard.QueryReportReq.newBuilder()
            .setUserId(connectionManager.getUserId())
            .setInvestorId(wtFundAccount.investorId)
            .setFundAccount(wtFundAccount.fund_account)
            .setTradePassword(wtFundAccount.password)
            .setAction(StockEnum.ActionType.ActionType_UNDEFINED) // 未指定
            .apply {
                if (!isEqual) {
                    setBeginTime(startTimeString)
                    setEndTime(endTimeString)
                }
            }
            .setPositionString(positionString ?: "")
            .setPagesFlag(true)
            .build()
        // TradeInfoResponse receives the incoming cursor and the continuation. startRow and
        // rowCount are not sent.
        connectionManager.sendRequest(
            requestFn = 1, replyType = 2, service = neeqService, method = queryTradeMethod,
            message = req,
            response = TradeInfoResponse(positionString = positionString, continuation = continuation)
        )
    }

    /**
     * Confirm stage of placeOrder. It builds the confirmation text locally and resumes at once
     * with TradeResult.Confirm, so nothing goes over the connection. The stock holder shown is the
     * main shareholder account for the market, or empty.
     */
    suspend fun confirmInsertOrder(
        symbol: String,
        exchangeId: StockEnum.MarketType,
        price: String,
        quantity: String,
        action: ActionType,
        priceType: PriceType,
        insertExtParam: InsertExtParam
    ): RequestResult<out TradeResult> = suspendCancellableCoroutine { continuation ->
        val fundAccount = authService?.queryOnlineFundAccount() ?: run {
            continuation.resume(RequestResult.errorNoFundAccount())
            return@suspendCancellableCoroutine
        }
        val stockHolder = findMainShareHolderAccount(fundAccount.fund_account, exchangeId)?.stock_holder ?: ""
        val resultContent = StringBuilder().apply {
            append("股东代码:").append(stockHolder).append("\n")
            append("证券代码:").append(symbol).append("\n")
            append("证券名称:").append(insertExtParam.symbolName).append("\n")
            // Private-transfer and confirm price types label this line as transfer mode; all other
            // types label it as declaration type. The value is the type name followed directly by
            // the action name, and UNDEFINED leaves it empty after the colon.
            append(if (priceType == PriceType.PRIVATELY_TRANSFER || priceType == PriceType.CONFIRM) "转让方式" else "申报类型")
            append(":")
                .append(
                    if (priceType != PriceType.UNDEFINED) priceType.typeName + action.actionName
                    else ""
                )
                .appendLine()

            // Market price types add a strategy line and show the price as the protection price.
            // Every other type shows it as the order price.
            when (priceType) {
                is PriceType.PriceTypeMarket -> {
                    append("委托策略:").append(priceType.subTypeName).appendLine()
                    append("保护价格:").append(price).appendLine()
                }

                else -> {
                    append("委托价格:").append(price).appendLine()
                }
            }

            append("委托数量:").append(quantity).appendLine()

            // Each optional extra line appears only when its value is non-null; an empty string
            // still prints the label with nothing after it.
            insertExtParam.conventionalNumber?.also { number ->
                append("约定号:").append(number).appendLine()
            }
            insertExtParam.propStockHolder?.also { stockHolder ->
                append("对方账号:").append(stockHolder).appendLine()
            }
            insertExtParam.propSeatNo?.also { seatNo ->
                append("对方席位:").append(seatNo).appendLine()
            }

            // Only buy and sell end with a confirmation question. Other actions leave the text
            // without one.
            when (action) {
                ActionType.BUY -> append("您是否确认以上买入委托?")
                ActionType.SELL -> append("您是否确认以上卖出委托?")
                else -> {}
            }
        }.toString()
        // Resumed in the same call. The returned text is the only output of this stage.
        continuation.resume(RequestResult.success(TradeResult.Confirm(resultContent)))
    }

    override suspend fun getRestrictedInvestorTrades(
        symbol: String,
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ): RequestResult<PageModelWithHead<RestrictedInvestorTradeInfo, RestrictedInvestorTradeInfoHead>> = suspendCancellableCoroutine { continuation ->
        val wtFundAccount = authService?.queryOnlineFundAccount() ?: run {
            continuation.resume(RequestResult.errorNoFundAccount())
            return@suspendCancellableCoroutine
        }
        val connectionManager = connectionManager ?: return@suspendCancellableCoroutine
        // symbol is a non-null String here, so the let block always runs and the symbol is always
        // sent.
        val req = StockNeeq.NEEQQueryRestrictedTradeReq.newBuilder()
            .setUserId(connectionManager.getUserId())
            .setInvestorId(wtFundAccount.investorId)
            .setFundAccount(wtFundAccount.fund_account)
            .setTradePassword(wtFundAccount.password)
            .apply { symbol?.let { setSymbol(symbol) } }
            .build()
        // RestrictedTradeResponseHandler receives the incoming cursor and the continuation.
        connectionManager.sendRequest(
            requestFn = 1, replyType = 2, service = neeqService, method = queryRestrictedTradeMethod,
            message = req,
            response = RestrictedTradeResponseHandler(position = positionString, continuation = continuation)
        )
    }

    /**
     * 优先股报价成交
     */
    override suspend fun getPreferenceTransactionQuotations(
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ): RequestResult<PageModelWithHead<PreferenceStockTransactionQuotationInfo, PreferenceStockTransactionQuotationInfoHead>> = suspendCancellableCoroutine { continuation ->
        continuation.resume(RequestResult.error(message = "RPC don't support the request"))
    }

    /**
     * Direct stage of placeOrder. It sends the order insert using the main shareholder account for
     * the market, or an empty stock holder, and hands the continuation and this data source to
     * InsertOrderResponse.
     */
    suspend fun insertOrderDirect(
        symbol: String,
        exchangeId: StockEnum.MarketType,
        price: String,
        quantity: String,
        action: StockEnum.ActionType,
        priceType: StockEnum.PriceType,
        insertExtParam: InsertExtParam
    ): RequestResult<out TradeResult> = suspendCancellableCoroutine { continuation ->
        val wtFundAccount = authService?.queryOnlineFundAccount() ?: run {
            continuation.resume(RequestResult.errorNoFundAccount())
            return@suspendCancellableCoroutine
        }
        val stockHolder = findMainShareHolderAccount(wtFundAccount.fund_account, exchangeId)?.stock_holder ?: ""
        // An unparsable price or quantity leaves that field unset. Example: quantity "100" sends
        // 100.0, and an empty string sends no quantity.
        val realPrice = price.toDoubleOrNull()
        val realQuantity = quantity.toDoubleOrNull()

        val connectionManager = connectionManager ?: return@suspendCancellableCoroutine
        val req = StockStandard.OrderInsertReq.newBuilder()
            .setUserId(connectionManager.getUserId())
            .setInvestorId(wtFundAccount.investorId)
            .setFundAccount(wtFundAccount.fund_account)
            .setTradePassword(wtFundAccount.password)
            .setStockHolder(stockHolder)
            .setSymbol(symbol)
            .setExchangeId(exchangeId)
            .apply {
                if (realPrice != null) setPrice(realPrice)
                if (realQuantity != null) setQuantity(realQuantity)
            }
            .setAction(action)
            .setPriceType(priceType)
            .apply {
                // A conventional number that is not an integer is sent as 0. Example: "123" sends
                // 123 and "12a" sends 0. A null extra is not sent at all.
                insertExtParam.conventionalNumber?.also { conventionalNumber ->
                    setConventionalNumber(conventionalNumber.toIntOrNull() ?: 0)
                }
                insertExtParam.propStockHolder?.also { propStockHolder ->
                    setPropStockHolder(propStockHolder)
                }
                insertExtParam.propSeatNo?.also { propSeatNo ->
                    setPropSeatNo(propSeatNo)
                }
                // Inserts from this method always use the share-transfer business type.
                setBusinessType(StockEnum.BusinessType.BusinessType_SHARE_TRANSFER)
            }
            .build()
        connectionManager.sendRequest(
            requestFn = 1, replyType = 1, service = neeqService, method = insertOrderMethod,
            message = req,
            response = InsertOrderResponse(continuation, this)
        )
    }

    override suspend fun getOrders(
        businessType: BusinessType,
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ): RequestResult<PageModelWithHead<OrderInfo, OrderInfoHead>> = suspendCancellableCoroutine { continuation ->
        val wtFundAccount = authService?.queryOnlineFundAccount() ?: run {
            continuation.resume(RequestResult.errorNoFundAccount())
            return@suspendCancellableCoroutine
        }

        val connectionManager = connectionManager ?: return@suspendCancellableCoroutine
        // Uses the CANCEL query type with paging on. The cursor is the incoming positionString, or
        // empty on the first page.
        val req = StockStandard.QueryOrderReq.newBuilder()
            .setUserId(connectionManager.getUserId())
            .setInvestorId(wtFundAccount.investorId)
            .setFundAccount(wtFundAccount.fund_account)
            .setTradePassword(wtFundAccount.password)
            .setQueryType(StockEnum.QueryOrderType.QueryOrderType_CANCEL)
            .setPositionString(positionString ?: "")
            .setPagesFlag(true)
            .build()
        connectionManager.sendRequest(
            requestFn = 1, replyType = 2, service = neeqService, method = queryOrderMethod,
            message = req,
            response = object : IResponse {
                override fun onResponse(reply: GateWayReply) {
                    // The reply is handled by handleOrderInfo, which also receives the incoming
                    // cursor so that an empty page can keep it.
                    handleOrderInfo(continuation, reply, positionString)
                }
            }
        )
    }

    /**
     * Confirm stage of operateOrder. It builds the text from the order already on screen, so there
     * is no account check and no network call. The quantity shown is the remaining quantity.
     */
    private suspend fun confirmCancelOrder(orderInfo: OrderInfo, index: Int): RequestResult<out TradeResult> = suspendCancellableCoroutine { continuation ->
        val resultContent = StringBuilder().apply {
            append("股东代码:").append(orderInfo.stockHolder).append("\n")
            append("证券代码:").append(orderInfo.symbol).append("\n")
            append("证券名称:").append(orderInfo.symbolName).append("\n")
            // When the price type is UNDEFINED, only the action name appears after the colon;
            // confirmInsertOrder shows nothing there in that case.
            append(if (orderInfo.priceType == PriceType.PRIVATELY_TRANSFER || orderInfo.priceType == PriceType.CONFIRM) "转让方式" else "申报类型")
            append(":")
                .append(
                    if (orderInfo.priceType != PriceType.UNDEFINED) orderInfo.priceType.typeName + orderInfo.actionName
                    else orderInfo.actionName
                )
                .appendLine()
            append("委托价格:").append(orderInfo.price).appendLine()
            append("委托数量:").append(orderInfo.quantityLeft).appendLine()
            // Unlike the insert confirmation, these optional lines are left out when the string is
            // empty.
            if (orderInfo.conventionalNumber.isNotEmpty()) {
                append("约定号:").append(orderInfo.conventionalNumber).appendLine()
            }
            if (orderInfo.propStockHolder.isNotEmpty()) {
                append("对方账号:").append(orderInfo.propStockHolder).appendLine()
            }
            if (orderInfo.propSeatNo.isNotEmpty()) {
                append("对方席位:").append(orderInfo.propSeatNo).appendLine()
            }
            append("是否确认以上撤单?")
        }.toString()
        // Resumed in the same call with the confirmation text; the cancel itself is only sent when
        // the direct stage runs.
        continuation.resume(RequestResult.success(TradeResult.Confirm(resultContent)))
    }

    /**
     * Same as getOrders, but with the UNDEFINED query type and the date rule of getTrades: a range
     * of today only sends no begin or end time.
     */
    override suspend fun getOrdersByTime(
        startTime: Date,
        endTime: Date,
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ): RequestResult<PageModelWithHead<OrderInfo, OrderInfoHead>> =
        suspendCancellableCoroutine { continuation ->
            val wtFundAccount = authService?.queryOnlineFundAccount() ?: run {
                continuation.resume(RequestResult.errorNoFundAccount())
                return@suspendCancellableCoroutine
            }

            val currentTime = DateUtil.formatNow("yyyyMMdd")
            val startTimeString = TimeUtils.formatDate(startTime, "yyyyMMdd")
            val endTimeString = TimeUtils.formatDate(endTime, "yyyyMMdd")
            val isEqual = startTimeString == currentTime && endTimeString == currentTime

            val connectionManager = connectionManager ?: return@suspendCancellableCoroutine
            val req = StockStandard.QueryOrderReq.newBuilder()
                .setUserId(connectionManager.getUserId())
                .setInvestorId(wtFundAccount.investorId)
                .setFundAccount(wtFundAccount.fund_account)
                .setTradePassword(wtFundAccount.password)
                .setQueryType(StockEnum.QueryOrderType.QueryOrderType_UNDEFINED)
                .apply {
                    if (!isEqual) {
                        setBeginTime(startTimeString)
                        setEndTime(endTimeString)
                    }
                }
                .setPositionString(positionString ?: "")
                .setPagesFlag(true)
                .build()
            connectionManager.sendRequest(
                requestFn = 1, replyType = 2, service = neeqService, method = queryOrderMethod,
                message = req,
                response = object : IResponse {
                    override fun onResponse(reply: GateWayReply) {
                        // Replies go through the same handleOrderInfo as getOrders, so both
                        // produce the same columns and the same cursor handling.
                        handleOrderInfo(continuation, reply, positionString)
                    }
                }
            )
        }

    /**
     * Listing-stock query. The incoming cursor goes only to QuotedShareResponseHandler and is not
     * sent in the request.
     */
    override suspend fun getQuotedShares(symbol: String, startRow: Int, rowCount: Int, positionString: String?): RequestResult<PageModelWithHead<QuotedShareInfo, QuotedShareInfoHead>> =
        suspendCancellableCoroutine { continuation ->
            val wtFundAccount = authService?.queryOnlineFundAccount() ?: run {
                continuation.resume(RequestResult.errorNoFundAccount())
                return@suspendCancellableCoroutine
            }
            val connectionManager = connectionManager ?: return@suspendCancellableCoroutine
            val req = StockNeeq.NEEQQueryListingStockReq.newBuilder()
                .setUserId(connectionManager.getUserId())
                .setInvestorId(wtFundAccount.investorId)
                .setFundAccount(wtFundAccount.fund_account)
                .setTradePassword(wtFundAccount.password)
                .apply {
                    // The parameter is non-null, so the symbol is always set.
                    symbol?.let { setSymbol(it) }
                }
                .build()
            connectionManager.sendRequest(
                requestFn = 1, replyType = 2, service = neeqService, method = queryListingStockMethod,
                message = req,
                response = QuotedShareResponseHandler(position = positionString, continuation = continuation)
            )
        }

    // not support for rpc scheme
    override suspend fun getIntentionInfos(symbol: String, mode: String, startRow: Int, rowCount: Int, positionString: String?): RequestResult<PageModelWithHead<IntentionInfo, IntentionInfoHead>> =
        suspendCancellableCoroutine { continuation ->
            continuation.resume(RequestResult.error(message = "RPC don't support the request"))
        }

    /**
     * Exposes the injected application context to code that holds this instance.
     */
    fun getAppContext(): Context = context

    /**
     * RPC service and method names sent with each request. Quote lookups use the quote service,
     * trading queries and operations use the share-transfer service, and asset queries use the
     * name that getServiceName reads from resources.
     */
    companion object {
        // 以下是股转基础信息操作使用的rpc协议
        const val quoteService = "rpc.quote"
        const val queryStockWtMethod = "QueryStockWt"

        // 以下是股转交易操作使用的rpc协议
        const val neeqService = "rpc.trade.stock.neeq"

        // query methods
        const val queryAssetMethod = "query_asset"
        const val transferTypeQueryMethod = "neeq_query_transfer_type"
        /**
         * Used for the available-amount request sent by queryAvailableAmount.
         */
        const val buyAmountQueryMethod = "neeq_query_buy_amount"

        /**
         * Shared by getOrders and getOrdersByTime, which differ only in query type and date range.
         */
        const val queryOrderMethod = "neeq_query_order"
        const val queryTradeMethod = "neeq_query_trade"
        const val queryPositionMethod = "neeq_query_position"
        const val queryAccountRightsMethod = "neeq_query_account_rights"

        const val queryRestrictedTradeMethod = "neeq_query_restricted_trade"
        const val queryListingStockMethod = "neeq_query_listing_stock"

        // operate methods
        const val insertOrderMethod = "neeq_insert_order"
        const val cancelOrderMethod = "neeq_cancel_order"

        // tool
        const val endPositionMarker = "end"
        /**
         * Reads the service name for the asset queries from the service_pt string resource, which
         * is why those methods need the context.
         */
        private fun getServiceName(context: Context): String {
            return context.getString(R.string.service_pt)
        }
    }
}
