package com.evtanix.component.wt.transaction.base.datasource

import androidx.concurrent.futures.CallbackToFutureAdapter
import com.evtanix.android.dialogmanager.custom.Item
import com.evtanix.android.weituo.data.WeituoDateTimeManager
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.Result
import com.evtanix.component.wt.appropriate.IAppropriateService
import com.evtanix.component.wt.transaction.HxPropertyUtils
import com.evtanix.component.wt.transaction.base.bean.RPCStockDetailedInfo
import com.evtanix.component.wt.transaction.base.component.AbsStockDetailedInfo
import com.evtanix.component.wt.transaction.base.component.BasePriceType
import com.evtanix.component.wt.transaction.base.component.util.toStockMarketType
import com.evtanix.component.wt.transaction.base.datasource.bean.PreTransactionResponse
import com.evtanix.component.wt.transaction.base.datasource.bean.RPCPriceType
import com.evtanix.component.wt.transaction.base.datasource.bean.TransactionParam
import com.evtanix.component.wt.transaction.base.datasource.bean.success
import com.evtanix.component.wt.transaction.common.TransactionUtil
import com.evtanix.component.wt.transaction.common.enums.TransactionDirection
import com.evtanix.component.wt.transaction.common.extension.noDataFailure
import com.evtanix.component.wt.transaction.common.extension.parseResult
import com.evtanix.component.wt.transaction.common.extension.requestTradeSingle
import com.evtanix.component.wt.transaction.holding.datasource.bean.StockInfoParam
import com.evtanix.component.wtauth.IWtAuthService
import com.evtanix.lib.communication.IConnectionService
import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R
import java.util.concurrent.Future
import javax.inject.Inject
import quote.Quote
import stock.standard.StockStandard
import stock.tag.StockEnum

open class RPCPTTransactionDataSource @Inject constructor(
    connectionService: IConnectionService,
    authService: IWtAuthService,
    appropriateService: IAppropriateService,
) : RPCBaseTransactionDataSource<TransactionParam, AbsStockDetailedInfo>(
    connectionService, authService, appropriateService
), IPTTransactionDataSource {

    override fun queryStockDetailedInfo(
        param: StockInfoParam,
        priceType: BasePriceType, transactionDirection: TransactionDirection
    ): Future<Result<AbsStockDetailedInfo>> {
        return CallbackToFutureAdapter.getFuture { callbackToFutureAdapter: CallbackToFutureAdapter.Completer<Result<AbsStockDetailedInfo>> ->
            requestPriceLimit(
                this,
                param,
                transactionDirection,
                callbackToFutureAdapter
            )
        }
    }

    override fun preTransaction(param: TransactionParam): Future<Result<PreTransactionResponse<TransactionParam>>> {
        return CallbackToFutureAdapter.getFuture { callbackToFutureAdapter: CallbackToFutureAdapter.Completer<Result<PreTransactionResponse<TransactionParam>>> ->
            buildPreTransactionResponse(
                param,
                this,
                callbackToFutureAdapter
            )
        }
    }

    override fun submitTransaction(param: TransactionParam): Future<Result<MessageInfo>> {
       return CallbackToFutureAdapter.getFuture {
           submitOrder(param,this,it)
       }
    }

    /**
     * 判断指定格式的交易时间区间
     */
    @Throws(IllegalArgumentException::class)
    fun isWithinTradingTime(timeDuration: String, configName: String): Boolean {
        val durationLst = timeDuration.split("-")
        if (durationLst.size != 2) {
            throwTimeStringFormatError(configName)
            return false
        }
        val startTimeLst = durationLst[0].split(*charArrayOf())
        if (startTimeLst.size != 2) {
            throwTimeStringFormatError(configName)
            return false
        }
        val startHour = startTimeLst[0].toIntOrNull() ?: run {
            throwTimeStringFormatError(configName)
            return false
        }
        val startMinute = startTimeLst[1].toIntOrNull() ?: run {
            throwTimeStringFormatError(configName)
            return false
        }
        val endTimeLst = durationLst[1].split(*charArrayOf())
        if (endTimeLst.size != 2) {
            throwTimeStringFormatError(configName)
        }
        val endHour = endTimeLst[0].toIntOrNull() ?: run {
            throwTimeStringFormatError(configName)
            return false
        }
        val endMinute = endTimeLst[1].toIntOrNull() ?: run {
            throwTimeStringFormatError(configName)
            return false
        }
        return WeituoDateTimeManager.getInstance()
            .isInterTimeRange(false, startHour, startMinute, endHour, endMinute, 3)
    }

    fun throwTimeStringFormatError(configName: String, standardConfigString: String = "") {
        throw IllegalArgumentException("$configName$standardConfigString")
    }

    companion object {

        /*
         * 证券账号判断，查询取价格限制
         * */
        private fun requestPriceLimit(
            source: RPCPTTransactionDataSource,
            param: StockInfoParam,
            transactionDirection: TransactionDirection,
            callbackToFutureAdapter: CallbackToFutureAdapter.Completer<Result<AbsStockDetailedInfo>>
        ): Any {
            val onlineAccount = source.authService.queryOnlineFundAccount()
            return if (onlineAccount != null) {
                val request = Quote.QuerySecurityReq.newBuilder().setSecurityId(param.stockCode)
                    .setExchangeId(param.superHqMarketId).build()
                source.getConnectionManager28().requestTradeSingle(
                    "rpc.quote",
                    "QueryStockWt",
                    request
                ) {
                    val result = parseResult {
                        val querySecurityRsp = Quote.QueryWtSecurityRsp.parseFrom(it)
                        if (querySecurityRsp.dataCount > 0) {
                            val type = param.transactionMarket.toStockMarketType()
                            val shareAccount =
                                source.getStockHolder(onlineAccount.fund_account, type)
                            RPCStockDetailedInfo(
                                querySecurityRsp.getData(0),
                                shareAccount?.stock_holder ?: "",
                                transactionDirection
                            )
                        } else {
                            AbsStockDetailedInfo.empty
                        }
                    }
                    callbackToFutureAdapter.set(result)
                }
                Unit
            } else {
                callbackToFutureAdapter.set(Result.noDataFailure())
            }
        }

        private fun buildPreTransactionResponse(
            param: TransactionParam,
            source: RPCPTTransactionDataSource,
            callbackToFutureAdapter: CallbackToFutureAdapter.Completer<Result<PreTransactionResponse<TransactionParam>>>,
        ): Any {
            val priceProtect = param.stockInfoParam.isEnablePriceProtect
            val needTips = param.stockInfoParam.isNeedPriceLimitTips
            val items = linkedMapOf<Item, Int>()
            val mDialogItems: MutableList<Item> = ArrayList()
            mDialogItems.add(
                Item.KeyValueItem(
                    "",
                    param.stockHolder.takeIf { it.isNotEmpty() } ?: "--"
                )
            )
            mDialogItems.add(Item.KeyValueItem("", param.stockInfoParam.stockName))
            mDialogItems.add(Item.KeyValueItem("", param.stockInfoParam.stockCode))
            mDialogItems.add(Item.KeyValueItem("", param.quantity.toInt().toString()))

            if (priceProtect) {
                mDialogItems.add(Item.KeyValueItem("", param.displayPrice))
            } else if (param.price != null) {
                mDialogItems.add(Item.KeyValueItem("", param.displayPrice))
            }
            val currentServerTime = WeituoDateTimeManager.getInstance().serverTimeMillis
            if (BasePriceType.run { param.priceType.isMarketOrder() }) {
                mDialogItems.add(Item.KeyValueItem("", param.priceType.name3))
            }
            mDialogItems.add(Item.TipItem("是否确认以上委托?"))
            if (needTips) {
                val hqPriceLimitTip = TransactionUtil.getPriceLimitTipWithKcb(
                    Utils.getApp(),
                    param.transactionDirection,
                    param.stockInfoParam.stockCode,
                    param.stockInfoParam.transactionMarket,
                    param.stockInfoParam.detailedHqMarketId
                )

                if (!hqPriceLimitTip.isNullOrEmpty()) {
                    mDialogItems.add(Item.TipItem(hqPriceLimitTip))
                }
            }
            //交易时间判断
            if (HxPropertyUtils.getTransactionProperty().showTransactionTipsNearbyMarketNoonClose) {
                val durations = Utils.getApp().resources
                    .getStringArray(R.array.hx_wt_transaction_rpc_nearby_market_noon_close_duration)
                for (duration in durations) {
                    if (source.isWithinTradingTime(
                            duration,
                            "hx_wt_transaction_rpc_nearby_market_noon_close_duration"
                        )
                    ) {
                        mDialogItems.add(Item.TipItem(""))
                        val noonCloseTip = Item.TipItem(
                            Utils.getApp()
                                .getString(R.string.hx_wt_transaction_rpc_tips_nearby_market_noon_close)
                        )
                        items[noonCloseTip] = R.color.hxui_common_color_buy
                        mDialogItems.add(noonCloseTip)
                        break
                    }
                }
            }
            val dialogTitle = Utils.getApp().getString(
                if (param.transactionDirection == TransactionDirection.BUY) {
                    R.string.hx_wt_transaction_buy_confirm_dialog_title
                } else {
                    R.string.hx_wt_transaction_sale_confirm_dialog_title
                }
            )

            return callbackToFutureAdapter.set(
                Result.success(
                    data = PreTransactionResponse.success(
                        param,
                        items = mDialogItems,
                        caption = dialogTitle,
                        itemsTextColor = items,
                    )
                )
            )
        }

        private fun submitOrder(
            param: TransactionParam,
            source: RPCPTTransactionDataSource,
            callbackToFutureAdapter: CallbackToFutureAdapter.Completer<Result<MessageInfo>>
        ): Any {
            val exchangeId = param.stockInfoParam.transactionMarket.toStockMarketType()
            //委托类型
            val mActionType = when (param.transactionDirection) {
                TransactionDirection.BUY -> StockEnum.ActionType.ActionType_BUY
                else -> StockEnum.ActionType.ActionType_SELL
            }
            //价格类型
            val mPriceTypeName = when {
                param.priceType == BasePriceType.limit() -> StockEnum.PriceType.PriceType_LIMIT
                param.priceType is RPCPriceType -> (param.priceType as RPCPriceType).priceTypeName.priceType
                else -> StockEnum.PriceType.PriceType_UNDEFINED
            }
            val mCurrentAccount = source.authService.queryOnlineFundAccount()
            return if (mCurrentAccount != null) {
                val requestBuilder =
                    StockStandard.OrderInsertReq.newBuilder().setUserId(source.getConnectionManager28().userId)
                        .setInvestorId(mCurrentAccount.investorId)
                        .setFundAccount(mCurrentAccount.fund_account)
                        .setTradePassword(mCurrentAccount.password)
                        .setStockHolder(param.stockHolder)
                        .setSymbol(param.stockInfoParam.stockCode)
                        .setExchangeId(exchangeId)
                param.price?.toDoubleOrNull()?.let {
                    requestBuilder.setPrice(it)
                }
                val request = requestBuilder.setQuantity(param.quantity)
                    .setAction(mActionType)
                    .setPriceType(mPriceTypeName)
                    .setRiskSignNo(param.riskProtocolSign)
                    .build()
                //发送委托请求
                source.getConnectionManager28().requestTradeSingle(
                    serviceName,
                    "insert_order",
                    request
                ) {
                    val result = parseResult {
                        val orderInsertRsp = StockStandard.OrderInsertRsp.parseFrom(it)
                        val successMessageString = Utils.getApp()
                            .getString(
                                R.string.hx_wt_transaction_insert_order_success,
                                orderInsertRsp.orderNo
                            )
                        MessageInfo.Builder().setContent(successMessageString).build()
                    }
                    callbackToFutureAdapter.set(result)
                }
                Unit
            } else {
                callbackToFutureAdapter.set(Result.noDataFailure())
            }
        }
    }
}
