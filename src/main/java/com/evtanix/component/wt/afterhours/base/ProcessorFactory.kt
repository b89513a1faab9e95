/*
 * Chooses, for each of seven processor and interceptor interfaces, which of two injected
 * implementations the trade code receives. The injector runs the empty constructor and then fills
 * all fourteen lateinit fields by member injection. Each lazy property reads Environment.isRpc()
 * on its own first access and caches the chosen instance, and the resolve functions simply return
 * those properties. No property or resolve function may be read before injection has finished.
 */
package com.evtanix.component.wt.afterhours.base

import com.evtanix.component.base.annotation.OEMChannel
import com.evtanix.component.base.annotation.RPCChannel
import com.evtanix.component.base.environment.Environment
import com.evtanix.component.wt.afterhours.processors.ICanBuySaleInterceptor
import com.evtanix.component.wt.afterhours.processors.IDecisionCodeProcessor
import com.evtanix.component.wt.afterhours.processors.IPriceLimitInterceptor
import com.evtanix.component.wt.afterhours.processors.IPriceTypeProcessor
import com.evtanix.component.wt.afterhours.processors.ITradeInfoProcessor
import com.evtanix.component.wt.afterhours.processors.IUpdateCodeProcessor
import com.evtanix.component.wt.afterhours.processors.IWithdrawalProcessor
import javax.inject.Inject

/**
 * Holds both the oem and rpc implementation of every processor and interceptor, and hands out one
 * of each depending on Environment.isRpc().
 */
class ProcessorFactory @Inject constructor() {

    /**
     * OEMChannel and RPCChannel act as qualifiers picking which binding of the same interface
     * fills each field; both sets are injected whatever the environment, so bindings for both
     * channels must exist.
     */
    @Inject
    @OEMChannel
    lateinit var oemCanBuySaleInterceptor: ICanBuySaleInterceptor

    @Inject
    @OEMChannel
    lateinit var oemDecisionCodeProcessor: IDecisionCodeProcessor

    @Inject
    @OEMChannel
    lateinit var oemPriceLimitInterceptor: IPriceLimitInterceptor

    @Inject
    @OEMChannel
    lateinit var oemPriceTypeProcessor: IPriceTypeProcessor

    @Inject
    @OEMChannel
    lateinit var oemTradeInfoProcessor: ITradeInfoProcessor

    @Inject
    @OEMChannel
    lateinit var oemUpdateCodeProcessor: IUpdateCodeProcessor

    @Inject
    @OEMChannel
    lateinit var oemWithdrawProcessor: IWithdrawalProcessor

    /**
     * Reading any of these before member injection has run throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    @RPCChannel
    lateinit var rpcCanBuySaleInterceptor: ICanBuySaleInterceptor

    @Inject
    @RPCChannel
    lateinit var rpcDecisionCodeProcessor: IDecisionCodeProcessor

    @Inject
    @RPCChannel
    lateinit var rpcPriceLimitInterceptor: IPriceLimitInterceptor

    @Inject
    @RPCChannel
    lateinit var rpcPriceTypeProcessor: IPriceTypeProcessor

    @Inject
    @RPCChannel
    lateinit var rpcTradeInfoProcessor: ITradeInfoProcessor

    @Inject
    @RPCChannel
    lateinit var rpcUpdateCodeProcessor: IUpdateCodeProcessor

    @Inject
    @RPCChannel
    lateinit var rpcWithdrawProcessor: IWithdrawalProcessor

    // In the RPC environment the rpc implementations are used, otherwise the OEM ones.
    val priceTypeProcessor: IPriceTypeProcessor by lazy {
        // Evaluated once on first read and then cached, so a later change in what
        // Environment.isRpc() returns does not switch the processor already handed out.
        if (Environment.isRpc()) rpcPriceTypeProcessor else oemPriceTypeProcessor
    }

    val tradeInfoProcessor: ITradeInfoProcessor by lazy {
        if (Environment.isRpc()) rpcTradeInfoProcessor else oemTradeInfoProcessor
    }

    val decisionCodeProcessor: IDecisionCodeProcessor by lazy {
        if (Environment.isRpc()) rpcDecisionCodeProcessor else oemDecisionCodeProcessor
    }

    val canBuySaleInterceptor: ICanBuySaleInterceptor by lazy {
        if (Environment.isRpc()) rpcCanBuySaleInterceptor else oemCanBuySaleInterceptor
    }

    val updateCodeProcessor: IUpdateCodeProcessor by lazy {
        if (Environment.isRpc()) rpcUpdateCodeProcessor else oemUpdateCodeProcessor
    }

    val priceLimitInterceptor: IPriceLimitInterceptor by lazy {
        if (Environment.isRpc()) rpcPriceLimitInterceptor else oemPriceLimitInterceptor
    }

    val withdrawProcessor: IWithdrawalProcessor by lazy {
        if (Environment.isRpc()) rpcWithdrawProcessor else oemWithdrawProcessor
    }

    // 调用方按函数取处理器，均返回上面按环境选定的实例
    fun resolvePriceTypeProcessor(): IPriceTypeProcessor = priceTypeProcessor
    /**
     * Each call returns the same cached instance, so callers share one processor rather than
     * getting a new one.
     */
    fun resolveTradeInfoProcessor(): ITradeInfoProcessor = tradeInfoProcessor
    fun resolveDecisionCodeProcessor(): IDecisionCodeProcessor = decisionCodeProcessor
    fun resolveCanBuySaleInterceptor(): ICanBuySaleInterceptor = canBuySaleInterceptor
    fun resolveUpdateCodeProcessor(): IUpdateCodeProcessor = updateCodeProcessor
    fun resolvePriceLimitInterceptor(): IPriceLimitInterceptor = priceLimitInterceptor
    fun resolveWithdrawProcessor(): IWithdrawalProcessor = withdrawProcessor
    /**
     * Returns the same instance as resolveWithdrawProcessor().
     */
    fun withdrawalProcessor(): IWithdrawalProcessor = withdrawProcessor
}
