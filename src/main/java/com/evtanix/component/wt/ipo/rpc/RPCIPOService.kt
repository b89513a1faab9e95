/*
 * Keeps one shared service object that sends the IPO trading requests: subscription orders, quota
 * and order queries, winning-lot queries, asset queries, payment-order changes, fund freezing and
 * statement registration. Each public method first reads the online fund account from authService.
 * It then builds a protobuf request from that account's credentials and sends it through the
 * connection manager. The reply is turned into a Result by parseReply or parseReplyList, or handed
 * to a dedicated reply handler, and it completes a future. initService must run before any
 * request, because every method reads its lateinit fields. Batch operations run on the shared pool
 * of 20 threads and wait on one request at a time.
 */
package com.evtanix.component.wt.ipo.rpc

import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.common.util.concurrent.ListenableFuture
import com.google.protobuf.ByteString
import com.google.protobuf.InvalidProtocolBufferException
import com.evtanix.component.base.Result
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.wt.ipo.pay.PaySortViewModel
import com.evtanix.component.wt.ipo.pay.ZqListInfo
import com.evtanix.component.wt.ipo.purchase.data.PurchaseEditInfo
import com.evtanix.component.wt.ipo.purchase.data.PurchaseLimitModel
import com.evtanix.component.wt.ipo.rpc.data.RPCIPOQuotaItem
import com.evtanix.component.wt.ipo.rpc.data.RPCNewPurchaseItem
import com.evtanix.component.wt.ipo.rpc.data.RPCOrderItem
import com.evtanix.component.wt.ipo.rpc.data.RPCPurchaseItemInfo
import com.evtanix.component.wt.ipo.rpc.data.RPCWinningDataItem
import com.evtanix.component.wt.ipo.rpc.data.RPCWinningNumberItem
import com.evtanix.component.wt.ipo.rpc.util.RPCUtils
import com.evtanix.component.wtauth.IWtAuthService
import com.evtanix.component.wtauth.common.WtFundAccount
import com.evtanix.lib.communication.IConnectionManager
import com.evtanix.lib.connection.reply.GateWayReply
import com.evtanix.lib.connection.request.GRPCRequest
import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R
import stock.prompt.StockPrompt
import stock.standard.StockStandard
import stock.tag.StockEnum
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.FutureTask
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Every request method reads the connection manager, the auth service and serviceName from this
 * object. If initService has not set the lateinit fields, the first access throws
 * UninitializedPropertyAccessException.
 */
class RPCIPOService {

    /**
     * Set only by initService. Every request is sent through it, and most requests take their user
     * id from it.
     */
    private lateinit var connectionManager: IConnectionManager
    /**
     * Supplies the online fund account (user id, investor id, fund account, password) that each
     * request carries. It is also passed to RPCUtils when a shareholder account is looked up.
     */
    lateinit var authService: IWtAuthService
    /**
     * This runs when the companion builds the shared instance, so the context from Utils must
     * already be available at that point. initService overwrites it afterwards.
     */
    private var serviceName = Utils.getContext().resources.getString(R.string.service_pt)
    private var isXy = false

    companion object {

        /**
         * Each constant below is the requestName that exactly one method in this class sends.
         * IPO_FUNDS_OPERATION carries an OrderInsertReq, but it is still a separate name from
         * INSERT_ORDER.
         */
        const val QUERY_IPO_QUOTA = "query_ipo_quota"

        const val QUERY_NEW_STOCK_INFO = "query_new_stock_info"

        const val QUERY_ORDER = "query_order"

        const val INSERT_ORDER = "insert_order"

        const val QUERY_IPO_INFO = "query_ipo_info"

        const val QUERY_IPO_WIN_LOT = "query_ipo_win_lot"

        const val QUERY_IPO_ALLOCATION = "query_ipo_allocation"

        const val QUERY_ASSET = "query_asset"

        const val MODIFY_PAYMENT_ORDER = "modify_payment_order"

        /** 签字签名 */
        const val UPDATE_CONFIRM_STATUS = "update_confirm_status"

        /**
         * 冻结资金
         */
        const val IPO_FUNDS_OPERATION = "ipo_funds_operation"

        /**
         * Created eagerly and never replaced. initService mutates and returns this same object, so
         * all callers share one configuration, and a later initService call changes it for
         * everyone.
         */
        private var instance = RPCIPOService()

        /**
         * 线程池
         */
        val executor: ExecutorService = Executors.newFixedThreadPool(20)

        /**
         * Overwrites the three configuration fields on the shared instance and chooses serviceName
         * from isXY: true gives the service_rzrq resource and false gives service_pt. Both
         * branches assign the name, so calling again with false restores the default after an
         * earlier true.
         */
        fun initService(
            connectionManager: IConnectionManager,
            authService: IWtAuthService,
            isXY: Boolean
        ): RPCIPOService {
            instance.connectionManager = connectionManager
            instance.authService = authService
            instance.isXy = isXY
            if (isXY) {
                instance.serviceName = Utils.getContext().resources.getString(R.string.service_rzrq)
            } else {
                instance.serviceName = Utils.getContext().resources.getString(R.string.service_pt)
            }
            return instance
        }
    }

    /**
     * Sends the whole ordering as one request: all stock codes are joined into a comma-separated
     * priorityList and no per-stock fields are set. If there is no online fund account, the future
     * fails at once with error 20001 and the account-not-found message.
     */
    fun modifyPaymentOrders(infoList: List<ZqListInfo>): Future<Result<String>> {
        return CallbackToFutureAdapter.getFuture { completer ->
            val cIPOFundService = authService.queryOnlineFundAccount()
            if (cIPOFundService != null) {
                // The work is moved onto the pool because set.get() below blocks until the reply
                // arrives. Blocking inside the getFuture attach block would hold up the calling
                // thread.
                executor.execute {
                    val orderBuilder = StringBuilder()
                    infoList.forEachIndexed { index, znqdListInfo ->
                        orderBuilder.append(znqdListInfo.getStockCode())
                        // A comma goes only between items. Codes A, B and C give "A,B,C", one code
                        // gives just "A", and an empty list gives an empty string.
                        if (index < infoList.size - 1) {
                            orderBuilder.append(",")
                        }
                    }
                    try {
                        val set = modifyPayOrder(cIPOFundService, null, null, orderBuilder.toString())
                        val modifyRes = set.get()
                        // A failed reply completes the future with the server's code and message.
                        // return@execute skips the success result further down.
                        if (!modifyRes.isSuccess) {
                            completer.set(Result.error(modifyRes.code, modifyRes.message))
                            return@execute
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    completer.set(Result.success(successMessage = "缴款顺序设置成功"))
                }
            } else {
                completer.set(Result.error(20001, "未查询到相关资金帐号"))
            }
        }
    }

    /**
     * Builds a ModifyIPOPaymentOrderReq from the account credentials. Each of the three optional
     * arguments adds its fields only when non-null. setPaymentPriorityOrder passes a stock and a
     * priority; modifyPaymentOrders passes only the joined priority list.
     */
    private fun modifyPayOrder(
        wtOnlineFundAccount: WtFundAccount,
        payOrXyListInfo: ZqListInfo?,
        priority: Int?,
        priorityList: String?
    ): Future<Result<StockStandard.ModifyIPOPaymentOrderRsp>> {
        return CallbackToFutureAdapter.getFuture { completer ->
            val modifyIPOPaymentOrderReqBuilder = StockStandard.ModifyIPOPaymentOrderReq.newBuilder()
                .setUserId(connectionManager.getUserId())
                .setInvestorId(wtOnlineFundAccount.investorId)
                .setFundAccount(wtOnlineFundAccount.fund_account)
                .setTradePassword(wtOnlineFundAccount.password)
            if (payOrXyListInfo != null) {
                // The market is taken from getQuantityValue() through forNumber. That same market
                // is used as the exchange id and to select the main shareholder account for the
                // stock.
                val m = StockEnum.MarketType.forNumber(payOrXyListInfo.getQuantityValue())
                modifyIPOPaymentOrderReqBuilder
                    .setTradeDate(payOrXyListInfo.getAvailable())
                    .setExchangeId(m)
                    .setStockHolder(
                        RPCUtils.findMainShareHolderAccount(
                            authService,
                            wtOnlineFundAccount.fund_account,
                            m
                        )
                    )
                    .setSymbol(payOrXyListInfo.getStockCode())
                    .setTradeDate(payOrXyListInfo.getAvailable())
            }
            if (priority != null) {
                modifyIPOPaymentOrderReqBuilder.setPriority(priority)
            }
            if (priorityList != null) {
                modifyIPOPaymentOrderReqBuilder.setStockPriorityList(priorityList)
            }
            val modifyIPOPaymentOrderReq = modifyIPOPaymentOrderReqBuilder.build()
            // The future is completed only from this callback, with the parsed
            // ModifyIPOPaymentOrderRsp or an error Result from parseReply.
            requestAsync(
                connectionManager,
                1,
                1,
                serviceName,
                MODIFY_PAYMENT_ORDER,
                modifyIPOPaymentOrderReq.descriptorForType.fullName,
                modifyIPOPaymentOrderReq.toByteArray(),
                callback = { reply ->
                    completer.set(parseReply(reply) { StockStandard.ModifyIPOPaymentOrderRsp.parseFrom(it) })
                }
            )
        }
    }

    /**
     * A Freeze action maps to the IPO freeze action type, and every other FundsFreezeAction maps
     * to unfreeze. The user id comes from the fund account here, not from
     * connectionManager.getUserId().
     */
    fun operateFunds(action: PaySortViewModel.FundsFreezeAction): Future<Result<String>> {
        return CallbackToFutureAdapter.getFuture { completer ->
            val cIPOFundService = authService.queryOnlineFundAccount()
            if (cIPOFundService != null) {
                val businessAction = if (action is PaySortViewModel.FundsFreezeAction.Freeze) {
                    StockEnum.ActionType.ActionType_IPO_FUNDS_FREEZE
                } else {
                    StockEnum.ActionType.ActionType_IPO_FUNDS_UNFREEZE
                }
                val insertRequest = StockStandard.OrderInsertReq.newBuilder()
                    .setUserId(cIPOFundService.user_id)
                    .setInvestorId(cIPOFundService.investorId)
                    .setFundAccount(cIPOFundService.fund_account)
                    .setTradePassword(cIPOFundService.password)
                    .setAction(businessAction)
                    .build()
                requestAsync(
                    connectionManager,
                    1,
                    1,
                    serviceName,
                    IPO_FUNDS_OPERATION,
                    insertRequest.descriptorForType.fullName,
                    insertRequest.toByteArray(),
                    callback = { reply ->
                        val result = parseReply(reply) { StockStandard.OrderInsertRsp.parseFrom(it) }
                        if (result.isSuccess) {
                            // The parsed OrderInsertRsp only decides success. The data handed back
                            // is the gateway's message text, or an empty string when that message
                            // is null.
                            completer.set(Result.success(data = reply.message ?: ""))
                        } else {
                            completer.set(Result.error(result.code, result.message))
                        }
                    }
                )
            } else {
                completer.set(Result.error(20001, "未查询到相关资金帐号"))
            }
        }
    }

    /**
     * Registers a signed statement by name and content MD5. A successful reply gives true, and any
     * failure gives an error Result.
     */
    fun registerStatement(
        title: String, md5: String
    ): Future<Result<Boolean>> {
        return CallbackToFutureAdapter.getFuture { completer ->
            val serviceName = Utils.getContext().resources.getString(R.string.hx_wt_ipo_service_name_prompt)
            val cIPOFundService = authService.queryOnlineFundAccount()
            // The shareholder account is looked up without a market argument, unlike the
            // market-specific lookups in modifyPayOrder and purchaseStock.
            if (cIPOFundService != null) {
                val regist = StockPrompt.RegisterStatementReq.newBuilder()
                    .setUserId(cIPOFundService.user_id)
                    .setInvestorId(cIPOFundService.investorId)
                    .setFundAccount(cIPOFundService.fund_account)
                    .setStockHolder(
                        RPCUtils.findMainShareHolderAccount(
                            authService,
                            cIPOFundService.fund_account
                        )
                    )
                    .setTradePassword(cIPOFundService.password)
                    .setStatementName(title)
                    .setContentMd5(md5)
                    .build()
                requestAsync(
                    connectionManager,
                    1,
                    1,
                    serviceName,
                    UPDATE_CONFIRM_STATUS,
                    regist.descriptorForType.fullName,
                    regist.toByteArray(),
                    callback = { reply ->
                        completer.set(parseReply(reply) { true })
                    }
                )
            } else {
                completer.set(Result.error(20001, "未查询到相关资金帐号"))
            }
        }
    }

    // 查询待申购列表
    fun queryPurchaseItems(isStock: Boolean): Future<Result<List<PurchaseEditInfo>>> {
        // The task runs on the shared pool and the returned FutureTask is the caller's handle, so
        // get() on it blocks until both queries have finished.
        val future = FutureTask<Result<List<PurchaseEditInfo>>> {
            val onlineFundService = authService.queryOnlineFundAccount()
            return@FutureTask if (onlineFundService == null) {
                Result.error(20001, "未查询到相关资金帐号")
            } else {
                val purchaseItems = mutableListOf<PurchaseEditInfo>()
                // Both queries are started before either get(), so the new-stock request and the
                // order request are in flight at the same time.
                val newStockInfoFuture = queryNewStockInfo(onlineFundService, isStock)
                val oderParamsFuture = queryOrderList(onlineFundService)
                try {
                    val newStockInfoResult = newStockInfoFuture.get()
                    val oderParamsResult = oderParamsFuture.get()
                    // Each new-stock item takes its purchase numbers from the full order list. It
                    // is then wrapped as a PurchaseEditInfo that keeps the isStock flag.
                    newStockInfoResult!!.forEach {
                        it.fillPurchaseNums(oderParamsResult!!)
                        purchaseItems.add(PurchaseEditInfo(it, isStock))
                    }
                } catch (e: Throwable) {
                }
                Result.success(data = purchaseItems)
            }
        }
        executor.execute(future)
        return future
    }


    /**
     * The result line begins with field2102, the symbol that was ordered. For symbol X, success
     * gives "X||3004||" and a failure with message m gives "X||0||m". purchaseStockBatch joins
     * these lines.
     */
    private fun formatPurchaseResult(
        editInfo: PurchaseEditInfo, result: Result<StockStandard.OrderInsertRsp>
    ): String {
        if (result.isSuccess) {
            return editInfo.purchaseItemInfo.field2102 + "||3004||"
        } else {
            return editInfo.purchaseItemInfo.field2102 + "||0||" + result.message
        }
    }

    /**
     * Unlike the other queries, this one calls sendRequest directly. The completer, an empty
     * PurchaseLimitModel and the fund account are handed to IpoQuotaResponseHandler, which is left
     * to fill in the model and complete the future.
     */
    fun queryPurchaseLimit(): Future<Result<PurchaseLimitModel>> {
        return CallbackToFutureAdapter.getFuture { completer ->
            val cIPOFundService = authService.queryOnlineFundAccount()
            if (cIPOFundService != null) {
                val model = PurchaseLimitModel.empty()
                val quotaRequest = StockStandard.QueryIPOQuotaReq.newBuilder()
                    .setUserId(connectionManager.getUserId())
                    .setInvestorId(cIPOFundService.investorId)
                    .setFundAccount(cIPOFundService.fund_account)
                    .setTradePassword(cIPOFundService.password)
                    .build()
                connectionManager.sendRequest(
                    GRPCRequest(
                        1,
                        2,
                        serviceName,
                        QUERY_IPO_QUOTA,
                        quotaRequest.descriptorForType.fullName,
                        quotaRequest.toByteArray(),
                        IpoQuotaResponseHandler(this, completer, model, cIPOFundService)
                    )
                )
            } else {
                completer.set(Result.error(20001, "未查询到相关资金帐号"))
            }
        }
    }


    // 新股申购委托
    fun purchaseStockBatch(editInfoList: List<PurchaseEditInfo>): Future<Result<String>> {
        // Orders are sent one at a time: each purchaseStock future is awaited before the next
        // request goes out. The overall Result is a success whenever an online account exists, and
        // its data is the per-item status lines.
        val future = FutureTask<Result<String>> {
            val onlineFundService = authService.queryOnlineFundAccount()
            return@FutureTask if (onlineFundService == null) {
                Result.error(20001, "未查询到相关资金帐号")
            } else {
                val messageBuilder = StringBuilder()
                editInfoList.forEach {
                    try {
                        val status = purchaseStock(it, onlineFundService).get()
                        // A "*" goes only before the second and later entries. Two items give
                        // "A||3004||*B||0||msg". An item whose get() throws adds nothing, and no
                        // separator is added for it.
                        if (messageBuilder.isNotEmpty()) {
                            messageBuilder.append("*")
                        }
                        messageBuilder.append(status)
                    }
                    catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                Result.success(data = messageBuilder.toString())
            }
        }
        executor.execute(future)
        return future
    }

    /**
     * Completes with a formatted status string and never with an error, so a rejected order is
     * reported inside the text rather than by failing the future.
     */
    private fun purchaseStock(
        editInfo: PurchaseEditInfo,
        wtOnlineFundAccount: WtFundAccount
    ): Future<String> {
        return CallbackToFutureAdapter.getFuture { completer ->
            val stockHolder = RPCUtils.findMainShareHolderAccount(
                authService,
                wtOnlineFundAccount.fund_account,
                RPCUtils.getMarketTypeByStockType(editInfo)
            )
            // The market from getMarketTypeByStockType sets both the exchange id and the
            // shareholder lookup. The price is field2127 parsed as a double, or 0.0 when it is
            // null or not numeric. The quantity is editNumber, and signNum is sent as an empty
            // string when null.
            val insertRequest = StockStandard.OrderInsertReq.newBuilder()
                .setUserId(connectionManager.getUserId())
                .setInvestorId(wtOnlineFundAccount.investorId)
                .setFundAccount(wtOnlineFundAccount.fund_account)
                .setStockHolder(stockHolder)
                .setTradePassword(wtOnlineFundAccount.password)
                .setSymbol(editInfo.purchaseItemInfo.field2102)
                .setExchangeId(RPCUtils.getMarketTypeByStockType(editInfo))
                .setPrice(editInfo.purchaseItemInfo.field2127?.toDoubleOrNull() ?: 0.0)
                .setQuantity(editInfo.editNumber.toDouble())
                .setAction(StockEnum.ActionType.ActionType_BUY)
                .setBusinessType(StockEnum.BusinessType.BusinessType_IPO)
                .setRiskSignNo(editInfo.signNum ?: "")
                .build()
            requestAsync(
                connectionManager,
                1,
                1,
                serviceName,
                INSERT_ORDER,
                insertRequest.descriptorForType.fullName,
                insertRequest.toByteArray(),
                callback = { reply ->
                    val status = parseReply(reply) { StockStandard.OrderInsertRsp.parseFrom(it) }
                    completer.set(
                        formatPurchaseResult(
                            editInfo,
                            status
                        )
                    )
                }
            )
        }
    }

    /**
     * isStock selects the stock or bond symbol type. The reply is read as a multi-record list, and
     * each record becomes an RPCPurchaseItemInfo. An error reply and a reply with no records both
     * produce an empty list.
     */
    private fun queryNewStockInfo(
        wtOnlineFundAccount: WtFundAccount, isStock: Boolean
    ): ListenableFuture<List<RPCPurchaseItemInfo>> {
        return CallbackToFutureAdapter.getFuture { completer ->
            val symbolType =
                if (isStock) StockEnum.SymbolType.SymbolType_STOCK else StockEnum.SymbolType.SymbolType_BOND
            val queryRequest = StockStandard.QueryNewStockInfoReq.newBuilder()
                .setUserId(connectionManager.getUserId())
                .setInvestorId(wtOnlineFundAccount.investorId)
                .setFundAccount(wtOnlineFundAccount.fund_account)
                .setTradePassword(wtOnlineFundAccount.password)
                .setSymbolType(symbolType)
                .build()
            requestAsync(
                connectionManager,
                1,
                2,
                serviceName,
                QUERY_NEW_STOCK_INFO,
                queryRequest.descriptorForType.fullName,
                queryRequest.toByteArray(),
                callback = { reply ->
                    val status = parseReplyList(reply) {
                        // A malformed record throws InvalidProtocolBufferException, which
                        // parseReplyList catches and turns into error 10001 for the whole list.
                        RPCNewPurchaseItem.parseFrom(it)
                    }
                    val purchase = status.data?.map {
                        RPCPurchaseItemInfo(it)
                    } ?: listOf()
                    completer.set(purchase)
                }
            )
        }
    }

    /**
     * Queries orders with the UNDEFINED query type. Decoding the reply and completing the future
     * are left to QueryOrderInfoReplyHandler.
     */
    private fun queryOrderList(wtOnlineFundAccount: WtFundAccount): ListenableFuture<List<RPCOrderItem>> {
        return CallbackToFutureAdapter.getFuture { completer ->
            val queryOrder = StockStandard.QueryOrderReq
                .newBuilder()
                .setUserId(connectionManager.getUserId())
                .setInvestorId(wtOnlineFundAccount.investorId)
                .setFundAccount(wtOnlineFundAccount.fund_account)
                .setTradePassword(wtOnlineFundAccount.password)
                .setQueryType(StockEnum.QueryOrderType.QueryOrderType_UNDEFINED).build()
            requestAsync(
                connectionManager,
                1,
                2,
                serviceName,
                QUERY_ORDER,
                queryOrder.descriptorForType.fullName,
                queryOrder.toByteArray(),
                callback = QueryOrderInfoReplyHandler(this, completer)
            )
        }
    }

    /**
     * 获取当日中签信息
     */
    fun queryWinningData(isBackground: Boolean = false): ListenableFuture<Result<List<RPCWinningDataItem>>> {
        // isBackground is passed through to requestAsync. Passing true sends the request without a
        // waiting dialog, for example when refreshing the day's winning data without user
        // interaction.
        return CallbackToFutureAdapter.getFuture { completer ->
            val onlineFundService = authService.queryOnlineFundAccount()
            if (onlineFundService == null) {
                completer.set(Result.error(20001, "未查询到相关资金帐号"))
            } else {
                val queryItem = StockStandard.QueryIPOInfoReq
                    .newBuilder()
                    .setUserId(connectionManager.getUserId())
                    .setInvestorId(onlineFundService.investorId)
                    .setFundAccount(onlineFundService.fund_account)
                    .setTradePassword(onlineFundService.password)
                    .build()
                requestAsync(
                    connectionManager,
                    1,
                    2,
                    serviceName,
                    QUERY_IPO_INFO,
                    queryItem.descriptorForType.fullName,
                    queryItem.toByteArray(),
                    isBackground,
                    QueryTodayWinningDataReplyHandler(this, completer)
                )
            }
        }
    }


    /**
     * 查询中签历史数据
     */
    fun queryHistoryWinning(
        startTime: String, endTime: String
    ): ListenableFuture<Result<HXQueryModel>> {
        // The start and end strings are passed to the request unchanged, with no parsing or
        // checking. QueryIPOWinLotReq replies are decoded by HistoryWinningReplyHandler.
        return CallbackToFutureAdapter.getFuture { completer ->
            val onlineFundService = authService.queryOnlineFundAccount()
            if (onlineFundService != null) {
                val winLotQuery = StockStandard.QueryIPOWinLotReq
                    .newBuilder()
                    .setUserId(connectionManager.getUserId())
                    .setInvestorId(onlineFundService.investorId)
                    .setFundAccount(onlineFundService.fund_account)
                    .setTradePassword(onlineFundService.password)
                    .setBeginTime(startTime)
                    .setEndTime(endTime).build()
                requestAsync(
                    connectionManager,
                    1,
                    2,
                    serviceName,
                    QUERY_IPO_WIN_LOT,
                    winLotQuery.descriptorForType.fullName,
                    winLotQuery.toByteArray(),
                    callback = HistoryWinningReplyHandler(this, completer)
                )
            } else {
                completer.set(Result.error(20001, "未查询到相关资金帐号"))
            }
        }
    }

    /**
     * Returns null when no online fund account is found, the same case in which the request
     * methods report error 20001.
     */
    fun getOnlineFundAccount(): WtFundAccount? {
        return authService.queryOnlineFundAccount()
    }

    /**
     * 查询中签数量市值
     */
    fun queryWinningNumber(
        startTime: String,
        endTime: String
    ): ListenableFuture<Result<HXQueryModel>> {
        // Same flow as queryHistoryWinning, but it sends an allocation query and decodes the reply
        // through QueryWinningNumberDataReplyHandler.
        return CallbackToFutureAdapter.getFuture { completer ->
            val onlineFundService = authService.queryOnlineFundAccount()
            if (onlineFundService != null) {
                val allocationQuery = StockStandard.QueryIPOAllocationReq
                    .newBuilder()
                    .setUserId(connectionManager.getUserId())
                    .setInvestorId(onlineFundService.investorId)
                    .setFundAccount(onlineFundService.fund_account)
                    .setTradePassword(onlineFundService.password)
                    .setBeginTime(startTime)
                    .setEndTime(endTime).build()
                requestAsync(
                    connectionManager,
                    1,
                    2,
                    serviceName,
                    QUERY_IPO_ALLOCATION,
                    allocationQuery.descriptorForType.fullName,
                    allocationQuery.toByteArray(),
                    callback = QueryWinningNumberDataReplyHandler(this, completer)
                )
            } else {
                completer.set(Result.error(20001, "未查询到相关资金帐号"))
            }
        }
    }

    /**
     * Completes with the parsed QueryAssetRsp, or with error 20001 at once when no online fund
     * account is found.
     */
    fun queryAsset(): Future<Result<StockStandard.QueryAssetRsp>> {
        return CallbackToFutureAdapter.getFuture { completer ->
            val onlineFundService = authService.queryOnlineFundAccount()
            if (onlineFundService != null) {
                val assetQuery = StockStandard.QueryAssetReq
                    .newBuilder()
                    .setUserId(connectionManager.getUserId())
                    .setInvestorId(onlineFundService.investorId)
                    .setFundAccount(onlineFundService.fund_account)
                    .setTradePassword(onlineFundService.password)
                    .build()
                requestAsync(
                    connectionManager,
                    1,
                    1,
                    serviceName,
                    QUERY_ASSET,
                    assetQuery.descriptorForType.fullName,
                    assetQuery.toByteArray(),
                    callback = { reply ->
                        completer.set(parseReply(reply) { StockStandard.QueryAssetRsp.parseFrom(it) })
                    }
                )
            } else {
                completer.set(Result.error(20001, "未查询到相关资金帐号"))
            }
        }
    }


    /**
     * 设置缴款优先级
     */
    fun setPaymentPriorityOrder(infoList: List<ZqListInfo>): Future<Result<String>> {
        // Sends one request per stock on the pool, in list order, each awaited before the next. It
        // stops at the first failed reply and reports that reply's code and message. Stocks after
        // the failure are not sent.
        return CallbackToFutureAdapter.getFuture { completer ->
            val onlineFundService = authService.queryOnlineFundAccount()
            if (onlineFundService != null) {
                executor.execute {
                    // Priorities are 1-based. For the list [A, B, C], A gets 1, B gets 2 and C
                    // gets 3. If B fails, C is never sent.
                    for ((priority, znqdListInfo) in infoList.withIndex()) {
                        try {
                            val itf = modifyPayOrder(
                                onlineFundService,
                                znqdListInfo,
                                priority + 1,
                                null
                            ).get()
                            if (!itf.isSuccess) {
                                completer.set(
                                    Result.error(
                                        itf.code,
                                        itf.message
                                    )
                                )
                                return@execute
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    completer.set(Result.success(successMessage = "缴款顺序设置成功"))
                }
            } else {
                completer.set(Result.error(20001, "未查询到相关资金帐号"))
            }
        }
    }


    /**
     * Applies to replies whose body is a MultiReply. Code 0 with a non-empty body maps every
     * record through method. InvalidProtocolBufferException becomes error 10001. Any other code,
     * or an empty body, gives the reply code with its message, or the default failure text when
     * the message is null or empty.
     */
    fun <T> parseReplyList(reply: GateWayReply, method: (ByteString) -> T): Result<List<T>> {
        return if (reply.code == 0 && reply.serializeData.isNotEmpty()) {
            try {
                val receivedData = StockStandard.MultiReply.parseFrom(reply.serializeData)

                val list = mutableListOf<T>()

                receivedData.recordList.forEach {
                    list.add(method(it))
                }

                Result.success(data = list)
            } catch (e: InvalidProtocolBufferException) {
                Result.error(10001, "数据解析失败")
            }
        } else {
            Result.error(
                reply.code, if (reply.message.isNullOrEmpty()) {
                    "请求失败"
                } else {
                    reply.message
                }
            )
        }
    }

    /**
     * 单条应答解析（供各应答处理器使用），同 parseReply
     */
    fun <T> parseReplyFor(reply: GateWayReply, parser: (ByteArray) -> T): Result<T> = parseReply(reply, parser)

    /**
     * 申购结果文本（供申购应答处理器使用），同 formatPurchaseResult
     */
    fun formatPurchaseResultFor(editInfo: PurchaseEditInfo, result: Result<StockStandard.OrderInsertRsp>): String =
        formatPurchaseResult(editInfo, result)

    /**
     * Decodes a single-message reply using the same rules as parseReplyList. Only
     * InvalidProtocolBufferException is caught, so any other exception thrown by method reaches
     * the caller. A code-0 reply with an empty body gives an error with code 0.
     */
    private fun <T> parseReply(reply: GateWayReply, method: (ByteArray) -> T): Result<T> {
        return if (reply.code == 0 && reply.serializeData.isNotEmpty()) {
            try {
                val receivedData = method(reply.serializeData)
                Result.success(data = receivedData)
            } catch (e: InvalidProtocolBufferException) {
                Result.error(10001, "数据解析失败")
            }
        } else {
            val result = Result.error<T>(
                reply.code, if (reply.message.isNullOrEmpty()) {
                    "请求失败"
                } else {
                    reply.message
                }
            )
            result
        }
    }

    /**
     * Suspends the calling coroutine until RequestSyncResponse, which holds the continuation,
     * resumes it with the reply. Each argument goes into the GRPCRequest in the same order as in
     * requestAsync.
     */
    private suspend fun requestSync(
        manager: IConnectionManager,
        functionNo: Int,
        expressionType: Int,
        netServiceName: String,
        requestName: String,
        protoName: String,
        bytes: ByteArray
    ): GateWayReply {
        return suspendCoroutine { continuation ->
            manager.sendRequest(
                GRPCRequest(
                    functionNo,
                    expressionType,
                    netServiceName,
                    requestName,
                    protoName,
                    bytes,
                    RequestSyncResponse(requestName, continuation)
                )
            )
        }
    }

    /**
     * Every request in this class except queryPurchaseLimit goes through here. The callback is
     * wrapped in a RequestAsyncResponse under requestName. isBackground defaults to false, so a
     * waiting dialog is shown unless the caller asks otherwise.
     */
    private fun requestAsync(
        manager: IConnectionManager,
        functionNo: Int,
        expressionType: Int,
        netServiceName: String,
        requestName: String,
        protoName: String,
        bytes: ByteArray,
        isBackground: Boolean = false,
        callback: (GateWayReply) -> Unit
    ) {
        val request =
            GRPCRequest(
                functionNo, expressionType, netServiceName, requestName, protoName, bytes,
                RequestAsyncResponse(requestName, callback)
            )
        // background requests show no waiting dialog
        request.setNeedWaitingDialog(!isBackground)
        manager.sendRequest(
            request
        )
    }

}
