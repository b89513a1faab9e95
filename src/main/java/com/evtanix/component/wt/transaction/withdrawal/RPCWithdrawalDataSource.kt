/*
 * Supplies the withdrawal screens with data in RPC mode: prepareCancel builds the confirmation
 * rows for one order, cancelOrder sends the cancel request and turns the reply into a message, and
 * withdrawAll completes with an error. Each method returns a Future completed through
 * CallbackToFutureAdapter, so callers wait on the Future rather than on a callback. cancelOrder
 * needs the auth service to return an online fund account. Without one it completes with a no-data
 * failure and sends nothing. The connection manager is looked up again on every access through its
 * getter.
 */
package com.evtanix.component.wt.transaction.withdrawal

import androidx.annotation.ColorRes
import androidx.concurrent.futures.CallbackToFutureAdapter
import com.evtanix.android.dialogmanager.custom.Item
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.Result
import com.evtanix.component.wt.transaction.base.component.util.toStockMarketType
import com.evtanix.component.wt.transaction.common.enums.TransactionDirection
import com.evtanix.component.wt.transaction.common.extension.noDataFailure
import com.evtanix.component.wt.transaction.common.extension.parseResult
import com.evtanix.component.wt.transaction.common.extension.requestTradeSingle
import com.evtanix.component.wt.transaction.query.datasource.bean.AbsOrderInfoBean
import com.evtanix.component.wt.transaction.withdrawal.datasource.CancelOrderResp
import com.evtanix.component.wt.transaction.withdrawal.datasource.IWithdrawalDataSource
import com.evtanix.component.wt.transaction.withdrawal.datasource.WithdrawalAllResult
import com.evtanix.component.wtauth.IWtAuthService
import com.evtanix.component.wtauth.common.WtShareHolderAccount
import com.evtanix.lib.communication.IConnectionManager
import com.evtanix.lib.communication.IConnectionService
import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R
import android.text.TextUtils
import stock.standard.StockStandard
import stock.tag.StockEnum
import java.util.concurrent.Future
import javax.inject.Inject

/**
 * RPC模式的撤单数据源
 */
class RPCWithdrawalDataSource @Inject constructor(
    private val connectionService: IConnectionService,
    private val authService: IWtAuthService
) : IWithdrawalDataSource {
    /**
     * A getter rather than a stored value, so each use asks connectionService again instead of
     * caching one manager.
     */
    private val connectionManager32: IConnectionManager
        get() = connectionService.getConnectionManager(5)

    override fun prepareCancel(bean: AbsOrderInfoBean): Future<Result<CancelOrderResp>> {
        // The future is completed inside the lambda before it returns. The returned list only
        // serves as the adapter's tag for the future.
        return CallbackToFutureAdapter.getFuture { completer ->
            val list = ArrayList<Item>()
            val n: String = "${bean.timestamp}"
            list.add(Item.KeyValueItem("名称", bean.targetName))
            list.add(Item.KeyValueItem("代码", bean.targetCode))
            list.add(Item.KeyValueItem("数量", n))
            list.add(Item.KeyValueItem("价格", bean.entrustedPrice))
            // The tip row is added last, so it follows the four key-value rows in the confirmation
            // items.
            list.add(Item.TipItem("是否确认以上撤单?"))
            completer.set(
                Result.success(
                    data = CancelOrderResp(items = list)
                )
            )

            list
        }
    }

    /**
     * 一键撤销 RPC模式暂不支持
     */
    override fun withdrawAll(
        list: List<AbsOrderInfoBean>,
        transactionDirection: TransactionDirection?
    ): Future<Result<WithdrawalAllResult>> {
        // Completes at once with an error result, so callers get a failure for any list or
        // direction, including an empty list.
        return CallbackToFutureAdapter.getFuture { completer ->
            completer.set(
                Result.error()
            )
        }
    }

    override fun cancelOrder(bean: AbsOrderInfoBean): Future<Result<MessageInfo>> {
        // When queryOnlineFundAccount returns null, the elvis branch below completes the future
        // with noDataFailure and no request is sent.
        return CallbackToFutureAdapter.getFuture { completer ->
            authService.queryOnlineFundAccount()?.let { account ->
                val req = StockStandard.OrderCancelReq.newBuilder().apply {
                    // Converts the order's market into the request's enum type, which is then
                    // assigned to exchangeId.
                    val marketType = bean.market.toStockMarketType()
                    userId = connectionManager32.userId
                    investorId = account.investorId
                    fundAccount = account.fund_account
                    tradePassword = account.password
                    stockHolder = bean.businessType
                    orderNo = bean.exchangeName
                    exchangeId = marketType
                }.build()

                // The trailing lambda runs when the reply arrives. The future stays pending until
                // completer.set is called inside it.
                connectionManager32.requestTradeSingle(
                    serviceName,
                    CancelOrderConstants.CANCEL_ORDER,
                    req
                ) {
                    // parseResult hands the reply bytes to this block, and its outcome becomes the
                    // Result that completes the future.
                    val result = parseResult { bytes ->
                        val rsp: StockStandard.OrderCancelRsp = StockStandard.OrderCancelRsp.parseFrom(bytes)
                        val messageInfo = MessageInfo.Builder().apply {
                            id = 3008
                            // When the reply's orderNo is empty, the bean's value is put into the
                            // success text instead.
                            content = String.format(
                                Utils.getContext().getString(
                                    R.string.hx_wt_transaction_cancel_order_success
                                ), if (TextUtils.isEmpty(rsp.orderNo)) bean.exchangeName else rsp.orderNo
                            )
                        }.build()

                        messageInfo
                    }

                    completer.set(result)
                }
            } ?: kotlin.run {
                completer.set(Result.noDataFailure())
            }
        }
    }

    /**
     * 获取委托类型颜色
     */
    @ColorRes
    private fun getDirectionColor(transactionDirection: TransactionDirection) =
        when (transactionDirection) {
            // Buy maps to red, sell maps to blue, and any other direction maps to the dialog text
            // color.
            TransactionDirection.BUY -> R.color.hxui_common_color_transform_red
            TransactionDirection.SELL -> R.color.hxui_common_color_transform_blue
            else -> R.color.hxui_common_color_dialog_text
        }

    private fun getShareHolderAccount(
        fundAccount: String,
        marketType: StockEnum.MarketType = StockEnum.MarketType.MarketType_Undefine
    ): WtShareHolderAccount? {
        // marketType defaults to MarketType_Undefine when the caller passes none.
        return authService.getMainShareHolderAccount(fundAccount, marketType)
    }


    companion object {
        /**
         * Read once from the app context when the companion is first loaded. Later resource
         * changes do not update it.
         */
        private val serviceName: String = Utils.getContext().getString(R.string.service_pt)
    }

    private object CancelOrderConstants {
        const val CANCEL_ORDER = "cancel_order"
    }
}
