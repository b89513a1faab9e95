package com.evtanix.component.wt.appropriate

import android.content.Context
import com.evtanix.component.wt.appropriate.core.AppropriateConfig
import com.evtanix.component.wt.appropriate.core.AppropriateTaskChain
import com.evtanix.component.wt.appropriate.core.ExtendAppropriateTask
import com.evtanix.component.wt.appropriate.core.ITaskFactory
import com.evtanix.component.wt.appropriate.core.TradeInfo
import com.evtanix.component.wt.appropriate.internal.DefaultChainErrorHandler
import com.evtanix.component.wt.appropriate.internal.DefaultStockApplyErrorHandler
import com.evtanix.component.wt.appropriate.tasks.StockApplyAppropriateTask

/**
 * Default arguments are evaluated at every call. Each call that omits onFailed therefore gets a
 * new DefaultChainErrorHandler or DefaultStockApplyErrorHandler, and passing null explicitly
 * replaces that default. Implementations inherit these defaults and cannot redeclare them.
 * onSuccess has no default and comes last, so it can be given as a trailing lambda. The returned
 * Job lets the caller close the evaluation; what closing does depends on the implementation.
 */
interface IAppropriateService {

    /**
     * Shared by all evaluate methods. Implementations may only forward it, so the instance that
     * stores it depends on the implementation.
     */
    var taskFactory: ITaskFactory

    /**
     * 基础评测（无风险测评）
     *
     * @param context 上下文
     * @param tradeInfo 交易信息
     * @param appropriateConfig 适当性配置
     * @param beforeExtendTaskList 扩展前任务链
     * @param afterExtendTaskList 扩展后任务
     * @param onFailed 失败回调
     * @param onSuccess 成功回调
     * @return Job
     */
    fun evaluateAppropriate(
        context: Context,
        tradeInfo: TradeInfo,
        appropriateConfig: AppropriateConfig = AppropriateConfig.create(),
        beforeExtendTaskList: List<ExtendAppropriateTask>? = null,
        afterExtendTaskList: List<ExtendAppropriateTask>? = null,
        onFailed: ((AppropriateTaskChain.Result) -> Unit)? = DefaultChainErrorHandler(),
        onSuccess: (AppropriateTaskChain.Result) -> Unit
    ): Job

    /**
     * 基础评测（无风险测评）
     *
     * @param context 上下文
     * @param tradeInfo 交易信息
     * @param appropriateConfig 适当性配置
     * @param beforeExtendTaskList 扩展前任务链
     * @param afterExtendTaskList 扩展后任务
     * @param onFailed 失败回调
     * @param onSuccess 成功回调
     * @return Job
     */
    fun evaluateAppropriate(
        context: Context,
        tradeInfo: TradeInfo,
        appropriateConfig: AppropriateConfig = AppropriateConfig.create(),
        beforeExtendTaskList: List<ExtendAppropriateTask>? = null,
        afterExtendTaskList: List<ExtendAppropriateTask>? = null,
        onFailed: ((AppropriateTaskChain.Result) -> Unit)? = DefaultChainErrorHandler(),
        onProtocolShowListener: ((Boolean) -> Unit)? = null,
        onSuccess: (AppropriateTaskChain.Result) -> Unit
    ): Job

    /**
     * 带风险测评的适当性
     *
     * @param context 上下文
     * @param tradeInfo 交易信息
     * @param appropriateConfig 适当性配置
     * @param beforeExtendTaskList 扩展前任务链
     * @param afterExtendTaskList 扩展后任务链
     * @param onFailed 失败回调
     * @param onSuccess 成功回调
     */
    fun evaluateRiskAppropriate(
        context: Context,
        tradeInfo: TradeInfo,
        appropriateConfig: AppropriateConfig = AppropriateConfig.create(),
        beforeExtendTaskList: List<ExtendAppropriateTask>? = null,
        afterExtendTaskList: List<ExtendAppropriateTask>? = null,
        onFailed: ((AppropriateTaskChain.Result) -> Unit)? = DefaultChainErrorHandler(),
        onProtocolShowListener: ((Boolean) -> Unit)? = null,
        onSuccess: (AppropriateTaskChain.Result) -> Unit
    ): Job

    /**
     * 证券申开适当性
     *
     * @param context 上下文
     * @param tradeInfoList 交易信息列表
     * @param appropriateConfig 设置
     * @param onFailed 失败回调
     * @param onSuccess 成功回调
     */
    fun evaluateStockApply(
        context: Context,
        tradeInfoList: List<TradeInfo>,
        appropriateConfig: AppropriateConfig = AppropriateConfig.create(),
        onFailed: ((StockApplyAppropriateTask.Result) -> Unit)? = DefaultStockApplyErrorHandler(),
        onSuccess: (StockApplyAppropriateTask.Result) -> Unit
    ): Job

}
