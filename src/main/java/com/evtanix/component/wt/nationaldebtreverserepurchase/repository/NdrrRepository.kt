/*
 * Serves reverse-repurchase account queries by choosing, on every call, between two injected
 * channel sources according to Environment.isOem(). Bond lists always come from the separate quote
 * source instead. Each method takes the future the source returns and suspends on awaitFuture
 * until it yields a Result, so there is no shared state beyond the injected sources and no
 * required call order.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.repository

import com.evtanix.component.base.Result
import com.evtanix.component.base.annotation.OEMChannel
import com.evtanix.component.base.annotation.RPCChannel
import com.evtanix.component.base.awaitFuture
import com.evtanix.component.base.environment.Environment
import com.evtanix.component.wt.nationaldebtreverserepurchase.bean.AvailableCapitalBean
import com.evtanix.component.wt.nationaldebtreverserepurchase.bean.BondInfoBean
import com.evtanix.component.wt.nationaldebtreverserepurchase.bean.PositionBean
import com.evtanix.component.wt.nationaldebtreverserepurchase.bean.TransactionBean
import com.evtanix.component.wt.nationaldebtreverserepurchase.bean.UnexpiredInfoBean
import com.evtanix.component.wt.nationaldebtreverserepurchase.source.HqType
import com.evtanix.component.wt.nationaldebtreverserepurchase.source.IHqDataSource
import com.evtanix.component.wt.nationaldebtreverserepurchase.source.INdrrDataSource

import dagger.Lazy

import javax.inject.Inject

/**
 * The channel sources are wrapped in Dagger Lazy, so a source is created only on its first get(),
 * and only the branch taken calls get(); in a non-OEM run the OEM source may never be built.
 */
class NdrrRepository @Inject constructor(
    @OEMChannel ndrrOemSource: Lazy<INdrrDataSource>,
    @RPCChannel ndrrRpcSource: Lazy<INdrrDataSource>,
    hqDataSource: IHqDataSource,
) : INdrrRepository {
    val oemSource: Lazy<INdrrDataSource> = ndrrOemSource
    val rpcSource: Lazy<INdrrDataSource> = ndrrRpcSource
    val hqDataSource: IHqDataSource = hqDataSource

    /**
     * The environment is checked on every call rather than once at construction, so a changed
     * Environment result redirects the next call.
     */
    override suspend fun queryAvailableCapital(): Result<AvailableCapitalBean> =
        if (Environment.isOem())
            oemSource.get().queryAvailableCapital().awaitFuture()
        else
            rpcSource.get().queryAvailableCapital().awaitFuture()

    /**
     * Delegates to the source's queryUnexpiredRepurchases and passes its list through unchanged.
     */
    override suspend fun queryUnexpiredInfo(): Result<List<UnexpiredInfoBean>> =
        if (Environment.isOem())
            oemSource.get().queryUnexpiredRepurchases().awaitFuture()
        else
            rpcSource.get().queryUnexpiredRepurchases().awaitFuture()

    override suspend fun queryPositions(): Result<List<PositionBean>> =
        if (Environment.isOem())
            oemSource.get().queryPositions().awaitFuture()
        else
            rpcSource.get().queryPositions().awaitFuture()

    /**
     * There is no channel check here: both bond queries go to hqDataSource whichever environment
     * is active.
     */
    override suspend fun queryBondListByMarket(isShanghai: Boolean): Result<List<BondInfoBean>> =
        hqDataSource.queryBondsForMarket(isShanghai).awaitFuture()

    override suspend fun queryBondList(type: HqType): Result<List<BondInfoBean>> =
        hqDataSource.queryBonds(type).awaitFuture()

    /**
     * Both time strings are passed through unparsed, so their format is whatever the chosen source
     * accepts.
     */
    override suspend fun queryTransactions(
        starTime: String,
        endTime: String
    ): Result<List<TransactionBean>> =
        if (Environment.isOem()) {
            oemSource.get().queryTransactions(starTime, endTime).awaitFuture()
        } else {
            rpcSource.get().queryTransactions(starTime, endTime).awaitFuture()
        }
}
