/*
 * Builds protobuf requests for new-share purchase and inquiry queries, order placement, statement
 * signing and asset lookup, and sends them through a shared connection manager as gateway
 * requests. Each public query wraps a private fetch method in CallbackToFutureAdapter, so the
 * request goes out on the calling thread and the returned Future completes when the reply callback
 * sets a Result. Every fetch first reads the online fund account from the auth service and fails
 * at once with an error Result when there is none. Batch order placement runs on a fixed thread
 * pool and waits on one single-order Future per stock in turn. The service name is chosen by the
 * isXY flag for most calls.
 */
package com.evtanix.component.wt.bseipo.rpc.remote

import android.util.Log
import androidx.concurrent.futures.CallbackToFutureAdapter
import com.evtanix.component.base.Result
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.rpc.request.parseResult
import com.evtanix.component.rpc.request.parseResultList
import com.evtanix.component.wt.bseipo.data.IPOEditModel
import com.evtanix.component.wt.bseipo.data.IPOModel
import com.evtanix.component.wt.bseipo.data.IPOOriginalDataModel
import com.evtanix.component.wt.bseipo.data.IPOType
import com.evtanix.component.wt.bseipo.data.IssueWay
import com.evtanix.component.wt.bseipo.data.PurchaseFlag
import com.evtanix.component.wt.bseipo.data.ResultModel
import com.evtanix.component.wt.bseipo.rpc.toQueryResult
import com.evtanix.component.wt.bseipo.rpc.data.AbsInquiryOrderDataTableConvertorFactory
import com.evtanix.component.wt.bseipo.rpc.data.AbsInquiryResultDataTableConvertorFactory
import com.evtanix.component.wt.bseipo.rpc.data.AbsPurchaseOrderDataTableConvertorFactory
import com.evtanix.component.wt.bseipo.rpc.data.AbsPurchaseResultDataTableConvertorFactory
import com.evtanix.component.wt.bseipo.rpc.data.InquiryOrderData
import com.evtanix.component.wt.bseipo.rpc.data.InquiryResultData
import com.evtanix.component.wt.bseipo.rpc.data.PurchaseOrderData
import com.evtanix.component.wt.bseipo.rpc.data.PurchaseResultData
import com.evtanix.component.wt.bseipo.util.Utils
import com.evtanix.component.wtauth.IWtAuthService
import com.evtanix.component.wtauth.common.WtFundAccount
import com.evtanix.lib.communication.IConnectionManager
import com.evtanix.lib.communication.IConnectionService
import com.evtanix.lib.connection.reply.GateWayReply
import com.evtanix.lib.connection.reply.IResponse
import com.evtanix.lib.connection.request.GRPCRequest
import com.evtanix.plat.android.R
import com.evtanix.router.Router
import java.text.NumberFormat
import java.util.ArrayList
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.FutureTask
import stock.bse.StockBse
import stock.prompt.StockPrompt
import stock.standard.StockStandard
import stock.tag.StockEnum.ActionType
import stock.tag.StockEnum.BSEPurchaseStatus
import stock.tag.StockEnum.BSEPurchaseStatus.BSEPurchaseStatus_BAN
import stock.tag.StockEnum.BSEPurchaseStatus.BSEPurchaseStatus_CAN
import stock.tag.StockEnum.BSEPurchaseStatus.BSEPurchaseStatus_MUST
import stock.tag.StockEnum.MarketType
import stock.tag.StockEnum.MarketType.MarketType_BJS
import stock.tag.StockEnum.MarketType.MarketType_Undefine
import stock.tag.StockEnum.QueryOrderType.QueryOrderType_BSE_NO_WITHDRAWAL_ORDER

/**
 * Singleton, so its service names, connection manager, auth service and pool are resolved once on
 * first access and shared by every caller.
 */
object RPCService {

    /**
     * Each of these strings is passed as the method argument of requestAsync and is also what the
     * response log line prints.
     */
    const val QUERY_ISSUE_PURCHASE_STOCK = "query_issue_purchase_stock"
    const val QUERY_ISSUE_INQUIRY_STOCK = "query_issue_inquiry_stock"
    const val QUERY_ISSUE_PURCHASE_RESULT = "query_issue_purchase_result"
    const val QUERY_ISSUE_INQUIRY_RESULT = "query_issue_inquiry_result"
    const val QUERY_ISSUE_PURCHASE_ORDER = "query_issue_purchase_order"
    const val QUERY_ISSUE_INQUIRY_ORDER = "query_issue_inquiry_order"
    const val ISSUE_INQUIRY_INSERT_ORDER = "issue_inquiry_insert_order"//询价报价
    const val UPDATE_CONFIRM_STATUS = "update_confirm_status"//签名
    const val QUERY_ASSET = "query_asset"

    /**
     * Read from app resources during object initialisation, so the application context must
     * already be available the first time RPCService is touched.
     */
    private val serviceNameBse = com.evtanix.lib.utils.Utils.getContext().resources.getString(R.string.hx_wt_service_bse)//BSE 服务名称
    /**
     * Declared var but only read, and only by fetchAvailableAmount; it does not depend on isXY.
     */
    private var serviceNamePt = com.evtanix.lib.utils.Utils.getContext().resources.getString(R.string.hx_wt_service_pt)//PT 服务名称
    private val serviceNameRzrq =
        com.evtanix.lib.utils.Utils.getContext().resources.getString(R.string.hx_wt_service_bse_rzrq)//RZRQ 服务名称
    /**
     * Looked up once and kept; every request path goes through connectionManager?.let, so when
     * this is null no request is sent and the user id falls back to 0.
     */
    private val connectionManager = Router.getService(IConnectionService::class.java)
        ?.getConnectionManager(5)
    /**
     * Queried on every call for the online fund account and the main stock holder account.
     */
    private var authService = Router.getService(IWtAuthService::class.java)
    /**
     * Ten threads, used only by insertInquiryOrders so that its blocking batch loop does not run
     * on the caller's thread.
     */
    private val threadPool = Executors.newFixedThreadPool(10)

    /**
     * Shared formatter with grouping off and at most two decimals: 1234567.891 becomes
     * "1234567.89" and 5000.0 becomes "5000". It uses the default locale, so the decimal separator
     * follows the device settings.
     */
    private val numberFormat: NumberFormat = NumberFormat.getInstance()
        .apply {
            isGroupingUsed = false
            maximumFractionDigits = 2
        }

    /**
     * A whole-valued double prints without a fraction, so 100.0 gives "100" while 100.5 stays
     * "100.5". A value beyond the Long range fails the equality check because toLong clamps, and
     * falls back to Double.toString.
     */
    private fun formatAmount(original: Double): String {
        return if (original.toLong().toDouble() == original)
            original.toLong().toString()
        else
            original.toString()
    }

    /**
     * Maps the three known purchase statuses to PurchaseFlag; null or any other enum value gives
     * null, which is then stored as the model's apply type.
     */
    private fun mapPurchaseStatus(statusType: BSEPurchaseStatus?): PurchaseFlag? {
        return when (statusType) {
            BSEPurchaseStatus_CAN -> {
                PurchaseFlag.Can
            }
            BSEPurchaseStatus_MUST -> {
                PurchaseFlag.Must
            }
            BSEPurchaseStatus_BAN -> {
                PurchaseFlag.Forbid
            }
            else -> {
                null
            }
        }
    }

    /*
     * 查询申购新股
     */
    private fun fetchPurchaseStock(
        isXY: Boolean, future: CallbackToFutureAdapter.Completer<Result<List<IPOModel>>>
    ) {
        // No account means no request: the Completer is set to an error Result directly on the
        // calling thread.
        val wtFundAccount = authService?.queryOnlineFundAccount()
        if (wtFundAccount != null) {
            // The user id comes from the connection manager, or 0 when there is none; the rest
            // identifies the account for the gateway.
            val body = StockBse.QueryIssuePurchaseStockReq.newBuilder()
                .setUserId(connectionManager?.getUserId() ?: 0)
                .setInvestorId(wtFundAccount.investorId)
                .setFundAccount(wtFundAccount.fund_account)
                .setTradePassword(wtFundAccount.password)
                .build()
            // The reply type of 2 pairs with parseResultList below, which reads the reply as a
            // list of rows.
            connectionManager?.let { manager ->
                requestAsync(
                    manager,
                    funcNo = 1,
                    replyType = 2,
                    service = getServiceName(isXY),
                    method = QUERY_ISSUE_PURCHASE_STOCK,
                    protoName = body.descriptorForType.fullName,
                    serializeData = body.toByteArray()
                ) { message ->
                    val gatewayReply = message.parseResultList {
                        // Decodes each row of the reply into the purchase-stock response message.
                        StockBse.QueryIssuePurchaseStockRsp.parseFrom(it)
                    }
                    val stockList = mutableListOf<IPOModel>()
                    // A reply code of 201 is taken down the same path as a success. A null data
                    // list then yields a successful empty list rather than an error.
                    if (gatewayReply.isSuccess || gatewayReply.code == 201) {
                        //请求成功
                        gatewayReply.data?.forEach {
                            val symbol = it.symbol
                            val relativeSymbol = it.relativeSymbol
                            val symbolName = it.symbolName
                            val issueStatus = it.issueStatus
                            val issueAmount = numberFormat.format(it.issueAmount)
                            // Purchase rows carry no time window, so both times are empty strings
                            // here; the inquiry query fills them from the reply instead.
                            val beginTime = ""
                            val applyTime = ""
                            val minPrice = Utils.formatPrice(it.lowerPrice)
                            val maxPrice = Utils.formatPrice(it.upperPrice)
                            val minAmount = formatAmount(it.lowerAmount)
                            val maxAmount = formatAmount(it.upperAmount)
                            val exchangeIdValue = it.exchangeIdValue.toString()
                            val issueWay = IssueWay.fromName(it.issueWay)
                            // Only purchase rows carry an apply status; the inquiry query passes
                            // null in this slot.
                            val applyType = mapPurchaseStatus(it.applyType)
                            val priceStep = Utils.formatPrice(it.priceStep)
                            val quantityUnit = it.quantityUnit.toString()

                            val originModel = IPOOriginalDataModel(
                                symbol,
                                relativeSymbol,
                                symbolName,
                                issueStatus,
                                issueAmount,
                                beginTime,
                                applyTime,
                                minPrice,
                                maxPrice,
                                minAmount,
                                maxAmount,
                                exchangeIdValue,
                                issueWay,
                                applyType,
                                priceStep,
                                quantityUnit
                            )

                            // Each row is wrapped as an editable model tagged Purchase, so the
                            // caller can tell it apart from rows built by fetchInquiryStock.
                            val ipoModel = IPOEditModel(originModel, IPOType.Purchase)
                            stockList.add(ipoModel)
                        }
                        // Called once with the whole list after all rows are converted.
                        future.set(
                            Result.success(data = stockList)
                        )
                    } else {
                        future.set(Result.error(errorMessage = gatewayReply.message))
                    }
                }
            }
        } else {
            // Reached when the auth service is missing or has no online account.
            future.set(Result.error(errorMessage = "未查询到相关资金帐号"))
        }
    }

    /*
     * 中签记录
     */
    private fun fetchPurchaseResult(
        beginDate: String?,
        endDate: String?,
        isXY: Boolean,
        future: CallbackToFutureAdapter.Completer<Result<HXQueryModel>>
    ) {
        val wtFundAccount = authService?.queryOnlineFundAccount()
        // This query is always sent for the BJS market, and the same market is used to pick the
        // stock holder account.
        val marketTypeValue = MarketType_BJS
        if (wtFundAccount != null) {
            val body = StockBse.QueryIssuePurchaseResultReq.newBuilder()
                .setUserId(connectionManager?.getUserId() ?: 0)
                .setInvestorId(wtFundAccount.investorId)
                .setFundAccount(wtFundAccount.fund_account)
                .setTradePassword(wtFundAccount.password)
                .setExchangeId(marketTypeValue)
                .setStockHolder(getStockHolder(wtFundAccount.fund_account, marketTypeValue))
            // The date range is applied only when both ends are given; a single date on its own is
            // ignored and the range is left unset.
            if (beginDate != null && endDate != null) {
                body.setBeginTime(beginDate)
                    .setEndTime(endDate)
            }
            // Built only after the optional dates, because the builder is still open until this
            // point.
            val request = body.build()
            connectionManager?.let { manager ->
                requestAsync(
                    manager,
                    funcNo = 1,
                    replyType = 2,
                    service = getServiceName(isXY),
                    method = QUERY_ISSUE_PURCHASE_RESULT,
                    protoName = request.descriptorForType.fullName,
                    serializeData = request.toByteArray()
                ) { message ->
                    val gatewayReply = message.parseResultList {
                        StockBse.QueryIssuePurchaseResultRsp.parseFrom(it)
                    }
                    // The first parse is used only for its status; the rows are decoded again
                    // below. Unlike the stock lists, code 201 is not accepted here.
                    if (gatewayReply.isSuccess) {
                        // Converts the raw reply into a table model: each entry under the
                        // "rowData" key is decoded again as a result message and wrapped as
                        // PurchaseResultData for the converter factory. Whatever Result
                        // toQueryResult returns is passed on unchanged.
                        val queryResult = message.toQueryResult(
                            AbsPurchaseResultDataTableConvertorFactory(),
                            "rowData"
                        ) {
                            PurchaseResultData(StockBse.QueryIssuePurchaseResultRsp.parseFrom(it))
                        }
                        future.set(queryResult)
                    } else {
                        // On failure the gateway's own message is passed through as the error
                        // text.
                        future.set(Result.error(errorMessage = gatewayReply.message))
                    }
                }
            }
        } else {
            future.set(Result.error(errorMessage = "未查询到相关资金帐号"))
        }
    }

    /*
     * 申购委托
     */
    private fun fetchPurchaseOrder(
        beginDate: String?,
        endDate: String?,
        isXY: Boolean,
        future: CallbackToFutureAdapter.Completer<Result<HXQueryModel>>
    ) {
        val wtFundAccount = authService?.queryOnlineFundAccount()
        val marketTypeValue = MarketType_BJS
        if (wtFundAccount != null) {
            // Same as the purchase-result request, plus a query type that is always
            // QueryOrderType_BSE_NO_WITHDRAWAL_ORDER for this order list.
            val body = StockBse.QueryIssuePurchaseOrderReq.newBuilder()
                .setUserId(connectionManager?.getUserId() ?: 0)
                .setInvestorId(wtFundAccount.investorId)
                .setFundAccount(wtFundAccount.fund_account)
                .setTradePassword(wtFundAccount.password)
                .setExchangeId(marketTypeValue)
                .setQueryType(QueryOrderType_BSE_NO_WITHDRAWAL_ORDER)
                .setStockHolder(getStockHolder(wtFundAccount.fund_account, marketTypeValue))
            if (beginDate != null && endDate != null) {
                body.setBeginTime(beginDate)
                    .setEndTime(endDate)
            }
            val request = body.build()
            connectionManager?.let { manager ->
                requestAsync(
                    manager,
                    funcNo = 1,
                    replyType = 2,
                    service = getServiceName(isXY),
                    method = QUERY_ISSUE_PURCHASE_ORDER,
                    protoName = request.descriptorForType.fullName,
                    serializeData = request.toByteArray()
                ) { message ->
                    val gatewayReply = message.parseResultList {
                        StockBse.QueryIssuePurchaseOrderRsp.parseFrom(it)
                    }
                    // Same two-step handling as fetchPurchaseResult, but rows are wrapped as
                    // PurchaseOrderData.
                    if (gatewayReply.isSuccess) {
                        //请求成功
                        val queryResult = message.toQueryResult(
                            AbsPurchaseOrderDataTableConvertorFactory(),
                            "rowData"
                        ) {
                            PurchaseOrderData(StockBse.QueryIssuePurchaseOrderRsp.parseFrom(it))
                        }
                        future.set(queryResult)
                    } else {
                        future.set(Result.error(errorMessage = gatewayReply.message))
                    }
                }
            }
        } else {
            future.set(Result.error(errorMessage = "未查询到相关资金帐号"))
        }
    }

    /*
     * 签名
     */
    private fun requestSignMark(
        statementName: String,
        md5: String,
        future: CallbackToFutureAdapter.Completer<Result<Boolean>>
    ) {
        // Unlike the other calls, the service name is read from resources on each call instead of
        // a cached field, and isXY plays no part.
        val serviceName =
            com.evtanix.lib.utils.Utils.getContext().resources.getString(R.string.hx_wt_bseipo_service_name_prompt)//PROMPT 服务名称
        val wtFundAccount = authService?.queryOnlineFundAccount()
        if (wtFundAccount != null) {
            // The user id comes from the fund account rather than the connection manager. The
            // stock holder is looked up with no market type, so the auth service decides which
            // holder account applies.
            val body = StockPrompt.RegisterStatementReq.newBuilder()
                .setUserId(wtFundAccount.user_id)
                .setInvestorId(wtFundAccount.investorId)
                .setFundAccount(wtFundAccount.fund_account)
                .setStockHolder(getStockHolder(wtFundAccount.fund_account))
                .setTradePassword(wtFundAccount.password)
                .setStatementName(statementName)
                .setContentMd5(md5)
                .build()
            // Reply type 1 pairs with parseResult, which reads a single response object instead of
            // a list.
            connectionManager?.let { manager ->
                requestAsync(
                    manager,
                    funcNo = 1,
                    replyType = 1,
                    service = serviceName,
                    method = UPDATE_CONFIRM_STATUS,
                    protoName = body.descriptorForType.fullName,
                    serializeData = body.toByteArray()
                ) { message ->
                    val gatewayReply = message.parseResult {
                        StockPrompt.RegisterStatementRsp.parseFrom(it)
                    }
                    // Success carries only true; the response body is not inspected.
                    if (gatewayReply.isSuccess) {
                        future.set(
                            Result.success(data = true)
                        )
                    } else {
                        future.set(Result.error(errorMessage = gatewayReply.message))
                    }
                }
            }
        } else {
            // This path and fetchAvailableAmount add error code 20001 to the missing-account
            // error, while the query paths set only the message.
            future.set(Result.error(errorCode = 20001, errorMessage = "未查询到相关资金帐号"))
        }
    }

    /*
     * 申购可用金额
     */
    private fun fetchAvailableAmount(future: CallbackToFutureAdapter.Completer<Result<String>>) {
        // Always uses the PT service, so the amount is the same whichever isXY the caller is
        // working with.
        val serviceName = serviceNamePt
        val wtFundAccount = authService?.queryOnlineFundAccount()
        if (wtFundAccount != null) {
            val body = StockStandard.QueryAssetReq.newBuilder()
                .setUserId(connectionManager?.getUserId() ?: 0)
                .setInvestorId(wtFundAccount.investorId)
                .setFundAccount(wtFundAccount.fund_account)
                .setTradePassword(wtFundAccount.password)
                .build()
            connectionManager?.let { manager ->
                requestAsync(
                    manager,
                    funcNo = 1,
                    replyType = 1,
                    service = serviceName,
                    method = QUERY_ASSET,
                    protoName = body.descriptorForType.fullName,
                    serializeData = body.toByteArray()
                ) { message ->
                    val gatewayReply = message.parseResult {
                        StockStandard.QueryAssetRsp.parseFrom(it)
                    }
                    if (gatewayReply.isSuccess) {
                        val rsp = gatewayReply.data
                        // A success with no body gives "--"; otherwise the available amount goes
                        // through numberFormat, so 12345.678 becomes "12345.68".
                        val amount = if (rsp == null) {
                            "--"
                        } else {
                            numberFormat.format(rsp.available)
                        }
                        future.set(
                            Result.success(data = amount)
                        )
                    } else {
                        future.set(Result.error(errorMessage = gatewayReply.message))
                    }
                }
            }
        } else {
            future.set(Result.error(errorCode = 20001, errorMessage = "未查询到相关资金帐号"))
        }
    }


    /*
     * 查询询价新股
     */
    private fun fetchInquiryStock(
        isXY: Boolean, future: CallbackToFutureAdapter.Completer<Result<List<IPOModel>>>
    ) {
        val wtFundAccount = authService?.queryOnlineFundAccount()
        if (wtFundAccount != null) {
            // Same request shape as fetchPurchaseStock, sent with the inquiry-stock method name.
            val body = StockBse.QueryIssueInquiryStockReq.newBuilder()
                .setUserId(connectionManager?.getUserId() ?: 0)
                .setInvestorId(wtFundAccount.investorId)
                .setFundAccount(wtFundAccount.fund_account)
                .setTradePassword(wtFundAccount.password)
                .build()
            connectionManager?.let { manager ->
                requestAsync(
                    manager,
                    funcNo = 1,
                    replyType = 2,
                    service = getServiceName(isXY),
                    method = QUERY_ISSUE_INQUIRY_STOCK,
                    protoName = body.descriptorForType.fullName,
                    serializeData = body.toByteArray()
                ) { message ->
                    val gatewayReply = message.parseResultList {
                        StockBse.QueryIssueInquiryStockRsp.parseFrom(it)
                    }
                    val stockList = mutableListOf<IPOModel>()
                    // As for purchase stocks, code 201 counts as success and a null list yields an
                    // empty success.
                    if (gatewayReply.isSuccess || gatewayReply.code == 201) {
                        //请求成功
                        gatewayReply.data?.forEach {
                            val symbol = it.symbol
                            val relativeSymbol = it.relativeSymbol
                            val symbolName = it.symbolName
                            val issueStatus = it.issueStatus
                            val issueAmount = numberFormat.format(it.issueAmount)
                            // Inquiry rows take their begin and end times from the reply, and the
                            // end time is stored in the model's applyTime slot.
                            val beginTime = it.beginTime
                            val applyTime = it.endTime
                            val minPrice = Utils.formatPrice(it.lowerPrice)
                            val maxPrice = Utils.formatPrice(it.upperPrice)
                            val minAmount = formatAmount(it.lowerAmount)
                            val maxAmount = formatAmount(it.upperAmount)
                            val exchangeIdValue = it.exchangeIdValue.toString()
                            val issueWay = IssueWay.fromName(it.issueWay)
                            val priceStep = Utils.formatPrice(it.priceStep)
                            val quantityUnit = it.quantityUnit.toString()

                            // The apply type is null for every inquiry row because the reply is
                            // not mapped through mapPurchaseStatus here.
                            val originModel = IPOOriginalDataModel(
                                symbol,
                                relativeSymbol,
                                symbolName,
                                issueStatus,
                                issueAmount,
                                beginTime,
                                applyTime,
                                minPrice,
                                maxPrice,
                                minAmount,
                                maxAmount,
                                exchangeIdValue,
                                issueWay,
                                null,
                                priceStep,
                                quantityUnit
                            )

                            // Tagged Inquiry, which later decides the action sent by
                            // fetchInsertInquiryOrder.
                            val ipoModel = IPOEditModel(originModel, IPOType.Inquiry)
                            stockList.add(ipoModel)
                        }
                        future.set(
                            Result.success(data = stockList)
                        )
                    } else {
                        future.set(Result.error(errorMessage = gatewayReply.message))
                    }
                }
            }
        } else {
            future.set(Result.error(errorMessage = "未查询到相关资金帐号"))
        }
    }

    /*
     * 询价结果
     */
    private fun fetchInquiryResult(
        beginDate: String?,
        endDate: String?,
        isXY: Boolean,
        future: CallbackToFutureAdapter.Completer<Result<HXQueryModel>>
    ) {
        val wtFundAccount = authService?.queryOnlineFundAccount()
        val marketTypeValue = MarketType_BJS
        if (wtFundAccount != null) {
            // Unlike the other history queries, no stock holder or query type is set; only the BJS
            // market and optional dates.
            val body = StockBse.QueryIssueInquiryResultReq.newBuilder()
                .setUserId(connectionManager?.getUserId() ?: 0)
                .setInvestorId(wtFundAccount.investorId)
                .setFundAccount(wtFundAccount.fund_account)
                .setTradePassword(wtFundAccount.password)
                .setExchangeId(marketTypeValue)
            if (beginDate != null && endDate != null) {
                body.setBeginTime(beginDate)
                    .setEndTime(endDate)
            }
            val request = body.build()
            connectionManager?.let { manager ->
                requestAsync(
                    manager,
                    funcNo = 1,
                    replyType = 2,
                    service = getServiceName(isXY),
                    method = QUERY_ISSUE_INQUIRY_RESULT,
                    protoName = request.descriptorForType.fullName,
                    serializeData = request.toByteArray()
                ) { message ->
                    val gatewayReply = message.parseResultList {
                        StockBse.QueryIssueInquiryResultRsp.parseFrom(it)
                    }
                    // Same two-step handling as the other table queries, wrapping rows as
                    // InquiryResultData.
                    if (gatewayReply.isSuccess) {
                        val queryResult = message.toQueryResult(
                            AbsInquiryResultDataTableConvertorFactory(),
                            "rowData"
                        ) {
                            InquiryResultData(StockBse.QueryIssueInquiryResultRsp.parseFrom(it))
                        }
                        future.set(queryResult)
                    } else {
                        future.set(Result.error(errorMessage = gatewayReply.message))
                    }
                }
            }
        } else {
            future.set(Result.error(errorMessage = "未查询到相关资金帐号"))
        }
    }

    /*
     * 询价委托
     */
    private fun fetchInquiryOrder(
        beginDate: String?,
        endDate: String?,
        isXY: Boolean,
        future: CallbackToFutureAdapter.Completer<Result<HXQueryModel>>
    ) {
        val wtFundAccount = authService?.queryOnlineFundAccount()
        val marketTypeValue = MarketType_BJS
        if (wtFundAccount != null) {
            // Mirrors fetchPurchaseOrder's request, with the inquiry-order method name and
            // InquiryOrderData rows.
            val body = StockBse.QueryIssueInquiryOrderReq.newBuilder()
                .setUserId(connectionManager?.getUserId() ?: 0)
                .setInvestorId(wtFundAccount.investorId)
                .setFundAccount(wtFundAccount.fund_account)
                .setTradePassword(wtFundAccount.password)
                .setExchangeId(marketTypeValue)
                .setQueryType(QueryOrderType_BSE_NO_WITHDRAWAL_ORDER)
                .setStockHolder(getStockHolder(wtFundAccount.fund_account, marketTypeValue))
            if (beginDate != null && endDate != null) {
                body.setBeginTime(beginDate)
                    .setEndTime(endDate)
            }
            val request = body.build()
            connectionManager?.let { manager ->
                requestAsync(
                    manager,
                    funcNo = 1,
                    replyType = 2,
                    service = getServiceName(isXY),
                    method = QUERY_ISSUE_INQUIRY_ORDER,
                    protoName = request.descriptorForType.fullName,
                    serializeData = request.toByteArray()
                ) { message ->
                    val gatewayReply = message.parseResultList {
                        StockBse.QueryIssueInquiryOrderRsp.parseFrom(it)
                    }
                    if (gatewayReply.isSuccess) {
                        //请求成功
                        val queryResult = message.toQueryResult(
                            AbsInquiryOrderDataTableConvertorFactory(),
                            "rowData"
                        ) {
                            InquiryOrderData(StockBse.QueryIssueInquiryOrderRsp.parseFrom(it))
                        }
                        future.set(queryResult)
                    } else {
                        future.set(Result.error(errorMessage = gatewayReply.message))
                    }
                }
            }
        } else {
            future.set(Result.error(errorMessage = "未查询到相关资金帐号"))
        }
    }

    /*
     * 询价、报价
     */
    private fun insertInquiryOrdersSync(
        stockList: List<ResultModel>, isXY: Boolean, type: IPOType
    ): Result<List<ResultModel>> {
        // Runs on a pool thread (see insertInquiryOrders) and blocks it until every order has had
        // a reply.
        val wtFundAccount = authService?.queryOnlineFundAccount()
        if (wtFundAccount != null) {
            val resultList: ArrayList<ResultModel> = ArrayList()
            // Orders go out one at a time in list order; each future.get() waits for that reply
            // before the next request is built.
            stockList.forEach { stock ->
                kotlin.runCatching {
                    // The same fund account object, read once above, is used for every order in
                    // the batch.
                    val future = issueInsertSingle(isXY, stock, type, wtFundAccount)
                    val result = future.get()
                    if (result.isSuccess) {
                        // The outcome is written into the caller's own ResultModel objects; a
                        // failure also copies the gateway message into the model.
                        stock.resultCode = "3004"
                    } else {
                        stock.resultCode = "3005"
                        stock.message = result.message
                    }
                }
                // Added even when runCatching caught an exception, in which case resultCode and
                // message keep whatever values they had on entry.
                resultList.add(stock)
            }
            // With an account present the batch as a whole always succeeds; the outcome of each
            // order lives only in its resultCode.
            return Result.success(data = resultList)
        } else {
            // The missing-account case fails the whole batch before any order is sent.
            return Result.error(errorCode = 20001, errorMessage = "未查询到相关资金帐号")
        }
    }

    /*
     * 询价、报价
     */
    private fun fetchInsertInquiryOrder(
        stock: ResultModel,
        wtFundAccount: WtFundAccount,
        type: IPOType,
        isXY: Boolean,
        future: CallbackToFutureAdapter.Completer<Result<StockBse.IssueInquiryInsertOrderRsp>>
    ) {
        // 优先使用行情数据里的市场，无效时按北交所处理
        val marketTypeValue = stock.originalData?.tradeMarket?.let {
            // Example: tradeMarket "abc" or null gives BJS. A number that MarketType.forNumber
            // does not know, or one mapping to Undefine, also gives BJS; a known value is used as
            // is.
            val tradeMarketValue = it.toIntOrNull()
            if (tradeMarketValue != null) {
                val marketType = MarketType.forNumber(tradeMarketValue)
                if (marketType == null || marketType == MarketType_Undefine) {
                    MarketType_BJS
                } else {
                    marketType
                }
            } else {
                MarketType_BJS
            }
        } ?: MarketType_BJS
        // Price and quantity are parsed to doubles and reformatted compactly before sending. The
        // stock holder is picked for the resolved market, and an Inquiry type sends a BUY action
        // while any other type sends PURCHASE.
        val body = StockBse.IssueInquiryInsertOrderReq.newBuilder()
            .setUserId(connectionManager?.getUserId() ?: 0)
            .setInvestorId(wtFundAccount.investorId)
            .setFundAccount(wtFundAccount.fund_account)
            .setTradePassword(wtFundAccount.password)
            .setPrice(Utils.formatNumberCompact(Utils.parseDoubleOrZero(stock.getPriceValue())))
            .setQuantity(Utils.formatNumberCompact(Utils.parseDoubleOrZero(stock.getQuantityValue())))
            .setExchangeId(marketTypeValue)
            .setStockHolder(getStockHolder(wtFundAccount.fund_account, marketTypeValue))
            .setSymbol(stock.getStockCodeValue())
            .setAction(if (type == IPOType.Inquiry) ActionType.ActionType_BUY else ActionType.ActionType_PURCHASE)
            .build()
        // Single-reply request (type 1) sent on the service chosen by isXY.
        connectionManager?.let { manager ->
            requestAsync(
                manager,
                funcNo = 1,
                replyType = 1,
                service = getServiceName(isXY),
                method = ISSUE_INQUIRY_INSERT_ORDER,
                protoName = body.descriptorForType.fullName,
                serializeData = body.toByteArray()
            ) { message ->
                val gatewayReply = message.parseResult {
                    StockBse.IssueInquiryInsertOrderRsp.parseFrom(it)
                }
                // The parsed reply is passed on whether or not it succeeded;
                // insertInquiryOrdersSync checks isSuccess itself.
                future.set(gatewayReply)
            }
        }
    }

    //发送请求
    fun requestAsync(
        manager: IConnectionManager,
        funcNo: Int,
        replyType: Int,
        service: String,
        method: String,
        protoName: String,
        serializeData: ByteArray,
        callback: (GateWayReply) -> Unit
    ) {
        // Wraps the arguments into one GRPCRequest and adapts the Kotlin callback into an
        // IResponse, so callers only see the parsed GateWayReply.
        manager.request(GRPCRequest(
            funcNo,
            replyType,
            service,
            method,
            protoName,
            serializeData,
            object :
                IResponse {
                override fun onResponse(reply: GateWayReply) {
                    // Logs the method name with the gateway message for every reply before handing
                    // it on.
                    Log.i("onResponse", "method: $method message: ${reply.message}")
                    callback.invoke(reply)
                }
            })
        )
    }

    /**
     * Returns an empty string when the auth service is missing or has no main holder account for
     * this fund account and market.
     */
    fun getStockHolder(fundAccount: String, marketType: MarketType? = null) =
        authService?.getMainShareHolderAccount(fundAccount, marketType)?.stock_holder
            ?: ""

    /**
     * Public pass-through so that callers can read the same account that the request builders use.
     */
    fun getOnlineFundAccount(): WtFundAccount? {
        return authService?.queryOnlineFundAccount()
    }

    /**
     * isXY true selects the Rzrq service name and false the Bse one; every BSE query and order
     * goes through this.
     */
    fun getServiceName(isXY: Boolean): String {
        return if (isXY) serviceNameRzrq else serviceNameBse
    }

    /**
     * getFuture runs the lambda at once on the calling thread, so the request is sent before this
     * returns. The lambda's Unit result serves only as the future's debug tag.
     */
    fun queryIssuePurchaseStock(isXY: Boolean): Future<Result<List<IPOModel>>> {
        return CallbackToFutureAdapter.getFuture { c ->
            fetchPurchaseStock(isXY, c)
        }
    }

    /**
     * Note the argument order: public methods take (isXY, start, end) and pass them on to the
     * private fetch as (start, end, isXY).
     */
    fun queryIssuePurchaseResult(
        isXY: Boolean, startDate: String?, endDate: String?
    ): Future<Result<HXQueryModel>> {
        return CallbackToFutureAdapter.getFuture { c ->
            fetchPurchaseResult(startDate, endDate, isXY, c)
        }
    }


    fun queryIssuePurchaseOrder(
        isXY: Boolean, startDate: String?, endDate: String?
    ): Future<Result<HXQueryModel>> {
        return CallbackToFutureAdapter.getFuture { c ->
            fetchPurchaseOrder(startDate, endDate, isXY, c)
        }
    }

    /**
     * The title is sent as the statement name, alongside the caller's content hash.
     */
    fun signMark(title: String, md5: String): Future<Result<Boolean>> {
        return CallbackToFutureAdapter.getFuture { c ->
            requestSignMark(title, md5, c)
        }
    }

    fun queryAvailableAmount(): Future<Result<String>> {
        return CallbackToFutureAdapter.getFuture { c ->
            fetchAvailableAmount(c)
        }
    }

    fun queryIssueInquiryStock(isXY: Boolean): Future<Result<List<IPOModel>>> {
        return CallbackToFutureAdapter.getFuture { c ->
            fetchInquiryStock(isXY, c)
        }
    }

    fun queryIssueInquiryResult(
        isXY: Boolean, startDate: String?, endDate: String?
    ): Future<Result<HXQueryModel>> {
        return CallbackToFutureAdapter.getFuture { c ->
            fetchInquiryResult(startDate, endDate, isXY, c)
        }
    }

    fun queryIssueInquiryOrder(
        isXY: Boolean, startDate: String?, endDate: String?
    ): Future<Result<HXQueryModel>> {
        return CallbackToFutureAdapter.getFuture { c ->
            fetchInquiryOrder(startDate, endDate, isXY, c)
        }
    }

    /**
     * Uses a FutureTask on the pool instead of CallbackToFutureAdapter because
     * insertInquiryOrdersSync blocks; get() on the returned Future waits for the whole batch.
     */
    fun insertInquiryOrders(
        isXY: Boolean, stockList: List<ResultModel>, type: IPOType
    ): Future<Result<List<ResultModel>>> {
        val futureTask =
            FutureTask { insertInquiryOrdersSync(stockList, isXY, type) }
        threadPool.execute(futureTask)
        return futureTask
    }

    /**
     * Public so that the batch loop can call it per stock; the caller supplies the fund account,
     * so no account lookup happens here.
     */
    fun issueInsertSingle(
        isXY: Boolean,
        model: ResultModel,
        type: IPOType,
        wtFundAccount: WtFundAccount
    ): Future<Result<StockBse.IssueInquiryInsertOrderRsp>> {
        return CallbackToFutureAdapter.getFuture { c ->
            fetchInsertInquiryOrder(model, wtFundAccount, type, isXY, c)
        }
    }
}
