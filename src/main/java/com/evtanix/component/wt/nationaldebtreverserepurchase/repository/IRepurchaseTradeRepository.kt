/*
 * Declares the suspend calls behind placing a repurchase trade: available funds, quote levels and
 * fund occupation for a code and market, an order id, a trade preview and the submission itself,
 * each returned as a Result.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.repository

import com.evtanix.component.base.Result
import com.evtanix.component.wt.nationaldebtreverserepurchase.bean.AvailableCapitalBean
import com.evtanix.component.wt.nationaldebtreverserepurchase.bean.CapitalOccupationInfoBean
import com.evtanix.component.wt.nationaldebtreverserepurchase.bean.ConfirmDataBean
import com.evtanix.component.wt.nationaldebtreverserepurchase.bean.HqLevelInfoBean
import com.evtanix.component.wt.nationaldebtreverserepurchase.bean.NdrrTradeBean

interface IRepurchaseTradeRepository {
    /**
     * money is a Long, the same type TradeAmountCalculator.calcAmount produces, while rate is a
     * Double.
     */
    suspend fun submitTrade(
        stockCode: String,
        marketCode: String,
        rate: Double,
        money: Long
    ): Result<NdrrTradeBean>

    /**
     * Takes the same code, market and rate as submitTrade but no amount, and yields the id as a
     * String.
     */
    suspend fun getRepurchaseOrderId(
        stockCode: String,
        marketCode: String,
        rate: Double
    ): Result<String>

    // 获取可用资金信息
    suspend fun getAvailableCapital(): Result<AvailableCapitalBean>

    /**
     * Takes the same arguments as submitTrade but yields a ConfirmDataBean instead of an
     * NdrrTradeBean.
     */
    suspend fun previewTrade(
        stockCode: String,
        marketCode: String,
        rate: Double,
        money: Long
    ): Result<ConfirmDataBean>

    // 资金占用信息查询
    suspend fun getCapitalOccupation(
        stockCode: String,
        marketCode: String
    ): Result<CapitalOccupationInfoBean>

    // 获取行情信息
    suspend fun getHqLevel(stockCode: String, marketCode: String): Result<HqLevelInfoBean>
}
