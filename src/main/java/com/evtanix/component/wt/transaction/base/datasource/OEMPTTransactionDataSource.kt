/*
 * Runs the ordinary trading flow: stock detail lookup, pre-check and order submission. Each step
 * builds a RequestParam and registers a push watcher with QueueManagement whose callback parses
 * the reply. It passes both to the base request together with a Completer, so the caller gets a
 * Future that completes when the reply is parsed. The transaction direction picks the ids: BUY
 * uses one set and every other direction uses the other. The detail reply also refreshes
 * kcbkzzTipCenter, whose tip text is later attached to buy pre-checks, so that tip comes from the
 * latest detail response.
 */
package com.evtanix.component.wt.transaction.base.datasource

import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.concurrent.futures.CallbackToFutureAdapter.Completer
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.Result
import com.evtanix.component.base.connection.RequestParam
import com.evtanix.component.base.utils.StockMarketUtils
import com.evtanix.component.wt.IWtLegacyService
import com.evtanix.component.wt.appropriate.IAppropriateService
import com.evtanix.component.wt.transaction.base.bean.OEMStockDetailedInfo
import com.evtanix.component.wt.transaction.base.component.AbsStockDetailedInfo
import com.evtanix.component.wt.transaction.base.component.BasePriceType
import com.evtanix.component.wt.transaction.base.datasource.bean.AvailableOrderAmountConvertor
import com.evtanix.component.wt.transaction.base.datasource.bean.PreTransactionResponse
import com.evtanix.component.wt.transaction.base.datasource.bean.TransactionParam
import com.evtanix.component.wt.transaction.base.datasource.bean.failure
import com.evtanix.component.wt.transaction.base.datasource.bean.isBuy
import com.evtanix.component.wt.transaction.base.datasource.bean.success
import com.evtanix.component.wt.transaction.common.OEMTransactionUtil
import com.evtanix.component.wt.transaction.common.ResultParamExt
import com.evtanix.component.wt.transaction.common.TransactionUtil
import com.evtanix.component.wt.transaction.common.enums.TransactionDirection
import com.evtanix.component.wt.transaction.holding.datasource.bean.StockInfoParam
import com.evtanix.lib.communication.QueueManagement
import com.evtanix.lib.utils.Utils
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffCtrlStruct
import com.evtanix.middleware.data.mobile.StuffTextStruct
import com.evtanix.plat.android.R
import java.util.concurrent.Future
import javax.inject.Inject

open class OEMPTTransactionDataSource @Inject constructor(
    wtLegacyService: IWtLegacyService,
    appropriateService: IAppropriateService
) : OEMBaseTransactionDataSource<TransactionParam, AbsStockDetailedInfo>(
    wtLegacyService, appropriateService
), IPTTransactionDataSource {

    /**
     * CallbackToFutureAdapter runs the block at once, and the returned future resolves only when
     * parsePreTransactionResult sets the completer.
     */
    override fun preTransaction(
        param: TransactionParam
    ): Future<Result<PreTransactionResponse<TransactionParam>>> {
        return CallbackToFutureAdapter.getFuture { completer -> sendPreTransaction(param, completer) }
    }

    override fun submitTransaction(
        param: TransactionParam
    ): Future<Result<MessageInfo>> {
        return CallbackToFutureAdapter.getFuture { completer ->
            sendTransactionRequest(param, completer)
        }
    }

    /**
     * BUY always adds 36641=1, while other directions add it only when TransactionUtil.isFlagT()
     * is true; the reply is routed to parseTransactionResult.
     */
    private fun sendTransactionRequest(
        param: TransactionParam,
        callback: Completer<Result<MessageInfo>>
    ) {
        val requestParam = RequestParam()
        // The triple is, in order, the control structure id given to setRequestType, the send
        // function id and the push function id.
        val (struct, sendFuncId, pushFuncId) = when (param.transactionDirection) {
            TransactionDirection.BUY -> {
                requestParam.addParam(36641, 1)
                Triple(
                    2001,
                    2617,
                    1820
                )
            }

            else -> {
                if (TransactionUtil.isFlagT()) {
                    requestParam.addParam(36641, 1)
                }
                Triple(
                    4626,
                    2618,
                    1821
                )
            }
        }
        // 推送包结果
        val pushWatcher = QueueManagement.getInstance().register { struct ->
            parseTransactionResult(callback, struct)
        }
        // Adds the "sbwt" marker when the detailed market id matches any of the three market
        // checks; sendPreTransaction applies the same test.
        val stockCode = param.stockInfoParam.detailedHqMarketId
        if (StockMarketUtils.isSbMarket(stockCode) ||
            StockMarketUtils.isBjsMarket(stockCode) ||
            StockMarketUtils.isBjsAltCode(stockCode)
        ) {
            requestParam.addParam(2213, "sbwt")
        }
        val stockPrice = param.stockPrice
        val upDownPrice = stockPrice?.upDownRange
        // Added only under flag T and only when the stock price carries an up/down range, written
        // out without exponent notation.
        if (TransactionUtil.isFlagT() && upDownPrice != null) {
            requestParam.addParam(
                2222,
                upDownPrice.toPlainString()
            )
        }
        // The watcher is registered before the request goes out, so the reply has a receiver as
        // soon as it arrives.
        request(
            sendFuncId,
            pushFuncId,
            pushWatcher,
            requestParam.setRequestType(RequestParam.ReqType.CTRL, struct)
                .serialize(),
            callback
        )
    }

    /**
     * The when block fills in the send frame, push frame, control id and the parameter id under
     * which the quantity is sent. The price goes under 2127, falling back to "0.0" when it is
     * absent.
     */
    private fun sendPreTransaction(
        param: TransactionParam,
        callback: Completer<Result<PreTransactionResponse<TransactionParam>>>
    ) {
        var sendFrameId = 0
        var pushFrameId = 0
        var ctrlId = 0
        var quantity = 0
        when (param.transactionDirection) {
            TransactionDirection.BUY -> {
                sendFrameId = 2682
                pushFrameId = 1804
                ctrlId = 4507
                quantity = 36615
            }
            else -> {
                sendFrameId = 2604
                pushFrameId = 1805
                ctrlId = 4530
                quantity = 36621
            }
        }
        val requestParam = RequestParam()
            .setRequestType(RequestParam.ReqType.CTRL, ctrlId)
            .addParam(
                2102,
                param.stockInfoParam.stockCode
            )
            .addParam(
                2127,
                if (param.price != null) param.price else "0.0"
            )
            .addParam(quantity, param.quantity.toInt().toString())
        if (param.price != null) {
            requestParam.addParam(2127, param.price)
        } else {
            requestParam.addParam(2127, "0.0")
        }
        val stockCode = param.stockInfoParam.detailedHqMarketId
        if (StockMarketUtils.isSbMarket(stockCode) ||
            StockMarketUtils.isBjsMarket(stockCode) || StockMarketUtils.isBjsAltCode(stockCode)
        ) {
            requestParam.addParam(2213, "sbwt")
        }
        // Market orders also send the price type detail under 36647; with price protection
        // enabled, the price (or "0.0") goes under 2219 as well.
        if (BasePriceType.run { param.priceType.isMarketOrder() }) {
            requestParam.addParam(
                36647,
                param.priceType.detail
            )
            if (param.stockInfoParam.isEnablePriceProtect) {
                requestParam.addParam(
                    2219,
                    if (param.price != null) param.price else "0.0"
                )
            }
        }
        // 科创板科创板块提示
        var content = kcbkzzTipCenter.tipContent
        //买入若有科创板块提示，预委托需带上科创板提示参数2221
        if (param.isBuy() && content.isNotEmpty()) {
            // Sell orders never carry the tip, and a buy carries it only if the last detail
            // response produced non-empty tip content.
            requestParam.addParam(
                2221,
                kcbkzzTipCenter.tipContent
            )
        }
        val requestParamSerialize = requestParam.serialize()
        // The reply is parsed with the original param, so market-order renaming and the limit tip
        // can use its price type and stock.
        request(
            sendFrameId,
            pushFrameId,
            QueueManagement.getInstance().register { struct ->
                parsePreTransactionResult(
                    param,
                    callback,
                    struct
                )
            },
            requestParamSerialize,
            callback
        )
    }


    /**
     * The current tip center is kept when it already matches this account, stock code and market
     * id, so requestTip is not repeated for the same stock. Otherwise a new center is built, and
     * it asks for a tip only when control contents 36672 and 36671 are both non-blank after
     * trimming. A missing login gives an empty account.
     */
    private fun showKcbkzzTip(param: StockInfoParam, struct: StuffCtrlStruct) {
        val accountNumber = wtLegacyService.getLastLoginAccount()?.account ?: ""
        val stockCode = param.stockCode
        val detailedHqMarketId = param.detailedHqMarketId
        kcbkzzTipCenter = if (kcbkzzTipCenter.matchesQuery(
                accountNumber,
                stockCode,
                detailedHqMarketId
            )
        ) {
            kcbkzzTipCenter
        } else {
            val center = KCBKZZTipCenter(
                2682, accountNumber,
                stockCode, detailedHqMarketId
            )
            val content1 = struct.getCtrlContent(36672)?.trim()
            val content2 = struct.getCtrlContent(36671)?.trim()
            if (!content1.isNullOrEmpty() && !content2.isNullOrEmpty()) {
                center.requestTip(content1, content2)
            }
            center
        }
    }

    /**
     * Builds a TYPE 262144 request with the control struct id as an extension, the stock code, the
     * market-order detail if any, the holder account "gdzh" when non-empty, a fixed 36665=1 and
     * the hex market code.
     */
    override fun sendStockDetailedInfoRequest(
        param: StockInfoParam,
        priceType: BasePriceType,
        detailedHqMarketId: String,
        transactionDirection: TransactionDirection,
        callback: Completer<Result<AbsStockDetailedInfo>>
    ) {
        // Takes the decimal market id from param, not from the detailedHqMarketId argument, and
        // writes it in lowercase hex, e.g. "17" → "11" and "255" → "ff"; non-numeric text gives
        // "".
        val detailedHqMarketIdHex = param.detailedHqMarketId
            .toIntOrNull()?.toString(16) ?: ""
        val (ctrlStructId, funcId, strFuncId) = when (transactionDirection) {
            TransactionDirection.BUY -> {
                Triple(
                    4491,
                    2682,
                    1804
                )
            }
            else -> {
                Triple(
                    4514,
                    2604,
                    1805
                )
            }
        }
        // 推送包监听
        val pushWatcher = QueueManagement.getInstance().register { struct ->
            parseDetailedInfoResult(param, transactionDirection, detailedHqMarketId, callback, struct)
        }
        val requestParam = RequestParam()
            .setRequestType(RequestParam.ReqType.TYPE, 262144)
            .addExtension(RequestParam.ReqType.CTRL.value, ctrlStructId)
            .addParam(
                2102,
                param.stockCode
            )
        if (BasePriceType.run { priceType.isMarketOrder() }) {
            requestParam.addParam(36647, priceType.detail)
        }
        val stockHolder = param.stockHolder
        if (stockHolder.isNotEmpty()) {
            requestParam.addExtension(
                "gdzh",
                stockHolder
            )
        }
        requestParam.addParam(
            36665,
            1
        )
            .addExtension(
                "mkcode",
                detailedHqMarketIdHex
            )
        val request = requestParam.serialize()
        request(
            funcId,
            strFuncId,
            pushWatcher,
            request,
            callback,
        )
    }

    /**
     * Removes the watcher by the reply's instance id before doing anything else. A text reply
     * becomes an error carrying its id, content and MessageInfo; any other non-control reply
     * cancels the future.
     */
    private fun parseDetailedInfoResult(
        param: StockInfoParam,
        transactionDirection: TransactionDirection,
        detailedHqMarketId: String,
        callback: Completer<Result<AbsStockDetailedInfo>>,
        struct: StuffBaseStruct
    ) {
        val instanceId = struct.instanceId
        QueueManagement.getInstance().remove(instanceId)
        if (struct !is StuffCtrlStruct) {
            if (struct is StuffTextStruct) {
                val param1 = ResultParamExt.run { Result.Param().putMessageInfo(
                    MessageInfo.fromStuffText(struct)
                ) }
                val contentString = struct.getContent()
                val errCode = struct.getId()
                callback.set(
                    Result.error(
                        errorCode = errCode,
                        errorMessage = contentString,
                        extendParam = param1
                    )
                )
            } else {
                callback.setCancelled()
            }
            return
        }
        // The tip center is refreshed before conversion, so a later buy pre-check for this stock
        // can attach the tip.
        showKcbkzzTip(param, struct)
        // The convertor is told the direction, since buy and sell replies are read for their
        // available amounts.
        val detailedInfo = AvailableOrderAmountConvertor(transactionDirection).convert(struct)
        val info = OEMStockDetailedInfo(param.stockCode, detailedHqMarketId, struct, detailedInfo)
        callback.set(Result.success(data = info))
    }

    /**
     * A null or non-text reply gives a bare error. Text ids 3004 and 3006 count as success; any
     * other id is an error that still carries the MessageInfo, so the caller can show the text.
     */
    private fun parseTransactionResult(
        callback: Completer<Result<MessageInfo>>,
        struct: StuffBaseStruct?
    ) {
        if (struct !is StuffTextStruct) {
            callback.set(Result.error())
            return
        }
        when (struct.getId()) {
            3004,
            3006 -> {
                callback.set(
                    Result.success(
                        data = MessageInfo.fromStuffText(
                            struct
                        )
                    )
                )
            }
            else -> {
                callback.set(
                    Result.error(
                        data = MessageInfo.fromStuffText(
                            struct
                        )
                    )
                )
            }
        }
    }

    /**
     * Always completes with Result.success; the pre-check outcome is carried inside the
     * PreTransactionResponse. Text ids 3020 and 3016 mean the pre-check passed.
     */
    private fun parsePreTransactionResult(
        param: TransactionParam,
        callback: Completer<Result<PreTransactionResponse<TransactionParam>>>,
        struct: StuffBaseStruct?
    ) {
        val response: PreTransactionResponse<TransactionParam> =
            if (struct is StuffTextStruct) {
                val isPreSuccess = struct.getId() == 3020
                        || struct.getId() == 3016
                // On a passed market-order check, the price type name in the server text is
                // replaced by the price type's name3.
                var contentText: String? =
                    if (BasePriceType.run { param.priceType.isMarketOrder() } && isPreSuccess) {
                        OEMTransactionUtil.replacePriceTypeName(
                            struct.getContent(), param.priceType.name3
                        )
                    } else {
                        struct.getContent()
                    }
                // Only limit orders look up a price-limit tip; when one exists, it is appended on
                // a new line, e.g. "text\ntip".
                val limitTip =
                    if (param.priceType == BasePriceType.limit()) TransactionUtil.getPriceLimitTip(
                        Utils.getApp(),
                        param.transactionDirection,
                        param.stockInfoParam.stockCode,
                        param.stockInfoParam.transactionMarket,
                        param.stockInfoParam.detailedHqMarketId
                    ) else null
                if (!limitTip.isNullOrEmpty()) {
                    contentText = "$contentText\n$limitTip"
                }
                if (isPreSuccess) {
                    // A boolean resource switches item parsing on; when it is off, the dialog
                    // shows the message text with no items.
                    val dialogItems =
                        if (Utils.getApp().resources.getBoolean(R.bool.hx_wt_transaction_parse_confirm_dialog_content)) {
                            OEMTransactionUtil.parseItems(
                                contentText!!
                            )
                        } else {
                            emptyList()
                        }
                    PreTransactionResponse.success(
                        requestParam = param,
                        caption = struct.getCaption() ?: "",
                        message = contentText!!,
                        code = struct.getId(),
                        items = dialogItems,
                        itemsTextColor = emptyMap()
                    )
                } else if (!struct.getContent().isNullOrEmpty()) {
                    // A failed check with server text keeps the server's caption, id and content.
                    PreTransactionResponse.failure(
                        requestParam = param,
                        caption = struct.getCaption(),
                        code = struct.getId(),
                        message = struct.getContent()
                    )
                } else {
                    // A text reply with no content falls back to the fixed code 101 and a fixed
                    // caption and message.
                    val code = 101
                    val content = "股票代码不存在！"
                    PreTransactionResponse.failure(
                        requestParam = param,
                        caption = "提示",
                        code = code,
                        message = content
                    )
                }
            } else {
                // A missing or non-text reply yields a failure with a fixed caption and message
                // and no code.
                PreTransactionResponse.failure(
                    requestParam = param,
                    caption = "提示",
                    message = "未知错误"
                )
            }
        callback.set(Result.success(data = response))
    }
}
