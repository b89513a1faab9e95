/*
 * Chooses between two injected IAppropriateService implementations, qualified @OEMChannel and
 * @RPCChannel, by asking Environment.instance.isRpc(). Each evaluate method and both taskFactory
 * accessors route through currentService(), so the choice is made again on every call and a change
 * of environment takes effect on the next call. Nothing is cached, and both delegates are public
 * vars that may be replaced after injection.
 */
package com.evtanix.component.wt.appropriate

import android.content.Context
import com.evtanix.component.base.annotation.OEMChannel
import com.evtanix.component.base.annotation.RPCChannel
import com.evtanix.component.base.environment.Environment
import com.evtanix.component.wt.appropriate.core.AppropriateConfig
import com.evtanix.component.wt.appropriate.core.AppropriateTaskChain
import com.evtanix.component.wt.appropriate.core.ExtendAppropriateTask
import com.evtanix.component.wt.appropriate.core.ITaskFactory
import com.evtanix.component.wt.appropriate.core.TradeInfo
import com.evtanix.component.wt.appropriate.tasks.StockApplyAppropriateTask
import javax.inject.Inject

/**
 * Hilt fills both parameters; the two qualifiers keep these same-typed bindings apart.
 */
class AppropriateServiceInternal @Inject constructor(
    @OEMChannel var oemAppropriateServiceDelegate: IAppropriateService,
    @RPCChannel var rpcAppropriateServiceDelegate: IAppropriateService
) : IAppropriateService {

    /**
     * Example: isRpc() true returns the RPC delegate, false returns the OEM one.
     */
    fun currentService(): IAppropriateService {
        return if (Environment.instance.isRpc()) {
            rpcAppropriateServiceDelegate
        } else {
            oemAppropriateServiceDelegate
        }
    }

    /**
     * The returned Job belongs to whichever delegate was current at the moment of this call.
     */
    override fun evaluateAppropriate(
        context: Context,
        tradeInfo: TradeInfo,
        appropriateConfig: AppropriateConfig,
        beforeExtendTaskList: List<ExtendAppropriateTask>?,
        afterExtendTaskList: List<ExtendAppropriateTask>?,
        onFailed: ((AppropriateTaskChain.Result) -> Unit)?,
        onSuccess: (AppropriateTaskChain.Result) -> Unit
    ): Job {
        return currentService().evaluateAppropriate(
            context,
            tradeInfo,
            appropriateConfig,
            beforeExtendTaskList,
            afterExtendTaskList,
            onFailed,
            onSuccess
        )
    }

    override fun evaluateAppropriate(
        context: Context,
        tradeInfo: TradeInfo,
        appropriateConfig: AppropriateConfig,
        beforeExtendTaskList: List<ExtendAppropriateTask>?,
        afterExtendTaskList: List<ExtendAppropriateTask>?,
        onFailed: ((AppropriateTaskChain.Result) -> Unit)?,
        onProtocolShowListener: ((Boolean) -> Unit)?,
        onSuccess: (AppropriateTaskChain.Result) -> Unit
    ): Job {
        return currentService().evaluateAppropriate(
            context,
            tradeInfo,
            appropriateConfig,
            beforeExtendTaskList,
            afterExtendTaskList,
            onFailed,
            onProtocolShowListener,
            onSuccess
        )
    }

    override fun evaluateRiskAppropriate(
        context: Context,
        tradeInfo: TradeInfo,
        appropriateConfig: AppropriateConfig,
        beforeExtendTaskList: List<ExtendAppropriateTask>?,
        afterExtendTaskList: List<ExtendAppropriateTask>?,
        onFailed: ((AppropriateTaskChain.Result) -> Unit)?,
        onProtocolShowListener: ((Boolean) -> Unit)?,
        onSuccess: (AppropriateTaskChain.Result) -> Unit
    ): Job {
        return currentService().evaluateRiskAppropriate(
            context,
            tradeInfo,
            appropriateConfig,
            beforeExtendTaskList,
            afterExtendTaskList,
            onFailed,
            onProtocolShowListener,
            onSuccess
        )
    }

    /**
     * Forwards the whole tradeInfoList to one delegate; the list is never split between channels.
     */
    override fun evaluateStockApply(
        context: Context,
        tradeInfoList: List<TradeInfo>,
        appropriateConfig: AppropriateConfig,
        onFailed: ((StockApplyAppropriateTask.Result) -> Unit)?,
        onSuccess: (StockApplyAppropriateTask.Result) -> Unit
    ): Job {
        return currentService().evaluateStockApply(
            context,
            tradeInfoList,
            appropriateConfig,
            onFailed,
            onSuccess
        )
    }

    /**
     * The getter and setter each pick the delegate anew: set a factory while RPC, switch to OEM,
     * then get, and the OEM delegate's factory comes back.
     */
    override var taskFactory: ITaskFactory
        get() = currentService().taskFactory
        set(value) {
            currentService().taskFactory = value
        }

}
