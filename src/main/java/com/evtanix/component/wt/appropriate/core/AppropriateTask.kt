/*
 * Base class for one prompt-query step of an appropriateness flow. execute fetches the prompt for
 * flowName on a background thread and waits for it with a timeout. On success it hands the prompt
 * to the subclass's onPromptReady on the main executor. Failures either cancel or complete the
 * context, chosen by the intercept-on-server-error flag. cancel interrupts the pending wait
 * through the stored Future, then runs the onCancel hook.
 */
package com.evtanix.component.wt.appropriate.core

import com.evtanix.component.base.concurrent.GlobalExecutor
import com.evtanix.component.wt.appropriate.config.AppropriateComponentConfig
import com.evtanix.lib.log.Logger
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit

abstract class AppropriateTask(internal val flowName: String) {
    /**
     * execute sets this, so a cancel before execute only runs onCancel.
     */
    private var future: Future<*>? = null

    /**
     * 通过线程池进行异步执行
     */
    open fun execute(context: IAppropriateTaskContext) {
        future = AppropriateExecutor.submit {
            val promptFuture = context.dataSource.fetchPromptModel(flowName, context.tradeInfo)

            try {
                Logger.d("AppropriateModule#AppropriateTask: start query prompt[$flowName]")
                // This blocking get throws TimeoutException when no result arrives in time, and
                // the generic catch below handles it.
                val result = promptFuture[context.config.requestTimeout, TimeUnit.SECONDS]
                if (result.isSuccess) {
                    Logger.d("AppropriateModule#AppropriateTask: query prompt[$flowName] success!")
                    // Subclasses receive the prompt on the main executor, not on the worker
                    // thread.
                    GlobalExecutor.mainExecutor.execute {
                        onPromptReady(
                            context,
                            result.data as PromptModel
                        )
                    }
                } else {
                    Logger.d("AppropriateModule#AppropriateTask: query prompt[$flowName] failed!")
                    if (AppropriateComponentConfig.isInterceptWhenServerError) {
                        // A null server message becomes an empty cancel reason.
                        context.cancel(result.message ?: "")
                    } else {
                        context.complete()
                    }
                }
            } catch (e: InterruptedException) {
                // Interrupted by cancel(): the chain no longer waits for this task, so nothing is
                // reported.
                Thread.currentThread().interrupt()
            } catch (e: Exception) {
                // Timeouts and other errors land here and follow the same flag.
                if (AppropriateComponentConfig.isInterceptWhenServerError) {
                    context.cancel("[$flowName]请求异常")
                } else {
                    Logger.d(e, "[$flowName]请求异常")
                    context.complete()
                }
            }
        }
    }

    /**
     * 取消执行
     */
    fun cancel() {
        // Passing true interrupts a worker blocked in the get above, which lands in the
        // InterruptedException branch.
        future?.cancel(true)
        onCancel()
    }

    protected abstract fun onPromptReady(context: IAppropriateTaskContext, prompt: PromptModel)

    protected open fun onCancel() {}

    class Result(
        val code: Int = CODE_SUCCESS,
        val message: String = ""
    ) : Param() {
        companion object {
            const val CODE_SUCCESS = 0x00
            const val CODE_FAILURE = -1

            /**
             * Builds a Result with the given code and an empty message, then lets block adjust it.
             */
            fun create(code: Int = CODE_SUCCESS, block: (Result.() -> Unit)? = null): Result {
                val result = Result(code)
                block?.invoke(result)
                return result
            }
        }
    }
}
