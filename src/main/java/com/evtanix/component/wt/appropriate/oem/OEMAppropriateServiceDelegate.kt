/*
 * Runs appropriateness evaluation for the OEM channel by building an AppropriateTaskChain over the
 * injected data source, starting it, and returning a Job that cancels it. Each evaluate entry
 * point first checks isSupportAppropriate. When that is off, it reports success synchronously with
 * an empty result and returns a no-op Job. Stock application is always reported as success without
 * running anything.
 */
package com.evtanix.component.wt.appropriate.oem

import android.content.Context
import com.evtanix.component.wt.appropriate.IAppropriateService
import com.evtanix.component.wt.appropriate.Job
import com.evtanix.component.wt.appropriate.core.AppropriateConfig
import com.evtanix.component.wt.appropriate.core.AppropriateTaskChain
import com.evtanix.component.wt.appropriate.core.DefaultTaskFactory
import com.evtanix.component.wt.appropriate.core.ExtendAppropriateTask
import com.evtanix.component.wt.appropriate.core.ITaskFactory
import com.evtanix.component.wt.appropriate.core.TradeInfo
import com.evtanix.component.wt.appropriate.data.source.IDataSource
import com.evtanix.component.wt.appropriate.tasks.StockApplyAppropriateTask
import javax.inject.Inject

/**
 * 适当性服务，OEM实现
 */
class OEMAppropriateServiceDelegate @Inject constructor(
    private val dataSource: IDataSource
) : IAppropriateService {

    /** 设置会被忽略，始终使用默认的任务工厂 */
    override var taskFactory: ITaskFactory = DefaultTaskFactory()
        set(value) {}

    /**
     * This overload forwards null as the protocol listener, so the chain receives no protocol-show
     * notifications.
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

        // When appropriateness is unsupported, onSuccess runs on the caller's thread before this
        // method returns, so callers must not rely on already holding the Job when the callback
        // fires.
        if (!appropriateConfig.isSupportAppropriate) {
            onSuccess.invoke(AppropriateTaskChain.Result.create())
            return Job { }
        }

        val chain = createChain(
            context, tradeInfo, appropriateConfig, beforeExtendTaskList, afterExtendTaskList, onFailed,
            null, onSuccess
        )

        // The chain is started before the Job is built. The Job only wraps cancel, so discarding
        // it does not stop the chain.
        chain.start()

        return Job { chain.cancel() }
    }

    override fun evaluateAppropriate(
        context: Context,
        tradeInfo: TradeInfo,
        appropriateConfig: AppropriateConfig,
        beforeExtendTaskList: List<ExtendAppropriateTask>?,
        afterExtendTaskList: List<ExtendAppropriateTask>?,
        onFailed: ((AppropriateTaskChain.Result) -> Unit)?,
        onProtocolShowListener: ((showProtocol: Boolean) -> Unit)?,
        onSuccess: (AppropriateTaskChain.Result) -> Unit
    ): Job {

        if (!appropriateConfig.isSupportAppropriate) {
            onSuccess.invoke(AppropriateTaskChain.Result.create())
            return Job { }
        }

        val chain = createChain(
            context, tradeInfo, appropriateConfig, beforeExtendTaskList, afterExtendTaskList, onFailed,
            onProtocolShowListener, onSuccess
        )

        chain.start()
        return Job { chain.cancel() }
    }

    /**
     * Has the same body as the listener overload of evaluateAppropriate, so it uses the same
     * unqualified data source rather than the RPC risk one.
     */
    override fun evaluateRiskAppropriate(
        context: Context,
        tradeInfo: TradeInfo,
        appropriateConfig: AppropriateConfig,
        beforeExtendTaskList: List<ExtendAppropriateTask>?,
        afterExtendTaskList: List<ExtendAppropriateTask>?,
        onFailed: ((AppropriateTaskChain.Result) -> Unit)?,
        onProtocolShowListener: ((showProtocol: Boolean) -> Unit)?,
        onSuccess: (AppropriateTaskChain.Result) -> Unit
    ): Job {

        if (!appropriateConfig.isSupportAppropriate) {
            onSuccess.invoke(AppropriateTaskChain.Result.create())
            return Job { }
        }

        val chain = createChain(
            context, tradeInfo, appropriateConfig, beforeExtendTaskList, afterExtendTaskList, onFailed,
            onProtocolShowListener, onSuccess
        )

        chain.start()

        return Job { chain.cancel() }
    }

    /**
     * Passes this delegate in as the chain's service. AppropriateTaskChain.create takes onSuccess
     * before onProtocolShowListener, the reverse of this method's parameter order, so keep the
     * argument positions straight when editing.
     */
    private fun createChain(
        context: Context,
        tradeInfo: TradeInfo,
        config: AppropriateConfig,
        beforeExtendTaskList: List<ExtendAppropriateTask>?,
        afterExtendTaskList: List<ExtendAppropriateTask>?,
        onFailed: ((AppropriateTaskChain.Result) -> Unit)?,
        onProtocolShowListener: ((showProtocol: Boolean) -> Unit)?,
        onSuccess: (AppropriateTaskChain.Result) -> Unit
    ) = AppropriateTaskChain.create(
        context, this, dataSource, tradeInfo, config,
        beforeExtendTaskList, afterExtendTaskList, onFailed, onSuccess, onProtocolShowListener
    )

    /**
     * Ignores the trade list, config and onFailed, and calls onSuccess synchronously with an empty
     * result before returning a no-op Job.
     */
    override fun evaluateStockApply(
        context: Context,
        tradeInfoList: List<TradeInfo>,
        appropriateConfig: AppropriateConfig,
        onFailed: ((StockApplyAppropriateTask.Result) -> Unit)?,
        onSuccess: (StockApplyAppropriateTask.Result) -> Unit
    ): Job {
        // OEM的不处理
        onSuccess.invoke(StockApplyAppropriateTask.Result.create())
        return Job { }
    }

}
