/*
 * Runs three vote-declaration calls over the connection service and exposes each one as a future
 * of Result. Each call builds request params and registers a response handler in the connection
 * queue to get an id. It then sends the request under that id with fixed frame and page ids, and
 * attaches a cancellation listener that removes the queue entry. Each handler first removes its
 * entry by the reply's instance id, then maps the reply's struct type to success or error. The
 * calls differ in what they send and in which reply counts as success.
 */
package com.evtanix.component.wt.hkstockconnect.datasource.oem.vote

import androidx.concurrent.futures.CallbackToFutureAdapter
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.Result
import com.evtanix.component.base.concurrent.GlobalExecutor
import com.evtanix.component.wt.hkstockconnect.createRequestParam as createOEMRequestParam
import com.evtanix.component.wt.hkstockconnect.datasource.base.vote.IVoteDeclareDataSource
import com.evtanix.component.wt.hkstockconnect.datasource.base.vote.request.BaseVoteDeclareRequestParamCache
import com.evtanix.component.wt.hkstockconnect.transaction.data.StockTableInfo
import com.evtanix.lib.communication.IConnectionService
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffTableStruct
import com.evtanix.middleware.data.mobile.StuffTextStruct
import javax.inject.Inject

class VoteDeclareOEMDataSource @Inject constructor(
    private val connectionService: IConnectionService
) : IVoteDeclareDataSource {

    /**
     * Goes through sendVoteDeclareRequest, which sends the full vote detail and accepts only a
     * text reply with id 3016 as success.
     */
    override fun cancelVoteDeclare(requestParamCache: BaseVoteDeclareRequestParamCache) =
        CallbackToFutureAdapter.getFuture<Result<MessageInfo?>> {
            sendVoteDeclareRequest(requestParamCache, it)
        }

    /**
     * Goes through sendVoteMarketRequest, which sends only the market code and treats any text
     * reply as success.
     */
    override fun submitVoteDeclare(requestParamCache: BaseVoteDeclareRequestParamCache) =
        CallbackToFutureAdapter.getFuture<Result<MessageInfo?>> {
            sendVoteMarketRequest(requestParamCache, it)
        }

    override fun queryVoteDeclareStatus(stockInfo: EQBasicStockInfo) =
        CallbackToFutureAdapter.getFuture<Result<String?>> {
            sendStockCodeRequest(stockInfo, it)
        }

    /**
     * Maps a market id to the code sent under key 2167: "8" gives hgt, "9" gives sgt, and any
     * other id gives an empty code.
     */
    private fun toMarketCode(tradeMarket: String) = when (tradeMarket) {
        "8" -> "hgt"
        "9" -> "sgt"
        else -> ""
    }

    companion object {
        private fun VoteDeclareOEMDataSource.sendVoteDeclareRequest(
            requestParamCache: BaseVoteDeclareRequestParamCache,
            callback: CallbackToFutureAdapter.Completer<Result<MessageInfo?>>
        ) {
            // Sends the market's flag directly rather than the toMarketCode mapping, plus the
            // bulletin and motion numbers and the favor, against and abstain amounts.
            val param = createOEMRequestParam()
                .addParam(2102, requestParamCache.stockCode)
                .addParam(2167, requestParamCache.hkMarket.flag)
                .addParam(34821, requestParamCache.bulletinNumber)
                .addParam(34822, requestParamCache.motionNumber)
                .addParam(34823, requestParamCache.favorAmount)
                .addParam(34824, requestParamCache.againstAmount)
                .addParam(34825, requestParamCache.abstainAmount)

            // Registered first because its id becomes the request's instance id.
            val requestId = connectionService.queueManagement.register {
                handleVoteResponse(callback, it)
            }
            // Page 21624 is unique to this call, while frame 3335 is shared with
            // sendVoteMarketRequest; inBackground is not set here.
            connectionService.requestEmitter
                .build()
                .frameId(3335)
                .pageId(21624)
                .instanceId(requestId)
                .requestText(param.serialize())
                .request()

            // Cancelling the future removes the handler's queue entry on GlobalExecutor's lazy
            // instance.
            callback.addCancellationListener({ cancelVoteRequest(requestId) }, GlobalExecutor.lazyInstance)
        }

        private fun VoteDeclareOEMDataSource.handleVoteResponse(
            callback: CallbackToFutureAdapter.Completer<Result<MessageInfo?>>,
            struct: StuffBaseStruct
        ) {
            // Removal comes first, so the entry is gone whichever branch completes the future.
            connectionService.queueManagement.remove(struct.instanceId)
            // Struct types other than text complete with a bare error carrying no message.
            when (struct) {
                is StuffTextStruct -> {
                    //3016回报:解析数据
                    //其他回报 :根据回报信息提示
                    if (struct.id == 3016) {
                        callback.set(Result.success(data = MessageInfo.fromStuffText(struct)))
                    } else {
                        // A text reply with any id other than 3016 fails but still carries the
                        // message built from that text.
                        callback.set(Result.error(data = MessageInfo.fromStuffText(struct)))
                    }
                }
                else -> callback.set(Result.error())
            }
        }

        private fun VoteDeclareOEMDataSource.cancelVoteRequest(requestId: Int) {
            connectionService.queueManagement.remove(requestId)
        }

        private fun VoteDeclareOEMDataSource.sendVoteMarketRequest(
            requestParamCache: BaseVoteDeclareRequestParamCache,
            callback: CallbackToFutureAdapter.Completer<Result<MessageInfo?>>
        ) {
            // Only the market code is sent, mapped from marketId by toMarketCode, so "9" becomes
            // sgt.
            val param = createOEMRequestParam()
                .addParam(2167, toMarketCode(requestParamCache.hkMarket.marketId))

            val requestId = connectionService.queueManagement.register {
                handleMessageResponse(callback, it)
            }
            // Shares frame 3335 with the declare request but uses page 21616, and it is the only
            // vote request flagged inBackground.
            connectionService.requestEmitter
                .build()
                .frameId(3335)
                .pageId(21616)
                .instanceId(requestId)
                .requestText(param.serialize())
                .inBackground(true)
                .request()

            callback.addCancellationListener({ cancelMessageRequest(requestId) }, GlobalExecutor.lazyInstance)
        }

        private fun VoteDeclareOEMDataSource.handleMessageResponse(
            callback: CallbackToFutureAdapter.Completer<Result<MessageInfo?>>,
            struct: StuffBaseStruct
        ) {
            connectionService.queueManagement.remove(struct.instanceId)
            // Any text reply succeeds regardless of its id, unlike handleVoteResponse, which
            // requires 3016; other struct types give a bare error.
            when (struct) {
                is StuffTextStruct -> {
                    callback.set(Result.success(data = MessageInfo.fromStuffText(struct)))
                }
                else -> callback.set(Result.error())
            }
        }

        private fun VoteDeclareOEMDataSource.cancelMessageRequest(requestId: Int) {
            connectionService.queueManagement.remove(requestId)
        }

        private fun VoteDeclareOEMDataSource.sendStockCodeRequest(
            stockInfo: EQBasicStockInfo,
            callback: CallbackToFutureAdapter.Completer<Result<String?>>
        ) {
            // The market code comes from stockInfo.mMarket through toMarketCode, so a market other
            // than "8" or "9" sends an empty code.
            val param = createOEMRequestParam()
                .addParam(2102, stockInfo.mStockCode)
                .addParam(2167, toMarketCode(stockInfo.mMarket))

            val requestId = connectionService.queueManagement.register {
                handleStockCodeResponse(callback, it)
            }

            // Uses its own frame 3338 and page 21617, and inBackground is not set.
            connectionService.requestEmitter
                .build()
                .frameId(3338)
                .pageId(21617)
                .instanceId(requestId)
                .requestText(param.serialize())
                .request()

            callback.addCancellationListener({ cancelStockCodeRequest(requestId) }, GlobalExecutor.lazyInstance)
        }

        private fun VoteDeclareOEMDataSource.handleStockCodeResponse(
            callback: CallbackToFutureAdapter.Completer<Result<String?>>,
            struct: StuffBaseStruct
        ) {
            connectionService.queueManagement.remove(struct.instanceId)
            // A table reply succeeds with the stock code that StockTableInfo reads from it, a text
            // reply fails with its content as the error message, and anything else fails with no
            // message.
            when (struct) {
                is StuffTableStruct -> {
                    val stockTableInfo = StockTableInfo.create(struct)
                    callback.set(Result.success(data = stockTableInfo.getStockCode()))
                }
                is StuffTextStruct -> callback.set(Result.error(errorMessage = struct.content))
                else -> callback.set(Result.error())
            }
        }

        private fun VoteDeclareOEMDataSource.cancelStockCodeRequest(requestId: Int) {
            connectionService.queueManagement.remove(requestId)
        }
    }
}
