/*
 * Implements IAppropriateService by starting evaluation tasks against the injected data sources
 * and returning a Job whose action cancels the task it started. Every method first checks
 * appropriateConfig.isSupportAppropriate. When that is false, it calls onSuccess synchronously
 * with a freshly created Result, starts nothing, and returns a Job that does nothing. Otherwise,
 * stock-apply checks run a StockApplyAppropriateTask on dataSource. Suitability checks build an
 * AppropriateTaskChain from this delegate, a data source, the before and after extension lists and
 * the callbacks, then start it before returning. Only evaluateRiskAppropriate uses riskDataSource.
 */
package com.evtanix.component.wt.appropriate.rpc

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
import com.evtanix.component.wt.appropriate.di.RPCChannelDataSource
import com.evtanix.component.wt.appropriate.di.RPCChannelRiskDataSource
import com.evtanix.component.wt.appropriate.tasks.StockApplyAppropriateTask

import javax.inject.Inject

/**
 * The two qualifier annotations let the injector supply two different IDataSource bindings, the
 * general RPC channel source and the risk source.
 */
class RPCAppropriateServiceDelegate @Inject constructor(
    @RPCChannelDataSource private val dataSource: IDataSource,
    @RPCChannelRiskDataSource private val riskDataSource: IDataSource
): IAppropriateService {

    override var taskFactory: ITaskFactory = DefaultTaskFactory()

    override fun evaluateStockApply(
        context: Context,
        tradeInfoList: List<TradeInfo>,
        appropriateConfig: AppropriateConfig,
        onFailed: ((StockApplyAppropriateTask.Result) -> Unit)?,
        onSuccess: (StockApplyAppropriateTask.Result) -> Unit
    ): Job {

        // In this branch onSuccess runs before the Job is returned, so a caller's success handler
        // must not depend on already holding the Job.
        if (!appropriateConfig.isSupportAppropriate) {
            onSuccess(StockApplyAppropriateTask.Result.create())
            return Job {/*  not support  appropriateConfig*/ }
        }

        // The task is started here rather than by the caller, and the returned Job captures it so
        // that invoking the Job forwards to task.cancel().
        val task = StockApplyAppropriateTask.create(context, dataSource , tradeInfoList, onFailed , onSuccess)
        task.start()
        return Job {
            task.cancel()
        }

    }

    /**
     * This overload has no protocol-show listener, so it passes null for the chain's last
     * parameter.
     */
    override fun evaluateAppropriate(
        context: Context, tradeInfo: TradeInfo,
        appropriateConfig: AppropriateConfig,
        beforeExtendTaskList: List<ExtendAppropriateTask>?,
        afterExtendTaskList: List<ExtendAppropriateTask>?,
        onFailed: ((AppropriateTaskChain.Result) -> Unit)?,
        onSuccess: (AppropriateTaskChain.Result) -> Unit
    ): Job {

        if (!appropriateConfig.isSupportAppropriate) {
            onSuccess(AppropriateTaskChain.Result.create())
            return Job {/*  not support  appropriateConfig*/ }
        }

        // The chain receives this delegate itself along with dataSource and both optional
        // extension lists; the lists are passed as given, including null.
        val job = AppropriateTaskChain.create(
            context,
            this,
            dataSource,
            tradeInfo,
            appropriateConfig,
            beforeExtendTaskList,
            afterExtendTaskList,
            onFailed,
            onSuccess,
            null
        )

        job.start()

        return Job {
            job.cancel()
        }
    }

    /**
     * Same flow as evaluateAppropriate, except the chain reads from riskDataSource and is given
     * onProtocolShowListener.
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
        if (!appropriateConfig.isSupportAppropriate) {
            onSuccess(AppropriateTaskChain.Result.create())
            return Job {/*  not support  appropriateConfig*/ }
        }

        // riskDataSource is the only difference from the non-risk overload below; it points the
        // chain at the risk-evaluation queries.
        val job = AppropriateTaskChain.create(
            context,
            this,
            riskDataSource,
            tradeInfo,
            appropriateConfig,
            beforeExtendTaskList,
            afterExtendTaskList,
            onFailed,
            onSuccess,
            onProtocolShowListener
        )

        job.start()

        return Job {
            job.cancel()
        }
    }

    /**
     * This overload matches the risk variant but uses the general dataSource while still
     * forwarding onProtocolShowListener to the chain.
     */
    override fun evaluateAppropriate(
        context: Context, tradeInfo: TradeInfo,
        appropriateConfig: AppropriateConfig,
        beforeExtendTaskList: List<ExtendAppropriateTask>?,
        afterExtendTaskList: List<ExtendAppropriateTask>?,
        onFailed: ((AppropriateTaskChain.Result) -> Unit)?,
        onProtocolShowListener: ((Boolean) -> Unit)?,
        onSuccess: (AppropriateTaskChain.Result) -> Unit
    ): Job {
        if (!appropriateConfig.isSupportAppropriate) {
            onSuccess(AppropriateTaskChain.Result.create())
            return Job {/*  not support  appropriateConfig*/ }
        }

        val job = AppropriateTaskChain.create(
            context,
            this,
            dataSource,
            tradeInfo,
            appropriateConfig,
            beforeExtendTaskList,
            afterExtendTaskList,
            onFailed,
            onSuccess,
            onProtocolShowListener
        )

        job.start()

        return Job {
            job.cancel()
        }

    }
}
