/*
 * Wires a transaction view model to the RPC flow. initViewModel subscribes it to connection
 * status, re-fills the stock code after a stock login succeeds, and mirrors RPC stock detail into
 * the price view model. For bonds, it also updates the displayed price range from tick data. The
 * login callback is registered with the auth service and removed when the view model's lifecycle
 * reaches ON_DESTROY, so refills stop with the view model. Initialization is enabled whenever
 * isFlagS is false, and runs automatically only when the transaction property selects a
 * stockholder.
 */
package com.evtanix.component.wt.transaction.transaction

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.evtanix.component.base.concurrent.GlobalExecutor
import com.evtanix.component.stockprice.data.source.remote.StockPriceViewModelRPC
import com.evtanix.component.wt.transaction.HxPropertyUtils
import com.evtanix.component.wt.transaction.base.LocalStockInfo
import com.evtanix.component.wt.transaction.base.bean.RPCStockDetailedInfo
import com.evtanix.component.wt.transaction.base.component.BaseTransactionOrderTypeViewModel
import com.evtanix.component.wt.transaction.base.component.util.RPCStockPriceBuyHelper
import com.evtanix.component.wt.transaction.base.component.util.RPCStockPriceSaleHelper
import com.evtanix.component.wt.transaction.common.TransactionUtil
import com.evtanix.component.wt.transaction.common.enums.TransactionDirection
import com.evtanix.component.wtauth.IWtAuthService
import com.evtanix.component.wtauth.common.Business
import com.evtanix.component.wtauth.common.LoginStatus
import com.evtanix.component.wtauth.common.WtResponse
import com.evtanix.lib.communication.IConnectionService
import com.evtanix.router.Router
import javax.inject.Inject

class RPCTransactionInitHandler @Inject constructor(
    private val connectionService: IConnectionService,
) : ITransactionInitHandler {

    override fun isInitEnabled(): Boolean = !TransactionUtil.isFlagS()

    override fun initViewModel(viewModel: BasePTTransactionViewModel) {
        connectionService.getConnectionManager(5)?.also {
            it.addConnectionStatusListener(viewModel, true)
        }

        // Only STOCK business responses with a login, reconnected-login or bind success trigger a
        // refill. The refill is posted to the main executor so the view-model updates happen on
        // the main thread.
        val loginStatusCallback = { status: LoginStatus, rsp: WtResponse ->
            if (rsp.business == Business.STOCK && (status == LoginStatus.RECONNECTED_LOGIN_SUCCESS || status == LoginStatus.LOGIN_SUCCESS || status == LoginStatus.BIND_SUCCESS)) {
                GlobalExecutor.mainExecutor.execute {
                    fillStockCode(viewModel)
                }
            }
        }
        Router.getService(IWtAuthService::class.java)!!.also {
            it.registerWtLoginStatusCallbacks(loginStatusCallback)
            // The same loginStatusCallback instance is passed to unregister on ON_DESTROY. Without
            // this observer, the callback would stay registered after the view model is gone.
            viewModel.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) {
                    it.unregisterWtLoginStatusCallbacks(loginStatusCallback)
                }
            })
        }

        // Non-RPC detail, including null, clears the price view model. RPC detail pushes its price
        // and, for market orders only, re-queries the available amount.
        viewModel.stockDetailedInfo.observe(viewModel) {
            when (it) {
                is RPCStockDetailedInfo -> {
                    viewModel.stockPriceViewModel.updateStockPrice(it.stockPrice)
                    if (viewModel.orderType.value == BaseTransactionOrderTypeViewModel.OrderType.ORDER_MARKET) {
                        viewModel.queryAvailableAmount()
                    }
                }
                else -> {
                    viewModel.stockPriceViewModel.clearData()
                }
            }
        }

        // 债券按买卖方向更新价格显示范围
        (viewModel.stockPriceViewModel as? StockPriceViewModelRPC)?.run {
            originData.observe(viewModel) { tickData ->
                tickData ?: return@observe
                // The buy direction takes the upper bound from the buy helper, and any other
                // direction uses the sale helper. The lower bound is always the tick's interest.
                if (TransactionUtil.isFlagS().not() && viewModel.isZhaiQuan()) {
                    val priceMax = if (viewModel.transactionDirection == TransactionDirection.BUY) {
                        RPCStockPriceBuyHelper.calcBuyPrice(tickData)
                    } else {
                        RPCStockPriceSaleHelper.calcSalePrice(tickData)
                    }
                    viewModel.updatePriceMinShow(tickData.interest)
                    viewModel.updatePriceMaxShow(priceMax)
                }
            }
        }
    }

    private fun fillStockCode(viewModel: BasePTTransactionViewModel) {
        // Nothing is filled when there is no trade stock info, or when its code or market id is
        // missing, since updateStockCode is given both as non-null values.
        val localStockInfo: LocalStockInfo = viewModel.tradeStockInfo.value ?: return
        if (localStockInfo.stockCode.isNullOrEmpty() ||
            localStockInfo.detailedHqMarketId.isNullOrEmpty()
        ) {
            return
        }
        val searchedStockName: String = viewModel.stockName.value ?: ""
        // An empty holder is left out of the call, so updateStockCode keeps its own default for
        // stockHolder instead of receiving it.
        if (localStockInfo.stockHolder.isNullOrEmpty()) {
            viewModel.updateStockCode(
                stockName = searchedStockName,
                stockCode = localStockInfo.stockCode!!,
                detailedHqMarketId = localStockInfo.detailedHqMarketId!!,
                transactionMarket = localStockInfo.market
            )
        } else {
            viewModel.updateStockCode(
                stockName = searchedStockName,
                stockCode = localStockInfo.stockCode!!,
                detailedHqMarketId = localStockInfo.detailedHqMarketId!!,
                transactionMarket = localStockInfo.market,
                stockHolder = localStockInfo.stockHolder!!
            )
        }
    }

    override fun isAutoInit(): Boolean = HxPropertyUtils.getTransactionProperty().isSelectStockholder
}
