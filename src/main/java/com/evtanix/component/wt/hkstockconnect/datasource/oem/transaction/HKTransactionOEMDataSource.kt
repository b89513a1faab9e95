/*
 * Runs Stock Connect trading requests over an injected connection service and hands each answer
 * back as a Future of Result. Each public method builds a serialized request parameter and
 * registers a reply callback with queueManagement, which returns an id. It then emits a request
 * carrying fixed frame and page ids with that id as instanceId. The reply handler drops the
 * registration and completes the future from the reply struct's type (table, control or text); a
 * cancellation listener on GlobalExecutor drops the same registration if the future is cancelled
 * first. The only shared state is the injected service and marketScope, fixed at construction.
 */
package com.evtanix.component.wt.hkstockconnect.datasource.oem.transaction

import androidx.concurrent.futures.CallbackToFutureAdapter

import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.Result
import com.evtanix.component.base.concurrent.GlobalExecutor
import com.evtanix.component.base.connection.ConnectionHelper
import com.evtanix.component.base.connection.RequestParam
import com.evtanix.component.base.utils.TradeMarketType
import com.evtanix.component.wt.hkstockconnect.createRequestParam as oemRequestParam
import com.evtanix.component.wt.hkstockconnect.datasource.base.holding.AssetInfo
import com.evtanix.component.wt.hkstockconnect.datasource.base.transaction.IHKTransactionDataSource
import com.evtanix.component.wt.hkstockconnect.datasource.base.transaction.data.ExchangeRateData
import com.evtanix.component.wt.hkstockconnect.datasource.base.transaction.data.HKSpreadData
import com.evtanix.component.wt.hkstockconnect.datasource.base.transaction.data.HKTransactionModel
import com.evtanix.component.wt.hkstockconnect.datasource.base.transaction.data.PositionInfo
import com.evtanix.component.wt.hkstockconnect.datasource.base.transaction.data.WtBuyAmount
import com.evtanix.component.wt.hkstockconnect.datasource.oem.transaction.data.ExchangeRateDataOEM
import com.evtanix.component.wt.hkstockconnect.datasource.oem.transaction.data.HKSpreadDataOEM
import com.evtanix.component.wt.hkstockconnect.datasource.oem.transaction.data.WtBuyAmountOEM
import com.evtanix.component.wt.hkstockconnect.extension.ERROR
import com.evtanix.component.wt.hkstockconnect.extension.toResultList as parseTableListResult
import com.evtanix.component.wt.hkstockconnect.extension.toResultList as parseTableResult
import com.evtanix.component.wt.hkstockconnect.holding.data.HoldingAssetsTableInfo
import com.evtanix.component.wt.hkstockconnect.property.HKStockConnectPropertyUtils
import com.evtanix.component.wt.hkstockconnect.transaction.data.HKStockInfo
import com.evtanix.component.wt.hkstockconnect.transaction.data.HlCtrlInfo
import com.evtanix.component.wt.hkstockconnect.transaction.data.MaxBuyCtrlInfo
import com.evtanix.component.wt.hkstockconnect.transaction.data.PositionInfoOEM
import com.evtanix.lib.communication.IConnectionService
import com.evtanix.lib.utils.ConvertUtils
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffCtrlStruct
import com.evtanix.middleware.data.mobile.StuffTableStruct
import com.evtanix.middleware.data.mobile.StuffTextStruct

import java.util.concurrent.Future

import javax.inject.Inject

/**
 * Keeps no per-request state of its own: each future's completer lives only inside the lambda
 * registered for that request, so parallel calls don't interfere through fields.
 */
class HKTransactionOEMDataSource @Inject constructor(
    private val connectionService: IConnectionService
) : IHKTransactionDataSource {

    /**
     * Read once when the instance is built, so a later change to supportAllGgt does not reach an
     * existing instance; with supportAllGgt true the 2212 parameter becomes the text
     * "type*all_ggt|", otherwise "type*ggt|".
     */
    val marketScope: String =
        if (HKStockConnectPropertyUtils.getInstance().supportAllGgt) "all_ggt" else "ggt"

    /**
     * Unlike the other requests, this one sets a control request type and does not call
     * needLogin(true); its reply is parsed by onHoldingAssetsReply into a single AssetInfo.
     */
    override fun getAssetInfo(): Future<Result<AssetInfo>> {
        return CallbackToFutureAdapter.getFuture { completer ->
            val reqParam = oemRequestParam()
                .setRequestType(RequestParam.ReqType.CTRL, 2012)
                .addParam(2212, "type*" + marketScope + "|")
            // The callback is registered before the request is emitted, so a reply that arrives at
            // once already finds its handler; also passes the returned id on as the request's
            // instanceId and yields it as managedQueue.
            val managedQueue = connectionService.queueManagement.register { onHoldingAssetsReply(completer, it) }.also {
                connectionService.requestEmitter.build()
                    .frameId(3183)
                    .pageId(1807)
                    .instanceId(it)
                    .requestText(reqParam.serialize())
                    .request()
            }
            // Removes the queue registration if the caller cancels the future before the reply, so
            // the stored callback and its completer do not stay in the queue.
            completer.addCancellationListener({ cancelQuota(managedQueue) },
                GlobalExecutor.executor()
            )
            // The resolver's return value serves only as a debug tag for the future, so Unit is
            // returned; completion happens later from the reply handler.
            Unit
        }
    }

    /**
     * Sends only the market scope parameter, with no request type, and expects a table reply that
     * becomes one PositionInfoOEM per row.
     */
    override fun getPositions(): Future<Result<List<PositionInfo>>> {
        return CallbackToFutureAdapter.getFuture {
            val reqParam = oemRequestParam()
                .addParam(2212, "type*" + marketScope + "|")
            connectionService.queueManagement.register { struct ->
                    onHoldingListReply(it, struct)
            }.also {
                // Inside this first also, it is the registration id; the next also names that id
                // managedQueue, so it there refers to the completer of getFuture again.
                connectionService.requestEmitter.build()
                    .frameId(3183)
                    .pageId(1808)
                    .instanceId(it)
                    .requestText(reqParam.serialize())
                    .needLogin(true)
                    .request()
            }.also { managedQueue ->
                it.addCancellationListener({ cancelAccountStatus(managedQueue) },
                    GlobalExecutor.executor())
            }
            Unit
        }
    }


    /**
     * Looks up spread data for one stock by its code and the numeric marketType value; the table
     * reply's head ids are handed to each parsed row.
     */
    override fun getSpreadData(stockInfo: HKStockInfo): Future<Result<List<HKSpreadData>>> {
        return CallbackToFutureAdapter.getFuture {
            val reqParam = oemRequestParam()
                .addParam(2102, stockInfo.getStockCode())
                .addParam(2167, stockInfo.marketType.value)
            connectionService.queueManagement.register { struct ->
                onSpreadReply(it, struct)
            }.also {
                connectionService.requestEmitter.build()
                    .frameId(1835)
                    .pageId(21607)
                    .instanceId(it)
                    .requestText(reqParam.serialize())
                    .needLogin(true)
                    .request()
            }.also { managedQueue ->
                it.addCancellationListener({ cancelSpreads(managedQueue) },
                    GlobalExecutor.executor())
            }
            Unit
        }
    }

    /**
     * The side is sent as "B" when the model is enabled and "S" otherwise. The price type is sent
     * as its enum ordinal, so reordering the priceType enum changes what is sent. The reply is
     * read as a control struct for the maximum buy value.
     */
    override fun getBuyAmount(transactionModel: HKTransactionModel): Future<Result<WtBuyAmount>> {
        return CallbackToFutureAdapter.getFuture {
            val reqParam = oemRequestParam()
                .addParam(3019, if (transactionModel.enabled) "B" else "S")
                .addParam(2102, transactionModel.stockCode)
                .addParam(2127, transactionModel.entrustPrice)
                .addParam(34829, transactionModel.priceType.ordinal)
                .addParam(2167,ConvertUtils.toHexString(transactionModel.orderNo))

            connectionService.queueManagement.register { struct ->
                onMaxBuyReply(it, struct)
            }.also {
                connectionService.requestEmitter.build()
                    .frameId(1835)
                    .pageId(21608)
                    .instanceId(it)
                    .requestText(reqParam.serialize())
                    .needLogin(true)
                    .request()
            }.also { managedQueue ->
                it.addCancellationListener({ cancelSubmitOrder(managedQueue) },
                    GlobalExecutor.executor())
            }
            Unit
        }
    }

    /**
     * isBuy picks "B" or "S", sent under 2219 rather than the 3019 used by getBuyAmount; the
     * control reply yields one rate value wrapped in a one-element list.
     */
    override fun getExchangeRates(
        stockInfo: HKStockInfo,
        isBuy: Boolean,
    ): Future<Result<List<ExchangeRateData>>> {
        return CallbackToFutureAdapter.getFuture {
            val reqParam = oemRequestParam()
                .addParam(2219, if (isBuy) "B" else "S")
                .addParam(2102, stockInfo.getStockCode())
                .addParam(2167, stockInfo.marketType.value)
            connectionService.queueManagement.register { struct ->
                onExchangeRateReply(it, struct)
            }.also {
                connectionService.requestEmitter.build()
                    .frameId(1835)
                    .pageId(21606)
                    .instanceId(it)
                    .requestText(reqParam.serialize())
                    .needLogin(true)
                    .request()
            }.also { managedQueue ->
                it.addCancellationListener({ cancelExchangeRates(managedQueue) },
                    GlobalExecutor.executor())
            }
            Unit
        }
    }

    /**
     * enabled selects all ids as one pair: control type 2001 or 4626, frame 2617 or 2618, page
     * 1820 or 1821. The market parameter is "sgt" only for TradeMarketType.SGT; any other value,
     * including none, sends "ggt".
     */
    override fun placeOrder(transactionModel: HKTransactionModel): Future<Result<MessageInfo>> {
        return CallbackToFutureAdapter.getFuture {
            val reqParam = oemRequestParam()
                .setRequestType(RequestParam.ReqType.CTRL,
                    if (transactionModel.enabled) 2001 else 4626
                )
                .addParam(2213, if (TradeMarketType.SGT == transactionModel.market) "sgt" else "ggt")
            // Parameter 36641 is sent only on the enabled path; the other path omits it entirely
            // rather than sending another value.
            if (transactionModel.enabled) {
                reqParam.addParam(36641, 1)
            }
            connectionService.queueManagement.register { struct ->
                onOrderMessageReply(it, struct)
            }.also {
                connectionService.requestEmitter.build()
                    .frameId(if (transactionModel.enabled) 2617 else 2618)
                    .pageId(if (transactionModel.enabled) 1820 else 1821)
                    .instanceId(it)
                    .requestText(reqParam.serialize())
                    .needLogin(true)
                    .request()
            }.also { managedQueue ->
                it.addCancellationListener({ cancelOrderCheck(managedQueue) },
                    GlobalExecutor.executor())
            }
            Unit
        }
    }

    /**
     * Sends an empty parameter set; any text reply completes the future successfully with a
     * MessageInfo.
     */
    override fun getStatus(): Future<Result<MessageInfo>> {
        return CallbackToFutureAdapter.getFuture {
            val reqParam = oemRequestParam()
            connectionService.queueManagement.register { struct ->
                onTradeMessageReply(it, struct)
            }.also {
                connectionService.requestEmitter.build()
                    .frameId(2617)
                    .pageId(1835)
                    .instanceId(it)
                    .requestText(reqParam.serialize())
                    .needLogin(true)
                    .request()
            }.also { managedQueue ->
                it.addCancellationListener({ cancelCashBalance(managedQueue) },
                    GlobalExecutor.executor())
            }
            Unit
        }
    }

    /**
     * Completes inside the resolver without sending a request, so no registration is made and no
     * cancellation listener is needed.
     */
    override fun getMarketStatus(marketType: TradeMarketType): Future<Result<String>> {
        return CallbackToFutureAdapter.getFuture { it.set(Result.success(data = "")) }
    }

    /**
     * enabled chooses the control type (4507 or 4530), the key that carries the quantity (36615 or
     * 36621), the frame (2682 or 2604) and the page (1804 or 1805). The price type is sent as its
     * enum ordinal under 2214, and the market parameter follows the same SGT rule as placeOrder.
     */
    override fun cancelOrder(transactionModel: HKTransactionModel): Future<Result<MessageInfo>> {
        return CallbackToFutureAdapter.getFuture {
            val reqParam = oemRequestParam()
                .setRequestType(RequestParam.ReqType.CTRL, if (transactionModel.enabled) 4507 else 4530)
                .addParam(2102, transactionModel.stockCode)
                .addParam(2127, transactionModel.entrustPrice)
                .addParam(if (transactionModel.enabled) 36615 else 36621, transactionModel.entrustQty)
                .addParam(36622, 2)
                .addParam(5, 2)
                .addParam(6, 0)
                .addParam(2213, if (TradeMarketType.SGT == transactionModel.market) "sgt" else "ggt")
                .addParam(2214, transactionModel.priceType.ordinal)
            connectionService.queueManagement.register { struct ->
                onRequestErrorReply(it, struct)
            }.also {
                connectionService.requestEmitter.build()
                    .frameId(if (transactionModel.enabled) 2682 else 2604)
                    .pageId(if (transactionModel.enabled) 1804 else 1805)
                    .instanceId(it)
                    .requestText(reqParam.serialize())
                    .needLogin(true)
                    .request()
            }.also { managedQueue ->
                it.addCancellationListener({ cancelPlaceOrder(managedQueue) },
                    GlobalExecutor.executor())
            }
            Unit
        }
    }

    /**
     * Builds its parameters with ConnectionHelper.newRequestParam instead of the package factory
     * and always sends "ggt" under 2109, whatever marketScope holds. When toHexString returns null
     * for detailMarket, the 2167 parameter is still added, as an empty value.
     */
    override fun validateStock(stockInfo: HKStockInfo): Future<Result<MessageInfo>> {
        return CallbackToFutureAdapter.getFuture {
            val reqParam = ConnectionHelper.newRequestParam()
                .addParam(2102, stockInfo.getStockCode())
                .addParam(2167, ConvertUtils.toHexString(stockInfo.detailMarket) ?: "")
                .addParam(2109, "ggt")
            connectionService.queueManagement.register { struct ->
                onMessageReply(it, struct)
            }.also {
                connectionService.requestEmitter.build()
                    .frameId(2682)
                    .pageId(22800)
                    .instanceId(it)
                    .requestText(reqParam.serialize())
                    .needLogin(true)
                    .request()
            }.also { managedQueue ->
                it.addCancellationListener({ cancelStockDetail(managedQueue) },
                    GlobalExecutor.executor())
            }
            Unit
        }
    }

    override fun prepareOrder(hkTransactionModel: HKTransactionModel):
        Future<Result<HKTransactionModel>> {
        TODO("Not yet implemented")
    }

    // The asset reply removes its own queue entry, as cancellation does.
    private fun onHoldingAssetsReply(
        completer: CallbackToFutureAdapter.Completer<Result<AssetInfo>>,
        struct: StuffBaseStruct,
    ) {
        connectionService.queueManagement.remove(struct.instanceId)
        when (struct) {
            is StuffTableStruct -> {
                // Only the first row of the holding table is read; a null or empty item list skips
                // the block, leaving AssetInfo at its defaults.
                val table = HoldingAssetsTableInfo.create(struct)
                val assetInfo = AssetInfo()
                table.items?.run {
                    if (isNotEmpty()) this else null
                }?.get(0)?.let { item ->
                    assetInfo.totalAssets = item.column5?.toDoubleOrNull() ?: 0.0
                    assetInfo.profitLoss = item.column7?.toDoubleOrNull() ?: 0.0
                    assetInfo.holdingValue = item.column6?.toDoubleOrNull() ?: 0.0
                    assetInfo.availableFunds = item.column1?.toDoubleOrNull() ?: 0.0
                    assetInfo.debt = item.column2?.toDoubleOrNull() ?: 0.0
                    assetInfo.netAssets = item.column3?.toDoubleOrNull() ?: 0.0
                    assetInfo.frozenFunds = item.column4?.toDoubleOrNull() ?: 0.0
                }
                // Reported as success even when the table had no rows, so callers cannot tell an
                // empty table from real zero values by the Result alone.
                completer.set(Result.success(data = assetInfo))
            }
            is StuffTextStruct -> {
                // A text reply is treated as a server message and passed on as the error message.
                completer.set(Result.error(errorMessage = struct.content))
            }
            else -> {
                // Any other struct type fails without a message.
                completer.set(Result.error())
            }
        }
    }

    /**
     * Removes the registration whose id getAssetInfo stored as managedQueue; the cancel helpers
     * below have the same body and differ only in name.
     */
    private fun cancelQuota(managedQueue: Int) {
        connectionService.queueManagement.remove(managedQueue)
    }


    private fun onExchangeRateReply(
        completer: CallbackToFutureAdapter.Completer<Result<List<ExchangeRateData>>>,
        struct: StuffBaseStruct,
    ) {
        // Every handler removes its own registration before completing, so
        // one request is answered at most once through this queue entry.
        connectionService.queueManagement.remove(struct.instanceId)
        // Only a control reply carries the rate; HlCtrlInfo reads it and the value is wrapped as
        // the single entry of the returned list.
        if (struct is StuffCtrlStruct) {
            val ctrlInfo = HlCtrlInfo.create(struct)
            completer.set(Result.success(data = arrayListOf<ExchangeRateData>(ExchangeRateDataOEM(ctrlInfo.getHlValue()))))
        } else {
            completer.set(Result.error())
        }
    }

    private fun cancelExchangeRates(managedQueue: Int) {
        connectionService.queueManagement.remove(managedQueue)
    }

    private fun onHoldingListReply(
        completer: CallbackToFutureAdapter.Completer<Result<List<PositionInfo>>>,
        struct: StuffBaseStruct,
    ) {
        connectionService.queueManagement.remove(struct.instanceId)
        // A table reply is parsed row by row through the aliased toResultList, with each row map
        // becoming a PositionInfoOEM; any other struct fails with the NO_MULLIST_DATA code.
        when (struct) {
            is StuffTableStruct -> {
                completer.set(struct.parseTableListResult { map -> PositionInfoOEM(map) })
            }
            else ->
                completer.set(Result.error(ERROR.NO_MULLIST_DATA.code))
        }
    }

    private fun cancelAccountStatus(managedQueue: Int) {
        connectionService.queueManagement.remove(managedQueue)
    }


    private fun onMaxBuyReply(
        completer: CallbackToFutureAdapter.Completer<Result<WtBuyAmount>>,
        struct: StuffBaseStruct
    ) {
        connectionService.queueManagement.remove(struct.instanceId)
        // Only a control reply holds the maximum buy value; any other struct, including a text
        // message from the server, fails without a message.
        if (struct is StuffCtrlStruct) {
            val ctrlInfo = MaxBuyCtrlInfo.create(struct)
            completer.set(Result.success(data = WtBuyAmountOEM(ctrlInfo.getMaxBuyValue())))
        } else {
            completer.set(Result.error())
        }
    }

    private fun cancelSubmitOrder(managedQueue: Int) {
        connectionService.queueManagement.remove(managedQueue)
    }


    private fun onSpreadReply(
        completer: CallbackToFutureAdapter.Completer<Result<List<HKSpreadData>>>,
        struct: StuffBaseStruct,
    ) {
        connectionService.queueManagement.remove(struct.instanceId)

        if (struct is StuffTableStruct) {
            // parseTableResult and parseTableListResult are two aliases of the same toResultList
            // extension. Each row object here also gets the whole list of table head ids so it can
            // match its cells to columns.
            completer.set(struct.parseTableResult { map ->
                HKSpreadDataOEM(
                    map,
                    struct.tableHeadId.toList()
                )
            })
        } else {
            completer.set(Result.error())
        }
    }

    private fun cancelSpreads(managedQueue: Int) {
        connectionService.queueManagement.remove(managedQueue)
    }


    private fun onOrderMessageReply(
        completer: CallbackToFutureAdapter.Completer<Result<MessageInfo>>,
        struct: StuffBaseStruct,
    ) {
        connectionService.queueManagement.remove(struct.instanceId)
        // Any text reply is reported as success with its content in a MessageInfo, so whether the
        // order went through must be read from that message, not from the Result state.
        if (struct is StuffTextStruct) {
            completer.set(Result.success(data = MessageInfo.fromStuffText(struct)))
        } else {
            completer.set(Result.error())
        }
    }

    private fun cancelOrderCheck(managedQueue: Int) {
        connectionService.queueManagement.remove(managedQueue)
    }

    private fun cancelPlaceOrder(managedQueue: Int) {
        connectionService.queueManagement.remove(managedQueue)
    }

    private fun onRequestErrorReply(
        completer: CallbackToFutureAdapter.Completer<Result<MessageInfo>>,
        struct: StuffBaseStruct,
    ) {
        connectionService.queueManagement.remove(struct.instanceId)
        // Like onOrderMessageReply, a text reply becomes a successful MessageInfo; the only
        // difference is that other struct types fail with a fixed error message.
        if (struct is StuffTextStruct) {
            val info = MessageInfo.fromStuffText(struct)

            completer.set(Result.success(data = info))
        } else {
            completer.set(Result.error(errorMessage = "请求异常"))
        }
    }

    private fun cancelStockDetail(managedQueue: Int) {
        connectionService.queueManagement.remove(managedQueue)
    }

    // Only a text reply with id 3057 is turned into a message; anything else is an error.
    private fun onMessageReply(
        completer: CallbackToFutureAdapter.Completer<Result<MessageInfo>>,
        struct: StuffBaseStruct,
    ) {
        connectionService.queueManagement.remove(struct.instanceId)
        if (struct is StuffTextStruct) {
            if (struct.id == 3057) {
                // The title comes from the struct's caption and the content from its content; no
                // other fields of the text struct are used.
                val info = MessageInfo.Builder().apply {
                    setTitle(struct.caption)
                    setContent(struct.content)
                }.build()
                completer.set(Result.success(data = info))
            } else {
                completer.set(Result.error())
            }
        } else {
            completer.set(Result.error())
        }
    }

    private fun cancelCashBalance(managedQueue: Int) {
        connectionService.queueManagement.remove(managedQueue)
    }

    private fun onTradeMessageReply(
        completer: CallbackToFutureAdapter.Completer<Result<MessageInfo>>,
        struct: StuffBaseStruct
    ) {
        connectionService.queueManagement.remove(struct.instanceId)
        // Same mapping as onOrderMessageReply: a text struct becomes a successful MessageInfo, and
        // anything else is an error without a message.
        if (struct is StuffTextStruct) {
            completer.set(Result.success(data = MessageInfo.fromStuffText(struct)))
        } else {
            completer.set(Result.error())
        }
    }
}
