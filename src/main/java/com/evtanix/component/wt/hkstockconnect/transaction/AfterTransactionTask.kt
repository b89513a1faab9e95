/*
 * Is a step in an appropriateness task chain that runs once its prompt is ready. It needs a
 * current page. If one exists, it calls the repository's cancelOrder with the transaction model
 * inside a coroutine tied to the view model. The id of the returned message decides what happens
 * next: a plain dialog, a confirm dialog whose buttons complete or cancel the chain, or cancelling
 * the chain with the message text. Dialog calls are posted through GlobalHandler, and every dialog
 * is dismissed on pause through the view model.
 */
package com.evtanix.component.wt.hkstockconnect.transaction

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.launchWithAutoCancel
import com.evtanix.android.dialogmanager.api.TextStyle
import com.evtanix.android.framework.provider.ui.IHXUiManagerService
import com.evtanix.android.theme.ThemeManager
import com.evtanix.lib.utils.GlobalHandler
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.Result
import com.evtanix.component.wt.appropriate.core.AppropriateTask
import com.evtanix.component.wt.appropriate.core.ExtendAppropriateTask
import com.evtanix.component.wt.appropriate.core.IAppropriateTaskContext
import com.evtanix.component.wt.appropriate.core.PromptModel
import com.evtanix.component.wt.hkstockconnect.dismissOnPause
import com.evtanix.component.wt.hkstockconnect.showDialog
import com.evtanix.component.wt.hkstockconnect.showDialogWithButtons
import com.evtanix.component.wt.hkstockconnect.datasource.base.transaction.HKTransactionRepository
import com.evtanix.component.wt.hkstockconnect.datasource.base.transaction.data.HKTransactionModel
import com.evtanix.lib.uiframework.uicontroller.HXPage
import com.evtanix.plat.android.R
import com.evtanix.router.Router
import kotlinx.coroutines.CoroutineDispatcher

/**
 * 交易完成后任务链
 */
class AfterTransactionTask(
    private val coroutineDispatcher: CoroutineDispatcher,
    private val hkTransactionModel: HKTransactionModel,
    private val viewModel: BaseHKTransactionViewModel,
    private val repository: HKTransactionRepository,
    private val lifecycleOwner: LifecycleOwner,
) : ExtendAppropriateTask(TASK_NAME) {

    override fun onPromptReady(
        context: IAppropriateTaskContext,
        promptModel: PromptModel
    ) {
        // Without a page no dialog can be shown, so the chain is cancelled before any request is
        // made.
        val page = getPage() ?: run {
            context.cancel()
            return
        }
        // The job is keyed by flowName and runs on the injected dispatcher, with the view model as
        // its scope owner.
        viewModel.launchWithAutoCancel(
            flowName,
            coroutineDispatcher
        ) {
            val response =
                repository.cancelOrder(hkTransactionModel)
            // A failed response cancels the chain with its message, or with an empty string when
            // the message is null.
            if (!response.isSuccess) {
                context.cancel(response.message ?: "")
                return@launchWithAutoCancel
            }
            // When data is null, no branch runs and the context is neither completed nor
            // cancelled.
            response.data?.let {
                when (it.id) {
                    // Id 0 only shows an informational dialog. This path does not complete or
                    // cancel the context.
                    0 -> {
                        GlobalHandler.post {
                            showMessageDialog(page, it, this@AfterTransactionTask)
                        }
                    }
                    // Ids 3016 and 3020 need the user's choice. Confirming completes the chain
                    // with a result built from response.code, and the other button cancels it.
                    3016, 3020 -> {
                        GlobalHandler.post {
                            showResultDialog(page, this@AfterTransactionTask, it, context, response)
                        }
                    }
                    else -> {
                        // Any other id ends the chain, using the message content as the reason, or
                        // an empty string when the content is null.
                        context.cancel(it.content ?: "")
                    }
                }
            }
        }
    }

    /**
     * Resolves the page through Router's UI manager service. The safe calls return null when the
     * service, its manager or its current page is absent.
     */
    fun getPage(): HXPage? {
        return Router.getService(IHXUiManagerService::class.java)?.curUiManager?.currentPage
    }

    /**
     * 展示结果提示弹窗
     */
    private fun showResultDialog(
        page: HXPage,
        task: AfterTransactionTask,
        messageInfo: MessageInfo,
        context: IAppropriateTaskContext,
        response: com.evtanix.component.base.Result<MessageInfo>
    ) {
        // The dialog text style takes the theme's blue colour when the transaction model is not
        // enabled and the red colour when it is.
        val textStyle = if (!task.hkTransactionModel.enabled) {
            TextStyle.Builder()
                .setStrokeWidth(
                    ThemeManager.getColor(
                        page.context,
                        R.color.hxui_common_color_transform_blue
                    )
                )
                .build()
        } else {
            TextStyle.Builder()
                .setStrokeWidth(
                    ThemeManager.getColor(
                        page.context,
                        R.color.hxui_common_color_transform_red
                    )
                )
                .build()
        }
        // The lifecycle owner is passed to the dialog, and dismissOnPause ties the dialog's
        // dismissal to the view model.
        page.showDialogWithButtons(
            messageInfo,
            { context.complete(AppropriateTask.Result.create(response.code)) },
            { context.cancel() },
            textStyle = textStyle,
            lifecycleOwner = task.lifecycleOwner
        ).dismissOnPause(task.viewModel)
    }

    /**
     * 展示弹窗
     */
    private fun showMessageDialog(
        page: HXPage,
        messageInfo: MessageInfo,
        task: AfterTransactionTask
    ) {
        // Shows the message without buttons that report back to the task context.
        page.showDialog(messageInfo).dismissOnPause(task.viewModel)
    }

    companion object {
        const val TASK_NAME = "preTransaction"
    }
}
