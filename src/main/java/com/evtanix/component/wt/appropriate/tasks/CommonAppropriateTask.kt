/*
 * Runs one appropriateness-check prompt step of a flow. When the prompt is ready, onPromptReady
 * turns the statement list into protocol beans, then either opens the first protocol straight away
 * in a popup or shows a dialog with content text, clickable protocol names, an agreement checkbox
 * and one to three buttons. A button click goes through dispatchPromptAction to a handler that
 * dismisses the dialog, may navigate, and ends the task; "continue" may first sign the required
 * statements on AppropriateExecutor. The fields set in onPromptReady are read later by the click
 * handlers, the sign callback and onCancel. The finished flag lets only the first finishWithResult
 * or finishWithError call reach the context while it stays true.
 */
package com.evtanix.component.wt.appropriate.tasks

import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import androidx.core.view.isVisible
import com.evtanix.android.dialogmanager.api.IDialog
import com.evtanix.android.dialogmanager.api.TextStyle
import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.android.framework.provider.ui.IHXUiManagerService
import com.evtanix.android.framework.router.HXRouterHelper
import com.evtanix.android.view.HXToast
import com.evtanix.app.event.param.EQParam
import com.evtanix.component.wt.appropriate.base.databinding.HxWtAppropriateCommonEvaluateDialogBinding
import com.evtanix.component.wt.appropriate.config.AppropriateComponentConfig
import com.evtanix.component.wt.appropriate.core.AppropriateExecutor
import com.evtanix.component.wt.appropriate.core.AppropriateTask
import com.evtanix.component.wt.appropriate.core.IAppropriateTaskContext
import com.evtanix.component.wt.appropriate.core.Param
import com.evtanix.component.wt.appropriate.core.PromptButton
import com.evtanix.component.wt.appropriate.core.PromptModel
import com.evtanix.component.wt.appropriate.core.PromptStatement
import com.evtanix.component.wt.appropriate.core.RegisterStatementResult
import com.evtanix.component.wt.appropriate.core.RiskEvaluateProtocolSignResult
import com.evtanix.component.wt.appropriate.protocol.CommonProtocolBean
import com.evtanix.component.wt.appropriate.utils.SpanUtil
import com.evtanix.lib.log.Logger
import com.evtanix.lib.uiframework.event.HXIntent
import com.evtanix.lib.uiframework.uicontroller.HXUIController
import com.evtanix.plat.android.R
import com.evtanix.router.Router
import stock.tag.StockEnum
import java.util.concurrent.Future

/**
 * 需求：适当性匹配，支持弹窗和页面形式对流程节点做支持，支持多按钮的执行和跳转
 */
class CommonAppropriateTask(flowName: String) : AppropriateTask(flowName)  {

    /**
     * Also keeps the context and model in fields, because the dialog, popup and sign callbacks run
     * later and read them from there.
     */
    override fun onPromptReady(context: IAppropriateTaskContext, promptModel: PromptModel) {
        // Stored before any early return, so onCancel can still end the task through taskContext.
        taskContext = context
        val uiManager = Router.getService(IHXUiManagerService::class.java)?.curUiManager
        val uiController = uiManager?.currentPage
        // With no current page there is nowhere to show the dialog or the protocol popups, so the
        // task is cancelled with an error message.
        if (uiController == null) {
            finishWithError(context, "页面不存在")
            return
        }
        this.promptModel = promptModel
        if (promptModel == null) {
            Logger.b("AppropriateModule#CommonAppropriateTask: promptModel[$flowName] is null!")
            finishWithResult(context)
            return
        }
        // Display names are taken in the same order in which protocolBeans is filled below; the
        // span click handler uses the clicked index to pick the bean.
        val protocolList = promptModel.statementList?.map { it.nameValue }

        val stockInfo = context.tradeInfo
        val accountInfo = context.dataSource.getAccountInfo()
        // 整理合规材料列表
        promptModel.statementList?.forEach {
            // Each statement gets its own map of default template values. Entries in its
            // reFillDataList overwrite matching keys, so an item with key "name" replaces the
            // account holder name for that statement only.
            val reFillData = mutableMapOf<String, String>(
                "product_name" to stockInfo.symbolName + stockInfo.symbol,
                "org" to AppropriateComponentConfig.protocolQsName,
                "name" to accountInfo.name,
                "account" to accountInfo.accountNumber,
                "yyb" to accountInfo.yyb,
            )
            it.reFillDataList?.forEach { item ->
                reFillData[item.key] = item.value
            }
            // A missing link or file path becomes an empty string and a missing enforce-read flag
            // becomes false.
            protocolBeans.add(
                CommonProtocolBean(
                    protocolNameAlias = it.nameValue,
                    httpLinkUrl = it.httpLinkUrl ?: "",
                    localFilePath = it.rpcDownloadNameValue ?: "",
                    enforceReadFlag = it.enforceReadFlag ?: false,
                    readSeconds = it.readSecondsValue,
                    pdfTransferData = reFillData
                )
            )
        }
        // Set true before any dismiss that a click causes, so the dismiss listener does not treat
        // it as a user cancel. It is reset when the dialog is shown again after a protocol popup.
        var isClickButton = false
        // 拼接协议
        val protocolContentSpan =
            SpanUtil.buildProtocolText(context.context, protocolList) { index, _ ->
                isClickButton = true

                // 点击协议，展示协议弹窗
                val protocolBean = protocolBeans[index]
                // Clicking a protocol name opens that bean in a popup. isClickButton is set first,
                // so the dismiss below is not read as a user cancel. When the popup closes, the
                // dialog is shown again.
                val intent = HXIntent(25200)
                val eqParam = EQParam()
                eqParam.put("protocolBean", protocolBean)
                intent.param = eqParam
                uiController.showPopup(intent) { _, _ ->
                    // 再唤起dialog
                    isClickButton = false
                    currentDialog?.show()
                    // The callback receives true while the protocol popup is open and false once
                    // the dialog is back.
                    context.callback?.invoke(false)
                }
                context.callback?.invoke(true)
                currentDialog?.dismiss()
            }

        // 直接展示合规材料集合里包含时，直接展示
        if (protocolBeans.isNotEmpty() && (taskContext?.config?.showProtocolDirectly == true || promptModel.displayType == StockEnum.DisplayType.DisplayType_PAGE)) {
            // Direct mode shows only the first bean, titled with the prompt title. When the popup
            // closes, the task completes if that bean is marked read and is cancelled otherwise;
            // no dialog is built.
            val protocolBean = protocolBeans[0]
            protocolBean.title = promptModel.title
            val intent = HXIntent(25200)
            val eqParam = EQParam()
            eqParam.put("protocolBean", protocolBean)
            intent.param = eqParam
            uiController.showPopup(intent) { _, _ ->
                if (protocolBean.hasRead) {
                    finishWithResult(context)
                } else {
                    finishWithError(context)
                }
            }
            return
        }
        // Inflated with the page's context, the same context later used to build the dialog.
        val contentView = HxWtAppropriateCommonEvaluateDialogBinding.inflate(
            LayoutInflater.from(uiController.context)
        )
        contentView.tvContent.text = promptModel.content

        // The checkbox is shown only together with the protocol text, so a prompt without protocol
        // text has no agreement box.
        contentView.tvProtocol.isVisible = !protocolContentSpan.isNullOrEmpty()
        contentView.cbProtocol.isVisible = contentView.tvProtocol.isVisible

        // The clickable spans need LinkMovementMethod to receive taps; a transparent highlight
        // hides the press colour.
        contentView.tvProtocol.movementMethod = LinkMovementMethod.getInstance()
        contentView.tvProtocol.text = protocolContentSpan
        contentView.tvProtocol.highlightColor = Color.TRANSPARENT

        // Checking is refused while any bean with enforceRead is not yet read. The toast names the
        // first such bean, and resetting isChecked re-enters this listener with false, which keeps
        // protocolAgreed false.
        contentView.cbProtocol.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // 打开则检查状态，如果构建列表不为空，则不打开
                val illegalBean = protocolBeans.filter {
                    it.enforceRead && !it.hasRead
                }
                if (illegalBean.isNotEmpty()) {
                    val toast = HXToast.makeText(
                        uiController.context,
                        uiController.context.getString(R.string.hx_wt_appropriate_read_tips, illegalBean.first().protocolName),
                        HXToast.DURATION_MEDIUM
                    )
                    toast.show()
                    contentView.cbProtocol.isChecked = false
                } else {
                    protocolAgreed = isChecked
                }
            } else {
                protocolAgreed = isChecked
            }
        }
        // The builder starts non-cancelable; the built dialog's cancelable flag is then taken from
        // promptModel.
        val dialogBuilder =
            HXDialogHelper.getSimpleDialogBuilder()
                .setCustomView(contentView.root)
                .setCancelable(false)
        if (!promptModel.title.isNullOrBlank()) {
            dialogBuilder.setTitle(promptModel.title)
        }
        // 只有1-3个按钮，第一个+0，第二个+1，第三个+2
        promptModel.buttonList?.let {
            // One button goes to the optional slot. Lists with zero or more than three entries add
            // no buttons.
            if (it.size == 1) {
                dialogBuilder.addOptionalButton(
                    it[0].name,
                    getButtonStyle(it[0].promptAction)
                ) { _, _ ->
                    isClickButton = true
                    // Every button handler sets isClickButton before dispatching, so the dismiss
                    // inside the action handler does not trigger cancel().
                    dispatchPromptAction(
                        context = context,
                        uiController = uiController,
                        promptButton = it[0]
                    )
                }
            }
            // With two buttons, the first goes to the neutral slot and the second to the optional
            // slot.
            if (it.size == 2) {

                it.forEachIndexed { i, promptButton ->
                    if (i == 0) {
                        dialogBuilder.addNeutralButton(
                            promptButton.name, getButtonStyle(promptButton.promptAction)
                        ) { _, _ ->
                            isClickButton = true
                            dispatchPromptAction(
                                context = context,
                                uiController = uiController,
                                promptButton = promptButton
                            )
                        }
                    } else if (i == 1) {
                        dialogBuilder.addOptionalButton(
                            promptButton.name,
                            getButtonStyle(promptButton.promptAction)
                        ) { _, _ ->
                            isClickButton = true
                            dispatchPromptAction(
                                context = context,
                                uiController = uiController,
                                promptButton = promptButton
                            )
                        }
                    }
                }

            }
            // With three buttons, they go to the optional, negative and neutral slots in that
            // order.
            if (it.size == 3) {
                it.forEachIndexed { i, promptButton ->
                    if (i == 0) {
                        dialogBuilder.addOptionalButton(
                            promptButton.name,
                            getButtonStyle(promptButton.promptAction)
                        ) { _, _ ->
                            isClickButton = true
                            dispatchPromptAction(
                                context = context,
                                uiController = uiController,
                                promptButton = promptButton
                            )
                        }
                    } else if (i == 1) {
                        dialogBuilder.addNegativeButton(
                            promptButton.name,
                            getButtonStyle(promptButton.promptAction)
                        ) { _, _ ->
                            isClickButton = true
                            dispatchPromptAction(
                                context = context,
                                uiController = uiController,
                                promptButton = promptButton
                            )
                        }
                    } else if (i == 2) {
                        dialogBuilder.addNeutralButton(
                            promptButton.name,
                            getButtonStyle(promptButton.promptAction)
                        ) { _, _ ->
                            isClickButton = true
                            dispatchPromptAction(
                                context = context,
                                uiController = uiController,
                                promptButton = promptButton
                            )
                        }
                    }
                }
            }
        }
        val dialog = dialogBuilder.build(uiController.context)
        // Any dismiss not preceded by a button or protocol click calls the inherited cancel().
        dialog.addDismissListener {
            if (!isClickButton) {
                cancel()
            }
        }
        // The prompt's cancelable setting also switches the dialog animation.
        dialog.isCancelable = promptModel.isCancelable
        dialog.setAnimated(promptModel.isCancelable)
        // Kept so the action handlers, the popup close callback and onCancel can dismiss or show
        // it again.
        currentDialog = dialog
        dialog.show()
    }

    /**
     * Closes the dialog and cancels a running sign task with interruption. Exceptions from these
     * steps are swallowed, so the task is still ended with an error afterwards.
     */
    override fun onCancel() {
        super.onCancel()
        try {
            currentDialog?.dismiss()
            currentDialog = null
            // 取消协议签署任务
            signFuture?.cancel(true)
        } catch (e: Exception) {

        }
        // Nothing is finished if onPromptReady never stored a context, and nothing is reported
        // twice if the task already finished.
        taskContext?.let {
            finishWithError(it)
        }

    }

    /**
     * Serves both "route" and "route_force" in the same way. With a blank link the dialog just
     * closes. Otherwise the link is opened through the router. Both paths cancel the task with an
     * empty message.
     */
    private fun onRouteButton(
        promptButton: PromptButton,
        uiController: HXUIController,
        context: IAppropriateTaskContext
    ) {
        if (promptButton.jumpLink.isNullOrBlank()) {
            // 直接关闭，内部处理
            currentDialog?.dismiss()
            finishWithError(context)
        } else {
            currentDialog?.dismiss()
            // jumpLink is known to be non-blank here; the empty-string fallback only satisfies the
            // nullable type.
            HXRouterHelper.newBaseRequest(uiController.context, promptButton.jumpLink ?: "")
                .navigation()
            // 直接关闭，内部处理
            finishWithError(context)
        }
    }

    /**
     * Opens page 6100, then cancels the task, so the flow does not continue after the evaluation
     * page is opened.
     */
    private fun onRiskEvaluation(
        uiController: HXUIController,
        context: IAppropriateTaskContext
    ) {
        currentDialog?.dismiss()
        uiController.navigate(HXIntent(6100))
        // 直接关闭，内部处理
        finishWithError(context)
    }

    /**
     * A "stop" button closes the dialog and cancels the task without a message.
     */
    private fun onStop(context: IAppropriateTaskContext) {
        currentDialog?.dismiss()
        // 直接关闭，内部处理
        finishWithError(context)
    }

    /**
     * Serves both "jump_url" and "jump_url_force" in the same way. A blank link only closes the
     * dialog. Otherwise the link is passed as parameter 19 to page 2804. Both paths end in
     * finishWithError.
     */
    private fun jumpToUrl(
        promptButton: PromptButton,
        uiController: HXUIController,
        context: IAppropriateTaskContext
    ) {
        if (promptButton.jumpLink.isNullOrBlank()) {
            // 直接关闭，内部处理
            currentDialog?.dismiss()
            finishWithError(context)
            return
        }

        currentDialog?.dismiss()
        val intent = HXIntent(2804)
        val param = EQParam(
            19,
            promptButton.jumpLink
        )
        intent.param = param
        uiController.navigate(intent)
        // 直接关闭，内部处理
        finishWithError(context)
    }

    /**
     * Maps the button's action string to its handler. A null or unknown action closes the dialog
     * and completes the task as a success.
     */
    private fun dispatchPromptAction(
        context: IAppropriateTaskContext,
        uiController: HXUIController,
        promptButton: PromptButton
    ) {
        when (promptButton.promptAction) {
            "route_force" -> {
                onRouteButton(promptButton, uiController, context)
            }

            "jump_url_force" -> {
                jumpToUrl(promptButton, uiController, context)
            }

            "continue" -> {
                handleContinueAction(uiController, context)
            }

            "jump_url" -> {
                jumpToUrl(promptButton, uiController, context)
            }

            "stop" -> {
                onStop(context)
            }

            "route" -> {
                onRouteButton(promptButton, uiController, context)
            }

            "risk_evaluation" -> {
                onRiskEvaluation(uiController, context)
            }

            else -> {
                // 兜底
                currentDialog?.dismiss()
                finishWithResult(context)
            }
        }
    }

    /**
     * Only statements with needRegisterFlag or a true enforceReadFlag need signing. With none, the
     * task completes at once.
     */
    private fun handleContinueAction(
        uiController: HXUIController,
        context: IAppropriateTaskContext
    ) {
        val protocolList = promptModel?.statementList?.filter {
            it.needRegisterFlag || it.enforceReadFlag == true
        }
        if (protocolList == null || protocolList.isEmpty()) {
            currentDialog?.dismiss()
            finishWithResult(context)
            return
        }

        // Without agreement, the toast is shown and the dialog stays open, so the user can tick
        // the box and press again.
        if (!protocolAgreed) {
            val toast = HXToast.makeText(
                uiController.context,
                "请先勾选已阅读并同意相关协议",
                HXToast.DURATION_MEDIUM
            )
            toast.show()
            return
        }
        currentDialog?.dismiss()

        // The callback runs inside the task posted by signProtocol, so it runs after the dialog
        // has been dismissed.
        signProtocol(context, protocolList) { result, message, failedEntries, successEntries ->
            // 根据错误类型显示
            if (!result && AppropriateComponentConfig.isInterceptWhenServerError) {
                finishWithError(context, message)
                return@signProtocol
            }
            // With interception on, the message lists the failed names separated by "|". For
            // failures A and B it reads "协议签署失败[A|B|]".
            if (!failedEntries.isNullOrEmpty()) {
                if (AppropriateComponentConfig.isInterceptWhenServerError) {
                    val failList = StringBuilder()
                    failedEntries.forEach {
                        failList.append("${it.nameValue}|")
                    }
                    finishWithError(context, "协议签署失败[$failList]")
                } else {
                    // 不拦截错误信息
                    finishWithResult(context)
                }
                return@signProtocol
            }
            // 取最后一个协议对应的签署结果
            val lastStatement = protocolList.last()
            val info =
                successEntries.filter {
                    lastStatement.nameValue == it.nameValue
                }.firstOrNull()
            val result2 = if (info == null) {
                null
            } else {
                RiskEvaluateProtocolSignResult(
                    symbol = context.tradeInfo.symbol,
                    marketType = context.tradeInfo.marketType,
                    orderNo = info.orderNoValue
                )
            }
            // When no entry matched, the task still completes, just without the result parameter.
            finishWithResult(context = context, function = { param ->
                // 传递结果
                result2?.let {
                    param.putObject(
                        "chain_param_risk_protocol_sign_result",
                        result2
                    )
                }
            })
        }

    }

    /**
     * Runs on AppropriateExecutor and blocks on registerStatements, using the config timeout or
     * 3000 when none is set. The returned Future is kept in signFuture so onCancel can interrupt
     * it.
     */
    private fun signProtocol(
        context: IAppropriateTaskContext,
        statementList: List<PromptStatement>,
        callback: ((result: Boolean, message: String, failedEntries: List<PromptStatement>?, successEntries: List<RegisterStatementResult>) -> Unit)
    ) {
        signFuture = AppropriateExecutor.postTask {
            val result = context.dataSource.registerStatements(
                context.tradeInfo, statementList, taskContext?.config?.requestTimeout ?: 3000L
            ).get()
            // A failed request reports every statement as failed, with an empty success list.
            if (!result.isSuccess) {
                callback(false, result.message ?: "", statementList, listOf())
                return@postTask
            }
            // A statement counts as failed when no entry has both successFlag and the same name.
            // For statements A and B with entries A ok and B not ok, the failed list is [B]. If
            // data is null, every statement fails.
            val successEntries = result.data
            // 过滤出没有签署成功结果的协议
            val statementListAfterFilter = statementList.filter { promptStatement ->
                val source = successEntries?.filter {
                    it.successFlag && promptStatement.nameValue == it.nameValue
                }
                if (source.isNullOrEmpty()) {
                    true
                } else {
                    false
                }
            }
            callback(true, result.message ?: "", statementListAfterFilter, (successEntries ?: listOf()))
        }
    }

    /**
     * The six forward actions get OK styling; "stop", a null action and any other string get
     * cancel styling.
     */
    private fun getButtonStyle(promptAction: String?): TextStyle {
        when (promptAction) {
            "route_force",
            "jump_url_force",
            "continue",
            "jump_url",
            "route",
            "risk_evaluation" -> {
                return TextStyle.TEXT_OK
            }

            else -> {
                // stop 等都展示取消按钮
                return TextStyle.TEXT_CANCEL
            }
        }
    }

    /**
     * Once true, both finish methods return early, so later completions or cancels are ignored.
     */
    var finished = false
    /**
     * Set in onPromptReady and read by onCancel and signProtocol.
     */
    private var taskContext: IAppropriateTaskContext? = null
    private var promptModel: PromptModel? = null
    /**
     * The dialog currently built for this task. onCancel dismisses it and clears the field.
     */
    private var currentDialog: IDialog? = null
    /**
     * Follows the checkbox, but becomes true only when no enforced bean is still unread;
     * handleContinueAction requires it before signing.
     */
    private var protocolAgreed: Boolean = false
    /**
     * Filled only by onPromptReady, one bean per statement. Span click indices and the direct-mode
     * first entry both point into this list.
     */
    private var protocolBeans: MutableList<CommonProtocolBean> = mutableListOf()
    /**
     * The pending sign task, cancelled by onCancel.
     */
    private var signFuture: Future<*>? = null

    /**
     * Completes with a default Result unless one is given; function lets the caller put extra
     * values into the Param passed on the chain.
     */
    private fun finishWithResult(
        context: IAppropriateTaskContext,
        result: AppropriateTask.Result = AppropriateTask.Result.create(),
        function: ((param: Param) -> Unit)? = null
    ) {
        if (finished) {
            return
        }
        finished = true
        context.complete(result, function)
    }

    /**
     * Cancels through the context with an empty message by default.
     */
    private fun finishWithError(context: IAppropriateTaskContext, errorMessage: String = "") {
        if (finished) {
            return
        }
        finished = true
        context.cancel(errorMessage)
    }
}
