/*
 * Runs an ordered appropriateness check for one trade. Caller-supplied before tasks run one at a
 * time. A background job then fetches flow names from the data source, turns each into a task
 * through the service's task factory, appends the after tasks and runs them in turn. Each task
 * reports back through an AppropriateTaskContextImpl, which calls completeTask to advance or
 * failTask to stop. Results are stored by task class name, and a shared Param lets tasks pass
 * values forward. Ending posts onSuccess or onFailed to the main executor and then cancels all
 * tasks.
 */
package com.evtanix.component.wt.appropriate.core

import android.content.Context
import com.evtanix.component.base.concurrent.GlobalExecutor
import com.evtanix.component.wt.appropriate.IAppropriateService
import com.evtanix.component.wt.appropriate.config.AppropriateComponentConfig
import com.evtanix.component.wt.appropriate.data.source.IDataSource
import com.evtanix.lib.log.Logger
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit

class AppropriateTaskChain
/**
 * 适当性任务链
 * @property context Context
 * @property service IAppropriateService
 * @property dataSource IDataSource
 * @property tradeInfo TradeInfo
 * @property config AppropriateConfig
 * @property beforeTasks List<AppropriateTask>?
 * @property afterTasks List<AppropriateTask>?
 * @property onFailed Function1<Result, Unit>?
 * @property onSuccess Function1<Result, Unit>
 * @property onProtocolShow Function1<Boolean, Unit>?
 * @constructor
 */ private constructor(
    val context: Context,
    private val service: IAppropriateService,
    val dataSource: IDataSource,
    val tradeInfo: TradeInfo,
    val config: AppropriateConfig,
    private val beforeTasks: List<AppropriateTask>? = null,
    private val afterTasks: List<AppropriateTask>? = null,
    private val onFailed: ((Result) -> Unit)?,
    private val onSuccess: (Result) -> Unit,
    val onProtocolShow: ((Boolean) -> Unit)?
) {


    // Handle to the background job submitted by startChain; cancel interrupts it, which ends a
    // blocking prompt-flow wait in the InterruptedException branch.
    private var executeFuture: Future<*>? = null

    // Position of the next before task to run; once the last one completes it is pushed one past
    // the list size so later completions skip the before-task branch.
    private var beforeTaskIndex = 0
    // Main-chain tasks, filled on the executor thread and read from whichever thread calls
    // completeTask.
    private val executeTasks = CopyOnWriteArrayList<AppropriateTask>()

    /**
     * 保存每个任务的结果
     */
    private val taskResults = mutableMapOf<String, AppropriateTask.Result>()

    /**
     * 链参数
     */
    private val chainParam = Param()

    /**
     * 执行任务链
     */
    fun start() {
        // When any before task exists, the chain itself is started later by runBeforeTask, after
        // the last before task completes.
        if (!startBeforeTasks()) {
            startChain()
        }
    }

    private fun startBeforeTasks(): Boolean {
        Logger.a("AppropriateModule#AppropriateTaskChain:startBeforeTask")
        // Only the first before task runs here, on the caller's thread; the rest are started one
        // by one from runBeforeTask.
        val beforeTask = beforeTasks?.firstOrNull()
        if (beforeTask != null) {
            beforeTask.execute(AppropriateTaskContextImpl(beforeTask, this))
            // The index becomes 1, so the next completion runs before task 1 or, with a single
            // before task, starts the chain.
            beforeTaskIndex++
            return true
        }
        return false
    }

    @Suppress("ReturnCount")
    private fun startChain() {
        Logger.a("AppropriateModule#AppropriateTaskChain startChain")
        // Everything below runs on AppropriateExecutor, so the blocking prompt-flow query does not
        // hold the caller's thread.
        executeFuture = AppropriateExecutor.submit {
            try {
                // Flow names are fetched only when both the per-trade config and the component
                // config allow it; otherwise only the after tasks run.
                if (config.isSupportAppropriate && AppropriateComponentConfig.isSupportAppropriate) {
                    // Blocks up to config.requestTimeout seconds; a timeout or failed future
                    // throws and lands in the generic Exception branch below.
                    val promptFlow = dataSource.queryAppropriateItems(tradeInfo)
                        .get(config.requestTimeout, TimeUnit.SECONDS)
                    // A failed query still proceeds when interception on server error is off; its
                    // data may then be null, and no flow tasks are added.
                    if (promptFlow.isSuccess || !AppropriateComponentConfig.isInterceptWhenServerError) { //保守原则，promptFlow获取异常，弹窗提示
                        Logger.a("AppropriateModule#AppropriateTaskChain: parse flow[${promptFlow.data}]!")
                        promptFlow.data?.forEach { flowName ->
                            try {
                                Logger.a("AppropriateModule#AppropriateTaskChain: create task[$flowName]!")
                                val task = service.taskFactory.createTask(flowName)
                                executeTasks.add(task)
                            } catch (e: Exception) {
                                // A flow name the factory cannot turn into a task is logged and
                                // skipped; the other tasks still run.
                                Logger.b("AppropriateModule#AppropriateTaskChain: [$flowName] task create failed!")
                            }
                        }
                    } else {
                        finishWithMessage(Result.PROMPT_FAILURE, "prompt flow获取失败![${promptFlow.message}]")
                        return@submit
                    }
                }

                // After tasks go behind the flow tasks, so flows a and b plus one after task run
                // in the order a, b, after task.
                afterTasks?.let {
                    executeTasks.addAll(it)
                }
                // With no tasks at all the chain succeeds straight away.
                if (executeTasks.isEmpty()) {
                    Logger.b("AppropriateModule#AppropriateTaskChain: appropriate task list is empty!")
                    finish()
                } else {
                    Logger.b("AppropriateModule#AppropriateTaskChain:: start execute appropriate task!")
                    executeNextTask()
                }
            } catch (e: InterruptedException) {
                // Interruption comes from cancel while the query waits; no callback is posted on
                // this path.
                Logger.b(e, "AppropriateModule#AppropriateTaskChain:: appropriate task chain cancelled!")
            } catch (e: Exception) {
                // Any other error becomes PROMPT_FAILURE only when the component both supports the
                // check and intercepts on server error; otherwise the chain passes as a success.
                if (AppropriateComponentConfig.isSupportAppropriate && AppropriateComponentConfig.isInterceptWhenServerError) {
                    finishWithMessage(Result.PROMPT_FAILURE, "prompt flow获取失败!")
                } else {
                    Logger.b(e, "AppropriateModule#AppropriateTaskChain:: start execute appropriate task!")
                    finish()
                }
            }
        }
    }

    /**
     * 记录任务结果并执行下一个前置任务，前置任务全部完成后启动任务链
     * @param task AppropriateTask
     * @param result AppropriateTask.Result
     * @param chainParamBuilder Function1<Param, Unit>?
     * @return 是否已由前置任务流程处理
     */
    private fun runBeforeTask(
        task: AppropriateTask,
        result: AppropriateTask.Result,
        chainParamBuilder: ((Param) -> Unit)? = null
    ): Boolean {
        val name = task.javaClass.name
        // Results are keyed by class name, so two tasks of the same class, such as flow tasks from
        // the default factory, overwrite each other's entry.
        taskResults[name] = result
        // The builder lets a task write values into the shared chainParam, which later tasks and
        // executeNextTask read.
        chainParamBuilder?.invoke(chainParam)

        beforeTasks?.run {
            // With two before tasks, start ran task 0 and set the index to 1. Completing task 0
            // runs task 1 and sets the index to 2. Completing task 1 reaches the branch below.
            if (beforeTaskIndex < size) {
                get(beforeTaskIndex).execute(AppropriateTaskContextImpl(get(beforeTaskIndex), this@AppropriateTaskChain))
                beforeTaskIndex++
                return true
            } else if (isNotEmpty() && beforeTaskIndex == size) {
                Logger.a("AppropriateModule#AppropriateTaskChain: all before task finish!")
                // All before tasks are done, so the main chain starts. The index moves to size +
                // 1, so completions of chain tasks return false and go through executeNextTask.
                startChain()
                beforeTaskIndex++
                return true
            }
        }
        // With no before tasks, or once they have all finished, the caller handles the completion
        // as a main-chain task.
        return false
    }

    fun completeTask(task: AppropriateTask, result: AppropriateTask.Result, chainParamBuilder: ((Param) -> Unit)? = null) {
        if (runBeforeTask(task, result, chainParamBuilder)) {
            return
        }
        Logger.a("AppropriateModule#AppropriateTaskChain: appropriate task[${task.flowName}]")
        val name = task.javaClass.name
        taskResults[name] = result
        // Advances to the next main-chain task on the thread that completed the current one.
        executeNextTask()
    }

    private fun executeNextTask() {
        // Past the last task the chain succeeds and passes on the risk-protocol sign result a task
        // stored under this key in chainParam; a missing or differently typed value gives null.
        if (nextTaskIndex >= executeTasks.size) {
            val riskProtocolSignResult = chainParam.data["chain_param_risk_protocol_sign_result"] as? RiskEvaluateProtocolSignResult
            finish(builder = {
                it.riskProtocolSignResult = riskProtocolSignResult
            })
        } else {
            // The task starts before the index advances, and the task reports back through
            // completeTask.
            executeTasks[nextTaskIndex].execute(AppropriateTaskContextImpl(executeTasks[nextTaskIndex], this))
            nextTaskIndex++
        }
    }

    // Position in executeTasks of the next task to start; only executeNextTask advances it.
    private var nextTaskIndex = 0


    /**
     * 任务失败，结束任务链
     * @param task AppropriateTask
     * @param errorCode Int
     * @param errorMessage String
     */
    fun failTask(task: AppropriateTask, errorCode: Int = Result.TASK_PROMPT, errorMessage: String) {
        // Only a TASK_PROMPT message with text gets the flow-name tag: flowName "risk" and message
        // "low level" give "prompt task[risk]:{low level}". Other codes and blank messages pass
        // through unchanged.
        val message = if (errorCode == Result.TASK_PROMPT && !errorMessage.isBlank()) "prompt task[${task.flowName}]:{$errorMessage}" else errorMessage
        finishWithMessage(errorCode, message)
    }

    /**
     * 完成任务链
     */
    fun finish(code: Int = Result.SUCCESS, builder: ((Result) -> Unit)? = null) {
        // The callback runs on the main executor whatever thread finished the chain; onSuccess
        // gets the result even when code is not SUCCESS.
        GlobalExecutor.mainExecutor.execute {
            onSuccess(Result.create(code, builder = builder))
        }
        // Cancels the background job and every task right after queueing the callback.
        cancel()
    }

    private fun finishWithMessage(code: Int = Result.FAILURE, message: String = "", builder: ((Result) -> Unit)? = null) {
        Logger.a(message)
        // onFailed is optional; when it is null the failure is only logged.
        GlobalExecutor.mainExecutor.execute {
            onFailed?.invoke(Result.create(code, message, builder))
        }
        cancel()
    }


    // Outcome handed to onSuccess or onFailed; as a Param it can carry extra data, and it is built
    // only through create.
    class Result private constructor(val code: Int = SUCCESS, val message: String = "") : Param() {

        companion object {

            const val SUCCESS = 0 //成功，可以通行，继续后续操作

            const val FAILURE = -1 //失败，无法通行

            const val PROMPT_FAILURE = -2 //prompt flow获取出现异常

            const val TASK_PROMPT = -3 //task异常（弹窗或者无法继续进行，需要业务方提前退出交易操作）
            /**
             * The builder runs on the new Result before it is returned, which is how finish
             * attaches riskProtocolSignResult.
             */
            fun create(code: Int = SUCCESS, message: String = "", builder: ((Result) -> Unit)? = null): Result {
                return Result(code, message).apply {
                    builder?.invoke(this)
                }
            }
        }

        var riskProtocolSignResult: RiskEvaluateProtocolSignResult? = null
    }

    // Looks up a result by fully qualified class name, the same key written when a task completes.
    fun getTaskResult(taskName: String): AppropriateTask.Result? {
        return taskResults[taskName]
    }

    fun cancel() {
        // Interrupts the background job if it is still running, then cancels each main-chain and
        // before task, including ones that already finished.
        executeFuture?.cancel(true)
        executeTasks.forEach {
            it.cancel()
        }
        beforeTasks?.forEach { beforeTask ->
            beforeTask.cancel()
        }
    }

    companion object {
        /**
         * 创建任务链
         * @param context Context
         * @param service IAppropriateService
         * @param dataSource IDataSource
         * @param tradeInfo TradeInfo
         * @param appropriateConfig AppropriateConfig
         * @param beforeExtendTaskList List<AppropriateTask>?
         * @param afterExtendTaskList List<AppropriateTask>?
         * @param onFailed Function1<Result, Unit>?
         * @param onSuccess Function1<Result, Unit>
         * @param onProtocolShow Function1<Boolean, Unit>?
         * @return AppropriateTaskChain
         */
        fun create(
            context: Context,
            service: IAppropriateService,
            dataSource: IDataSource,
            tradeInfo: TradeInfo,
            appropriateConfig: AppropriateConfig,
            beforeExtendTaskList: List<AppropriateTask>? = null,
            afterExtendTaskList: List<AppropriateTask>? = null,
            onFailed: ((Result) -> Unit)?,
            onSuccess: (Result) -> Unit,
            onProtocolShow: ((Boolean) -> Unit)?
        ): AppropriateTaskChain {
            return AppropriateTaskChain(context, service, dataSource, tradeInfo, appropriateConfig, beforeExtendTaskList, afterExtendTaskList, onFailed, onSuccess, onProtocolShow)
        }

    }
}
