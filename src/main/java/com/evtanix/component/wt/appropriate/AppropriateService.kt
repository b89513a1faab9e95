/*
 * Wraps one IAppropriateService obtained through a Hilt entry point and forwards every call to it
 * unchanged. The constructor takes no arguments: init looks up AppropriateEntryPoint on the
 * application from Utils.getApp() and stores what provide() returns. Each evaluate method and the
 * taskFactory accessors then read that stored delegate, so the choice of implementation stays in
 * the DI graph.
 */
package com.evtanix.component.wt.appropriate

import android.content.Context
import com.evtanix.component.wt.appropriate.core.AppropriateConfig
import com.evtanix.component.wt.appropriate.core.AppropriateTaskChain
import com.evtanix.component.wt.appropriate.core.ExtendAppropriateTask
import com.evtanix.component.wt.appropriate.core.ITaskFactory
import com.evtanix.component.wt.appropriate.core.TradeInfo
import com.evtanix.component.wt.appropriate.di.AppropriateEntryPoint
import com.evtanix.component.wt.appropriate.tasks.StockApplyAppropriateTask
import com.evtanix.lib.utils.Utils
import dagger.hilt.android.EntryPointAccessors

/**
 * 适当性认证服务
 *
 */
class AppropriateService(
) : IAppropriateService {

    /**
     * Both accessors go straight to the delegate, so setting the factory here changes the
     * delegate's factory and not this wrapper.
     */
    override var taskFactory: ITaskFactory
        get() = appropriateService.taskFactory
        set(value) {
            appropriateService.taskFactory = value
        }

    /**
     * Assigned once in init and read by every override below; each instance does its own lookup.
     */
    private val appropriateService: IAppropriateService

    init {
        // The application comes from Utils.getApp(), not from a parameter, and the Hilt entry
        // point is looked up on whatever it returns.
        val application = Utils.getApp()
        // fromApplication reads the entry point from the application's Hilt component, so the app
        // must be a Hilt application for this to succeed.
        val entryPoint = EntryPointAccessors.fromApplication(
            application,
            AppropriateEntryPoint::class.java
        )
        // provide() yields whatever IAppropriateService binding the DI graph supplies; no
        // implementation is picked in this class.
        appropriateService = entryPoint.provide()
    }

    /**
     * All seven arguments pass through unchanged; the returned Job is the delegate's, so closing
     * it runs the delegate's runnable.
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
        return appropriateService.evaluateAppropriate(
            context,
            tradeInfo,
            appropriateConfig,
            beforeExtendTaskList,
            afterExtendTaskList,
            onFailed,
            onSuccess
        )
    }

    /**
     * Same as the overload above plus onProtocolShowListener, sent to the delegate's
     * eight-argument overload.
     */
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
        return appropriateService.evaluateAppropriate(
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
     * Overrides cannot redeclare default values, so callers still get the interface defaults, such
     * as DefaultChainErrorHandler() for onFailed.
     */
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
        return appropriateService.evaluateRiskAppropriate(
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
     * Takes a list of TradeInfo instead of one and reports through
     * StockApplyAppropriateTask.Result rather than the chain result.
     */
    override fun evaluateStockApply(
        context: Context,
        tradeInfoList: List<TradeInfo>,
        appropriateConfig: AppropriateConfig,
        onFailed: ((StockApplyAppropriateTask.Result) -> Unit)?,
        onSuccess: (StockApplyAppropriateTask.Result) -> Unit
    ): Job {
        return appropriateService.evaluateStockApply(
            context,
            tradeInfoList,
            appropriateConfig,
            onFailed,
            onSuccess
        )
    }


}
