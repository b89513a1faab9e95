/*
 * Sends margin-trading queries and orders to the trading server and turns the replies into Result
 * values for coroutine callers. Each suspending method builds a RequestParam, picks frame and page
 * ids (often through requestCodeNoPrice and the page-id helpers), and suspends in
 * suspendCancellableCoroutine until an ITCPClient callback resumes it. Table replies usually
 * become configured query models and text replies become errors. Callbacks are registered in one
 * of two ways: with QueueManagement.getInstance(), whose instance id goes on the request, or
 * through the request extension at the end, which enqueues on the connection service's own queue.
 * Shared state is the price-type center, the tip center and queryFilter, and queryTradeStockPrice
 * awaits queryCtrlStruct before it sends its own request; top-level helpers format prices and
 * build compact rows from table data.
 */
package com.evtanix.component.wt.margintransaction.oem.feature.base.data.source

import android.app.Application
import android.content.Context
import android.text.TextUtils
import com.evtanix.android.component.stocksearch.StockSearchClient
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.Result
import com.evtanix.component.base.compat.HqOptConfig
import com.evtanix.component.base.connection.ConnectionHelper
import com.evtanix.component.base.connection.RequestParam
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.page.query.v3.toConfiguredQueryModel
import com.evtanix.component.base.page.query.v3.common.PageModel
import com.evtanix.component.base.utils.StockMarketConverter
import com.evtanix.component.base.utils.StockMarketUtils
import com.evtanix.component.base.utils.TradeMarketType
import com.evtanix.component.wt.IWtLegacyService
import com.evtanix.component.wt.appropriate.IAppropriateService
import com.evtanix.component.wt.appropriate.Job
import com.evtanix.component.wt.appropriate.core.AppropriateConfig
import com.evtanix.component.wt.appropriate.core.AppropriateTaskChain
import com.evtanix.component.wt.appropriate.core.TradeInfo
import com.evtanix.component.wt.margintransaction.MarginTransactionPropertyUtils
import com.evtanix.component.wt.margintransaction.base.TransactionHelper
import com.evtanix.component.wt.margintransaction.base.Utils
import com.evtanix.component.wt.margintransaction.base.component.StockInfo
import com.evtanix.component.wt.margintransaction.base.component.adapter.DialogConfirmAdapter
import com.evtanix.component.wt.margintransaction.base.data.PageModelWithHead
import com.evtanix.component.wt.margintransaction.base.widget.HXUITradeTypeButton.TRADE_TYPE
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
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.ShareHolderAccount
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.ShortSecurityInfo
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.StockInfoParam
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.TradeInfoHead
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.TransactionDirection
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.TransactionParam
import com.evtanix.component.wt.margintransaction.feature.extension.noData
import com.evtanix.component.wt.margintransaction.feature.extension.removeDashes
import com.evtanix.component.wt.margintransaction.oem.MarginOEMConstant
import com.evtanix.component.wt.margintransaction.oem.feature.base.datasource.KCBKZZTipCenter
import com.evtanix.component.wt.margintransaction.oem.feature.base.datasource.MarketPriceTypeCenter
import com.evtanix.component.wt.margintransaction.oem.feature.base.datasource.OEMHqStockObservable
import com.evtanix.component.wt.margintransaction.repayment.directrepaymentoncontract.DirectRepaymentPayType
import com.evtanix.component.wt.margintransaction.repayment.directrepaymentoncontract.DirectRepaymentTypeInfo
import com.evtanix.component.wt.margintransaction.sale.ContractMethod
import com.evtanix.component.wt.margintransaction.sale.ContractTypeInfo
import com.evtanix.component.wt.margintransaction.sale.toContractType
import com.evtanix.component.wt.margintransaction.toFixed
import com.evtanix.component.wtauth.common.WtShareHolderAccount
import com.evtanix.lib.communication.IConnectionService
import com.evtanix.lib.communication.ITCPClient
import com.evtanix.lib.communication.QueueManagement
import com.evtanix.lib.utils.ConvertUtils
import com.evtanix.lib.utils.RegexUtils
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffCtrlStruct
import com.evtanix.middleware.data.mobile.StuffTableStruct
import com.evtanix.middleware.data.mobile.StuffTextStruct
import com.evtanix.plat.android.R
import java.math.BigDecimal
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import com.evtanix.component.base.page.query.v3.Row
import com.evtanix.component.wt.margintransaction.feature.extension.toDoubleOrZero
import com.evtanix.component.wt.margintransaction.oem.feature.base.datasource.bean.OEMCompactInfo
import com.evtanix.component.wt.margintransaction.repayment.base.ContractListItemInfo
import com.evtanix.lib.communication.IRequestBuilder
import kotlinx.coroutines.CancellableContinuation
import java.text.DecimalFormat

/**
 * Implements IDataSource against the trading server. The three services are nullable and injected
 * with the Application. Where a method sends through connectionService and that service is null,
 * no request goes out and nothing in this class resumes the waiting caller. The methods that
 * answer without a request resume at once instead: queryGuaranteeRate, queryShareHolderAccount,
 * the share-holder list queries, subscribeHqStocks and queryStockProperty.
 */
class DataSourceRemote @Inject constructor(
    private val wtLegacyService: IWtLegacyService?,
    private val appropriateService: IAppropriateService?,
    private val connectionService: IConnectionService?,
    private val application: Application
) : IDataSource {

    /**
     * An empty function that returns Unit and can be called without an instance through the
     * companion.
     */
    companion object {
        fun noOp() {}
    }

    /**
     * Price-type cache taken from the shared MarketPriceTypeCenter.instance. queryPriceTypes
     * answers from it without a request when its account equals the last logged-in account.
     * Because it is an internal var, code in the same module can replace it.
     */
    internal var marketPriceTypeCenter: MarketPriceTypeCenter = MarketPriceTypeCenter.instance
    /**
     * Starts as the shared KCBKZZTipCenter.instance. updateKcbkzzTip replaces it whenever the
     * account, stock or market code changes, and submitTransaction reads its tipContent when it
     * builds a buy order.
     */
    private var kcbkzzTipCenter = KCBKZZTipCenter.instance

    /**
     * The lazy delegate builds the client on first access, so no StockSearchClient is constructed
     * until something reads this property.
     */
    val stockSearchClient: StockSearchClient by lazy { StockSearchClient() }

    // Adds the value only when there is one.
    private fun putOptionalValue(requestParam: RequestParam, key: Int, value: String?) {
        // Both null and the empty string are skipped, so the key is left out of the request text
        // entirely rather than sent with a blank value.
        if (!value.isNullOrEmpty()) {
            requestParam.putValue(key, value)
        }
    }

    /**
     * Maps trade type and side to a frame id. HUAN picks the buy-repay or sell-repay frame, RONG
     * picks the financing-buy or short-sell frame, and any other TRADE_TYPE picks the normal buy
     * or sell frame. For example, TRADE_TYPE.RONG with isBuy false yields
     * MarginOEMConstant.shortSellFrameId(). submitTransaction, submitTransactionWithConfirm,
     * queryTradeStockPrice, queryAvailableAmount and queryContractTypes all take their frame id
     * from here.
     */
    private fun requestCodeNoPrice(
        direction: TRADE_TYPE,
        isBuy: Boolean
    ): Int {
        return when (direction) {
            TRADE_TYPE.HUAN ->
                if (isBuy) MarginOEMConstant.buyRepayFrameId() else MarginOEMConstant.sellRepayFrameId()

            TRADE_TYPE.RONG ->
                if (isBuy) MarginOEMConstant.financingBuyFrameId() else MarginOEMConstant.shortSellFrameId()

            else ->
                if (isBuy) MarginOEMConstant.normalBuyFrameId() else MarginOEMConstant.normalSellFrameId()
        }
    }

    /**
     * Chooses a page id from the same type-and-side grid as requestCodeNoPrice. It uses the market
     * page ids when isMarketPriceType is true and the plain page ids otherwise.
     * queryTradeStockPrice and queryAvailableAmount always pass false, so the market pages are
     * reached only from submitTransaction and from marketRequestCodeWithPrice.
     */
    private fun marketRequestCode(
        direction: TRADE_TYPE,
        isBuy: Boolean,
        isMarketPriceType: Boolean
    ): Int {
        return if (isMarketPriceType) {
            when (direction) {
                TRADE_TYPE.HUAN -> if (isBuy) MarginOEMConstant.buyRepayMarketPageId() else MarginOEMConstant.sellRepayMarketPageId()
                TRADE_TYPE.RONG -> if (isBuy) MarginOEMConstant.financingBuyMarketPageId() else MarginOEMConstant.shortSellMarketPageId()
                else -> if (isBuy) MarginOEMConstant.normalBuyMarketPageId() else MarginOEMConstant.normalSellMarketPageId()
            }
        } else {
            when (direction) {
                TRADE_TYPE.HUAN -> if (isBuy) MarginOEMConstant.buyRepayPageId() else MarginOEMConstant.sellRepayPageId()
                TRADE_TYPE.RONG -> if (isBuy) MarginOEMConstant.financingBuyPageId() else MarginOEMConstant.shortSellPageId()
                else -> if (isBuy) MarginOEMConstant.normalBuyPageId() else MarginOEMConstant.normalSellPageId()
            }
        }
    }

    /**
     * Page selection for submitTransactionWithConfirm. Market-price orders get the market page
     * through marketRequestCode, and limit orders get the confirm page of the same type and side.
     * For example, a HUAN buy at a limit price maps to buyRepayConfirmPageId(), while the same buy
     * at market price maps to buyRepayMarketPageId().
     */
    private fun marketRequestCodeWithPrice(
        direction: TRADE_TYPE,
        isBuy: Boolean,
        isMarketPriceType: Boolean
    ): Int {
        return when {
            isMarketPriceType -> marketRequestCode(direction, isBuy, isMarketPriceType)
            else -> {
                when (direction) {
                    TRADE_TYPE.HUAN -> if (isBuy) MarginOEMConstant.buyRepayConfirmPageId() else MarginOEMConstant.sellRepayConfirmPageId()
                    TRADE_TYPE.RONG -> if (isBuy) MarginOEMConstant.financingBuyConfirmPageId() else MarginOEMConstant.shortSellConfirmPageId()
                    else -> if (isBuy) MarginOEMConstant.normalBuyConfirmPageId() else MarginOEMConstant.normalSellConfirmPageId()
                }
            }
        }
    }

    /**
     * Queries the fund-flow list over a date range on the fund-flow frame and page. Only the start
     * and end dates, each passed through removeDashes, go into the request text. The reply comes
     * back through the instance registered below.
     */
    override suspend fun queryListByTimeRangeDetail(
        queryListType: QueryListType,
        startTime: String,
        endTime: String,
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ): Result<HXQueryModel> {
        return suspendCancellableCoroutine { continuation ->
            val requestParam = ConnectionHelper.createRequestParam()
            // The callback is registered before the builder is assembled because its instance id
            // must be attached to the request. A table reply becomes a configured query model. A
            // text reply becomes an error carrying its id, caption and content. A struct of any
            // other type resumes nothing here.
            val instanceId = QueueManagement.getInstance().register(ITCPClient { struct ->
                if (struct is StuffTableStruct) {
                    continuation.resume(Result.success(data = struct.toConfiguredQueryModel(application) { }))
                } else if (struct is StuffTextStruct) {
                    continuation.resume(Result.error(struct.id, struct.caption, struct.content, null, null))
                }
            })
            requestParam.putValue(MarginOEMConstant.keyStartDate(), startTime.removeDashes())
                .putValue(MarginOEMConstant.keyEndDate(), endTime.removeDashes())
            // No waiting indicator and no automatic retry are used. The buffer size is 65536, as
            // in the other list queries, and the timeout comes from
            // MarginOEMConstant.queryTimeout().
            connectionService?.let { service ->
                service.requestEmitter.build()
                    .frameId(MarginOEMConstant.fundFlowFrameId())
                    .pageId(MarginOEMConstant.fundFlowPageId())
                    .instanceId(instanceId)
                    .requestText(requestParam.serialize())
                    .showWaiting(false)
                    .autoRetry(false)
                    .bufferSize(65536)
                    .timeout(MarginOEMConstant.queryTimeout())
                    .encrypt(true)
                    .request()
            }
        }
    }

    /**
     * Lists today's or historical trades depending on queryListType. QueryType_TodayTrade sets key
     * 2092 to 1 and uses the today-trade frame. QueryType_HistoryTrade switches the request to
     * ctrl type 2026, adds the date range and uses the history-trade frame. Unlike the
     * neighbouring list queries, the timeout here is a fixed 20000 rather than queryTimeout().
     */
    override suspend fun queryListByTimeRangeFull(
        queryListType: QueryListType,
        startTime: String,
        endTime: String,
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ): Result<HXQueryModel> {
        return suspendCancellableCoroutine { continuation ->
            val requestParam = ConnectionHelper.createRequestParam()
            val instanceId = QueueManagement.getInstance().register(ITCPClient { struct ->
                if (struct is StuffTableStruct) {
                    val model = struct.toConfiguredQueryModel(application) { }
                    continuation.resume(Result.success(data = model))
                } else if (struct is StuffTextStruct) {
                    continuation.resume(Result.error(struct.id, struct.caption, struct.content, null, null))
                }
            })
            // The if-expression both fills requestParam and yields the frame id, so the parameters
            // are in place before serialize() runs below. Any other list type leaves the request
            // plain and sends frame id -1.
            val frameId = if (queryListType == QueryListType.QueryType_TodayTrade) {
                requestParam.putValue(2092, 1)
                MarginOEMConstant.todayTradeFrameId()
            } else if (queryListType == QueryListType.QueryType_HistoryTrade) {
                requestParam.updateRequestType(RequestParam.ReqType.CTRL, 2026)
                    .putValue(MarginOEMConstant.keyStartDate(), startTime.removeDashes())
                    .putValue(MarginOEMConstant.keyEndDate(), endTime.removeDashes())
                MarginOEMConstant.historyTradeFrameId()
            } else {
                -1
            }
            connectionService?.let { service ->
                service.requestEmitter.build()
                    .frameId(frameId)
                    .pageId(MarginOEMConstant.tradeInfoPageId())
                    .instanceId(instanceId)
                    .requestText(requestParam.serialize())
                    .showWaiting(false)
                    .autoRetry(false)
                    .bufferSize(65536)
                    .timeout(20000)
                    .encrypt(true)
                    .request()
            }
        }
    }

    /**
     * Sends a TYPE request of 262144 to frame 2699, page 20034, and returns the table as a query
     * model. An error here carries only the text content, not the id and caption that the range
     * queries pass along.
     */
    override suspend fun queryTodayList(): Result<HXQueryModel> {
        return suspendCancellableCoroutine { continuation ->
            val requestParam = ConnectionHelper.createRequestParam()
                .updateRequestType(RequestParam.ReqType.TYPE, 262144)
            // The builder is taken before the callback is registered. When connectionService or
            // its emitter is null, the safe calls below drop the request, although the callback is
            // still registered.
            val builder = connectionService?.requestEmitter?.build()
            val instanceId = QueueManagement.getInstance().register(ITCPClient { struct ->
                if (struct is StuffTableStruct) {
                    continuation.resume(Result.success(data = struct.toConfiguredQueryModel(application) { }))
                } else if (struct is StuffTextStruct) {
                    continuation.resume(Result.error(errorMessage = struct.content))
                }
            })
            builder?.requestText(requestParam.serialize())
                ?.pageId(20034)
                ?.frameId(2699)
                ?.encrypt(true)
                ?.instanceId(instanceId)
                ?.request()
        }
    }

    /**
     * Requests the credit asset frame and page with the common parameter pair. Through
     * requestStruct, a text reply resumes as an error with its content, and any other struct
     * resumes with Result.noData().
     */
    override suspend fun queryDirectRepaymentInfo(): Result<DirectRepaymentInfo> {
        return suspendCancellableCoroutine { continuation ->
            val requestParam = ConnectionHelper.createRequestParam()
                .putValue(MarginOEMConstant.commonParamKey(), MarginOEMConstant.commonParamValue())
            connectionService?.let { service ->
                val builder = service.requestEmitter.build()
                    .requestText(requestParam.serialize())
                    .frameId(MarginOEMConstant.creditAssetFrameId())
                    .pageId(MarginOEMConstant.creditAssetPageId())
                    .encrypt(true)
                requestStruct(builder, continuation, service) { struct: StuffBaseStruct ->
                    if (struct is StuffTextStruct) {
                        continuation.resume(Result.error(errorMessage = struct.content))
                    } else {
                        continuation.resume(Result.noData())
                    }
                }
            }
        }
    }

    /**
     * Asks the short-security page of the security query frame for rows starting at 0, with a row
     * count of 20. A text reply becomes an error, and any other reply resumes with
     * Result.noData().
     */
    override suspend fun queryShortSecurities(): Result<List<ShortSecurityInfo>> {
        return suspendCancellableCoroutine { continuation ->
            connectionService?.let { service ->
                val builder = service.requestEmitter.build()
                    .frameId(MarginOEMConstant.securityQueryFrameId())
                    .pageId(MarginOEMConstant.shortSecurityPageId())
                    .requestText(
                        ConnectionHelper.createRequestParam()
                            .putValue(MarginOEMConstant.keyStartRow(), 0)
                            .putValue(MarginOEMConstant.keyRowCount(), 20)
                            .serialize()
                    )
                    .encrypt(true)
                requestStruct(builder, continuation, service) { struct: StuffBaseStruct ->
                    if (struct is StuffTextStruct) {
                        continuation.resume(Result.error(errorMessage = struct.content))
                    } else {
                        continuation.resume(Result.noData())
                    }
                }
            }
        }
    }

    /**
     * Resumes at once with Result.noData() and sends no request.
     */
    override suspend fun queryGuaranteeRate(): Result<GuaranteeRateInfo> {
        return suspendCancellableCoroutine { continuation ->
            continuation.resume(Result.noData())
        }
    }

    /**
     * Uses a bare RequestParam() instead of ConnectionHelper.createRequestParam(), but otherwise
     * targets the same credit asset frame and page, with the same parameter pair, as
     * queryDirectRepaymentInfo. A text reply becomes an error, and any other reply becomes noData.
     */
    override suspend fun queryCapitalInfo(): Result<CapitalInfo> {
        return suspendCancellableCoroutine { continuation ->
            connectionService?.let { service ->
                val requestParam = RequestParam()
                    .putValue(MarginOEMConstant.commonParamKey(), MarginOEMConstant.commonParamValue())
                val builder = service.requestEmitter.build()
                    .frameId(MarginOEMConstant.creditAssetFrameId())
                    .pageId(MarginOEMConstant.creditAssetPageId())
                    .requestText(requestParam.serialize())
                    .encrypt(true)
                requestStruct(builder, continuation, service) { struct: StuffBaseStruct ->
                    if (struct is StuffTextStruct) {
                        continuation.resume(Result.error(errorMessage = struct.content))
                    } else {
                        continuation.resume(Result.noData())
                    }
                }
            }
        }
    }

    /**
     * Asks frame requestCodeNoPrice(HUAN, false), which is the sell-repay frame, at page 20051
     * with key 2109 set to "mqhk" and key 2016 set to "1". It builds the contract type list from
     * control 36600 of a ctrl reply, and a text reply becomes an error.
     */
    override suspend fun queryContractTypes(): Result<List<ContractTypeInfo>> {
        return suspendCancellableCoroutine { continuation ->
            connectionService?.let { service ->
                val text = ConnectionHelper.createRequestParam()
                    .putValue(2109, "mqhk")
                    .putValue(2016, "1")
                    .serialize()
                val builder = service.requestEmitter.build()
                    .frameId(requestCodeNoPrice(TRADE_TYPE.HUAN, false))
                    .pageId(20051)
                    .requestText(text)
                    .encrypt(true)
                requestStruct(builder, continuation, service) { struct: StuffBaseStruct ->
                    if (struct is StuffCtrlStruct) {
                        /**
                         * Control 36600 may be null or empty, and the fallback below covers both
                         * cases.
                         */
                        var ctrlContent: CharSequence? = struct.getCtrlContent(36600)
                        val list = ArrayList<ContractTypeInfo>()
                        // Falls back to the bundled "type:method|..." list when the server sends none
                        if (!ctrlContent.isNullOrEmpty()) {
                            // Content that contains no "|" is handled like missing content, so a
                            // single server entry without a separator never replaces the bundled
                            // list.
                            if (!ctrlContent.contains("|")) {
                                ctrlContent = application.getString(R.string.rzrq_sellstock_repay_type)
                            }
                        } else {
                            ctrlContent = application.getString(R.string.rzrq_sellstock_repay_type)
                        }
                        /**
                         * Each "|" item is split on ":"; the first part becomes the code and the
                         * second goes through toContractType(). For example, "a:b|c|" yields one
                         * entry from "a:b". "c" is dropped because it has no second part, and the
                         * empty piece after the trailing "|" is skipped. Any parts after the
                         * second are ignored.
                         */
                        for (item in ctrlContent.split("|")) {
                            if (item.isNotEmpty()) {
                                val parts = item.split(":")
                                if (parts.size >= 2) {
                                    list.add(ContractTypeInfo(parts[0], parts[1].toContractType()))
                                }
                            }
                        }
                        /**
                         * The list can be empty if no item had two parts, and it is still returned
                         * as a success.
                         */
                        continuation.resume(Result.success(data = list))
                    } else if (struct is StuffTextStruct) {
                        continuation.resume(Result.error(errorMessage = struct.content))
                    }
                }
            }
        }
    }

    /**
     * Requests the defer-compact frame and page with key 6216 set to "pl". A text reply resumes as
     * an error, and any other struct resumes with Result.noData().
     */
    override suspend fun queryCompactList(): Result<PageModel<CompactInfo>> {
        return suspendCancellableCoroutine { continuation ->
            connectionService?.let { service ->
                val builder = service.requestEmitter.build()
                    .frameId(MarginOEMConstant.deferCompactFrameId())
                    .pageId(MarginOEMConstant.deferCompactPageId())
                    .requestText(ConnectionHelper.createRequestParam().putValue(6216, "pl").serialize())
                    .encrypt(true)
                requestStruct(builder, continuation, service) { struct: StuffBaseStruct ->
                    if (struct is StuffTextStruct) {
                        continuation.resume(Result.error(errorMessage = struct.content))
                    } else {
                        continuation.resume(Result.noData())
                    }
                }
            }
        }
    }

    /**
     * Sends an empty parameter set to the direct-cancel frame at page 1965. queryOrderDetailItems
     * reaches it when direct is true, and no field of the order goes into this request.
     */
    private suspend fun rollTransferCancelOrderDirect(): Result<ArrayList<DialogConfirmAdapter.Item>> {
        return suspendCancellableCoroutine { continuation ->
            connectionService?.let { service ->
                val builder = service.requestEmitter.build()
                    .frameId(MarginOEMConstant.cancelOrderDirectFrameId())
                    .pageId(1965)
                    .requestText(ConnectionHelper.createRequestParam().serialize())
                    .encrypt(true)
                requestStruct(builder, continuation, service) { struct: StuffBaseStruct ->
                    if (struct is StuffTextStruct) {
                        continuation.resume(Result.error(errorMessage = struct.content))
                    } else {
                        continuation.resume(Result.noData())
                    }
                }
            }
        }
    }

    /**
     * Returns Result.error() directly, without suspending and without sending anything.
     */
    override suspend fun queryRepayableAmount(): Result<String> {
        return Result.error()
    }

    /**
     * Queries the history statement list: ctrl type 2027 plus the date range, sent to the
     * history-statement frame and page. Reply handling and transport options match
     * queryListByTimeRangeDetail.
     */
    override suspend fun queryListByTimeRangeBrief(
        queryListType: QueryListType,
        startTime: String,
        endTime: String,
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ): Result<HXQueryModel> {
        return suspendCancellableCoroutine { continuation ->
            val requestParam = ConnectionHelper.createRequestParam()
            val instanceId = QueueManagement.getInstance().register(ITCPClient { struct ->
                if (struct is StuffTableStruct) {
                    continuation.resume(Result.success(data = struct.toConfiguredQueryModel(application) { }))
                } else if (struct is StuffTextStruct) {
                    continuation.resume(Result.error(struct.id, struct.caption, struct.content, null, null))
                }
            })
            requestParam.updateRequestType(RequestParam.ReqType.CTRL, 2027)
                .putValue(MarginOEMConstant.keyStartDate(), startTime.removeDashes())
                .putValue(MarginOEMConstant.keyEndDate(), endTime.removeDashes())
            connectionService?.let { service ->
                service.requestEmitter.build()
                    .frameId(MarginOEMConstant.historyStatementFrameId())
                    .pageId(MarginOEMConstant.historyStatementPageId())
                    .instanceId(instanceId)
                    .requestText(requestParam.serialize())
                    .showWaiting(false)
                    .autoRetry(false)
                    .bufferSize(65536)
                    .timeout(MarginOEMConstant.queryTimeout())
                    .encrypt(true)
                    .request()
            }
        }
    }

    /**
     * Delegates to submitCollateralRepayment with the same arguments, so entrusting and repaying
     * collateral share one request path and one set of page and frame ids.
     */
    override suspend fun submitCollateralEntrust(
        symbol: String,
        exchangeId: TradeMarketType,
        costprice: Double,
        quantity: String,
        action: CollateralRollType
    ): Result<MessageInfo> {
        return submitCollateralRepayment(symbol, exchangeId, costprice, quantity, action)
    }

    /**
     * Resumes at once with Result.error() and sends no request.
     */
    override suspend fun queryShareHolderAccount(marketType: TradeMarketType): Result<ShareHolderAccount> {
        return suspendCancellableCoroutine { continuation ->
            continuation.resume(Result.error())
        }
    }

    /**
     * Hands the check to appropriateService with an AppropriateConfig built from an empty block,
     * and passes the three callbacks through unchanged. When appropriateService is null, the
     * method returns null and invokes none of the callbacks.
     */
    override fun startAppropriateCheck(
        context: Context,
        tradeInfo: TradeInfo,
        onFailed: ((AppropriateTaskChain.Result) -> Unit)?,
        onSuccess: (AppropriateTaskChain.Result) -> Unit,
        onProtocolShowListener: (Boolean) -> Unit
    ): Job? {
        return appropriateService?.evaluateAppropriate(
            context,
            tradeInfo,
            AppropriateConfig.create { },
            onFailed = onFailed,
            onProtocolShowListener = onProtocolShowListener,
            onSuccess = onSuccess
        )
    }

    /**
     * Returns Result.error() directly, without a request.
     */
    override suspend fun searchHqStocks(
        symbolName: String,
        symbolId: String,
        superHqMarketId: String,
        tradeMarketType: TradeMarketType
    ): Result<List<HqStockInfo>> {
        return Result.error()
    }

    /**
     * With direct false, this asks for the confirm tip of the given order, using its originRow.
     * With direct true, it sends the direct cancel, which takes nothing from orderInfo.
     */
    override suspend fun queryOrderDetailItems(
        orderInfo: OrderInfo,
        direct: Boolean
    ): Result<ArrayList<DialogConfirmAdapter.Item>> {
        if (!direct) {
            return rollTransferCancelOrderConfirmTip(orderInfo)
        }
        return rollTransferCancelOrderDirect()
    }

    /**
     * Builds the order request. It starts with ctrl type transactionCtrlId, the stock code, and
     * the quantity under the buy or sell amount key. It then adds the price fields, an optional
     * tip, contract fields for designated repayment, and, for RONG sells, the financing type. The
     * frame comes from requestCodeNoPrice and the page from marketRequestCode, so a market-price
     * RONG buy goes to financingBuyFrameId() with financingBuyMarketPageId().
     */
    override suspend fun submitTransaction(param: TransactionParam): Result<MessageInfo> {
        return suspendCancellableCoroutine { continuation ->
            val requestParam = ConnectionHelper.createRequestParam()
                .updateRequestType(RequestParam.ReqType.CTRL, MarginOEMConstant.transactionCtrlId())
                .putValue(MarginOEMConstant.keyStockCode(), param.stockCode)
                .putValue(
                    if (param.isBuy) MarginOEMConstant.keyBuyAmount() else MarginOEMConstant.keySellAmount(),
                    param.quantity.toString()
                )
            val isMarketPriceType = BasePriceType.isMarketPriceType(param.priceType)
            // The market type is used only by the needProtectPrice check below. It is derived from
            // param.info.marketCode, while isProtectPriceMarket reads the raw code.
            val tradeMarketType = StockMarketConverter.toMarketType(param.info.marketCode)
            var compactNos = ""
            if (isMarketPriceType) {
                // Market price orders carry -1 as price, plus a protection price where the market needs one
                requestParam.putValue(MarginOEMConstant.keyPrice(), "-1")
                requestParam.putValue(MarginOEMConstant.keyPriceType(), param.priceType.code)
                // The protection price is decided case by case. If needProtectPrice is true, it is
                // sent. Otherwise, a protect-price market code sends it. Otherwise, it is sent
                // only when HqOptConfig trading is enabled and the market code matches group A or
                // B or equals "20" or "19". A code that passes none of these checks gets price -1
                // and no protection price.
                if (!StockMarketUtils.needProtectPrice(param.stockCode, tradeMarketType)) {
                    // A null market code is checked as the empty string here, while the
                    // HqOptConfig and TextUtils checks below receive it as null.
                    if (!StockMarketUtils.isProtectPriceMarket(param.info.marketCode ?: "")) {
                        if (HqOptConfig.isTradeEnabled()) {
                            if ((HqOptConfig.matchesGroupA(param.info.marketCode) || HqOptConfig.matchesGroupB(param.info.marketCode))
                                || TextUtils.equals("20", param.info.marketCode)
                                || TextUtils.equals("19", param.info.marketCode)
                            ) {
                                requestParam.putValue(
                                    MarginOEMConstant.keyProtectPrice(),
                                    formatPrice(param.price, param.priceDecimalFormat)
                                )
                            }
                        }
                    } else {
                        requestParam.putValue(
                            MarginOEMConstant.keyProtectPrice(),
                            formatPrice(param.price, param.priceDecimalFormat)
                        )
                    }
                } else {
                    requestParam.putValue(
                        MarginOEMConstant.keyProtectPrice(),
                        formatPrice(param.price, param.priceDecimalFormat)
                    )
                }
            } else {
                requestParam.putValue(MarginOEMConstant.keyPrice(), formatPrice(param.price, param.priceDecimalFormat))
            }
            // The tip is read from whichever center updateKcbkzzTip last installed, for example
            // during queryTradeStockPrice. It is attached to buy orders only, and an empty tip is
            // not sent.
            val tipText: CharSequence = kcbkzzTipCenter.tipContent
            if (param.isBuy && tipText.isNotEmpty()) {
                requestParam.putValue(MarginOEMConstant.keyKcbkzzTip(), kcbkzzTipCenter.tipContent)
            }
            // Contract fields are added only when zdhkExtra is present and its contractMethod is
            // one of the four listed values. A null zdhkExtra gives a null subject, which falls to
            // the empty else branch.
            when (param.zdhkExtra?.contractMethod) {
                ContractMethod.ContractMethod_DEFAULT,
                ContractMethod.ContractMethod_DESIGNATED_CONTRACTS -> {
                    val extraParam = param.zdhkExtra
                    if (extraParam != null) {
                        // In single-contract mode, only a list of exactly one contract is sent, as
                        // its number plus its date. A list of zero contracts or of several adds
                        // nothing, and no contract-type fields are sent in this mode.
                        if (TransactionHelper.isSingleRepayContract()) {
                            val list = extraParam.contractList
                            if (list != null && list.size == 1) {
                                requestParam.putValue(MarginOEMConstant.keyCompactNo(), list.first().compactNo)
                                requestParam.putValue(MarginOEMConstant.keyCompactDate(), list.first().contractDate)
                            }
                        } else {
                            // Otherwise each contract becomes "exchangeCode#compactNo;" when
                            // compactNoWithMarket is set, or "compactNo," when it is not, and the
                            // pieces are concatenated. With contracts A1 and B2 and no market
                            // flag, the pieces are "A1," and "B2,". The last piece loses its
                            // comma, so "A1,B2" is sent. With the flag, exchanges X and Y give
                            // "X#A1;Y#B2".
                            extraParam.contractList
                                ?.map {
                                    if (MarginTransactionPropertyUtils.getInstance().compactNoWithMarket) {
                                        it.exchangeCode + "#" + it.compactNo + ";"
                                    } else {
                                        it.compactNo + ","
                                    }
                                }
                                ?.toList()
                                ?.forEachIndexed { index, item ->
                                    var text = item
                                    // The last entry drops its trailing separator
                                    if (index == (extraParam.contractList?.size ?: 0) - 1) {
                                        text = text.substring(0, text.length - 1)
                                    }
                                    compactNos += text
                                }
                            // A contract type without a code is sent as its contract-type text
                            // under the contract-method key. A type with a code sends the code and
                            // the text under the separate code and text keys.
                            val contractTypeInfo = extraParam.contractTypeInfo
                            if (contractTypeInfo != null) {
                                if (contractTypeInfo.getCode() == null) {
                                    requestParam.putValue(
                                        MarginOEMConstant.keyContractMethod(),
                                        contractTypeInfo.getContractType().text
                                    )
                                } else {
                                    contractTypeInfo.getCode()?.let {
                                        requestParam.putValue(MarginOEMConstant.keyContractTypeCode(), it)
                                    }
                                    requestParam.putValue(
                                        MarginOEMConstant.keyContractTypeText(),
                                        contractTypeInfo.getContractType().text
                                    )
                                }
                            }
                            // compactNos stays empty when contractList is null, and the empty
                            // string is still put under the compact number key.
                            requestParam.putValue(MarginOEMConstant.keyCompactNo(), compactNos)
                        }
                    }
                }

                ContractMethod.ReturnCouponMethod_DEFAULT,
                ContractMethod.ReturnCouponMethod_DESIGNATED_CONTRACTS -> {
                    val extraParam = param.zdhkExtra
                    if (extraParam != null) {
                        // The coupon-return branch mirrors the repay branch's single-contract
                        // rule. In multi-contract mode it sends the numbers and the dates as two
                        // separate comma-joined lists, without market prefixes.
                        if (TransactionHelper.isSingleCouponContract()) {
                            val list = extraParam.contractList
                            if (list != null && list.size == 1) {
                                requestParam.putValue(MarginOEMConstant.keyCompactNo(), list.first().compactNo)
                                requestParam.putValue(MarginOEMConstant.keyCompactDate(), list.first().contractDate)
                            }
                        } else {
                            // Compact numbers are joined with ",", so compacts A1 and B2 are sent
                            // as "A1,B2", the same separator the repay branch above uses.
                            extraParam.contractList?.map { it.compactNo }?.toList()?.joinToString(",")?.let {
                                requestParam.putValue(MarginOEMConstant.keyCompactNo(), it)
                            }
                            extraParam.contractList?.map { it.contractDate }?.toList()?.joinToString(",")?.let {
                                requestParam.putValue(MarginOEMConstant.keyCompactDate(), it)
                            }
                        }
                    }
                }

                else -> {}
            }
            // The financing type is added only for RONG sells, and putOptionalValue leaves it out
            // when it is null or empty.
            if (!param.isBuy && param.direction == TRADE_TYPE.RONG) {
                putOptionalValue(requestParam, MarginOEMConstant.keyFinancingType(), param.financingType)
            }
            // Registration happens after every parameter is set. The continuation is handed to
            // OrderResultListener, and nothing else in this method resumes it.
            val instanceId = QueueManagement.getInstance().register(OrderResultListener(continuation))
            connectionService?.let { service ->
                service.requestEmitter.build()
                    .frameId(requestCodeNoPrice(param.direction, param.isBuy))
                    .pageId(marketRequestCode(param.direction, param.isBuy, isMarketPriceType))
                    .requestText(requestParam.serialize())
                    .encrypt(true)
                    .instanceId(instanceId)
                    .request()
            }
        }
    }

    /**
     * Loads the order-page quote for a stock. For market-price types it first awaits
     * queryCtrlStruct on the same frame; that call sits outside the suspendCancellableCoroutine
     * block because it suspends too. The ctrl struct, or null, goes to TradeStockPriceReceiver
     * together with the side and the stock code.
     */
    override suspend fun queryTradeStockPrice(
        info: StockInfo,
        direction: TransactionDirection,
        tradeType: TRADE_TYPE,
        priceType: BasePriceType
    ): Result<AbsTradeStockPrice> {
        val isBuy = direction == TransactionDirection.BUY
        val frameId = requestCodeNoPrice(tradeType, isBuy)
        val isShortSell = tradeType == TRADE_TYPE.RONG && !isBuy
        val isMarketPriceType = BasePriceType.isMarketPriceType(priceType)
        // Market price orders first load the stock's ctrl data of the same frame
        val ctrlStruct = if (isMarketPriceType) queryCtrlStruct(info, frameId) else null
        return suspendCancellableCoroutine { continuation ->
            val stockCode = info.stockCode
            // A null stock code resumes with Result.error() and sends nothing, even if the earlier
            // ctrl query has already run.
            if (stockCode != null) {
                val requestParam = ConnectionHelper.createRequestParam()
                    .updateRequestType(RequestParam.ReqType.TYPE, MarginOEMConstant.stockQueryRequestType())
                    .putValue(MarginOEMConstant.keyStockCode(), stockCode)
                    .putValue(MarginOEMConstant.keyMarket(), ConvertUtils.toHexString(info.marketCode))
                    .putValue(MarginOEMConstant.keyNeedQuote(), "1")
                // Market-price queries flag themselves with keyMarketPrice "Y" rather than by
                // page: the page below is always the non-market one, from marketRequestCode(…,
                // false).
                if (isMarketPriceType) {
                    requestParam.putValue(MarginOEMConstant.keyMarketPrice(), "Y")
                }
                // The market-price ctrl data, when loaded, is the earlier struct whose latest price
                // the receiver lays over the quote.
                val receiver = TradeStockPriceReceiver(this@DataSourceRemote, info, isBuy, stockCode, continuation, false, ctrlStruct)
                // Each reply first refreshes the tip from the earlier ctrl struct, not from the
                // reply itself, and is then handed to the receiver. So the tip center changes only
                // on market-price queries, and it does so before the receiver resumes the caller.
                val instanceId = QueueManagement.getInstance().register(ITCPClient { struct ->
                    if (ctrlStruct != null) {
                        updateKcbkzzTip(info, ctrlStruct)
                    }
                    receiver.receive(struct)
                })
                // The same frame id that fetched the ctrl struct is used again here, so both
                // requests address the trading frame for this type and side.
                connectionService?.let { service ->
                    service.requestEmitter.build()
                        .frameId(frameId)
                        .pageId(marketRequestCode(tradeType, isBuy, false))
                        .requestText(requestParam.serialize())
                        .encrypt(true)
                        .instanceId(instanceId)
                        .request()
                }
            } else {
                continuation.resume(Result.error())
            }
        }
    }

    /**
     * Asks frame 2604, page 24301, with key 2016 set to "1" and the common parameter pair. A text
     * reply becomes an error, and any other struct becomes Result.noData().
     */
    override suspend fun queryAvailableBalance(): Result<String> {
        return suspendCancellableCoroutine { continuation ->
            connectionService?.let { service ->
                val requestParam = ConnectionHelper.createRequestParam()
                    .putValue(2016, "1")
                    .putValue(MarginOEMConstant.commonParamKey(), MarginOEMConstant.commonParamValue())
                val builder = service.requestEmitter.build()
                    .frameId(2604)
                    .pageId(24301)
                    .requestText(requestParam.serialize())
                    .encrypt(true)
                requestStruct(builder, continuation, service) { struct: StuffBaseStruct ->
                    if (struct is StuffTextStruct) {
                        continuation.resume(Result.error(errorMessage = struct.content))
                    } else {
                        continuation.resume(Result.noData())
                    }
                }
            }
        }
    }

    /**
     * Uses frame 2604 and page 20051, the page queryContractTypes also uses, but with key 2109 set
     * to "zjhk". A text reply resumes as an error, and any other reply as noData.
     */
    override suspend fun queryDirectRepaymentTypes(): Result<List<DirectRepaymentTypeInfo>> {
        return suspendCancellableCoroutine { continuation ->
            connectionService?.let { service ->
                val builder = service.requestEmitter.build()
                    .frameId(2604)
                    .pageId(20051)
                    .requestText(
                        ConnectionHelper.createRequestParam()
                            .putValue(2109, "zjhk")
                            .putValue(2016, "1")
                            .serialize()
                    )
                    .encrypt(true)
                requestStruct(builder, continuation, service) { struct: StuffBaseStruct ->
                    if (struct is StuffTextStruct) {
                        continuation.resume(Result.error(errorMessage = struct.content))
                    } else {
                        continuation.resume(Result.noData())
                    }
                }
            }
        }
    }

    /**
     * Sends key 2092 = 1, key 2102 = "W" and the common parameter pair to the order query frame.
     * QueryType_DbphzWithDrawal uses page 1963, and every other type uses orderQueryPageId(); no
     * date or paging argument enters the request.
     */
    override suspend fun queryOrderPage(
        queryType: QueryListType,
        startTime: String,
        endTime: String,
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ): Result<PageModelWithHead<OrderInfo, OrderInfoHead>> {
        return suspendCancellableCoroutine { continuation ->
            val requestParam = ConnectionHelper.createRequestParam()
                .putValue(2092, 1)
                .putValue(2102, "W")
                .putValue(MarginOEMConstant.commonParamKey(), MarginOEMConstant.commonParamValue())
            connectionService?.let { service ->
                val builder = service.requestEmitter.build()
                    .frameId(MarginOEMConstant.orderQueryFrameId())
                    .pageId(
                        if (queryType == QueryListType.QueryType_DbphzWithDrawal) 1963
                        else MarginOEMConstant.orderQueryPageId()
                    )
                    .requestText(requestParam.serialize())
                    .encrypt(true)
                requestStruct(builder, continuation, service) { struct: StuffBaseStruct ->
                    if (struct is StuffTextStruct) {
                        continuation.resume(Result.error(errorMessage = struct.content))
                    } else {
                        continuation.resume(Result.noData())
                    }
                }
            }
        }
    }

    /**
     * A type of 2 selects the closed-compact frame, and any other value selects the open one. When
     * ctrl query is enabled, the request becomes ctrl type 5113 with key 20721 = 1 and repaid flag
     * 0, and closed compacts then use the ctrl page. Open compacts use openCompactPageId() either
     * way. A table reply becomes a query model, and a text reply becomes an error.
     */
    override suspend fun queryClosedCompactModel(type: Int): Result<HXQueryModel> {
        return suspendCancellableCoroutine { continuation ->
            val isClosed = type == 2
            val requestParam = ConnectionHelper.createRequestParam()
            requestParam.putValue(MarginOEMConstant.commonParamKey(), MarginOEMConstant.commonParamValue())
            if (Utils.isCtrlQueryEnabled()) {
                requestParam.updateRequestType(RequestParam.ReqType.CTRL, 5113)
                    .putValue(20721, 1)
                    .putValue(MarginOEMConstant.keyRepaidFlag(), 0)
            }
            connectionService?.let { service ->
                val builder = service.requestEmitter.build()
                    .frameId(if (isClosed) MarginOEMConstant.closedCompactFrameId() else MarginOEMConstant.openCompactFrameId())
                    .pageId(
                        if (isClosed) {
                            if (Utils.isCtrlQueryEnabled()) MarginOEMConstant.closedCompactCtrlPageId()
                            else MarginOEMConstant.closedCompactPageId()
                        } else {
                            MarginOEMConstant.openCompactPageId()
                        }
                    )
                    .requestText(requestParam.serialize())
                    .encrypt(true)
                requestStruct(builder, continuation, service) { struct: StuffBaseStruct ->
                    if (struct is StuffTableStruct) {
                        continuation.resume(Result.success(data = struct.toConfiguredQueryModel(application) { }))
                    } else if (struct is StuffTextStruct) {
                        continuation.resume(Result.error(errorMessage = struct.content))
                    }
                }
            }
        }
    }

    /**
     * Keeps the current tip center when it already matches this account, stock and market.
     * Otherwise it builds a new center with id 2604 for them and fills it from the tip title and
     * tip content controls of ctrlStruct. The tip is set only when both are non-empty after
     * trimming, yet the new center replaces the old one either way. A missing account, stock code
     * or market code is matched as the empty string.
     */
    private fun updateKcbkzzTip(param: StockInfo, ctrlStruct: StuffCtrlStruct) {
        val accountId = wtLegacyService?.getLastLoginAccount()?.account ?: ""
        val stockCode = param.stockCode ?: ""
        val marketCode = param.marketCode ?: ""
        val tipCenter: KCBKZZTipCenter
        // The tip is kept while account and stock stay the same
        if (kcbkzzTipCenter.matchesQuery(accountId, stockCode, marketCode)) {
            tipCenter = kcbkzzTipCenter
        } else {
            tipCenter = KCBKZZTipCenter(2604, accountId, stockCode, marketCode)
            val title = ctrlStruct.getCtrlContent(MarginOEMConstant.keyKcbkzzTipTitle())?.trim()?.toString()
            val content = ctrlStruct.getCtrlContent(MarginOEMConstant.keyKcbkzzTipContent())?.trim()?.toString()
            if (!title.isNullOrEmpty() && !content.isNullOrEmpty()) {
                tipCenter.updateTip(title, content)
            }
        }
        kcbkzzTipCenter = tipCenter
    }

    /**
     * Joins stock codes and market ids into two parallel "|" lists, writing -1 for any market that
     * Utils.isInvalidMarket rejects so the positions stay aligned. For stocks A on market 17 and B
     * on an invalid market, stocklist is "A|B", marketlist is "17|-1" and rowcount is 2. An empty
     * collection gives two empty lists and rowcount 0.
     */
    private fun buildStockListParam(params: Collection<StockInfoParam>): String {
        val stockBuffer = StringBuffer()
        val marketBuffer = StringBuffer()
        for (param in params) {
            stockBuffer.append(param.stockCode).append("|")
            val marketCode = param.detailedHqMarketId
            if (Utils.isInvalidMarket(marketCode)) {
                marketBuffer.append("-1|")
                continue
            }
            marketBuffer.append(marketCode).append("|")
        }
        val stockList = stockBuffer.removeSuffix("|")
        val marketList = marketBuffer.removeSuffix("|")
        return RequestParam()
            .putValue("stocklist", stockList.toString())
            .putValue("marketlist", marketList.toString())
            .putValue("rowcount", params.size)
            .serialize()
    }

    /**
     * Reads one HqStockInfo per row from columns 4, 55, 10, 6 and 34338 of the table, in the order
     * the constructor takes them. It returns null when the table is null or empty or the row count
     * is not positive. Missing text cells become empty strings, and a missing or non-numeric price
     * becomes 0.0.
     */
    private fun parseHqStockInfo(struct: StuffTableStruct): ArrayList<HqStockInfo>? {
        val dataTable = struct.dataTable
        val row = struct.row
        if (dataTable != null && !dataTable.isEmpty() && row > 0) {
            val list = ArrayList<HqStockInfo>()
            for (i in 0 until row) {
                val stockCode = dataTable[4]?.get(i) ?: ""
                val stockName = dataTable[55]?.get(i) ?: ""
                // marketId is column 34338 converted to a market type, back to a market code, and
                // then to text. marketCode is the same column's text unchanged.
                val marketId = StockMarketConverter.toMarketCode(
                    StockMarketConverter.toMarketType(dataTable[34338]?.get(i) ?: "")
                ).toString()
                val marketCode = dataTable[34338]?.get(i) ?: ""
                val tradeMarketType = StockMarketConverter.toMarketType(dataTable[34338]?.get(i) ?: "")
                val price = dataTable[10]?.get(i)
                val latestPrice = if (price != null && RegexUtils.isNumber(price)) price.toDouble() else 0.0
                val preClose = dataTable[6]?.get(i)
                val preClosePrice = if (preClose != null && RegexUtils.isNumber(preClose)) preClose.toDouble() else 0.0
                list.add(
                    HqStockInfo(stockName, stockCode, marketCode, marketId, tradeMarketType, latestPrice, preClosePrice)
                )
            }
            return list
        }
        return null
    }

    /**
     * With direct false, this fetches the confirm tip keyed by the order number. With direct true,
     * it sends the direct cancel, which carries the order's symbol and order number under ctrl
     * type 4630.
     */
    override suspend fun queryCancelConfirmItems(
        bean: OrderInfo,
        direct: Boolean
    ): Result<ArrayList<DialogConfirmAdapter.Item>> {
        if (!direct) {
            return cancelOrderConfirmTip(bean)
        }
        return cancelOrderDirect(bean)
    }

    /**
     * Returns Result.error() directly, without a request.
     */
    override suspend fun submitCollateralTransfer(
        symbol: String,
        exchangeId: TradeMarketType,
        costprice: Double,
        quantity: String,
        action: CollateralRollType
    ): Result<MessageInfo> {
        return Result.error()
    }

    /**
     * Delegates to submitDeferCompact, which pairs each compact with the defer-day value at the
     * same index.
     */
    override suspend fun applyCompactDeferral(
        compactInfo: List<CompactInfo>,
        deferDays: List<Int>
    ): Result<MessageInfo> {
        return submitDeferCompact(compactInfo, deferDays)
    }

    // The callbacks' name for parseDirectRepaymentPayType.
    internal fun toPayType(str: String): DirectRepaymentPayType = parseDirectRepaymentPayType(str)

    // The callbacks' name for the injected legacy service.
    internal val legacyService: IWtLegacyService? get() = wtLegacyService

    // The callbacks' name for the application context (resource lookups).
    internal val context: Context get() = application

    /**
     * Column ids that QueryModelReceiver leaves out of the query model; read when a reply arrives.
     * Null shows every column.
     */
    internal var queryFilter: List<Int>? = null

    /**
     * Takes the stock name of a stock-query reply (control 2103, as the other control replies of
     * this source carry it) into info; an empty name keeps the one info has.
     */
    internal fun refreshStockInfo(info: StockInfo, struct: StuffCtrlStruct) {
        // trim() runs before the empty check, so a name made only of spaces counts as empty and
        // the existing name stays.
        val stockName = struct.getCtrlContent(2103)?.trim()?.toString()
        if (!stockName.isNullOrEmpty()) {
            info.stockName = stockName
        }
    }

    private fun parseDirectRepaymentPayType(str: String): DirectRepaymentPayType {
        return if (str.contains("\u5229\u606f") && str.contains("\u672c\u91d1")) {
            DirectRepaymentPayType.RepayType_PRINCIPAL_INTEREST
        } else if (str.contains("\u672c\u91d1")) {
            DirectRepaymentPayType.RepayType_PRINCIPAL
        } else if (str.contains("\u5229\u606f")) {
            DirectRepaymentPayType.RepayType_INTEREST
        } else {
            DirectRepaymentPayType.RepayType_PRINCIPAL_INTEREST
        }
    }

    /**
     * Sends the same stock and amount fields as submitTransaction, but no protection price, no tip
     * and no contract fields. The page comes from marketRequestCodeWithPrice, and the reply goes
     * to TradeResultListener.
     */
    override suspend fun submitTransactionWithConfirm(param: TransactionParam): Result<MessageInfo> {
        return suspendCancellableCoroutine { continuation ->
            val requestParam = ConnectionHelper.createRequestParam()
                .putValue(MarginOEMConstant.keyStockCode(), param.stockCode)
                .putValue(
                    if (param.isBuy) MarginOEMConstant.keyBuyAmount() else MarginOEMConstant.keySellAmount(),
                    param.quantity.toString()
                )
            val isMarketPriceType = BasePriceType.isMarketPriceType(param.priceType)
            // Market-price orders set ctrl type marketTransactionCtrlId and send no price at all.
            // Limit orders keep the default request type and send the price through formatPrice.
            if (isMarketPriceType) {
                requestParam.updateRequestType(RequestParam.ReqType.CTRL, MarginOEMConstant.marketTransactionCtrlId())
            } else {
                requestParam.putValue(MarginOEMConstant.keyPrice(), formatPrice(param.price, param.priceDecimalFormat))
            }
            // The continuation is handed to TradeResultListener, and nothing else in this method
            // resumes it.
            val instanceId = QueueManagement.getInstance().register(TradeResultListener(continuation))
            connectionService?.let { service ->
                service.requestEmitter.build()
                    .frameId(requestCodeNoPrice(param.direction, param.isBuy))
                    .pageId(marketRequestCodeWithPrice(param.direction, param.isBuy, isMarketPriceType))
                    .requestText(requestParam.serialize())
                    .encrypt(true)
                    .instanceId(instanceId)
                    .request()
            }
        }
    }

    /**
     * Sends no request text to frame 2855 at ptPositionPageId(). PtPositionStructHandler receives
     * every non-null reply and holds the continuation.
     */
    override suspend fun queryPositionList(): Result<PageModelWithHead<PositionInfo, PositionHead>> {
        return suspendCancellableCoroutine { continuation ->
            connectionService?.let { service ->
                val builder = service.requestEmitter.build()
                    .frameId(2855)
                    .pageId(MarginOEMConstant.ptPositionPageId())
                    .encrypt(true)
                requestStruct(builder, continuation, service, PtPositionStructHandler(continuation))
            }
        }
    }

    /**
     * Sends "search_stock_list=<code>," to frame 8004, page 8005, without encryption, and resumes
     * with the empty string on any reply, including a null one. Only stockCode enters the request
     * text, and the reply content is not read here.
     */
    override suspend fun searchStockMarket(
        stockName: String,
        stockCode: String,
        tradeMarketType: TradeMarketType,
        tradeMarketName: String?
    ): String {
        return suspendCancellableCoroutine { continuation ->
            connectionService?.let { service ->
                service.requestEmitter.build()
                    .frameId(8004)
                    .pageId(8005)
                    .requestText("search_stock_list=" + stockCode + ",")
                    .instanceId(QueueManagement.getInstance().register(ITCPClient { _ ->
                        continuation.resume("")
                    }))
                    .request()
            }
        }
    }

    /**
     * Sends a TYPE request of 196608 with keydown "ok" and the order's originRow as index. It goes
     * to the order query frame at page 1963, the page that queryOrderPage uses for
     * QueryType_DbphzWithDrawal.
     */
    private suspend fun rollTransferCancelOrderConfirmTip(
        orderInfo: OrderInfo
    ): Result<ArrayList<DialogConfirmAdapter.Item>> {
        return suspendCancellableCoroutine { continuation ->
            connectionService?.let { service ->
                val requestParam = ConnectionHelper.createRequestParam()
                    .updateRequestType(RequestParam.ReqType.TYPE, 196608)
                    .putValue("keydown", "ok")
                    .putValue("index", orderInfo.originRow)
                val builder = service.requestEmitter.build()
                    .frameId(MarginOEMConstant.orderQueryFrameId())
                    .pageId(1963)
                    .requestText(requestParam.serialize())
                    .encrypt(true)
                requestStruct(builder, continuation, service) { struct: StuffBaseStruct ->
                    if (struct is StuffTextStruct) {
                        continuation.resume(Result.error(errorMessage = struct.content))
                    } else {
                        continuation.resume(Result.noData())
                    }
                }
            }
        }
    }

    /**
     * Queries the margin-security list. A non-empty symbol queries that one stock; otherwise
     * startRow and rowCount page through the list. Both cases carry the common parameter pair, and
     * errors keep their id, caption and content.
     */
    override suspend fun queryListBySymbolBrief(
        queryListType: QueryListType,
        startRow: Int,
        rowCount: Int,
        positionString: String?,
        symbol: String?
    ): Result<HXQueryModel> {
        return suspendCancellableCoroutine { continuation ->
            val requestParam = ConnectionHelper.createRequestParam()
                .putValue(MarginOEMConstant.commonParamKey(), MarginOEMConstant.commonParamValue())
            val instanceId = QueueManagement.getInstance().register(ITCPClient { struct ->
                if (struct is StuffTableStruct) {
                    continuation.resume(Result.success(data = struct.toConfiguredQueryModel(application) { }))
                } else if (struct is StuffTextStruct) {
                    continuation.resume(Result.error(struct.id, struct.caption, struct.content, null, null))
                }
            })
            if (!symbol.isNullOrEmpty()) {
                requestParam.putValue(MarginOEMConstant.keyStockCode(), symbol)
            } else {
                requestParam.putValue(MarginOEMConstant.keyStartRow(), startRow)
                    .putValue(MarginOEMConstant.keyRowCount(), rowCount)
            }
            connectionService?.let { service ->
                service.requestEmitter.build()
                    .frameId(MarginOEMConstant.securityQueryFrameId())
                    .pageId(MarginOEMConstant.marginSecurityPageId())
                    .instanceId(instanceId)
                    .requestText(requestParam.serialize())
                    .showWaiting(false)
                    .autoRetry(false)
                    .bufferSize(65536)
                    .timeout(MarginOEMConstant.queryTimeout())
                    .encrypt(true)
                    .request()
            }
        }
    }

    /**
     * Queries how much can be ordered for a stock on the frame that requestCodeNoPrice gives for
     * this type and side. Text replies are turned into errors here, and other replies are parsed
     * by AvailableOrderAmountListener.
     */
    override suspend fun queryAvailableAmount(
        stockCode: String,
        info: StockInfo,
        priceDouble: Double?,
        tradeType: TRADE_TYPE,
        priceType: BasePriceType,
        isBuy: Boolean,
        action: CollateralRollType?
    ): Result<AbsAvailableOrderAmount> {
        return suspendCancellableCoroutine { continuation ->
            val frameId = requestCodeNoPrice(tradeType, isBuy)
            // Selling frames need no amount query
            if (frameId != MarginOEMConstant.normalSellFrameId() && frameId != MarginOEMConstant.sellRepayFrameId()) {
                val isMarketPriceType = BasePriceType.isMarketPriceType(priceType)
                // A null priceDouble is sent as the text "null", because toString() on a nullable
                // Double returns that. The market code is sent in hex form.
                val requestParam = ConnectionHelper.createRequestParam()
                    .updateRequestType(RequestParam.ReqType.TYPE, MarginOEMConstant.stockQueryRequestType())
                    .putValue(MarginOEMConstant.keyPrice(), priceDouble.toString())
                    .putValue(MarginOEMConstant.keyMarket(), ConvertUtils.toHexString(info.marketCode))
                if (isMarketPriceType) {
                    // Market-price types put the price type's code under keyMarketPrice here,
                    // whereas queryTradeStockPrice puts "Y" under the same key.
                    requestParam.putValue(MarginOEMConstant.keyMarketPrice(), priceType.code)
                }
                // Any non-text reply goes to a new AvailableOrderAmountListener built for that
                // reply, which receives the continuation. This is the only request in this class
                // that asks for the waiting indicator.
                val instanceId = QueueManagement.getInstance().register(ITCPClient { struct ->
                    if (struct is StuffTextStruct) {
                        continuation.resume(Result.error(errorMessage = struct.content))
                    } else {
                        AvailableOrderAmountListener(isBuy, continuation).receive(struct)
                    }
                })
                connectionService?.let { service ->
                    service.requestEmitter.build()
                        .frameId(frameId)
                        .pageId(marketRequestCode(tradeType, isBuy, false))
                        .requestText(requestParam.serialize())
                        .encrypt(true)
                        .instanceId(instanceId)
                        .showWaiting(true)
                        .autoRetry(false)
                        .request()
                }
            } else {
                continuation.resume(Result.success())
            }
        }
    }

    /**
     * When the last logged-in account equals the center's account, the stock's price types come
     * from marketPriceTypeCenter without a request. A null account always takes the request path.
     * The reply handler below resumes a text reply as an error and any other reply as noData, and
     * it does not write to the center.
     */
    override suspend fun queryPriceTypes(info: StockInfo): Result<List<BasePriceType>> {
        return suspendCancellableCoroutine { continuation ->
            val accountId = wtLegacyService?.getLastLoginAccount()?.account
            val tradeMarketType = StockMarketConverter.toMarketType(info.marketCode)
            // Price types are cached per account
            if (accountId != null && accountId == marketPriceTypeCenter.account) {
                continuation.resume(
                    Result.success(data = marketPriceTypeCenter.getPriceTypesForStock(tradeMarketType, info))
                )
            } else {
                // Asks the price-type frame and page with the price-type query key set to 1 and
                // the common parameter pair. It uses a bare RequestParam(), as queryCapitalInfo
                // does.
                val requestParam = RequestParam()
                    .putValue(MarginOEMConstant.keyPriceTypeQuery(), 1)
                    .putValue(MarginOEMConstant.commonParamKey(), MarginOEMConstant.commonParamValue())
                val instanceId = QueueManagement.getInstance().register(ITCPClient { struct ->
                    if (struct is StuffTextStruct) {
                        continuation.resume(Result.error(errorMessage = struct.content))
                    } else {
                        continuation.resume(Result.noData())
                    }
                })
                connectionService?.let { service ->
                    service.requestEmitter.build()
                        .frameId(MarginOEMConstant.priceTypeFrameId())
                        .pageId(MarginOEMConstant.priceTypePageId())
                        .requestText(requestParam.serialize())
                        .encrypt(true)
                        .instanceId(instanceId)
                        .request()
                }
            }
        }
    }

    /**
     * Derives the property from the price already loaded, without a request. A latest price that
     * is not NaN gives volume and quantity from stockPrice, and NaN gives Result.error().
     */
    override suspend fun queryStockProperty(
        info: StockInfo,
        isBuy: Boolean,
        stockPrice: AbsTradeStockPrice
    ): Result<AbsStockProperty> {
        return suspendCancellableCoroutine { continuation ->
            if (!stockPrice.latestPrice.isNaN()) {
                continuation.resume(
                    Result.success(data = AbsStockProperty(stockPrice.volume, stockPrice.quantity))
                )
            } else {
                continuation.resume(Result.error())
            }
        }
    }

    /**
     * Fetches the stock's ctrl struct on the given frame, with ctrl type "0" and the stock code,
     * at the stock-ctrl page. A null stock code resumes with null and sends nothing.
     * queryTradeStockPrice awaits this call before sending its own request.
     */
    suspend fun queryCtrlStruct(info: StockInfo, frameID: Int): StuffCtrlStruct? {
        return suspendCancellableCoroutine { continuation ->
            val stockCode = info.stockCode
            if (stockCode != null) {
                val requestParam = ConnectionHelper.createRequestParam()
                    .updateRequestType(RequestParam.ReqType.CTRL, "0")
                    .putValue(MarginOEMConstant.keyStockCode(), stockCode)
                // Any reply resumes the caller; a struct that is not a StuffCtrlStruct becomes
                // null, so callers must handle null even when the server answers.
                val instanceId = QueueManagement.getInstance().register(ITCPClient { struct ->
                    continuation.resume(struct as? StuffCtrlStruct)
                })
                connectionService?.let { service ->
                    service.requestEmitter.build()
                        .frameId(frameID)
                        .pageId(MarginOEMConstant.stockCtrlPageId())
                        .requestText(requestParam.serialize())
                        .encrypt(true)
                        .instanceId(instanceId)
                        .request()
                }
            } else {
                continuation.resume(null)
            }
        }
    }

    /**
     * Creates a new OEMHqStockObservable, sets its key to params and returns it at once without a
     * request. Each call gets its own observable.
     */
    override suspend fun subscribeHqStocks(
        params: Collection<StockInfoParam>
    ): Result<Observable<Collection<StockInfoParam>, List<HqStockInfo>>> {
        return suspendCancellableCoroutine { continuation ->
            val observable = OEMHqStockObservable()
            observable.updateKey(params)
            continuation.resume(Result.success(data = observable))
        }
    }

    /**
     * Sends the stock and market lists from buildStockListParam to frame 2250, page 1307, without
     * encryption. A table reply is parsed by parseHqStockInfo, and a text reply becomes an error.
     */
    override suspend fun queryHqStocks(params: Collection<StockInfoParam>): Result<List<HqStockInfo>> {
        return suspendCancellableCoroutine { continuation ->
            val text = buildStockListParam(params)
            connectionService?.let { service ->
                val builder = service.requestEmitter.build()
                    .frameId(2250)
                    .pageId(1307)
                    .requestText(text)
                requestStruct(builder, continuation, service) { struct: StuffBaseStruct ->
                    if (struct is StuffTableStruct) {
                        /**
                         * parseHqStockInfo can return null for an empty table, and that null is
                         * still wrapped as success data.
                         */
                        val list = parseHqStockInfo(struct)
                        continuation.resume(Result.success(data = list))
                    } else if (struct is StuffTextStruct) {
                        continuation.resume(Result.error(errorMessage = struct.content))
                    }
                }
            }
        }
    }

    /**
     * Sends no request text to the position frame and page. PositionStructHandler receives the
     * continuation and this source, through which it can reach internal members such as context,
     * legacyService and queryFilter.
     */
    override suspend fun queryCollateralPositionList(): Result<PageModelWithHead<PositionInfo, PositionHead>> {
        return suspendCancellableCoroutine { continuation ->
            connectionService?.let { service ->
                val builder = service.requestEmitter.build()
                    .frameId(MarginOEMConstant.positionFrameId())
                    .pageId(MarginOEMConstant.positionPageId())
                    .encrypt(true)
                requestStruct(builder, continuation, service, PositionStructHandler(continuation, this@DataSourceRemote))
            }
        }
    }

    /**
     * Resumes at once with a successful empty list, and no request is sent.
     */
    override suspend fun queryShareHolderAccounts(
        tradeMarketType: TradeMarketType
    ): Result<List<ShareHolderAccount>> {
        return suspendCancellableCoroutine { continuation ->
            continuation.resume(Result.success(data = emptyList<ShareHolderAccount>()))
        }
    }

    /**
     * Lists trades for the trade info page. When both dates are empty strings, the today-trade
     * frame is used with key 2092 = 1. Otherwise ctrl type 2026 is set, keys 36633 and 36634 carry
     * the dashless dates, and the history-trade frame is used. A text reply becomes an error, and
     * any other reply becomes noData.
     */
    override suspend fun queryTradeInfoPage(
        startTime: String,
        endTime: String,
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ): Result<PageModelWithHead<com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.TradeInfo, TradeInfoHead>> {
        return suspendCancellableCoroutine { continuation ->
            val requestParam = ConnectionHelper.createRequestParam()
            val instanceId = QueueManagement.getInstance().register(ITCPClient { struct ->
                if (struct is StuffTextStruct) {
                    continuation.resume(Result.error(errorMessage = struct.content))
                } else {
                    continuation.resume(Result.noData())
                }
            })
            val frameId: Int
            // Without a date range today's trades are queried
            if (TextUtils.equals("", startTime) && TextUtils.equals("", endTime)) {
                requestParam.putValue(2092, 1)
                frameId = MarginOEMConstant.todayTradeFrameId()
            } else {
                requestParam.updateRequestType(RequestParam.ReqType.CTRL, 2026)
                    .putValue(36633, startTime.removeDashes())
                    .putValue(36634, endTime.removeDashes())
                frameId = MarginOEMConstant.historyTradeFrameId()
            }
            // Only the exact positionString "merge_trade" adds key 1010 = 1; null or any other
            // text leaves it out.
            if (TextUtils.equals(positionString, "merge_trade")) {
                requestParam.putValue(1010, 1)
            }
            connectionService?.let { service ->
                service.requestEmitter.build()
                    .frameId(frameId)
                    .pageId(MarginOEMConstant.tradeInfoPageId())
                    .instanceId(instanceId)
                    .requestText(requestParam.serialize())
                    .showWaiting(false)
                    .autoRetry(false)
                    .bufferSize(65536)
                    .timeout(MarginOEMConstant.queryTimeout())
                    .encrypt(true)
                    .request()
            }
        }
    }

    /**
     * Lists orders rather than trades. It follows the same pattern as queryListByTimeRangeFull but
     * with the order frames and orderInfoPageId(), and it uses the queryTimeout() value instead of
     * a fixed timeout.
     */
    override suspend fun queryListByTimeRangeHistory(
        queryListType: QueryListType,
        startTime: String,
        endTime: String,
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ): Result<HXQueryModel> {
        return suspendCancellableCoroutine { continuation ->
            val requestParam = ConnectionHelper.createRequestParam()
            mutableListOf(4001, 2930)
            val instanceId = QueueManagement.getInstance().register(ITCPClient { struct ->
                if (struct is StuffTableStruct) {
                    val model = struct.toConfiguredQueryModel(application) { }
                    continuation.resume(Result.success(data = model))
                } else if (struct is StuffTextStruct) {
                    continuation.resume(Result.error(struct.id, struct.caption, struct.content, null, null))
                }
            })
            // QueryType_TodayOrder adds key 2092 = 1, and QueryType_HistoryOrder adds ctrl type
            // 2026 with the date range. Any other list type sends frame id -1 with an empty
            // request.
            val frameId = if (queryListType == QueryListType.QueryType_TodayOrder) {
                requestParam.putValue(2092, 1)
                MarginOEMConstant.todayOrderFrameId()
            } else if (queryListType == QueryListType.QueryType_HistoryOrder) {
                requestParam.updateRequestType(RequestParam.ReqType.CTRL, 2026)
                    .putValue(MarginOEMConstant.keyStartDate(), startTime.removeDashes())
                    .putValue(MarginOEMConstant.keyEndDate(), endTime.removeDashes())
                MarginOEMConstant.historyOrderFrameId()
            } else {
                -1
            }
            connectionService?.let { service ->
                service.requestEmitter.build()
                    .frameId(frameId)
                    .pageId(MarginOEMConstant.orderInfoPageId())
                    .instanceId(instanceId)
                    .requestText(requestParam.serialize())
                    .showWaiting(false)
                    .autoRetry(false)
                    .bufferSize(65536)
                    .timeout(MarginOEMConstant.queryTimeout())
                    .encrypt(true)
                    .request()
            }
        }
    }

    /**
     * Builds the same compact request as queryClosedCompactModel, with the common parameter pair
     * and the same ctrl-query switch. The reply goes to CompactExCallback, which holds the
     * continuation, rather than to an inline handler.
     */
    override suspend fun queryCompactPage(type: Int): Result<PageModelWithHead<CompactInfo, CompactInfoHead>> {
        return suspendCancellableCoroutine { continuation ->
            val isClosed = type == 2
            val requestParam = ConnectionHelper.createRequestParam()
            requestParam.putValue(MarginOEMConstant.commonParamKey(), MarginOEMConstant.commonParamValue())
            if (Utils.isCtrlQueryEnabled()) {
                requestParam.updateRequestType(RequestParam.ReqType.CTRL, 5113)
                    .putValue(20721, 1)
                    .putValue(MarginOEMConstant.keyRepaidFlag(), 0)
            }
            connectionService?.let { service ->
                val builder = service.requestEmitter.build()
                    .frameId(if (isClosed) MarginOEMConstant.closedCompactFrameId() else MarginOEMConstant.openCompactFrameId())
                    .pageId(
                        if (isClosed) {
                            if (Utils.isCtrlQueryEnabled()) MarginOEMConstant.closedCompactCtrlPageId()
                            else MarginOEMConstant.closedCompactPageId()
                        } else {
                            MarginOEMConstant.openCompactPageId()
                        }
                    )
                    .requestText(requestParam.serialize())
                    .encrypt(true)
                requestStruct(builder, continuation, service, CompactExCallback(continuation))
            }
        }
    }

    /**
     * Same compact request as queryClosedCompactModel except that the common parameter pair is not
     * added. A table reply becomes a query model, and a text reply becomes an error.
     */
    override suspend fun queryCompactModel(type: Int): Result<HXQueryModel> {
        return suspendCancellableCoroutine { continuation ->
            val isClosed = type == 2
            val requestParam = ConnectionHelper.createRequestParam()
            if (Utils.isCtrlQueryEnabled()) {
                requestParam.updateRequestType(RequestParam.ReqType.CTRL, 5113)
                    .putValue(20721, 1)
                    .putValue(MarginOEMConstant.keyRepaidFlag(), 0)
            }
            connectionService?.let { service ->
                val builder = service.requestEmitter.build()
                    .frameId(if (isClosed) MarginOEMConstant.closedCompactFrameId() else MarginOEMConstant.openCompactFrameId())
                    .pageId(
                        if (isClosed) {
                            if (Utils.isCtrlQueryEnabled()) MarginOEMConstant.closedCompactCtrlPageId()
                            else MarginOEMConstant.closedCompactPageId()
                        } else {
                            MarginOEMConstant.openCompactPageId()
                        }
                    )
                    .requestText(requestParam.serialize())
                    .encrypt(true)
                requestStruct(builder, continuation, service) { struct: StuffBaseStruct ->
                    if (struct is StuffTableStruct) {
                        continuation.resume(Result.success(data = struct.toConfiguredQueryModel(application) { }))
                    } else if (struct is StuffTextStruct) {
                        continuation.resume(Result.error(errorMessage = struct.content))
                    }
                }
            }
        }
    }

    /**
     * Queries financing or short-selling compacts by type. Unrepaid types send ctrl type 5113 with
     * repaid flag 0. Repaid types add the dashless date range, repaid flag 1 and the common
     * parameter pair. A non-empty stockCode adds key 2102 for every type.
     */
    override suspend fun queryCompact(
        queryType: QueryListType,
        startRow: Int,
        rowCount: Int,
        startTime: String,
        endTime: String,
        positionString: String?,
        stockCode: String?
    ): Result<HXQueryModel> {
        return suspendCancellableCoroutine { continuation ->
            val requestParam = ConnectionHelper.createRequestParam()
            val instanceId = QueueManagement.getInstance().register(ITCPClient { struct ->
                if (struct is StuffTableStruct) {
                    continuation.resume(Result.success(data = struct.toConfiguredQueryModel(application) { }))
                } else if (struct is StuffTextStruct) {
                    continuation.resume(Result.error(struct.id, struct.caption, struct.content, null, null))
                }
            })
            // The when-expression fills requestParam and returns the frame id together. A type
            // outside the five handled ones leaves the request plain and sends -1 for both the
            // frame and the page.
            val frameId = when (queryType) {
                QueryListType.QueryType_FinUnRepaid -> {
                    requestParam.updateRequestType(RequestParam.ReqType.CTRL, 5113)
                        .putValue(MarginOEMConstant.keyRepaidFlag(), 0)
                    MarginOEMConstant.finUnRepaidFrameId()
                }

                QueryListType.QueryType_FinRepaid -> {
                    requestParam.updateRequestType(RequestParam.ReqType.CTRL, 5113)
                        .putValue(MarginOEMConstant.keyStartDate(), startTime.removeDashes())
                        .putValue(MarginOEMConstant.keyEndDate(), endTime.removeDashes())
                        .putValue(MarginOEMConstant.keyRepaidFlag(), 1)
                        .putValue(MarginOEMConstant.commonParamKey(), MarginOEMConstant.commonParamValue())
                    MarginOEMConstant.finRepaidFrameId()
                }

                QueryListType.QueryType_SloUnRepaid -> {
                    requestParam.updateRequestType(RequestParam.ReqType.CTRL, 5113)
                        .putValue(MarginOEMConstant.keyRepaidFlag(), 0)
                    MarginOEMConstant.sloUnRepaidFrameId()
                }

                QueryListType.QueryType_SloUnRepaid_MQHQ -> {
                    requestParam.updateRequestType(RequestParam.ReqType.CTRL, 5113)
                        .putValue(MarginOEMConstant.keyRepaidFlag(), 0)
                        .putValue(MarginOEMConstant.keyStartRow(), startRow)
                        .putValue(MarginOEMConstant.keyRowCount(), rowCount)
                        .putValue(MarginOEMConstant.keyQueryMode(), "simple")
                    // QueryType_SloUnRepaid_MQHQ uses buyRepayFrameId() with sloCompactPageId().
                    // It is the only type here that sends startRow, rowCount and query mode
                    // "simple".
                    MarginOEMConstant.buyRepayFrameId()
                }

                QueryListType.QueryType_SloRepaid -> {
                    requestParam.updateRequestType(RequestParam.ReqType.CTRL, 5113)
                        .putValue(MarginOEMConstant.keyStartDate(), startTime.removeDashes())
                        .putValue(MarginOEMConstant.keyEndDate(), endTime.removeDashes())
                        .putValue(MarginOEMConstant.keyRepaidFlag(), 1)
                        .putValue(MarginOEMConstant.commonParamKey(), MarginOEMConstant.commonParamValue())
                    MarginOEMConstant.sloRepaidFrameId()
                }

                else -> -1
            }
            val pageId = when (queryType) {
                QueryListType.QueryType_FinUnRepaid,
                QueryListType.QueryType_FinRepaid -> MarginOEMConstant.finCompactPageId()

                QueryListType.QueryType_SloUnRepaid,
                QueryListType.QueryType_SloUnRepaid_MQHQ,
                QueryListType.QueryType_SloRepaid -> MarginOEMConstant.sloCompactPageId()

                else -> -1
            }
            // A null or empty stockCode adds nothing, so the query covers all stocks.
            if (stockCode != null && stockCode.isNotEmpty()) {
                requestParam.putValue(2102, stockCode)
            }
            connectionService?.let { service ->
                service.requestEmitter.build()
                    .frameId(frameId)
                    .pageId(pageId)
                    .instanceId(instanceId)
                    .requestText(requestParam.serialize())
                    .showWaiting(false)
                    .autoRetry(false)
                    .bufferSize(65536)
                    .timeout(MarginOEMConstant.queryTimeout())
                    .encrypt(true)
                    .request()
            }
        }
    }

    /**
     * Sends ctrl type 4630 with the order's symbol under key 2102 and its order number under key
     * 2135 to the direct-cancel frame and page. A text reply becomes an error, and any other reply
     * becomes noData.
     */
    private suspend fun cancelOrderDirect(orderInfo: OrderInfo): Result<ArrayList<DialogConfirmAdapter.Item>> {
        return suspendCancellableCoroutine { continuation ->
            connectionService?.let { service ->
                val builder = service.requestEmitter.build()
                    .frameId(MarginOEMConstant.cancelOrderDirectFrameId())
                    .pageId(MarginOEMConstant.cancelOrderDirectPageId())
                    .requestText(
                        ConnectionHelper.createRequestParam()
                            .updateRequestType(RequestParam.ReqType.CTRL, 4630)
                            .putValue(2102, orderInfo.symbol)
                            .putValue(2135, orderInfo.orderNo)
                            .serialize()
                    )
                    .encrypt(true)
                requestStruct(builder, continuation, service) { struct: StuffBaseStruct ->
                    if (struct is StuffTextStruct) {
                        continuation.resume(Result.error(errorMessage = struct.content))
                    } else {
                        continuation.resume(Result.noData())
                    }
                }
            }
        }
    }

    /**
     * Asks the order query frame, at the cancel confirm page, for a confirm tip: TYPE 196608 with
     * keydown "ok", the order number under "htbh" and retdata "ctrl".
     */
    private suspend fun cancelOrderConfirmTip(orderInfo: OrderInfo): Result<ArrayList<DialogConfirmAdapter.Item>> {
        return suspendCancellableCoroutine { continuation ->
            connectionService?.let { service ->
                val builder = service.requestEmitter.build()
                    .frameId(MarginOEMConstant.orderQueryFrameId())
                    .pageId(MarginOEMConstant.cancelOrderConfirmPageId())
                    .requestText(
                        ConnectionHelper.createRequestParam()
                            .updateRequestType(RequestParam.ReqType.TYPE, 196608)
                            .putValue("keydown", "ok")
                            .putValue("htbh", orderInfo.orderNo)
                            .putValue("retdata", "ctrl")
                            .serialize()
                    )
                    .encrypt(true)
                requestStruct(builder, continuation, service) { struct: StuffBaseStruct ->
                    if (struct is StuffTextStruct) {
                        continuation.resume(Result.error(errorMessage = struct.content))
                    } else {
                        continuation.resume(Result.noData())
                    }
                }
            }
        }
    }

    /**
     * Sends ctrl type transactionCtrlId with the stock code and quantity. DBPZR goes to frame
     * 2855, page 1959, and DBPZC goes to frame 2856, page 1961. Any other action sets neither id.
     */
    override suspend fun submitCollateralRepayment(
        symbol: String,
        exchangeId: TradeMarketType,
        costprice: Double,
        quantity: String,
        action: CollateralRollType
    ): Result<MessageInfo> {
        return suspendCancellableCoroutine { continuation ->
            val requestParam = ConnectionHelper.createRequestParam()
                .updateRequestType(RequestParam.ReqType.CTRL, MarginOEMConstant.transactionCtrlId())
                .putValue(MarginOEMConstant.keyStockCode(), symbol)
                .putValue(MarginOEMConstant.keyQuantity(), quantity)
            // The builder is null when connectionService or its emitter is null, and then the
            // chained calls below skip the request while the callback stays registered.
            val builder = connectionService?.requestEmitter?.build()
            // Transfer in and transfer out use their own frame and page
            when (action) {
                CollateralRollType.ActionType_RZRQ_DBPZR -> builder?.pageId(1959)?.frameId(2855)
                CollateralRollType.ActionType_RZRQ_DBPZC -> builder?.pageId(1961)?.frameId(2856)
                else -> {}
            }
            val instanceId = QueueManagement.getInstance().register(ITCPClient { struct ->
                if (struct is StuffTextStruct) {
                    continuation.resume(Result.error(errorMessage = struct.content))
                } else {
                    continuation.resume(Result.noData())
                }
            })
            builder?.requestText(requestParam.serialize())
                ?.encrypt(true)
                ?.instanceId(instanceId)
                ?.request()
        }
    }

    /**
     * Lists delivery orders. The dashless date range is always sent, and the reply goes to
     * OrderListReceiver together with queryListType.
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
        return suspendCancellableCoroutine { continuation ->
            val requestParam = ConnectionHelper.createRequestParam()
            val instanceId = QueueManagement.getInstance().register(OrderListReceiver(queryListType, continuation))
            requestParam.putValue(MarginOEMConstant.keyStartDate(), startTime.removeDashes())
                .putValue(MarginOEMConstant.keyEndDate(), endTime.removeDashes())
            // Only a null symbol is left out; an empty string is still sent under the stock code
            // key.
            if (symbol != null) {
                requestParam.putValue(MarginOEMConstant.keyStockCode(), symbol)
            }
            connectionService?.let { service ->
                service.requestEmitter.build()
                    .frameId(MarginOEMConstant.deliveryOrderFrameId())
                    .pageId(MarginOEMConstant.deliveryOrderPageId())
                    .instanceId(instanceId)
                    .requestText(requestParam.serialize())
                    .showWaiting(false)
                    .autoRetry(false)
                    .bufferSize(65536)
                    .timeout(MarginOEMConstant.queryTimeout())
                    .encrypt(true)
                    .request()
            }
        }
    }

    /**
     * Queries the guarantee-security page with the same symbol-or-paging rule as
     * queryListBySymbolBrief, but without the common parameter pair.
     */
    override suspend fun queryListBySymbolFull(
        queryListType: QueryListType,
        startRow: Int,
        rowCount: Int,
        positionString: String?,
        symbol: String?
    ): Result<HXQueryModel> {
        return suspendCancellableCoroutine { continuation ->
            val requestParam = ConnectionHelper.createRequestParam()
            val instanceId = QueueManagement.getInstance().register(ITCPClient { struct ->
                if (struct is StuffTableStruct) {
                    continuation.resume(Result.success(data = struct.toConfiguredQueryModel(application) { }))
                } else if (struct is StuffTextStruct) {
                    continuation.resume(Result.error(struct.id, struct.caption, struct.content, null, null))
                }
            })
            if (!symbol.isNullOrEmpty()) {
                requestParam.putValue(MarginOEMConstant.keyStockCode(), symbol)
            } else {
                requestParam.putValue(MarginOEMConstant.keyStartRow(), startRow)
                    .putValue(MarginOEMConstant.keyRowCount(), rowCount)
            }
            connectionService?.let { service ->
                service.requestEmitter.build()
                    .frameId(MarginOEMConstant.securityQueryFrameId())
                    .pageId(MarginOEMConstant.guaranteeSecurityPageId())
                    .instanceId(instanceId)
                    .requestText(requestParam.serialize())
                    .showWaiting(false)
                    .autoRetry(false)
                    .bufferSize(65536)
                    .timeout(MarginOEMConstant.queryTimeout())
                    .encrypt(true)
                    .request()
            }
        }
    }

    /**
     * Resumes at once with a successful empty list, and no request is sent.
     */
    override suspend fun queryAllShareHolderAccounts(
        tradeMarketType: TradeMarketType
    ): Result<List<ShareHolderAccount>> {
        return suspendCancellableCoroutine { continuation ->
            continuation.resume(Result.success(data = emptyList<ShareHolderAccount>()))
        }
    }

    /**
     * Submits compact deferrals. The lists are filled only when both inputs are non-empty and the
     * same size; otherwise all five fields are sent as empty strings, and the request still goes
     * out.
     */
    private suspend fun submitDeferCompact(
        compactInfo: List<CompactInfo>,
        deferDays: List<Int>
    ): Result<MessageInfo> {
        return suspendCancellableCoroutine { continuation ->
            val hasCompact = compactInfo.isNotEmpty()
            var stockCodes = ""
            var marketCodes: String
            var compactTypes: String
            var days: String
            var compactNos: String
            // Compacts and defer days are sent as parallel comma separated lists
            if (hasCompact && deferDays.isNotEmpty() && compactInfo.size == deferDays.size) {
                marketCodes = ""
                compactTypes = ""
                days = ""
                compactNos = ""
                // Each compact contributes its stock code, number, exchange and type, and the same
                // index of deferDays supplies the days. Two compacts A1 (stock S1, exchange E1,
                // type T1) with 3 days and B2 (S2, E2, T2) with 5 days give 2102 "S1,S2", 6218
                // "A1,B2", 6214 "E1,E2", 6215 "T1,T2" and 6217 "3,5".
                for (i in 0 until compactInfo.size) {
                    stockCodes += compactInfo[i].stockCode
                    compactNos += compactInfo[i].compactNo
                    marketCodes += compactInfo[i].exchangeCode
                    compactTypes += compactInfo[i].contractType
                    days += deferDays[i].toString()
                    if (i != compactInfo.size - 1) {
                        stockCodes += ","
                        compactNos += ","
                        marketCodes += ","
                        compactTypes += ","
                        days += ","
                    }
                }
            } else {
                compactNos = ""
                marketCodes = ""
                compactTypes = ""
                days = ""
            }
            // Keys 2102, 6214, 6215, 6218 and 6217 carry the five parallel lists. A text reply
            // becomes an error, and any other reply becomes noData.
            val requestParam = ConnectionHelper.createRequestParam()
                .putValue(2102, stockCodes)
                .putValue(6214, marketCodes)
                .putValue(6215, compactTypes)
                .putValue(6218, compactNos)
                .putValue(6217, days)
            val instanceId = QueueManagement.getInstance().register(ITCPClient { struct ->
                if (struct is StuffTextStruct) {
                    continuation.resume(Result.error(errorMessage = struct.content))
                } else {
                    continuation.resume(Result.noData())
                }
            })
            connectionService?.let { service ->
                service.requestEmitter.build()
                    .frameId(MarginOEMConstant.deferSubmitFrameId())
                    .pageId(MarginOEMConstant.deferSubmitPageId())
                    .requestText(requestParam.serialize())
                    .encrypt(true)
                    .instanceId(instanceId)
                    .request()
            }
        }
    }

    /**
     * Sends a stock query (TYPE stockQueryRequestType with the symbol and the hex market) using
     * the same action-to-id mapping as submitCollateralRepayment. Any action other than DBPZR or
     * DBPZC sets neither the frame nor the page.
     */
    override suspend fun queryRollTransferInfo(
        symbol: String,
        marketLittle: String,
        action: CollateralRollType
    ): Result<RollTransferInfo> {
        return suspendCancellableCoroutine { continuation ->
            val requestParam = ConnectionHelper.createRequestParam()
                .updateRequestType(RequestParam.ReqType.TYPE, MarginOEMConstant.stockQueryRequestType())
                .putValue(MarginOEMConstant.keyStockCode(), symbol)
                .putValue(MarginOEMConstant.keyMarket(), ConvertUtils.toHexString(marketLittle))
            val builder = connectionService?.requestEmitter?.build()
            when (action) {
                CollateralRollType.ActionType_RZRQ_DBPZR -> builder?.pageId(1959)?.frameId(2855)
                CollateralRollType.ActionType_RZRQ_DBPZC -> builder?.pageId(1961)?.frameId(2856)
                else -> {}
            }
            val instanceId = QueueManagement.getInstance().register(ITCPClient { struct ->
                if (struct is StuffTextStruct) {
                    continuation.resume(Result.error(errorMessage = struct.content))
                } else {
                    continuation.resume(Result.noData())
                }
            })
            builder?.requestText(requestParam.serialize())
                ?.encrypt(true)
                ?.instanceId(instanceId)
                ?.request()
        }
    }

    /**
     * Sends frame 2604, page 1967, with no request text. A text reply becomes an error, and any
     * other reply becomes noData.
     */
    override suspend fun orderDirectRepayment(order: Double): Result<String> {
        return suspendCancellableCoroutine { continuation ->
            connectionService?.let { service ->
                val builder = service.requestEmitter.build()
                    .frameId(2604)
                    .pageId(1967)
                    .encrypt(true)
                requestStruct(builder, continuation, service) { struct: StuffBaseStruct ->
                    if (struct is StuffTextStruct) {
                        continuation.resume(Result.error(errorMessage = struct.content))
                    } else {
                        continuation.resume(Result.noData())
                    }
                }
            }
        }
    }

    /**
     * Sends ctrl type 5113 with empty keys 36633 and 36634, key 36647 = 0 and key 3744 = "A" to
     * frame 2604, page 1975. A table reply becomes a query model, and a text reply becomes an
     * error.
     */
    override suspend fun queryDefaultList(): Result<HXQueryModel> {
        return suspendCancellableCoroutine { continuation ->
            connectionService?.let { service ->
                val builder = service.requestEmitter.build()
                    .frameId(2604)
                    .pageId(1975)
                    .requestText(
                        ConnectionHelper.createRequestParam()
                            .updateRequestType(RequestParam.ReqType.CTRL, 5113)
                            .putValue(36633, "")
                            .putValue(36634, "")
                            .putValue(36647, 0)
                            .putValue(3744, "A")
                            .serialize()
                    )
                    .encrypt(true)
                requestStruct(builder, continuation, service) { struct: StuffBaseStruct ->
                    if (struct is StuffTableStruct) {
                        continuation.resume(Result.success(data = struct.toConfiguredQueryModel(application) { }))
                    } else if (struct is StuffTextStruct) {
                        continuation.resume(Result.error(errorMessage = struct.content))
                    }
                }
            }
        }
    }

    /**
     * Targets pages 1960 and 1962 where submitCollateralRepayment uses 1959 and 1961, on the same
     * frames 2855 and 2856, and sends no request text. Any other action sets neither id.
     */
    override suspend fun submitCollateralTransferWithAccount(
        symbol: String,
        exchangeId: TradeMarketType,
        costprice: Double,
        quantity: String,
        action: CollateralRollType,
        shareHolderAccount: WtShareHolderAccount?
    ): Result<MessageInfo> {
        return suspendCancellableCoroutine { continuation ->
            val builder = connectionService?.requestEmitter?.build()
            when (action) {
                CollateralRollType.ActionType_RZRQ_DBPZR -> builder?.pageId(1960)?.frameId(2855)
                CollateralRollType.ActionType_RZRQ_DBPZC -> builder?.pageId(1962)?.frameId(2856)
                else -> {}
            }
            val instanceId = QueueManagement.getInstance().register(ITCPClient { struct ->
                if (struct is StuffTextStruct) {
                    continuation.resume(Result.error(errorMessage = struct.content))
                } else {
                    continuation.resume(Result.noData())
                }
            })
            builder?.encrypt(true)
                ?.instanceId(instanceId)
                ?.request()
        }
    }

    /**
     * Puts the amount under keyTransferAmount and sends it to frame 2699, page 20034, the same ids
     * that queryTodayList uses. A text reply becomes an error, and any other reply becomes noData.
     */
    override suspend fun transferFunds(amount: String): Result<MessageInfo> {
        return suspendCancellableCoroutine { continuation ->
            val requestParam = ConnectionHelper.createRequestParam()
                .putValue(MarginOEMConstant.keyTransferAmount(), amount)
            val builder = connectionService?.requestEmitter?.build()
            val instanceId = QueueManagement.getInstance().register(ITCPClient { struct ->
                if (struct is StuffTextStruct) {
                    continuation.resume(Result.error(errorMessage = struct.content))
                } else {
                    continuation.resume(Result.noData())
                }
            })
            builder?.requestText(requestParam.serialize())
                ?.pageId(20034)
                ?.frameId(2699)
                ?.encrypt(true)
                ?.instanceId(instanceId)
                ?.request()
        }
    }

    /**
     * Queries the short-security page with the common parameter pair. A non-empty symbol queries
     * one stock; otherwise startRow and rowCount page through the list.
     */
    override suspend fun queryListBySymbol(
        queryListType: QueryListType,
        startRow: Int,
        rowCount: Int,
        positionString: String?,
        symbol: String?
    ): Result<HXQueryModel> {
        return suspendCancellableCoroutine { continuation ->
            val requestParam = ConnectionHelper.createRequestParam()
                .putValue(MarginOEMConstant.commonParamKey(), MarginOEMConstant.commonParamValue())
            val instanceId = QueueManagement.getInstance().register(ITCPClient { struct ->
                if (struct is StuffTableStruct) {
                    continuation.resume(Result.success(data = struct.toConfiguredQueryModel(application) { }))
                } else if (struct is StuffTextStruct) {
                    continuation.resume(Result.error(struct.id, struct.caption, struct.content, null, null))
                }
            })
            if (!symbol.isNullOrEmpty()) {
                requestParam.putValue(MarginOEMConstant.keyStockCode(), symbol)
            } else {
                requestParam.putValue(MarginOEMConstant.keyStartRow(), startRow)
                    .putValue(MarginOEMConstant.keyRowCount(), rowCount)
            }
            connectionService?.let { service ->
                service.requestEmitter.build()
                    .frameId(MarginOEMConstant.securityQueryFrameId())
                    .pageId(MarginOEMConstant.shortSecurityPageId())
                    .instanceId(instanceId)
                    .requestText(requestParam.serialize())
                    .showWaiting(false)
                    .autoRetry(false)
                    .bufferSize(65536)
                    .timeout(MarginOEMConstant.queryTimeout())
                    .encrypt(true)
                    .request()
            }
        }
    }

    /**
     * Queries the defer history list: ctrl type 2032 with the dashless date range, sent to the
     * defer history frame and page.
     */
    override suspend fun queryListByTimeRange(
        queryListType: QueryListType,
        startTime: String,
        endTime: String,
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ): Result<HXQueryModel> {
        return suspendCancellableCoroutine { continuation ->
            val requestParam = ConnectionHelper.createRequestParam()
            val instanceId = QueueManagement.getInstance().register(ITCPClient { struct ->
                if (struct is StuffTableStruct) {
                    continuation.resume(Result.success(data = struct.toConfiguredQueryModel(application) { }))
                } else if (struct is StuffTextStruct) {
                    continuation.resume(Result.error(struct.id, struct.caption, struct.content, null, null))
                }
            })
            requestParam.updateRequestType(RequestParam.ReqType.CTRL, 2032)
                .putValue(MarginOEMConstant.keyStartDate(), startTime.removeDashes())
                .putValue(MarginOEMConstant.keyEndDate(), endTime.removeDashes())
            connectionService?.let { service ->
                service.requestEmitter.build()
                    .frameId(MarginOEMConstant.deferHistoryFrameId())
                    .pageId(MarginOEMConstant.deferHistoryPageId())
                    .instanceId(instanceId)
                    .requestText(requestParam.serialize())
                    .showWaiting(false)
                    .autoRetry(false)
                    .bufferSize(65536)
                    .timeout(MarginOEMConstant.queryTimeout())
                    .encrypt(true)
                    .request()
            }
        }
    }

    /**
     * Sends ctrl type 5113 with the order amount, rendered by toFixed(2), under key 36645 to frame
     * 2604, page 1966. queryDirectRepaymentConfirmItems uses the same page but renders its amount
     * with BigDecimal.
     */
    override suspend fun orderRepayment(order: Double): Result<String> {
        return suspendCancellableCoroutine { continuation ->
            connectionService?.let { service ->
                val builder = service.requestEmitter.build()
                    .frameId(2604)
                    .pageId(1966)
                    .requestText(
                        ConnectionHelper.createRequestParam()
                            .updateRequestType(RequestParam.ReqType.CTRL, 5113)
                            .putValue(36645, order.toFixed(2))
                            .serialize()
                    )
                    .encrypt(true)
                requestStruct(builder, continuation, service) { struct: StuffBaseStruct ->
                    if (struct is StuffTextStruct) {
                        continuation.resume(Result.error(errorMessage = struct.content))
                    } else {
                        continuation.resume(Result.noData())
                    }
                }
            }
        }
    }

    /**
     * Builds the confirm items for a contract repayment on frame 2604, page 1966.
     * DirectRepaymentContractResultCallback receives the display fields, the order, the repay
     * method and type, and the contract list, and it holds the continuation.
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
        return suspendCancellableCoroutine { continuation ->
            connectionService?.let { service ->
                val requestParam = ConnectionHelper.createRequestParam()
                    .putValue(MarginOEMConstant.commonParamKey(), MarginOEMConstant.commonParamValue())
                // BigDecimal(order) parses the string, so "1e3" is sent as "1000". A non-numeric
                // order throws NumberFormatException inside the coroutine block before anything is
                // sent.
                requestParam.updateRequestType(RequestParam.ReqType.CTRL, 5113)
                    .putValue(36645, BigDecimal(order).toPlainString())
                    .putValue(2106, "")
                if (contracts.isNotEmpty()) {
                    requestParam.putValue(36760, contracts.joinToString(","))
                }
                if (contractDates.isNotEmpty()) {
                    requestParam.putValue(2195, contractDates.joinToString(","))
                }
                // The code key takes repayType.value when it is present and the type's text
                // otherwise; showText always goes under the text key.
                if (repayType != null) {
                    requestParam.putValue(
                        MarginOEMConstant.keyContractTypeCode(),
                        repayType.value ?: repayType.type.text
                    )
                    requestParam.putValue(MarginOEMConstant.keyContractTypeText(), repayType.showText)
                }
                val builder = service.requestEmitter.build()
                    .frameId(2604)
                    .pageId(1966)
                    .requestText(requestParam.serialize())
                    .encrypt(true)
                // Contract numbers and dates go out as comma-joined lists, only when non-empty,
                // under keys 36760 and 2195.
                requestStruct(builder, continuation, service, DirectRepaymentContractResultCallback(
                    continuation, this@DataSourceRemote, totalLiabilities, unpayAmount, unpayInterest,
                    amountAvailable, order, repayMethod, repayType, contracts
                ))
            }
        }
    }

    /**
     * Sends frame 2604, page 1967, with no request text and without encrypt(true). A text reply
     * becomes an error, and any other reply becomes noData.
     */
    override suspend fun orderContractDirectRepayment(
        order: Double,
        contracts: List<String>,
        contractDates: List<String>,
        repayType: DirectRepaymentTypeInfo?
    ): Result<String> {
        return suspendCancellableCoroutine { continuation ->
            connectionService?.let { service ->
                val builder = service.requestEmitter.build()
                    .frameId(2604)
                    .pageId(1967)
                requestStruct(builder, continuation, service) { struct: StuffBaseStruct ->
                    if (struct is StuffTextStruct) {
                        continuation.resume(Result.error(errorMessage = struct.content))
                    } else {
                        continuation.resume(Result.noData())
                    }
                }
            }
        }
    }

    /**
     * Queries the available amount for a coupon repayment at frame 2604, page 1968, with TYPE
     * 262144, the stock code under key 2102 and the market code under key 2167.
     */
    override suspend fun queryStockAvailableAmountDirectCouponRepayment(
        stockCode: String,
        exchangeId: TradeMarketType,
        action: CollateralRollType?,
        fundAccount: String?,
        stockHolder: String?
    ): Result<AbsAvailableOrderAmount> {
        return suspendCancellableCoroutine { continuation ->
            if (action == CollateralRollType.ActionType_RZRQ_DBPZR
                    || action == CollateralRollType.ActionType_RZRQ_DBPZC) {
                // The collateral transfer actions resume with an error whose message is empty. The
                // labelled return keeps the request below from going out and the continuation from
                // being resumed a second time.
                continuation.resume(Result.error(errorMessage = ""))
                return@suspendCancellableCoroutine
            }
            // When the converter gives no market code for exchangeId, key 2167 is sent as 0.
            connectionService?.let { service ->
                val requestParam = ConnectionHelper.createRequestParam()
                    .updateRequestType(RequestParam.ReqType.TYPE, 262144)
                    .putValue(2102, stockCode)
                    .putValue(2167, StockMarketConverter.toMarketCode(exchangeId) ?: 0)
                val builder = service.requestEmitter.build()
                    .frameId(2604)
                    .pageId(1968)
                    .requestText(requestParam.serialize())
                    .encrypt(true)
                requestStruct(builder, continuation, service) { struct: StuffBaseStruct ->
                    if (struct is StuffTextStruct) {
                        continuation.resume(Result.error(errorMessage = struct.content))
                    } else {
                        continuation.resume(Result.noData())
                    }
                }
            }
        }
    }

    /**
     * Sends ctrl type 5113 with symbol, quantity and name under keys 2102, 2111 and 2103, and key
     * 2106 set empty, to frame 2604, page 1968, the page the amount query above also uses.
     */
    override suspend fun submitDirectCouponRepayment(
        symbol: String,
        symbolName: String,
        quantity: String,
        compactNo: String?,
        compactDate: String?,
        exchangeId: TradeMarketType
    ): Result<String> {
        return suspendCancellableCoroutine { continuation ->
            val requestParam = ConnectionHelper.createRequestParam()
                .updateRequestType(RequestParam.ReqType.CTRL, 5113)
                .putValue(2102, symbol)
                .putValue(2111, quantity)
                .putValue(2103, symbolName)
                .putValue(2106, "")
            // Only null values are left out, so an empty compact number or date is still sent.
            if (compactNo != null) {
                requestParam.putValue(2135, compactNo)
            }
            if (compactDate != null) {
                requestParam.putValue(2195, compactDate)
            }
            connectionService?.let { service ->
                val builder = service.requestEmitter.build()
                    .frameId(2604)
                    .pageId(1968)
                    .requestText(requestParam.serialize())
                    .encrypt(true)
                requestStruct(builder, continuation, service) { struct: StuffBaseStruct ->
                    if (struct is StuffTextStruct) {
                        continuation.resume(Result.error(errorMessage = struct.content))
                    } else {
                        continuation.resume(Result.noData())
                    }
                }
            }
        }
    }

    /**
     * Sends frame 2604, page 1969, with no request text. A text reply becomes an error, and any
     * other reply becomes noData.
     */
    override suspend fun orderDirectCouponRepayment(
        symbol: String,
        quantity: String,
        compactNo: String?,
        exchangeId: TradeMarketType
    ): Result<String> {
        return suspendCancellableCoroutine { continuation ->
            connectionService?.let { service ->
                val builder = service.requestEmitter.build()
                    .frameId(2604)
                    .pageId(1969)
                    .encrypt(true)
                requestStruct(builder, continuation, service) { struct: StuffBaseStruct ->
                    if (struct is StuffTextStruct) {
                        continuation.resume(Result.error(errorMessage = struct.content))
                    } else {
                        continuation.resume(Result.noData())
                    }
                }
            }
        }
    }

    /**
     * Sends the contract number, trade date and symbol under keys 2135, 2142 and 2102, plus key
     * 2016 = "1", to frame 26101 at the net commission page.
     */
    override suspend fun queryServiceFee(
        contractNum: String,
        tradeDate: String,
        symbol: String
    ): Result<ServiceFee> {
        return suspendCancellableCoroutine { continuation ->
            connectionService?.let { service ->
                val text = ConnectionHelper.createRequestParam()
                    .putValue(2135, contractNum)
                    .putValue(2142, tradeDate)
                    .putValue(2102, symbol)
                    .putValue(2016, "1")
                    .serialize()
                val builder = service.requestEmitter.build()
                    .frameId(26101)
                    .pageId(MarginOEMConstant.netCommissionPageId())
                    .requestText(text)
                    .encrypt(true)
                requestStruct(builder, continuation, service) { struct: StuffBaseStruct ->
                    if (struct is StuffTextStruct) {
                        continuation.resume(Result.error(errorMessage = struct.content))
                    } else {
                        continuation.resume(Result.noData())
                    }
                }
            }
        }
    }

    /**
     * The dates go out as given, without removeDashes, unlike the other range queries. The request
     * adds repaid flag 0, compact status "A" and query-all 1, and it is sent to the sell-repay
     * frame with finCompactPageId() using the default buffer size.
     */
    override suspend fun queryRecordsByRange(
        startRow: Int,
        rowCount: Int,
        startTime: String,
        endTime: String,
        positionString: String?
    ): Result<HXQueryModel> {
        return suspendCancellableCoroutine { continuation ->
            val requestParam = ConnectionHelper.createRequestParam()
            requestParam.updateRequestType(RequestParam.ReqType.CTRL, 5113)
                .putValue(MarginOEMConstant.keyStartDate(), startTime)
                .putValue(MarginOEMConstant.keyEndDate(), endTime)
                .putValue(MarginOEMConstant.keyRepaidFlag(), 0)
                .putValue(MarginOEMConstant.keyCompactStatus(), "A")
                .putValue(MarginOEMConstant.keyQueryAll(), 1)
            val instanceId = QueueManagement.getInstance().register(ITCPClient { struct ->
                if (struct is StuffTableStruct) {
                    continuation.resume(Result.success(data = struct.toConfiguredQueryModel(application) { }))
                } else if (struct is StuffTextStruct) {
                    continuation.resume(Result.error(struct.id, struct.caption, struct.content, null, null))
                }
            })
            connectionService?.let { service ->
                service.requestEmitter.build()
                    .frameId(MarginOEMConstant.sellRepayFrameId())
                    .pageId(MarginOEMConstant.finCompactPageId())
                    .instanceId(instanceId)
                    .requestText(requestParam.serialize())
                    .showWaiting(false)
                    .autoRetry(false)
                    .timeout(MarginOEMConstant.queryTimeout())
                    .encrypt(true)
                    .request()
            }
        }
    }
}

/**
 * Builds one Row for the given row index of a table. An OEMCompactInfo goes under "row_data" and a
 * ContractListItemInfo under "ContractListItemInfo_TAG". Missing cells become empty strings or
 * 0.0. A missing market cell gives null to the compact info and TradeMarketType.UNDEFINE to the
 * list item.
 */
val compatRowCreator: (Int, StuffTableStruct) -> Row = { index, data ->
    val row = Row()

    val rowData = (OEMCompactInfo(data, index)).apply {
        // Column 2102 fills the name and column 2103 the code, in both objects.
        setContractName(data.dataTable?.get(2102)?.get(index).orEmpty())
        setContractCode(data.dataTable?.get(2103)?.get(index).orEmpty())

        setCostPrice(
            data.dataTable?.get(1007)?.get(index).toDoubleOrZero()
        )
        setHoldNum(
            data.dataTable?.get(1004)?.get(index).toDoubleOrZero()
        )
        setContractUnitType(
            data.dataTable?.get(2135)?.get(index).orEmpty()
        )
        setContractMultiply(
            data.dataTable?.get(2139)?.get(index).orEmpty()
        )
        // The compact info reads its market from column 2167, while the list item reads it from
        // MarginOEMConstant.marketTypeFieldId(); the two agree only if that id is 2167.
        setTradeMarketType(
            data.dataTable?.get(2167)?.get(index)?.parseTradeMarketType()
        )
    }
    row["row_data"] = rowData

    val contractListItemInfo = ContractListItemInfo(
        contractCode = data.getData(2103)?.get(index).orEmpty(),
        contractName = data.getData(2102)?.get(index).orEmpty(),
        contractUnitType = data.getData(2135)?.get(index).orEmpty(),
        contractMutiply = data.getData(2139)?.get(index).orEmpty(),
        openDirection = data.getData(1017)?.get(index).orEmpty(),
        contractHoldNum = data.getData(1004)?.get(index)?.toDoubleOrNull() ?: 0.0,
        contractValiableNum = data.getData(1009)?.get(index)?.toDoubleOrNull() ?: 0.0,
        costPrice = data.getData(1007)?.get(index).toDoubleOrZero(),
        forceClose = data.getData(3644)?.get(index).toDoubleOrZero(),
        lastestPrice = data.getData(3662)?.get(index)?.toDoubleOrNull() ?: 0.0,
        profitFloating = data.getData(1011)?.get(index)?.toDoubleOrNull() ?: 0.0,
        maintenanceMargin = data.getData(2128)?.get(index)?.toDoubleOrNull() ?: 0.0,
        fixedMargin = data.getData(2131)?.get(index)?.toDoubleOrNull() ?: 0.0,
        priceMarketValue = data.getData(1004)?.get(index)?.toDoubleOrNull() ?: 0.0,
        tradeMarketType = data.getData(MarginOEMConstant.marketTypeFieldId())?.get(index)?.parseTradeMarketType() ?: TradeMarketType.UNDEFINE
    )

    row["ContractListItemInfo_TAG"] = contractListItemInfo
    row
}

/**
 * Public wrapper that returns exactly what formatPrice returns for the same arguments.
 */
fun formatPriceText(price: Double, priceDecimalFormat: DecimalFormat?): String {
    return formatPrice(price, priceDecimalFormat)
}

// Uses the formatted text only when it keeps the exact value, otherwise the plain number.
fun formatPrice(price: Double, priceDecimalFormat: DecimalFormat?): String {
    // With a two-place DecimalFormat, 10.5 formats to "10.50", which compares equal to 10.5 and is
    // used. 10.125 formats to a two-place text that is not equal to 10.125, so Double.toString
    // gives "10.125" instead. A null format also falls back to toString(), which writes small
    // values such as 0.0001 as "1.0E-4". The format must produce text that BigDecimal can parse;
    // output with grouping separators throws NumberFormatException.
    val priceText = priceDecimalFormat?.format(price)?.takeIf {
        BigDecimal(it).compareTo(BigDecimal(price.toString())) == 0
    }
    return priceText ?: price.toString()
}

// requestStruct(builder, continuation, service) { ... } is the request(...) extension below.
private fun <T> requestStruct(
    builder: IRequestBuilder,
    continuation: CancellableContinuation<T>,
    service: IConnectionService?,
    onReceive: (StuffBaseStruct) -> Unit
) = builder.request(continuation, service, onReceive)

/**
 * Enqueues an anonymous ITCPClient on connectionService's queue, attaches the returned code with
 * setCodeC, and then sends the request. The continuation is used only for the cancellation hook;
 * resuming it is left to onReceive. With a null connectionService, no code is set but request() is
 * still called.
 */
fun <T> IRequestBuilder.request(
    cancellableContinuation: CancellableContinuation<T>,
    connectionService: IConnectionService?,
    onReceive: ((StuffBaseStruct) -> Unit)?
) {
    val tcpClient = object : ITCPClient {
        override fun receive(struct: StuffBaseStruct?) {
            // The client is released from the queue once a response arrives.
            connectionService?.queueManagement?.let { queue -> queue.getClientIndex(this) }
            // Null structs are dropped, so onReceive never sees null, and a null reply resumes
            // nothing.
            if (struct != null) {
                onReceive?.invoke(struct)
            }
        }
    }
    // The client is queued and the cancellation hook is installed before request() sends, so the
    // code on the request already belongs to a queued client.
    val codeC = connectionService?.queueManagement?.enqueue(tcpClient)
    cancellableContinuation.invokeOnCancellation {
        connectionService?.queueManagement?.getClientIndex(tcpClient)
    }
    codeC?.let { setCodeC(it) }
    // This call resolves to the builder's own no-argument request(), not to this three-argument
    // extension.
    request()
}
