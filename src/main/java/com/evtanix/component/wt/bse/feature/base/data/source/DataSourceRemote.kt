/*
 * Implements IDataSource by turning each call into a request to the gateway through
 * connectionManager and suspending until a response object resumes the coroutine. Each get method
 * first reads the online fund account from authService and, if there is none, resumes with
 * noFundAccountResult. Otherwise it builds a protobuf request carrying user id, investor id, fund
 * account and trade password and passes it to sendGrpcRequest together with a callback that holds
 * the continuation. getShareHolderAccounts is the exception: it builds its rows from authService
 * data and sends nothing. Stock detail and available amount chain two requests, handing the same
 * continuation from the first callback to the second call. Placing and cancelling an order each
 * have a confirm step that only builds text and a direct step that actually sends.
 */
package com.evtanix.component.wt.bse.feature.base.data.source

import com.evtanix.component.base.utils.StockMarketConverter
import com.evtanix.component.base.utils.StockMarketUtils
import com.evtanix.component.base.utils.TradeMarketType
import com.evtanix.component.wt.bse.base.data.PageModelWithHead
import com.evtanix.component.wt.bse.base.data.RequestResult
import com.evtanix.component.wt.bse.base.data.business.TradeResult
import com.evtanix.component.wt.bse.base.data.noFundAccountResult
import com.evtanix.component.wt.bse.base.data.sendGrpcRequest
import com.evtanix.component.wt.bse.base.data.toRequestResult
import com.evtanix.component.wt.bse.base.data.toRequestResultList
import com.evtanix.component.wt.bse.feature.base.component.StockInfo
import com.evtanix.component.wt.bse.feature.base.data.ActionType
import com.evtanix.component.wt.bse.feature.base.data.IDataSource
import com.evtanix.component.wt.bse.feature.base.data.InsertExtParam
import com.evtanix.component.wt.bse.feature.base.data.PriceType
import com.evtanix.component.wt.bse.feature.base.data.bean.CapitalInfo
import com.evtanix.component.wt.bse.feature.base.data.bean.FundAccountRights
import com.evtanix.component.wt.bse.feature.base.data.bean.FundAccountRightsHead
import com.evtanix.component.wt.bse.feature.base.data.bean.OrderAvailableAmount
import com.evtanix.component.wt.bse.feature.base.data.bean.OrderInfo
import com.evtanix.component.wt.bse.feature.base.data.bean.OrderInfoHead
import com.evtanix.component.wt.bse.feature.base.data.bean.Position
import com.evtanix.component.wt.bse.feature.base.data.bean.PositionHead
import com.evtanix.component.wt.bse.feature.base.data.bean.QuotedShareInfo
import com.evtanix.component.wt.bse.feature.base.data.bean.QuotedShareInfoHead
import com.evtanix.component.wt.bse.feature.base.data.bean.RestrictedInvestorTradeInfo
import com.evtanix.component.wt.bse.feature.base.data.bean.RestrictedInvestorTradeInfoHead
import com.evtanix.component.wt.bse.feature.base.data.bean.ShareHolderAccount
import com.evtanix.component.wt.bse.feature.base.data.bean.ShareHolderAccountHead
import com.evtanix.component.wt.bse.feature.base.data.bean.StockDetailInfo
import com.evtanix.component.wt.bse.feature.base.data.bean.TradeInfo
import com.evtanix.component.wt.bse.feature.base.data.bean.TradeInfoHead
import com.evtanix.component.wt.bse.feature.base.util.StockPriceBuyHelper
import com.evtanix.component.wt.bse.feature.base.util.StockPriceSaleHelper
import com.evtanix.component.wtauth.IWtAuthService
import com.evtanix.component.wtauth.common.WtFundAccount
import com.evtanix.component.wtauth.common.WtShareHolderAccount
import com.evtanix.lib.communication.IConnectionManager
import com.evtanix.lib.communication.IConnectionService
import com.evtanix.lib.connection.reply.GateWayReply
import com.evtanix.lib.connection.reply.IResponse
import com.evtanix.lib.utils.DateUtil
import com.evtanix.lib.utils.TimeUtils
import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R
import com.evtanix.router.Router
import java.math.BigDecimal
import java.util.Date
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import quote.Quote
import stock.StockLogin
import stock.neeq.StockNeeq
import stock.standard.StockStandard
import stock.tag.StockEnum

class DataSourceRemote : IDataSource {

    /**
     * Obtained once when the instance is created and shared by every request below; its userId is
     * copied into each request that sets a user id.
     */
    private val connectionManager: IConnectionManager =
        Router.getService(IConnectionService::class.java).getConnectionManager(5)
    /**
     * Supplies the online fund account, the shareholder accounts, the main shareholder account per
     * market and the holder signatures. It is looked up by its named service key and cast with as,
     * so construction throws if the router returns anything that is not an IWtAuthService.
     */
    private var authService: IWtAuthService =
        Router.getService(IWtAuthService::class.java, "RPC_WT_MOBILE_AUTH") as IWtAuthService

    /**
     * Every account returned by queryShareHolderAccount becomes one row, and an empty list still
     * yields a page with a complete head and no rows. Columns 0 and 1 come from the fund account,
     * while columns 2 to 7 come from each shareholder account.
     */
    override suspend fun getShareHolderAccounts(
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ): RequestResult<PageModelWithHead<ShareHolderAccount, ShareHolderAccountHead>> {
        // The whole block runs synchronously. Both the missing-account path and the normal path
        // resume before the block returns, so the coroutine never actually waits here.
        return suspendCancellableCoroutine { continuation ->

            //获取在线账号
            val onlineFundAccount: WtFundAccount? = authService.queryOnlineFundAccount()
            if (onlineFundAccount == null) {
                continuation.resume(RequestResult.noFundAccountResult())
                // This return is required. Going on after resume would resume the same
                // continuation a second time, and kotlinx throws IllegalStateException on a second
                // resume.
                return@suspendCancellableCoroutine
            }
            //获取在线账号的所有股东账号
            val shareHolderAccountsSupportNeed = authService.queryShareHolderAccount()
            val resultList = mutableListOf<ShareHolderAccount>()
            for (shareHolderAccount in shareHolderAccountsSupportNeed) {
                // The eight constructor arguments are the column indexes 0 to 7. The setValue
                // calls below fill one value into each of them, using the same numbering that
                // head.indexes uses.
                val shareHolderAccountBean = ShareHolderAccount(0, 1, 2, 3, 4, 5, 6, 7)
                // The client name and fund account number are repeated on every row, because all
                // the shareholder accounts belong to the one online fund account.
                shareHolderAccountBean.setValue(0, onlineFundAccount.client_name)
                shareHolderAccountBean.setValue(1, onlineFundAccount.fund_account)
                shareHolderAccountBean.setValue(2, shareHolderAccount.stock_holder)
                // Column 3 gets the main-account label when is_main_account is true and the
                // secondary-account label otherwise.
                shareHolderAccountBean.setValue(
                    3,
                    if (shareHolderAccount.is_main_account) "主账号" else "副账号"
                )
                shareHolderAccountBean.setValue(4, shareHolderAccount.exchange_name)
                shareHolderAccountBean.setValue(5, shareHolderAccount.seatNo)
                // Holder type and holder status codes are turned into display text by Constants
                // helpers and are not shown raw.
                shareHolderAccountBean.setValue(
                    6,
                    Constants.getHolderTypeText(
                        shareHolderAccount.holder_type
                    )
                )
                shareHolderAccountBean.setValue(
                    7,
                    Constants.getHolderStatusText(
                        shareHolderAccount.holder_status
                    )
                )
                resultList.add(shareHolderAccountBean)
            }

            // The head uses the same eight slot numbers as the rows, so a label set at slot n
            // describes the value each row holds at slot n.
            val head = ShareHolderAccountHead(0, 1, 2, 3, 4, 5, 6, 7)
            // 展示列顺序，数字为上面设置的列下标
            val indexList = mutableListOf(2, 0)
            // Worked trace: for other counters the order grows to 2,0,6,1,3,7,5,4, so eight
            // columns are shown. For KCBP or JZZT both checks are skipped and it stays 2,0,1,3,4,
            // so slots 5, 6 and 7 are filled but never displayed.
            if (!isKcbpOrJzztCounter(onlineFundAccount)) {
                // KCBP、JZZT 柜台不展示账户类别
                indexList.add(6)
            }
            indexList.addAll(
                listOf(1, 3)
            )
            if (!isKcbpOrJzztCounter(onlineFundAccount)) {
                // KCBP、JZZT 柜台不展示股东状态和席位编号
                indexList.add(7)
                indexList.add(5)
            }
            // The market column, slot 4, is always appended last, whatever the counter type.
            indexList.add(4)
            // Only indexes decides which slots appear and in what order; the labels below are set
            // for all eight slots either way.
            head.indexes = indexList.toIntArray()
            head.setValue(0, "账户姓名")
            head.setValue(1, "资金账号")
            head.setValue(2, "股东账户")
            head.setValue(3, "主副标志")
            head.setValue(4, "交易市场")
            head.setValue(5, "席位编号")
            head.setValue(6, "账户类别")
            head.setValue(7, "股东状态")
            // The third argument, the page cursor, is always an empty string here.
            val fundAccountRightsHead = PageModelWithHead<ShareHolderAccount, ShareHolderAccountHead>(
                resultList, head, ""
            )
            // The rows and head are wrapped as a success; this path has no error result other than
            // the missing-account one above.
            continuation.resume(RequestResult.success(fundAccountRightsHead))
        }
    }

    /**
     * Sends one account-rights request for the online fund account. Only
     * QueryAccountRightsResponse resumes the continuation, so the caller stays suspended until the
     * gateway replies or the coroutine is cancelled.
     */
    override suspend fun getFundAccountRights(
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ): RequestResult<PageModelWithHead<FundAccountRights, FundAccountRightsHead>> {
        return suspendCancellableCoroutine { continuation ->

            //获取在线账号
            val onlineFundAccount: WtFundAccount? = authService.queryOnlineFundAccount()
            if (onlineFundAccount == null) {
                continuation.resume(RequestResult.noFundAccountResult())
                return@suspendCancellableCoroutine
            }

            //账户权限查询
            val queryFundAccountRightsReq = StockNeeq.NEEQQueryAccountRightsReq.newBuilder()
                .setUserId(connectionManager.userId)
                .setInvestorId(onlineFundAccount.investorId)
                .setFundAccount(onlineFundAccount.fund_account)
                .setTradePassword(onlineFundAccount.password).build()

            connectionManager.sendGrpcRequest(
                1,
                2,
                NEEQ_TRADE_SERVICE,
                NEEQ_ACCOUNT_RIGHTS_REQUEST,
                queryFundAccountRightsReq,
                QueryAccountRightsResponse(continuation)
            )
        }
    }

    /**
     * Returns the price types allowed for a market by scanning the holder signatures from
     * queryHolderSignatures. The result is empty when no fund account is online, when there are no
     * signatures, or when no signature's symbolList check passes. Otherwise it is the price-type
     * list of the first signature whose check passes, with PriceType_AFTER_HOUR_TRADE removed. The
     * function does not suspend, so authService is called on the caller's thread.
     */
    fun filterPriceTypes(exchangeId: StockEnum.MarketType): List<StockEnum.PriceType> {
        //获取股东标签信息
        val holderSignatureResult: RequestResult<List<StockLogin.HolderSignature>> =
            queryHolderSignatures(exchangeId)
        val priceTypeList = mutableListOf<StockEnum.PriceType>()
        // An error result, meaning no online account, skips the loop entirely and leads to the
        // empty list.
        if (holderSignatureResult is RequestResult.Success) {
            val holderSignatures = holderSignatureResult.getDataValue()
            for (holderSignature in holderSignatures) {
                // An exception inside one signature abandons only that signature, and the loop
                // moves on to the next one. One such exception is a PatternSyntaxException from
                // toRegex when an entry holds other regex metacharacters.
                try {
                    val notContainSymbolList = holderSignature.notContainSymbolList
                    for (notContainSymbol in notContainSymbolList) {
                        // notContainSymbol 中的 * 替换为 .* 表达式
                        val regexString = notContainSymbol.replace("*", ".*") //正则表达式
                        regexString.toRegex().matches(notContainSymbol)
                    }
                    //查询支持的标签是否包括指定的证券代码
                    val containSymbolList = holderSignature.symbolList
                    for (containSymbol in containSymbolList) {
                        // containSymbol 中的 * 替换为 .* 表达式
                        val regexString = containSymbol.replace("*", ".*") //正则表达式
                        if (regexString.toRegex().matches(containSymbol)
                        ) { //说明支持
                            // The early return means no later signature is looked at once one
                            // passes. Order and duplicates in that signature's list are kept by
                            // filterNot.
                            priceTypeList.addAll(holderSignature.priceTypeList.filterNot { it == StockEnum.PriceType.PriceType_AFTER_HOUR_TRADE })
                            return priceTypeList
                        }
                    }
                } catch (ex: Exception) {
                    continue
                }
            }
        }

        return priceTypeList
    }

    /**
     * Thin wrapper over authService.getMainShareHolderAccount. Every caller in this class turns a
     * null result into an empty stock_holder string, so requests and confirm texts then carry an
     * empty holder. Every caller also passes a market, so the Undefine default is never used here.
     */
    private fun getMainAccount(
        fundAccount: String,
        marketType: StockEnum.MarketType = StockEnum.MarketType.MarketType_Undefine
    ): WtShareHolderAccount? {
        return authService.getMainShareHolderAccount(fundAccount,marketType)
    }

    private fun queryHolderSignatures(exchangeId: StockEnum.MarketType): RequestResult<List<StockLogin.HolderSignature>> {
        // This check is what turns the missing-account case into an error result for
        // filterPriceTypes.
        val onlineFundAccount: WtFundAccount? = authService.queryOnlineFundAccount()
        if (onlineFundAccount == null) {
            return RequestResult.noFundAccountResult()
        }
        // A null list from queryHolderSignature becomes a successful empty list, which
        // filterPriceTypes treats the same as having no signatures.
        val relatedTradeSignatures = authService.queryHolderSignature(exchangeId)
        return RequestResult.success(relatedTradeSignatures ?: emptyList())
    }

    /**
     * 是否为 KCBP 或 JZZT 柜台
     */
    private fun isKcbpOrJzztCounter(wtFundAccount: WtFundAccount): Boolean {
        // Any other counter type, including an unset one, counts as not KCBP or JZZT, so the extra
        // columns in getShareHolderAccounts are shown.
        return wtFundAccount.currentCounterType == StockEnum.CounterType.CounterType_KCBP || wtFundAccount.currentCounterType == StockEnum.CounterType.CounterType_JZZT
    }

    /**
     * Second step of getStockDetail. It sends the transfer-type query for the main shareholder
     * account of the given market and gives TransferTypeResponse the quote-derived values, the
     * holder account, the account object and the continuation. From this call on, that response is
     * the one that resumes the continuation, so the caller must not resume or cancel it
     * afterwards.
     */
    private fun queryTransferType(
        wtOnlineFundAccount: WtFundAccount,
        symbol: String, //股票代码
        exchangeId: StockEnum.MarketType,
        action: StockEnum.ActionType,
        symbolName: String,
        price: Double?,
        priceDecimal: Int?,
        minPrice: Double?,
        maxPrice: Double?,
        interest: Double?,
        fullPrice: Double?,
        continuation: CancellableContinuation<in RequestResult<StockDetailInfo>>
    ) {
        // If the market has no main shareholder account, holderAccount is empty and account is
        // null, and both are still passed on to the response.
        val account = getMainAccount(wtOnlineFundAccount.fund_account, exchangeId)
        val holderAccount: String = account?.stock_holder ?: "" //股东账号
        //查询委托类型、盈利信息
        val queryTransferTypeReq =
            StockNeeq.NEEQQueryTransferTypeReq.newBuilder().setUserId(connectionManager.userId)
                .setInvestorId(wtOnlineFundAccount.investorId)
                .setFundAccount(wtOnlineFundAccount.fund_account)
                .setTradePassword(wtOnlineFundAccount.password)
                .setStockHolder(holderAccount) //使用主股东账号
                .setSymbol(symbol)
                .setExchangeId(exchangeId)
                .setAction(action) //动作
                .setBusinessType(StockEnum.BusinessType.BusinessType_BSE)
                .build()

        connectionManager.sendGrpcRequest(
                1,
            1,
            NEEQ_TRADE_SERVICE,
            TRANSFER_TYPE_REQUEST,
            queryTransferTypeReq,
            TransferTypeResponse(
                symbolName, price, priceDecimal,
                minPrice, maxPrice, interest, fullPrice, holderAccount, account,
                continuation
            )
        )
    }

    /**
     * Second step of getAvailableAmount. It takes the available funds from the asset query and
     * sends them together with the order parameters, and OrderAvailableAmountResponse resumes the
     * continuation. If no fund account is online, it resumes right away with noFundAccountResult
     * and sends nothing.
     */
    fun queryAvailableAmount(
        symbol: String, //股票代码
        exchangeId: StockEnum.MarketType,
        price: Double?,
        action: StockEnum.ActionType,
        priceType: StockEnum.PriceType,
        available: Double,
        continuation: CancellableContinuation<in RequestResult<OrderAvailableAmount>>
    ) {
        //获取在线账号
        val onlineFundAccount: WtFundAccount? = authService.queryOnlineFundAccount()
        if (onlineFundAccount == null) {
            continuation.resume(RequestResult.noFundAccountResult())
            return
        }
        val account = getMainAccount(onlineFundAccount.fund_account, exchangeId)
        // The amount is asked for the main shareholder account of the market; when there is none,
        // an empty holder is sent.
        val holderAccount: String = account?.stock_holder ?: "" //股东账号
        val queryAvailableAmountBuilder =
            StockStandard.QueryInsertOrderAmount.newBuilder().setUserId(connectionManager.userId)
                .setInvestorId(onlineFundAccount.investorId)
                .setFundAccount(onlineFundAccount.fund_account)
                .setTradePassword(onlineFundAccount.password)
                .setStockHolder(holderAccount) //使用主股东账号
                .setSymbol(symbol)
                .setExchangeId(exchangeId)
        // A null price leaves the field unset on the builder, so the request carries the protobuf
        // default for it.
        if (price != null) {
            queryAvailableAmountBuilder.setPrice(price)
        }
        // Protobuf builder setters change the builder itself and return it, so this chain updates
        // queryAvailableAmountBuilder even though its return value is dropped.
        queryAvailableAmountBuilder.setAction(action)
            .setPriceType(priceType).setAvailable(available)

        val queryAvailableAmountReq = queryAvailableAmountBuilder.build()
        connectionManager.sendGrpcRequest(
                1,
            1,
            NEEQ_TRADE_SERVICE,
            AVAILABLE_AMOUNT_REQUEST,
            queryAvailableAmountReq,
            OrderAvailableAmountResponse(continuation)
        )
    }

    /**
     * With direct false nothing is sent, and the result is a TradeResult.Confirm holding a text
     * summary to show the user. With direct true the order is converted to StockEnum types and
     * sent. The confirm branch keeps the feature ActionType and PriceType because it reads their
     * display names, so only the direct branch converts them.
     */
    override suspend fun placeOrder(
        symbol: String,
        exchangeId: TradeMarketType,
        price: BigDecimal,
        quantity: Double,
        action: ActionType,
        priceType: PriceType,
        insertExtParam: InsertExtParam,
        direct: Boolean
    ): RequestResult<out TradeResult> {
        return if (!direct) {
            confirmPlaceOrder(
                symbol,
                Constants.toStockMarketType(exchangeId),
                price,
                quantity,
                action,
                priceType,
                insertExtParam
            )
        } else {
            insertOrderDirect(
                symbol,
                Constants.toStockMarketType(exchangeId),
                price,
                quantity,
                Constants.toStockActionType(action),
                Constants.toStockPriceType(priceType),
                insertExtParam
            )
        }
    }

    /**
     * Uses the same split as placeOrder. direct false returns confirm text built from orderInfo,
     * and direct true sends the cancel request.
     */
    override suspend fun cancelOrder(
        orderInfo: OrderInfo,
        index: Int,
        direct: Boolean
    ): RequestResult<out TradeResult> {
        return if (!direct) {
            confirmCancelOrder(orderInfo, index)
        } else {
            cancelOrderDirect(orderInfo, index)
        }
    }

    /**
     * Maps the buy and sell action labels to their matching cancel labels; any other text gets the
     * generic cancel label.
     */
    private fun cancelActionName(actionName: String): String {
        return when (actionName) {
            "买入" -> "撤买入单"
            "卖出" -> "撤卖出单"
            else -> "撤单"
        }
    }

    /**
     * Sends the asset query to the service named by SERVICE_PT, which comes from app resources,
     * and not to NEEQ_TRADE_SERVICE. CapitalResponse resumes the continuation with the parsed
     * capital data.
     */
    override suspend fun getCapitalInfo(): RequestResult<CapitalInfo> {
        return suspendCancellableCoroutine { continuation ->

            //获取在线账号
            val onlineFundAccount: WtFundAccount? = authService.queryOnlineFundAccount()
            if (onlineFundAccount == null) {
                continuation.resume(RequestResult.noFundAccountResult())
                return@suspendCancellableCoroutine
            }

            //资金查询
            val servicePt = SERVICE_PT
            val queryCapitalReq = StockStandard.QueryAssetReq.newBuilder()
                .setUserId(connectionManager.userId)
                .setInvestorId(onlineFundAccount.investorId)
                .setFundAccount(onlineFundAccount.fund_account).setTradePassword(
                    onlineFundAccount.password
                ).build()

            connectionManager.sendGrpcRequest(
                1,
                1,
                servicePt,
                ASSET_QUERY_NAME,
                queryCapitalReq,
                CapitalResponse(continuation)
            )
        }
    }

    /**
     * Paged position query. positionString is the cursor from the previous page, a null cursor is
     * sent as an empty string, and pagesFlag asks the server to page. The same cursor is also
     * handed to QueryPositionCallback.
     */
    override suspend fun getPositions(
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ): RequestResult<PageModelWithHead<Position, PositionHead>> {
        return suspendCancellableCoroutine { continuation ->
            //获取在线账号
            val onlineFundAccount: WtFundAccount? = authService.queryOnlineFundAccount()
            if (onlineFundAccount == null) {
                continuation.resume(RequestResult.noFundAccountResult())
                return@suspendCancellableCoroutine
            }

            //持仓查询
            val queryPositionReq = StockStandard.QueryOrderReq.newBuilder()
                .setUserId(connectionManager.userId)
                .setInvestorId(onlineFundAccount.investorId)
                .setFundAccount(onlineFundAccount.fund_account).setTradePassword(
                    onlineFundAccount.password
                )
                .setPositionString(positionString ?: "")
                .setPagesFlag(true)
                .build()

            connectionManager.sendGrpcRequest(
                1,
                2,
                NEEQ_TRADE_SERVICE,
                QUERY_POSITION_REQUEST,
                queryPositionReq,
                QueryPositionCallback(positionString, continuation)
            )
        }
    }


    /**
     * Looks up one security in the quote service. A null market code from StockMarketConverter
     * becomes an empty string before it is sent. StockMarketLittleCallback gets the symbol along
     * with the continuation.
     */
    override suspend fun getStockInfo(symbol: String, symbolName: String, exchangeId: TradeMarketType): RequestResult<StockInfo> {
        return suspendCancellableCoroutine { continuation ->
            //获取在线账号
            val onlineFundAccount: WtFundAccount? = authService.queryOnlineFundAccount()
            if (onlineFundAccount == null) {
                continuation.resume(RequestResult.noFundAccountResult())
                return@suspendCancellableCoroutine
            }

            //行情：证券查询
            val querySecurityReq = Quote.QuerySecurityReq.newBuilder()
                .setSecurityId(symbol)
                .setExchangeId((StockMarketConverter.toMarketCode(exchangeId)?: "").toString())
                .build()

            connectionManager.sendGrpcRequest(
                1,
                1,
                QUOTE_SERVICE,
                QUERY_STOCK_WT,
                querySecurityReq,
                StockMarketLittleCallback(continuation, symbol)
            )
        }
    }

    /**
     * Two-step lookup. A quote request supplies the name, a price, the price limits, interest and
     * decimals, and its callback then calls queryTransferType, which finishes through
     * TransferTypeResponse. The continuation travels down this chain and is resumed once, by
     * whichever step ends it: an error or cancel here, or the transfer-type response.
     */
    override suspend fun getStockDetail(
        symbol: String,
        marketLittle: String,
        exchangeId: TradeMarketType,
        action: ActionType,
        priceType: PriceType
    ): RequestResult<StockDetailInfo> {
        return suspendCancellableCoroutine { continuation ->
            //获取在线账号
            val onlineFundAccount: WtFundAccount? = authService.queryOnlineFundAccount()
            if (onlineFundAccount == null) {
                continuation.resume(RequestResult.noFundAccountResult())
                return@suspendCancellableCoroutine
            }

            //行情：证券查询
            val querySecurityReq = Quote.QuerySecurityReq.newBuilder()
                .setSecurityId(symbol)
                .setExchangeId((StockMarketConverter.toMarketCode(exchangeId)?:"").toString())
                .build()

            connectionManager.sendGrpcRequest(
                1,
                1,
                QUOTE_SERVICE,
                QUERY_STOCK_WT,
                querySecurityReq, object : IResponse {
                    override fun onResponse(reply: GateWayReply) {
                        //解析
                        val queryStockInfoResult = reply.toRequestResult(QueryWtSecurityRspParser)
                        if (queryStockInfoResult is RequestResult.Success) {
                            val response = queryStockInfoResult.getDataValue()
                            val queryWtSecurityRspData = response.dataList.firstOrNull() //只有一个
                            if (queryWtSecurityRspData != null) {
                                val name = queryWtSecurityRspData.security?.securityName ?: "" //证券名称
                                val tick = queryWtSecurityRspData.tick
                                // A success whose first row has no tick also falls through to the
                                // code below and ends in cancellation, not in an error.
                                if (tick != null) {
                                    val exchangeNo = tick.exchangeId
                                    // When this check on the tick's exchange number is true,
                                    // fullPrice is taken from the interest-inclusive helpers;
                                    // otherwise it stays null.
                                    val isSupportedInterestPrice =
                                        StockMarketUtils.isLowNibbleThree(
                                            exchangeNo
                                        )
                                    //根据code确定市场类型
                                    val stockMarket = Constants.toStockMarketType(exchangeId)
                                    val stockAction = Constants.toStockActionType(action)
                                    // The when needs no else branch because BUY and SELL cover
                                    // ActionType. A buy takes the buy-side price from the tick and
                                    // a sell takes the sell-side price.
                                    val pricePre: Double = when (action) {
                                        ActionType.BUY -> StockPriceBuyHelper.getBuyPrice(tick)
                                        ActionType.SELL -> StockPriceSaleHelper.getSalePrice(tick)
                                    }
                                    // Decimals, limits and interest are passed on unchanged to the
                                    // second step, to be used when the detail is built.
                                    val priceDecimal = tick.priceDecimal
                                    val minPrice = tick.lowerLimitPrice //最小价格:跌停价
                                    val maxPrice = tick.upperLimitPrice //最大价格,涨停价
                                    val interest = tick.interest
                                    var fullPrice: Double? = null
                                    if (isSupportedInterestPrice) {
                                        fullPrice = when (action) {
                                            ActionType.BUY -> StockPriceBuyHelper.getBuyPriceWithInterest(
                                                tick
                                            )
                                            ActionType.SELL -> StockPriceSaleHelper.getSalePriceWithInterest(
                                                tick
                                            )
                                        }
                                    }
                                    // From here the continuation belongs to queryTransferType and
                                    // its response. The return below stops this callback from also
                                    // resuming or cancelling it.
                                    queryTransferType(
                                        onlineFundAccount, symbol,
                                        stockMarket, stockAction, name, //symbolName
                                        pricePre, priceDecimal, minPrice, maxPrice,
                                        interest, fullPrice,
                                        continuation
                                    )
                                    return
                                }
                            }
                        }
                        // An Error reply is forwarded to the caller, with its code and message
                        // unchanged; a reply without a data row cancels the call.
                        if (queryStockInfoResult is RequestResult.Error) {
                            continuation.resume(
                                RequestResult.error(
                                    queryStockInfoResult.getErrorCode(),
                                    queryStockInfoResult.getErrorMsg()
                                )
                            )
                        } else {
                            continuation.cancel()
                        }
                    }
                }
            )
        }
    }

    /**
     * Two-step query. The asset query provides the available funds, and queryAvailableAmount then
     * asks the trade service how much can be ordered with them.
     */
    override suspend fun getAvailableAmount(
        symbol: String,
        exchangeId: TradeMarketType,
        price: Double?,
        action: ActionType,
        priceType: PriceType
    ): RequestResult<OrderAvailableAmount> {
        return suspendCancellableCoroutine { continuation ->
            //获取在线账号
            val onlineFundAccount: WtFundAccount? = authService.queryOnlineFundAccount()
            if (onlineFundAccount == null) {
                continuation.resume(RequestResult.noFundAccountResult())
                return@suspendCancellableCoroutine
            }

            //资金查询
            val servicePt = SERVICE_PT
            val queryCapitalReq = StockStandard.QueryAssetReq.newBuilder()
                .setUserId(connectionManager.userId)
                .setInvestorId(onlineFundAccount.investorId)
                .setFundAccount(onlineFundAccount.fund_account).setTradePassword(
                    onlineFundAccount.password
                ).build()

            connectionManager.sendGrpcRequest(
                1,
                1,
                servicePt,
                ASSET_QUERY_NAME,
                queryCapitalReq,
                object : IResponse {
                    override fun onResponse(reply: GateWayReply) {
                        //解析
                        val queryCapitalResult = reply.toRequestResult(QueryAssetRspParser)
                        // Only a Success continues the chain, and the continuation then passes to
                        // queryAvailableAmount. An Error is resumed below with the same code and
                        // message.
                        if (queryCapitalResult is RequestResult.Success) {
                            val capitalResponse = queryCapitalResult.getDataValue()
                            queryAvailableAmount(
                                symbol,
                                Constants.toStockMarketType(exchangeId),
                                price,
                                Constants.toStockActionType(action),
                                Constants.toStockPriceType(priceType),
                                capitalResponse.available,
                                continuation
                            )
                        }
                        if (queryCapitalResult is RequestResult.Error) {
                            continuation.resume(
                                RequestResult.error(
                                    queryCapitalResult.getErrorCode(),
                                    queryCapitalResult.getErrorMsg()
                                )
                            )
                        }
                    }
                }
            )
        }
    }

    /**
     * Builds the order confirmation text without sending anything. It returns a success wrapping
     * TradeResult.Confirm unless no fund account is online. The lines are joined with \n in a
     * fixed order: holder, code, name, declaration type, the price block, quantity, then the
     * optional extra fields, and finally the question.
     */
    private fun confirmPlaceOrder(
        symbol: String,
        exchangeId: StockEnum.MarketType,
        price: BigDecimal,
        quantity: Double,
        action: ActionType,
        priceType: PriceType,
        insertExtParam: InsertExtParam
    ): RequestResult<out TradeResult> {
        val onlineFundAccount: WtFundAccount? =
            authService.queryOnlineFundAccount()
        if (onlineFundAccount == null) {
            return RequestResult.noFundAccountResult()
        }
        val account = getMainAccount(onlineFundAccount.fund_account, exchangeId)
        // With no main account for the market, the holder line shows an empty value.
        val stockHolder = account?.stock_holder ?: ""
        val confirmMessageBuilder = StringBuilder()
        confirmMessageBuilder.append("股东代码:").append(stockHolder).append("\n").append("证券代码:")
            .append(symbol).append("\n").append("证券名称:").append(insertExtParam.symbolName)
            .append("\n").append("申报类型:")
        // For UNDEFINED, the block-trade type name is shown in its place, followed by the action
        // name.
        if (priceType != PriceType.UNDEFINED) {
            confirmMessageBuilder.append(priceType.typeName).append(action.actionName)
        } else {
            confirmMessageBuilder.append(PriceType.BLOCK_TRADE.typeName).append(action.actionName)
        }
        confirmMessageBuilder.append("\n")
        // Market price types add their strategy subTypeName and label the price as a protection
        // price; all other types label it as the order price. Example: a PriceTypeMarket order
        // with price BigDecimal 10.50 shows the strategy line and then 10.50 under the protection
        // label, because BigDecimal.toString keeps the scale.
        if (priceType is PriceType.PriceTypeMarket) {
            val priceTypeMarket = priceType
            confirmMessageBuilder.append("委托策略:").append(priceTypeMarket.subTypeName)
            confirmMessageBuilder.append("\n").append("保护价格:")
            confirmMessageBuilder.append(price.toString())
            confirmMessageBuilder.append("\n")
        } else {
            confirmMessageBuilder.append("委托价格:").append(price.toString())
            confirmMessageBuilder.append("\n")
        }
        // The quantity goes through QuantityFormatHelper, the same formatter handleOrderInfo uses
        // for order rows.
        confirmMessageBuilder.append("委托数量:")
            .append(QuantityFormatHelper.formatQuantity(quantity))
            .append("\n")
        // Each optional field is added only when it is non-null, so an empty string still produces
        // its line. confirmCancelOrder checks isNotEmpty instead.
        if (insertExtParam.conventionalNumber != null) {
            confirmMessageBuilder.append("约定号:").append(insertExtParam.conventionalNumber)
            confirmMessageBuilder.append("\n")
        }
        if (insertExtParam.propStockHolder != null) {
            confirmMessageBuilder.append("对方账号:").append(insertExtParam.propStockHolder)
            confirmMessageBuilder.append("\n")
        }
        if (insertExtParam.propSeatNo != null) {
            confirmMessageBuilder.append("对方席位:").append(insertExtParam.propSeatNo)
            confirmMessageBuilder.append("\n")
        }
        confirmMessageBuilder.append("您是否确认以上委托?")
        return RequestResult.success(TradeResult.Confirm(confirmMessageBuilder.toString()))
    }

    /**
     * Sends the actual order for the main shareholder account of the market, marked with
     * BusinessType_BSE, and InsertOrderResponse resumes the continuation. The BigDecimal price is
     * converted to the nearest double.
     */
    private suspend fun insertOrderDirect(
        symbol: String,
        exchangeId: StockEnum.MarketType,
        price: BigDecimal,
        quantity: Double,
        action: StockEnum.ActionType,
        priceType: StockEnum.PriceType,
        insertExtParam: InsertExtParam
    ): RequestResult<out TradeResult> {
        return suspendCancellableCoroutine { continuation ->

            val onlineFundAccount: WtFundAccount? = authService.queryOnlineFundAccount()
            if (onlineFundAccount == null) {
                continuation.resume(RequestResult.noFundAccountResult())
                return@suspendCancellableCoroutine
            }
            val account = getMainAccount(onlineFundAccount.fund_account, exchangeId)
            val stockHolder: String = account?.stock_holder ?: ""
            val insertOrderReqBuilder =
                StockStandard.OrderInsertReq.newBuilder().setUserId(connectionManager.userId)
                    .setInvestorId(onlineFundAccount.investorId)
                    .setFundAccount(onlineFundAccount.fund_account)
                    .setTradePassword(onlineFundAccount.password)
                    .setStockHolder(stockHolder)
                    .setSymbol(symbol).setExchangeId(exchangeId).setPrice(price.toDouble())
                    .setQuantity(quantity).setAction(action).setPriceType(priceType)
            if (insertExtParam.conventionalNumber != null) {
                // The conventional number is text on InsertExtParam but an Int on the request.
                // Text that is not a valid Int, such as "12a" or a value above Int.MAX_VALUE, is
                // sent as 0.
                insertOrderReqBuilder.setConventionalNumber(insertExtParam.conventionalNumber.toIntOrNull() ?: 0)
            }
            if (insertExtParam.propStockHolder != null) {
                insertOrderReqBuilder.setPropStockHolder(insertExtParam.propStockHolder)
            }
            if (insertExtParam.propSeatNo != null) {
                insertOrderReqBuilder.setPropSeatNo(insertExtParam.propSeatNo)
            }
            // The business type is set last on the builder and then the request is built; the
            // optional fields above are already on the builder by then.
            val insertOrderReq =
                insertOrderReqBuilder.setBusinessType(StockEnum.BusinessType.BusinessType_BSE).build()
            connectionManager.sendGrpcRequest(
                1,
                1,
                NEEQ_TRADE_SERVICE,
                INSERT_ORDER_REQUEST,
                insertOrderReq,
                InsertOrderResponse(continuation)
            )
        }
    }

    /**
     * Builds the cancel confirmation text purely from orderInfo without calling authService, so it
     * succeeds even when no fund account is online. The quantity shown is quantityLeft, the
     * remaining quantity of the order.
     */
    private fun confirmCancelOrder(
        orderInfo: OrderInfo,
        index: Int
    ): RequestResult<out TradeResult> {
        val confirmMessageBuilder = StringBuilder()
        confirmMessageBuilder.append("股东代码:").append(orderInfo.stockHolder).append("\n")
            .append("证券代码:").append(orderInfo.symbol)
            .append("\n").append("证券名称:").append(orderInfo.symbolName)
            .append("\n").append("申报类型:")
        // Unlike confirmPlaceOrder, an UNDEFINED price type shows only the action name, with no
        // type name put in its place.
        if (orderInfo.priceType != PriceType.UNDEFINED) {
            confirmMessageBuilder.append(orderInfo.priceType.typeName).append(orderInfo.actionName)
        } else {
            confirmMessageBuilder.append(orderInfo.actionName)
        }
        confirmMessageBuilder.append("\n").append("委托价格:").append(orderInfo.price).append("\n")
            .append("委托数量:")
            .append(orderInfo.quantityLeft).append("\n")
        // These fields are strings on OrderInfo, so whether the string is empty, not whether it is
        // null, decides if the line appears.
        if (orderInfo.conventionalNumber.isNotEmpty()) {
            confirmMessageBuilder.append("约定号:").append(orderInfo.conventionalNumber)
            confirmMessageBuilder.append("\n")
        }
        if (orderInfo.propStockHolder.isNotEmpty()) {
            confirmMessageBuilder.append("对方账号:").append(orderInfo.propStockHolder)
            confirmMessageBuilder.append("\n")
        }
        if (orderInfo.propSeatNo.isNotEmpty()) {
            confirmMessageBuilder.append("对方席位:").append(orderInfo.propSeatNo)
            confirmMessageBuilder.append("\n")
        }
        confirmMessageBuilder.append("是否确认以上撤单?")
        return RequestResult.success(TradeResult.Confirm(confirmMessageBuilder.toString()))
    }

    /**
     * Sends a cancel for orderInfo.orderNo, using the market stored on the order. The holder is
     * the current main shareholder account for that market, not the stockHolder stored on the
     * order. CancelOrderResponse receives the order number along with the continuation.
     */
    private suspend fun cancelOrderDirect(
        orderInfo: OrderInfo,
        index: Int
    ): RequestResult<out TradeResult> {
        return suspendCancellableCoroutine { continuation ->

            val onlineFundAccount: WtFundAccount? = authService.queryOnlineFundAccount()
            if (onlineFundAccount == null) {
                continuation.resume(RequestResult.noFundAccountResult())
                return@suspendCancellableCoroutine
            }
            val orderNo: String = orderInfo.orderNo
            val exchangeId = Constants.toStockMarketType(orderInfo.exchangeId)
            val account = getMainAccount(onlineFundAccount.fund_account, exchangeId)
            val stockHolder: String = account?.stock_holder ?: ""
            val cancelOrderReq = StockStandard.OrderCancelReq.newBuilder()
                .setUserId(connectionManager.userId)
                .setInvestorId(onlineFundAccount.investorId)
                .setFundAccount(onlineFundAccount.fund_account)
                .setTradePassword(onlineFundAccount.password)
                .setStockHolder(stockHolder)
                .setOrderNo(orderNo).setExchangeId(exchangeId).build()
            connectionManager.sendGrpcRequest(
                1,
                1,
                NEEQ_TRADE_SERVICE,
                CANCEL_ORDER_REQUEST,
                cancelOrderReq,
                CancelOrderResponse(continuation, orderNo)
            )
        }
    }

    /**
     * Paged trade query with action UNDEFINED set on every request. positionString is the cursor,
     * a null cursor is sent as empty, and the same cursor goes to TradeInfoResponse.
     */
    override suspend fun getTradesByDate(
        startTime: Date,
        endTime: Date,
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ): RequestResult<PageModelWithHead<TradeInfo, TradeInfoHead>> {
        return suspendCancellableCoroutine { continuation ->

            //获取在线账号
            val onlineFundAccount: WtFundAccount? = authService.queryOnlineFundAccount()
            if (onlineFundAccount == null) {
                continuation.resume(RequestResult.noFundAccountResult())
                return@suspendCancellableCoroutine
            }
            // today and the two bounds use the same pattern, so the comparison is plain string
            // equality at day level, and the time of day inside the dates is ignored.
            val today = DateUtil.formatNow("yyyyMMdd")
            val dateFormat = "yyyyMMdd"
            val startDateStr = TimeUtils.format(startTime, dateFormat)
            val endDateStr = TimeUtils.format(endTime, dateFormat)
            // Worked case: if both bounds format to today's string, isToday is true and no dates
            // are sent. If the start is any earlier day and the end is today, isToday is false and
            // both dates are sent.
            val isToday = startDateStr == today && endDateStr == today
            //成交查询，非当日时带上起止日期
            val queryTradeBuilder =
                StockStandard.QueryReportReq.newBuilder().setUserId(connectionManager.userId)
                    .setInvestorId(onlineFundAccount.investorId)
                    .setFundAccount(onlineFundAccount.fund_account)
                    .setTradePassword(onlineFundAccount.password)
                    .setAction(StockEnum.ActionType.ActionType_UNDEFINED)
            if (!isToday) {
                queryTradeBuilder.setBeginTime(startDateStr)
                queryTradeBuilder.setEndTime(endDateStr)
            }
            val queryTradeReq = queryTradeBuilder
                .setPositionString(positionString ?: "")
                .setPagesFlag(true)
                .build()
            connectionManager.sendGrpcRequest(
                1,
                2,
                NEEQ_TRADE_SERVICE,
                QUERY_TRADE_REQUEST,
                queryTradeReq,
                TradeInfoResponse(positionString, continuation)
            )
        }
    }

    /**
     * Sends the restricted-investor trade query filtered by symbol. positionString is not put on
     * the request; it only reaches QueryRestrictedInvestorTradeInfoCallback.
     */
    override suspend fun getRestrictedTrades(
        symbol: String,
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ): RequestResult<PageModelWithHead<RestrictedInvestorTradeInfo, RestrictedInvestorTradeInfoHead>> {
        return suspendCancellableCoroutine { continuation ->
            //获取在线账号
            val onlineFundAccount: WtFundAccount? = authService.queryOnlineFundAccount()
            if (onlineFundAccount == null) {
                continuation.resume(RequestResult.noFundAccountResult())
                return@suspendCancellableCoroutine
            }
            //受限投资者交易信息查询
            val queryRestrictedTradeReqBuilder =
                StockNeeq.NEEQQueryRestrictedTradeReq.newBuilder().setUserId(connectionManager.userId)
                    .setInvestorId(onlineFundAccount.investorId)
                    .setFundAccount(onlineFundAccount.fund_account)
                    .setTradePassword(onlineFundAccount.password)

            if (symbol != null) {
                queryRestrictedTradeReqBuilder.setSymbol(symbol)
            }
            val queryRestrictedTradeReq = queryRestrictedTradeReqBuilder.build()
            connectionManager.sendGrpcRequest(
                1,
                2,
                NEEQ_TRADE_SERVICE,
                NEEQ_RESTRICTED_TRADE_REQUEST,
                queryRestrictedTradeReq,
                QueryRestrictedInvestorTradeInfoCallback(positionString, continuation)
            )
        }
    }

    /**
     * Uses the same date rule as getTradesByDate, applied to the order query with
     * QueryOrderType_UNDEFINED. The reply becomes a page through handleOrderInfo, which getOrders
     * shares.
     */
    override suspend fun getOrdersByDate(
        startTime: Date,
        endTime: Date,
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ): RequestResult<PageModelWithHead<OrderInfo, OrderInfoHead>> {
        return suspendCancellableCoroutine { continuation ->
            //获取在线账号
            val onlineFundAccount: WtFundAccount? = authService.queryOnlineFundAccount()
            if (onlineFundAccount == null) {
                continuation.resume(RequestResult.noFundAccountResult())
                return@suspendCancellableCoroutine
            }
            val today = DateUtil.formatNow("yyyyMMdd")
            val dateFormat = "yyyyMMdd"
            val startDateStr = TimeUtils.format(startTime, dateFormat)
            val endDateStr = TimeUtils.format(endTime, dateFormat)
            // True only when both bounds fall on today; a single-day range on any other day still
            // sends dates.
            val isToday = startDateStr == today && endDateStr == today
            //委托查询，非当日时带上起止日期
            val queryOrderBuilder =
                StockStandard.QueryOrderReq.newBuilder().setUserId(connectionManager.userId)
                    .setInvestorId(onlineFundAccount.investorId)
                    .setFundAccount(onlineFundAccount.fund_account)
                    .setTradePassword(onlineFundAccount.password)
                    .setQueryType(StockEnum.QueryOrderType.QueryOrderType_UNDEFINED)
            if (!isToday) {
                queryOrderBuilder.setBeginTime(startDateStr)
                queryOrderBuilder.setEndTime(endDateStr)
            }
            val queryOrderReq = queryOrderBuilder
                .setPositionString(positionString ?: "")
                .setPagesFlag(true)
                .build()
            connectionManager.sendGrpcRequest(
                1,
                2,
                NEEQ_TRADE_SERVICE,
                QUERY_ORDER_REQUEST,
                queryOrderReq,
                object : IResponse {
                    override fun onResponse(reply: GateWayReply) {
                        //解析
                        handleOrderInfo(continuation, reply, positionString)
                    }
                }
            )
        }
    }

    /**
     * Sends the listing-stock query filtered by symbol. As with getRestrictedTrades, the cursor
     * goes only to the callback, QueryQuotedShareCallback, and not onto the request.
     */
    override suspend fun getQuotedShares(
        symbol: String,
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ): RequestResult<PageModelWithHead<QuotedShareInfo, QuotedShareInfoHead>> {
        return suspendCancellableCoroutine { continuation ->
            //获取在线账号
            val onlineFundAccount: WtFundAccount? = authService.queryOnlineFundAccount()
            if (onlineFundAccount == null) {
                continuation.resume(RequestResult.noFundAccountResult())
                return@suspendCancellableCoroutine
            }
            //挂牌股票查询
            val queryListingStockReqBuilder =
                StockNeeq.NEEQQueryListingStockReq.newBuilder().setUserId(connectionManager.userId)
                    .setInvestorId(onlineFundAccount.investorId)
                    .setFundAccount(onlineFundAccount.fund_account)
                    .setTradePassword(onlineFundAccount.password)
            if (symbol != null) {
                queryListingStockReqBuilder.setSymbol(symbol)
            }
            val queryListingStockReq = queryListingStockReqBuilder.build()
            connectionManager.sendGrpcRequest(
                1,
                2,
                NEEQ_TRADE_SERVICE,
                NEEQ_LISTING_STOCK_REQUEST,
                queryListingStockReq,
                QueryQuotedShareCallback(positionString, continuation)
            )
        }
    }

    /**
     * Lists orders of the cancel query type through the same method name as getOrdersByDate. The
     * query type differs, and no date bounds are sent.
     */
    override suspend fun getOrders(
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ): RequestResult<PageModelWithHead<OrderInfo, OrderInfoHead>> {
        return suspendCancellableCoroutine { continuation ->
            //获取在线账号
            val onlineFundAccount: WtFundAccount? = authService.queryOnlineFundAccount()
            if (onlineFundAccount == null) {
                continuation.resume(RequestResult.noFundAccountResult())
                return@suspendCancellableCoroutine
            }
            //撤单查询
            val queryOrderReq = StockStandard.QueryOrderReq.newBuilder()
                .setUserId(connectionManager.userId)
                .setInvestorId(onlineFundAccount.investorId)
                .setFundAccount(onlineFundAccount.fund_account)
                .setTradePassword(onlineFundAccount.password)
                .setQueryType(StockEnum.QueryOrderType.QueryOrderType_CANCEL)
                .setPositionString(positionString ?: "")
                .setPagesFlag(true)
                .build()
            connectionManager.sendGrpcRequest(
                1,
                2,
                NEEQ_TRADE_SERVICE,
                QUERY_ORDER_REQUEST,
                queryOrderReq,
                object : IResponse {
                    override fun onResponse(reply: GateWayReply) {
                        //解析
                        handleOrderInfo(continuation, reply, positionString)
                    }
                })
        }
    }

    /**
     * Turns an order reply into a display page and resumes the continuation. A success gives one
     * OrderInfo per parsed row plus a fixed head; an error gives an error with the same code and
     * message. Shared by getOrdersByDate and getOrders.
     */
    fun handleOrderInfo(
        continuation: CancellableContinuation<in RequestResult<PageModelWithHead<OrderInfo, OrderInfoHead>>>,
        reply: GateWayReply,
        positionString: String?
    ) {
        val queryOrderResult = reply.toRequestResultList(OrderInfoParser)
        if (queryOrderResult is RequestResult.Success) {
            //转换成页面展示使用的委托数据
            val sysOrders: List<StockStandard.OrderInfo> = queryOrderResult.getDataValue()
            val vipOrderObjects = mutableListOf<OrderInfo>()
            for (sysOrder in sysOrders) {
                val symbol = sysOrder.symbol
                val symbolName = sysOrder.symbolName
                val insertDate = sysOrder.insertDate
                val insertTime = sysOrder.insertTime
                // Prices and quantities are formatted into strings here, so OrderInfo holds
                // display text rather than numbers.
                val price = PriceFormatHelper.formatPrice(sysOrder.price)
                val avgPrice = PriceFormatHelper.formatPrice(sysOrder.avgPrice)
                val quantity = QuantityFormatHelper.formatQuantity(sysOrder.quantity)
                val tradedQuantity = QuantityFormatHelper.formatQuantity(sysOrder.quantityTraded)
                val remainQuantity = QuantityFormatHelper.formatQuantity(sysOrder.quantityLeft)
                // The protobuf action is mapped to its label text, which is the actionName that
                // confirmCancelOrder later prints.
                val actionName = Constants.toActionTypeText(sysOrder.action)
                // Free-text status from the server wins when it is non-blank; otherwise the
                // orderStatus code is mapped to text.
                val status = if (sysOrder.status.isNullOrBlank()) {
                    Constants.getOrderStatusText(sysOrder.orderStatus)
                } else {
                    sysOrder.status
                }
                val orderNo = sysOrder.orderNo
                val stockHolder = sysOrder.stockHolder
                // The market and price type are converted back to feature types, so
                // cancelOrderDirect and confirmCancelOrder can use them directly.
                val exchangeId = Constants.toTradeMarketType(sysOrder.exchangeId)
                val priceType = Constants.toPriceType(sysOrder.priceType)
                val conventionalNumber = sysOrder.conventionalNumber.toString()
                val propSeatNo = sysOrder.propSeatNo
                val propStockHolder = sysOrder.propStockAccount
                val vipOrderObject = OrderInfo(
                    symbol,
                    symbolName,
                    insertDate,
                    insertTime,
                    price,
                    avgPrice,
                    quantity,
                    tradedQuantity,
                    remainQuantity,
                    actionName,
                    status,
                    orderNo,
                    stockHolder,
                    exchangeId,
                    priceType,
                    conventionalNumber,
                    propSeatNo,
                    propStockHolder
                )
                vipOrderObjects.add(vipOrderObject)
            }
            // The labels line up position by position with the OrderInfo constructor arguments
            // above. For example, the twelfth label is the one in the slot where orderNo sits.
            val orderInfoHead = OrderInfoHead(
                "代码",
                "名称",
                "时间",
                "时间",
                "委托",
                "成交价",
                "委托",
                "成交量",
                "剩余量",
                "业务",
                "状态",
                "订单编号",
                "股东账号",
                "交易市场",
                "申报类型",
                "约定号",
                "对方席位",
                "对方账号"
            )
            // The next cursor is the positionString of the last row. An empty page keeps the
            // caller's cursor, and a null cursor becomes an empty string. Example: rows carrying
            // cursors a, b and c give c; zero rows with a null cursor give an empty cursor.
            val pageModelWithHead = PageModelWithHead(
                vipOrderObjects, orderInfoHead,
                if (sysOrders.isNotEmpty()) sysOrders[sysOrders.size - 1].positionString else (positionString
                    ?: "")
            )
            continuation.resume(RequestResult.success(pageModelWithHead))
        }
        if (queryOrderResult is RequestResult.Error) {
            val error = queryOrderResult
            continuation.resume(RequestResult.error(error.getErrorCode(), error.getErrorMsg()))
        }
    }

    /**
     * Gateway service and method names used by the requests above. Every name from
     * TRANSFER_TYPE_REQUEST down through the three NEEQ names is sent under NEEQ_TRADE_SERVICE,
     * QUERY_STOCK_WT goes under QUOTE_SERVICE, and ASSET_QUERY_NAME goes under SERVICE_PT.
     */
    companion object {
        /**
         * Read from app resources when the companion is first initialised, so Utils.getApp() must
         * already return the application at that point. Because it depends on resources, it cannot
         * be a const.
         */
        private val SERVICE_PT: String = Utils.getApp().getString(R.string.service_pt)

        // 查资金的服务
        const val ASSET_QUERY_NAME = "query_asset"

        // 定义行情
        const val QUOTE_SERVICE = "rpc.quote"
        const val QUERY_STOCK_WT = "QueryStockWt"

        // 定义网关服务交易服务，这些服务在NEEQ交易服务下
        const val NEEQ_TRADE_SERVICE = "rpc.trade.stock.neeq"

        // 定义北交所交易服务
        const val TRANSFER_TYPE_REQUEST = "bse_block_query_transfer_type"
        const val AVAILABLE_AMOUNT_REQUEST = "bse_block_query_avaliable_amount"
        const val INSERT_ORDER_REQUEST = "bse_block_insert_order"
        const val CANCEL_ORDER_REQUEST = "bse_block_cancel_order"
        const val QUERY_ORDER_REQUEST = "bse_block_query_order"
        const val QUERY_TRADE_REQUEST = "bse_block_query_trade"
        const val QUERY_POSITION_REQUEST = "bse_block_query_position"
        const val NEEQ_ACCOUNT_RIGHTS_REQUEST = "neeq_query_account_rights"
        const val NEEQ_RESTRICTED_TRADE_REQUEST = "neeq_query_restricted_trade"
        const val NEEQ_LISTING_STOCK_REQUEST = "neeq_query_listing_stock"
    }
}
