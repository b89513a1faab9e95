/*
 * Drives a trade window through its view model: it checks the selected stock before refreshing its
 * price, and sends the confirmation request for a delisted-stock order. The response sets the view
 * model's message and trade status, and the view model's data is then cleared on the main
 * executor. The request extension always registers the handler and sends on the main thread.
 */
package com.evtanix.component.wt.transaction.transaction

import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.concurrent.GlobalExecutor
import com.evtanix.component.base.connection.ConnectionHelper
import com.evtanix.component.wt.transaction.base.LocalStockInfo
import com.evtanix.component.wt.transaction.common.enums.TradeStatus
import com.evtanix.lib.communication.IRequestBuilder
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffTextStruct

/**
 * 交易窗口模型类，通过[request]发送请求并处理业务逻辑
 */
class TransactionModel(private val viewModel: BasePTTransactionViewModel) {
    /**
     * A null stock does nothing. A stock missing either its code or its quote market id cancels
     * the trade instead of refreshing the price.
     */
    fun refreshStockPriceOrCancel() {
        val stockInfo = viewModel.tradeStockInfo.value
        if (stockInfo == null) {
            return
        }
        val stockCode = stockInfo.stockCode
        if (stockCode.isNullOrEmpty()) {
            //股票代码为空，取消委托
            viewModel.updateTradeStatus(TradeStatus.CANCEL)
            return
        }

        val marketId = stockInfo.detailedHqMarketId
        if (marketId.isNullOrEmpty()) {
            //行情市场id为空，取消委托
            viewModel.updateTradeStatus(TradeStatus.CANCEL)
            return
        }
        viewModel.refreshQueryStockPrice()
    }

    fun confirmTransactionDelistedStock() {
        // The viewModel is the lifecycle owner that the response handler is registered against.
        ConnectionHelper.getHqConnectionManager().build()
            .setCodeB(2617)
            .pageId(1835)
            .request(viewModel) { stuffBaseStruct: StuffBaseStruct ->
                if (stuffBaseStruct is StuffTextStruct) {
                    val message =
                        MessageInfo.fromStuffText(stuffBaseStruct)
                    viewModel.setMessage(message)
                    // Only the two success ids mark the trade SUCCESS; any other text id is
                    // FAILURE, with the server text still shown as the message.
                    if (stuffBaseStruct.id != ORDER_SUCCESS_CODE && stuffBaseStruct.id != ORDER_SUCCESS_CODE_ALT) {
                        viewModel.updateTradeStatus(TradeStatus.FAILURE)
                    } else {
                        viewModel.updateTradeStatus(TradeStatus.SUCCESS)
                    }
                } else {
                    // A reply that is not text gets a fixed failure message.
                    val message = MessageInfo.build {
                        content = "委托交易下单失败。"
                    }
                    viewModel.updateTradeStatus(TradeStatus.FAILURE)
                    viewModel.setMessage(message)
                }
                // Posted to the main executor, so data is cleared after the status and message are
                // set, whatever thread delivers the response.
                GlobalExecutor.mainExecutor.execute {
                    viewModel.clearData()
                }
            }
    }

    /**
     * The id returned by registering the handler becomes code C, so it must be set before
     * request() is called. Both steps run on the main thread, directly or by posting.
     */
    fun IRequestBuilder.request(
        lifecycleOwner: LifecycleOwner,
        handler: ((StuffBaseStruct) -> Unit)?
    ) {
        val mainLooper = Looper.getMainLooper()
        if (Looper.myLooper() == mainLooper) {
            setCodeC(ConnectionHelper.register(lifecycleOwner, handler))
            request()
        } else {
            GlobalExecutor.mainExecutor.execute {
                setCodeC(ConnectionHelper.register(lifecycleOwner, handler))
                request()
            }
        }
    }

    companion object {
        const val ORDER_SUCCESS_CODE = 3004
        const val ORDER_SUCCESS_CODE_ALT = 3006
    }
}
