/*
 * Carries out the trade side of reverse repurchase: available capital, capital occupation, quote
 * level, preview, order id and submission. Each of these is routed by Environment.isOem() to
 * either the OEM-channel or the RPC-channel source. Both sources are injected directly, not
 * lazily, so both exist as soon as the repository does. The methods keep no state of their own and
 * need no call order; each returns the chosen source's result, awaited where that result is a
 * future.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.repository

import com.evtanix.component.base.Result
import com.evtanix.component.base.annotation.OEMChannel
import com.evtanix.component.base.annotation.RPCChannel
import com.evtanix.component.base.awaitFuture
import com.evtanix.component.base.environment.Environment
import com.evtanix.component.wt.nationaldebtreverserepurchase.bean.AvailableCapitalBean
import com.evtanix.component.wt.nationaldebtreverserepurchase.bean.CapitalOccupationInfoBean
import com.evtanix.component.wt.nationaldebtreverserepurchase.bean.ConfirmDataBean
import com.evtanix.component.wt.nationaldebtreverserepurchase.bean.HqLevelInfoBean
import com.evtanix.component.wt.nationaldebtreverserepurchase.bean.NdrrTradeBean
import com.evtanix.component.wt.nationaldebtreverserepurchase.source.INdrrDataSource

import javax.inject.Inject

class RepurchaseTradeRepository @Inject constructor(
    @OEMChannel ndrrOemSource: INdrrDataSource,
    @RPCChannel ndrrRpcSource: INdrrDataSource
) : IRepurchaseTradeRepository {
    val oemSource: INdrrDataSource = ndrrOemSource
    val rpcSource: INdrrDataSource = ndrrRpcSource

    override suspend fun getAvailableCapital(): Result<AvailableCapitalBean> =
        if (Environment.isOem()) {
            oemSource.queryAvailableCapital().awaitFuture()
        } else {
            rpcSource.queryAvailableCapital().awaitFuture()
        }

    override suspend fun getCapitalOccupation(
        stockCode: String,
        marketCode: String
    ): Result<CapitalOccupationInfoBean> =
        if (Environment.isOem()) {
            oemSource.queryCapitalOccupation(stockCode, marketCode).awaitFuture()
        } else {
            rpcSource.queryCapitalOccupation(stockCode, marketCode).awaitFuture()
        }

    /**
     * Unlike the other methods, this returns queryHqLevel's value directly with no awaitFuture, so
     * that source method itself yields the Result.
     */
    override suspend fun getHqLevel(stockCode: String, marketCode: String): Result<HqLevelInfoBean> =
        if (Environment.isOem()) {
            oemSource.queryHqLevel(stockCode, marketCode)
        } else {
            rpcSource.queryHqLevel(stockCode, marketCode)
        }

    /**
     * The if-expression only picks which future to build, and the single trailing awaitFuture
     * suspends on whichever branch ran, so exactly one source is contacted per call; rate and
     * money are forwarded with no range or sign check here.
     */
    override suspend fun submitTrade(
        stockCode: String,
        marketCode: String,
        rate: Double,
        money: Long
    ): Result<NdrrTradeBean> =
        if (Environment.isOem()) {
            oemSource.executeRepurchase(stockCode, marketCode, rate, money)
        } else {
            rpcSource.executeRepurchase(stockCode, marketCode, rate, money)
        }.awaitFuture()

    /**
     * Sends the same four arguments as submitTrade but calls confirmRepurchase, yielding a
     * ConfirmDataBean without going through executeRepurchase.
     */
    override suspend fun previewTrade(
        stockCode: String,
        marketCode: String,
        rate: Double,
        money: Long): Result<ConfirmDataBean> =
        if (Environment.isOem()) {
            oemSource.confirmRepurchase(stockCode, marketCode, rate, money)
        } else {
            rpcSource.confirmRepurchase(stockCode, marketCode, rate, money)
        }.awaitFuture()

    /**
     * Calls submitRepurchase with no money argument and yields the order id as a String Result.
     */
    override suspend fun getRepurchaseOrderId(
        stockCode: String,
        marketCode: String,
        rate: Double): Result<String> =
        if (Environment.isOem()) {
            oemSource.submitRepurchase(stockCode, marketCode, rate)
        } else {
            rpcSource.submitRepurchase(stockCode, marketCode, rate)
        }.awaitFuture()
}
