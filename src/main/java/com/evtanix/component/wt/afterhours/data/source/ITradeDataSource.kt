package com.evtanix.component.wt.afterhours.data.source

import com.evtanix.component.wt.afterhours.base.component.BaseTransactionViewModel
import com.evtanix.component.wt.afterhours.base.data.AfterHourResult
import com.evtanix.component.wt.afterhours.base.data.holding.HoldingSignature
import com.evtanix.component.wt.afterhours.base.data.trade.PositionData
import com.evtanix.component.wt.afterhours.base.data.trade.WtShareHolderAccount
import com.evtanix.component.wt.afterhours.base.interfaces.StockPrice

/**
 * Defaults such as those on insertOrder and subscribeSecurity are declared only here. A Kotlin
 * override inherits them and cannot declare its own, so changing a default changes it for every
 * implementation. subscribeSecurity delivers prices through the callback instead of suspending.
 * insertOrder and insertOrderConfirm take the same parameters, except that only insertOrder takes
 * delistedFlag. decisionCode is optional for subscribeSecurity but must be passed to
 * queryStockPrice and queryOrderAvailableAmount.
 */
interface ITradeDataSource : IDataSource {

    /**
     * 释放
     */
    fun release()

    /**
     * 订阅证券数据
     * @param securityId String 证券id
     * @param exchangeId String 市场
     * @param action String 交易方向
     */
    fun subscribeSecurity(securityId: String,exchangeId:String,action:String,decisionCode:String = "",callback:((String,StockPrice) -> Unit))

    /**
     * 查询证券价格
     * @param securityId String 证券id
     * @param exchangeId String 市场
     * @param action String 交易方向
     * @return StockPrice 股票价格信息
     */
    suspend fun queryStockPrice(securityId: String,exchangeId:String,action:String,decisionCode:String): AfterHourResult<StockPrice>


    /**
     * 查询可买数量
     * @param symbol String 证券id
     * @param exchangeId String 市场
     * @param stockHolder String 股东账号
     * @param price String 价格
     * @param action String 交易方向
     * @param priceType String 价格类型
     */
    suspend fun queryOrderAvailableAmount(symbol: String,exchangeId:String,stockHolder: String,price: String,
                                          action:String,priceType:String,decisionCode:String): AfterHourResult<BaseTransactionViewModel.OrderAvailableAmount>

    /**
     * 查询股东账户
     */
    suspend fun queryShareHolderAccounts(exchangeId: String): AfterHourResult<List<WtShareHolderAccount>>

    /**
     *  下委托
     */
    suspend fun insertOrder(
        stockCode: String,
        stockPrice: String,
        stockVolume: String,
        market: String = "",
        action:String = "",
        priceType:String = "",
        decisionCode:String = "",
        riskOrderNo:String = "",
        decisionName:String = "",
        stockHolder: String = "",
        delistedFlag: Boolean = false
    ): AfterHourResult<String>

    /**
     *  确认下委托
     */
    suspend fun insertOrderConfirm(
        stockCode: String,
        stockPrice: String,
        stockVolume: String,
        market: String = "",
        action:String = "",
        priceType:String = "",
        decisionCode:String = "",
        riskOrderNo:String = "",
        decisionName:String = "",
        stockHolder: String = "",
    ): AfterHourResult<String>

    /**
     * 查询持仓
     * @param action String 交易方向
     */
    suspend fun queryPositions(action:String): AfterHourResult<List<PositionData>>

    /**
     * 查询持仓标识
     */
    suspend  fun queryHoldingSignature(): AfterHourResult<HoldingSignature<*>>

}
