/*
 * Fills purchase limits on a model from an IPO quota reply and completes a future with that model.
 * The reply is parsed into quota entries, and each entry that passes the main-shareholder check
 * writes its exchange's quantities into the model.
 */
package com.evtanix.component.wt.ipo.rpc

import androidx.concurrent.futures.CallbackToFutureAdapter
import com.evtanix.component.base.Result
import com.evtanix.component.wt.ipo.purchase.data.PurchaseLimitModel
import com.evtanix.component.wt.ipo.rpc.util.RPCUtils
import com.evtanix.component.wtauth.common.WtFundAccount
import com.evtanix.lib.connection.reply.GateWayReply
import com.evtanix.lib.connection.reply.IResponse
import stock.tag.StockEnum

/**
 * The model is changed in place and also returned in the result.
 */
class IpoQuotaResponseHandler(
    private val service: RPCIPOService,
    private val completer: CallbackToFutureAdapter.Completer<Result<PurchaseLimitModel>>,
    private val model: PurchaseLimitModel,
    private val account: WtFundAccount
) : IResponse {
    override fun onResponse(reply: GateWayReply) {
        service.parseReplyList(reply, IpoQuotaResultParser).let { result ->
            val success = if (result.isSuccess || result.code == 201) {
                // If data is null the loop is skipped and the model keeps its earlier limits, yet
                // the result is still a success.
                result.data?.forEach {
                    // 主账户
                    val mainStockHolder = RPCUtils.findMainShareHolderAccount(
                        service.authService,
                        account.fund_account,
                        it.exchangeId
                    )
                    // An entry is skipped only when a main account is found and differs from it. A
                    // blank lookup lets every entry through, so a later entry for the same
                    // exchange overwrites an earlier one.
                    if (mainStockHolder.isNotBlank() && mainStockHolder != it.stockHolder) return@forEach
                    // 限制
                    when (it.exchangeId) {
                        // SHA entries set both limitH and limitK, SZA entries set only limitS, and
                        // any other market changes nothing.
                        StockEnum.MarketType.MarketType_SHA -> {
                            model.limitH = it.quantityAvailable.toLong()
                            model.limitK = it.starMarketQuota.toLong()
                        }
                        StockEnum.MarketType.MarketType_SZA -> {
                            model.limitS = it.quantityAvailable.toLong()
                        }
                        else -> {}
                    }
                }
                Result.success(data = model)
            } else {
                // On error the model is still attached, holding whatever limits it had before this
                // reply.
                Result.error(errorMessage = result.message, data = model)
            }
            completer.set(success)
        }
    }
}
