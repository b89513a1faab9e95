/*
 * Runs a suitability check on a batch of subscription trades and reports at most one outcome
 * through onSuccess or onFailed. start filters the trades by the configured market scope, queries
 * risk-level matches on AppropriateExecutor with a timeout, and sorts each result into one bucket
 * list. It then posts a dialog for the highest-priority non-empty bucket through GlobalExecutor,
 * and that dialog's buttons either finish the task, navigate with HXIntent(6100) and fail, or, for
 * mismatched trades, register statements through signProtocol before finishing.
 * outOfScopeTradeInfoList collects the trades that need no further action and becomes the
 * tradeInfoList of most success results. The finished flag lets only the first notifySuccess,
 * notifyFailed or cancel take effect.
 */
package com.evtanix.component.wt.appropriate.tasks

import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.evtanix.android.dialogmanager.api.IDialog
import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.android.framework.provider.ui.IHXUiManagerService
import com.evtanix.app.event.param.EQParam
import com.evtanix.component.base.concurrent.GlobalExecutor
import com.evtanix.component.base.view.ViewBindingAdapter
import com.evtanix.component.wt.appropriate.base.databinding.HxWtAppropriateStockApplyDialog1Binding
import com.evtanix.component.wt.appropriate.base.databinding.HxWtAppropriateStockApplyDialog2Binding
import com.evtanix.component.wt.appropriate.base.databinding.HxWtAppropriateStockApplyItem1Binding
import com.evtanix.component.wt.appropriate.base.databinding.HxWtAppropriateStockApplyItem2Binding
import com.evtanix.component.wt.appropriate.config.AppropriateComponentConfig
import com.evtanix.component.wt.appropriate.core.AppropriateExecutor
import com.evtanix.component.wt.appropriate.core.PromptStatement
import com.evtanix.component.wt.appropriate.core.RegisterStatementResult
import com.evtanix.component.wt.appropriate.core.RiskEvaluateProtocolSignResult
import com.evtanix.component.wt.appropriate.core.RiskLevelMatchResult
import com.evtanix.component.wt.appropriate.core.TradeInfo
import com.evtanix.component.wt.appropriate.data.source.IDataSource
import com.evtanix.component.wt.appropriate.protocol.CommonProtocolBean
import com.evtanix.component.wt.appropriate.utils.MarketUtils
import com.evtanix.component.wt.appropriate.utils.SpanUtil
import com.evtanix.component.wt.appropriate.view.SpaceItemDecoration
import com.evtanix.lib.log.Logger
import com.evtanix.lib.uiframework.event.HXIntent
import com.evtanix.lib.uiframework.uicontroller.HXUIController
import com.evtanix.lib.utils.DateUtil
import com.evtanix.plat.android.R
import com.evtanix.router.Router
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit

/**
 * The constructor is private, so instances come only from create in the companion. onFailed may be
 * null, in which case failures and cancellations reach no one, while onSuccess is required.
 */
class StockApplyAppropriateTask private constructor(
    val context: Context,
    private val dataSource: IDataSource,
    private val tradeInfoList: List<TradeInfo>,
    private val onFailed: ((Result) -> Unit)? = null,
    private val onSuccess: ((Result) -> Unit),
) {
    /**
     * Handle of the background risk query, kept so cancel can interrupt it; it stays null until
     * start submits the job.
     */
    private var queryFuture: Future<*>? = null
    /**
     * Handle of the statement registration job, set by signProtocol so cancel can interrupt it as
     * well.
     */
    private var signFuture: Future<*>? = null
    /**
     * Set only by showNotMatchDialog. The protocol link dismisses this dialog and the popup
     * callback shows it again, so it must keep holding that dialog while the popup is open.
     */
    private var dialog: IDialog? = null
    /**
     * Single-outcome guard: the first notify call flips it, and every later notify call, including
     * the one made by cancel, does nothing.
     */
    private var finished = false
    /**
     * Trades that need no further action: those rejected by isInScope, those whose match result
     * passed every check, and those whose statement was later registered successfully. Dialog
     * exits hand this list back instead of the full input.
     */
    private val outOfScopeTradeInfoList = ArrayList<TradeInfo>()
    /**
     * Results whose isSuccess is false, or bare results for every evaluated trade when the whole
     * query fails; checked first and shown by showFailedDialog.
     */
    private val invalidResultList = ArrayList<RiskLevelMatchResult>()
    /**
     * Results whose isEvaluated is false; passed to handleNotEvaluateResult.
     */
    private val failedResultList = ArrayList<RiskLevelMatchResult>()
    /**
     * Results whose riskValid is false; passed to handleInvalidResult, whose dialog reads the
     * expiry date from the first entry.
     */
    private val lowestRiskLevelResultList = ArrayList<RiskLevelMatchResult>()
    /**
     * Results flagged isLowestRiskLevel; passed to handleLowestRiskLevelResult.
     */
    private val notEvaluateResultList = ArrayList<RiskLevelMatchResult>()
    /**
     * Evaluated, valid, non-lowest results that still do not match. This is the only bucket that
     * leads to statement signing.
     */
    private val notMatchResultList = ArrayList<RiskLevelMatchResult>()
    /**
     * Read once at construction; isInScope looks in it for the literal entries ALL, ZQ, KCB and
     * CYB.
     */
    private val allowedMarkets =
        AppropriateComponentConfig.stockApplySupportStockTypes

    /**
     * Call once after create. It returns as soon as the query is submitted, and the outcome
     * arrives later through the callbacks. Three early exits succeed at once with the full input
     * list: the feature is switched off, no trade is in scope, or the account's organFlag is set.
     */
    fun start() {
        try {
            if (!AppropriateComponentConfig.isSupportStockApplyAppropriate) {
                // 功能未接入
                notifySuccess { this.tradeInfoList = this@StockApplyAppropriateTask.tradeInfoList }
                return
            }

            // In-scope trades go to the query. The rest go straight into the no-action list, so
            // they appear in later dialog success results without being checked.
            val evaluateTradeInfoList = ArrayList<TradeInfo>()
            for (tradeInfo in this.tradeInfoList) {
                if (isInScope(tradeInfo)) {
                    evaluateTradeInfoList.add(tradeInfo)
                } else {
                    outOfScopeTradeInfoList.add(tradeInfo)
                }
            }
            if (evaluateTradeInfoList.isEmpty()) {
                // 没有需要检测的品种
                notifySuccess { this.tradeInfoList = this@StockApplyAppropriateTask.tradeInfoList }
                return
            }
            if (dataSource.getAccountInfo().organFlag) {
                // 忽略机构账户检测
                notifySuccess { this.tradeInfoList = this@StockApplyAppropriateTask.tradeInfoList }
                return
            }
            // The query runs on AppropriateExecutor and blocks for up to TIMEOUT_MILLIS on the
            // data source's future. A timeout or data-source error throws, and the inner catch
            // below handles it.
            queryFuture = AppropriateExecutor.submit {
                try {
                val query =
                    dataSource.queryRiskLevelMatch(evaluateTradeInfoList)
                        .get(TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
                val matchResultList = query.data
                if (query.isSuccess && matchResultList != null) {
                    // Each result lands in the first bucket whose check it fails, so the order of
                    // these checks decides which problem wins. For example, a result that is both
                    // unevaluated and mismatched goes only to failedResultList.
                    for (matchResult in matchResultList) {
                        if (!matchResult.isSuccess) {
                            invalidResultList.add(matchResult)
                            continue
                        }
                        if (!matchResult.isEvaluated) {
                            failedResultList.add(matchResult)
                            continue
                        }
                        if (!matchResult.riskValid) {
                            lowestRiskLevelResultList.add(matchResult)
                            continue
                        }
                        if (matchResult.isLowestRiskLevel) {
                            notEvaluateResultList.add(matchResult)
                            continue
                        }
                        if (!matchResult.isMatch) {
                            notMatchResultList.add(matchResult)
                            continue
                        }
                        // A result that passes every check marks its trade as needing no action.
                        // The trade is looked up in the full input by symbol and market type, and
                        // nothing is added when no input trade matches.
                        val firstOrNull =
                            this@StockApplyAppropriateTask.tradeInfoList.filter { it.symbol == matchResult.symbol && it.marketType == matchResult.marketType }
                                .firstOrNull()
                        if (firstOrNull != null) {
                            outOfScopeTradeInfoList.add(firstOrNull)
                        }
                    }
                } else {
                    // When the query reports failure or returns no data, every evaluated trade
                    // becomes a bare result built from its own fields, so the failure dialog can
                    // still list it.
                    for (tradeInfo in evaluateTradeInfoList) {
                        invalidResultList.add(
                            RiskLevelMatchResult(
                                tradeInfo = tradeInfo,
                                symbol = tradeInfo.symbol,
                                symbolName = tradeInfo.symbolName,
                                marketType = tradeInfo.marketType
                            )
                        )
                    }
                }

                // Only the first non-empty bucket in this order is shown here. The remaining
                // buckets are reached, if at all, from the failure dialog's confirm button. With
                // every bucket empty, the full input list is returned as success.
                if (invalidResultList.size > 0) {
                    /*适当性检查失败*/
                    handleFailedResult(invalidResultList)
                } else if (failedResultList.size > 0) {
                    /*未测评*/
                    handleNotEvaluateResult(failedResultList)
                } else if (lowestRiskLevelResultList.size > 0) {
                    /*测评过期*/
                    handleInvalidResult(lowestRiskLevelResultList)
                } else if (notEvaluateResultList.size > 0) {
                    /*最低风险等级*/
                    handleLowestRiskLevelResult(notEvaluateResultList)
                } else if (notMatchResultList.size > 0) {
                    /*不匹配*/
                    handleNotMatchResult(notMatchResultList)
                } else {
                    notifySuccess { this.tradeInfoList = this@StockApplyAppropriateTask.tradeInfoList }
                }
                } catch (e: InterruptedException) {
                    // Interrupted by cancel(), which reports the outcome itself.
                } catch (e: Exception) {
                    // Timeouts and data-source errors end here. The config flag decides between
                    // failing the task and letting every trade through as success with the full
                    // input.
                    if (AppropriateComponentConfig.isInterceptWhenServerError) {
                        notifyFailed()
                    } else {
                        notifySuccess { this.tradeInfoList = this@StockApplyAppropriateTask.tradeInfoList }
                    }
                }
            }
        } catch (e: Exception) {
            // The same policy covers exceptions raised synchronously, before or while the query is
            // submitted.
            if (AppropriateComponentConfig.isInterceptWhenServerError) {
                notifyFailed()
            } else {
                notifySuccess { this.tradeInfoList = this@StockApplyAppropriateTask.tradeInfoList }
            }
        }
    }

    /**
     * Each handle method only posts its dialog onto GlobalExecutor and returns. The task's outcome
     * is reported later, from the dialog's buttons or from a dismissal that cancels.
     */
    fun handleNotEvaluateResult(notEvaluateResultList: List<RiskLevelMatchResult>) {
        GlobalExecutor.getInstance().execute {
            showNotEvaluateDialog(this, notEvaluateResultList)
        }
    }

    fun handleNotMatchResult(notMatchResultList: List<RiskLevelMatchResult>) {
        GlobalExecutor.getInstance().execute {
            showNotMatchDialog(this, notMatchResultList)
        }
    }

    /**
     * Entry for the bucket of unsuccessful results. Its dialog's confirm button carries on with
     * the remaining buckets instead of finishing.
     */
    fun handleFailedResult(failedResultList: List<RiskLevelMatchResult>) {
        //适当性检查失败
        GlobalExecutor.getInstance().execute {
            showFailedDialog(this, failedResultList)
        }
    }

    /**
     * The list must not be empty, because the expiry dialog reads the date from its first element.
     */
    fun handleInvalidResult(invalidResultList: List<RiskLevelMatchResult>) {
        GlobalExecutor.getInstance().execute {
            showInvalidDialog(this, invalidResultList)
        }
    }

    /**
     * Called from the signing callback when interception is on and some registrations failed. The
     * current page is resolved before posting, and without a page the task fails at once. The
     * successful signing records are carried into the eventual success result.
     */
    fun handleRiskEvaluateProtocolSignFailed(
        riskEvaluateProtocolSignResultList: List<RiskEvaluateProtocolSignResult>? = null,
        failedResultList: List<RiskLevelMatchResult>,
    ) {
        val page = Router.getService(IHXUiManagerService::class.java)?.getCurUiManager()?.currentPage
        if (page != null) {
            GlobalExecutor.getInstance().execute {
                showSignFailedDialog(this, page, failedResultList, riskEvaluateProtocolSignResultList)
            }
        } else {
            notifyFailed(message = "页面不存在")
        }
    }

    /**
     * Posts the dialog for the isLowestRiskLevel bucket.
     */
    fun handleLowestRiskLevelResult(lowestLevelResultList: List<RiskLevelMatchResult>) {
        GlobalExecutor.getInstance().execute {
            showLowestRiskLevelDialog(this, lowestLevelResultList)
        }
    }

    /**
     * Shared layout for every result dialog except the mismatch one. Tips that are null or empty
     * are hidden, a button is added only when its text is non-empty, and a null title falls back
     * to the literal default.
     */
    fun showResultDialog(
        uiController: HXUIController,
        title: String? = null, tip: String? = null, tip2:String? = null,
        isShowIcon: Boolean = false,
        resultList: List<RiskLevelMatchResult>,
        button1Text: String? = null, button1ClickListener: (() -> Unit)? = null,
        button2Text: String? = null, button2ClickListener: (() -> Unit)? = null
    ) {
        val binding = HxWtAppropriateStockApplyDialog2Binding.inflate(LayoutInflater.from(uiController.context))
        binding.tvTip.text = tip
        binding.tvTip.isVisible = !tip.isNullOrEmpty()

        binding.tvTip2.text = tip2
        binding.tvTip2.isVisible = !tip2.isNullOrEmpty()

        binding.ivIcon.isVisible = isShowIcon
        binding.rvStock.layoutManager = LinearLayoutManager(uiController.context)
        binding.rvStock.adapter = RiskResultAdapter(resultList)
        binding.rvStock.addItemDecoration(SpaceItemDecoration(context.resources.getDimensionPixelSize(R.dimen.hxui_dp_6)))
        // Either button sets this before running its listener. A dismissal without any button
        // press counts as the user backing out and cancels the task, which reports CODE_CANCELLED
        // unless an outcome was already sent.
        var isClickButton = false
        val builder =
            HXDialogHelper.getSimpleDialogBuilder().setTitle(title ?: "提示").setCustomView(binding.root)
        if (!button1Text.isNullOrEmpty()) {
            builder.addOptionalButton(button1Text) { _, _ ->
                isClickButton = true
                button1ClickListener?.invoke()
            }
        }
        if (!button2Text.isNullOrEmpty()) {
            builder.addNeutralButton(button2Text) { _, _ ->
                isClickButton = true
                button2ClickListener?.invoke()
            }
        }
        val dialog = builder.build(uiController.context)
        dialog.addDismissListener {
            if (!isClickButton) {
                cancel()
            }
        }
        dialog.show()
    }

    /**
     * ALL admits every trade. Bonds need ZQ. Any other trade is admitted through KCB when it is
     * flagged isApplyStockKCB, or through CYB when MarketUtils.isMarketSupported accepts it.
     * Example: with only KCB configured, a non-bond trade whose isApplyStockKCB is false fails
     * both tests, so it returns false and the trade skips the check.
     */
    fun isInScope(tradeInfo: TradeInfo): Boolean {
        if (allowedMarkets.contains("ALL")) return true
        return if (MarketUtils.isBond(tradeInfo)) {
            allowedMarkets.contains("ZQ")
        } else {
            val matchKcb =
                allowedMarkets.contains("KCB") && tradeInfo.isApplyStockKCB
            val matchCyb = allowedMarkets.contains("CYB") &&
                    MarketUtils.isMarketSupported(tradeInfo)
            matchKcb || matchCyb
        }
    }

    /*取消检测*/
    fun cancel() {
        // Interrupts whichever background job is running, so its blocked get throws
        // InterruptedException and the job reports nothing, then sends CODE_CANCELLED through
        // onFailed. If an outcome was already sent, the finished guard drops this report, although
        // the futures are still cancelled. Exceptions are swallowed.
        try {
            queryFuture?.cancel(true)
            signFuture?.cancel(true)
            notifyFailed(Result.CODE_CANCELLED)
        } catch (_: Exception) {
        }
    }

    /*失败返回*/
    fun notifyFailed(
        code: Int = Result.CODE_FAILURE,
        message: String = "",
        builder: (Result.() -> Unit)? = null
    ) {
        // notifyFailed and notifySuccess share the finished flag, so whichever runs first is
        // final. The optional builder fills tradeInfoList or signResultList on the new Result
        // before the callback receives it.
        if (!finished) {
            finished = true
            onFailed?.invoke(Result.create(code, message, builder))
        }
    }

    /*成功返回*/
    fun notifySuccess(
        code: Int = Result.CODE_SUCCESS,
        message: String = "",
        builder: (Result.() -> Unit)? = null
    ) {
        if (!finished) {
            finished = true
            onSuccess.invoke(Result.create(code, message, builder))
        }
    }

    /**
     * Registers the statement for all selected trades in one batch request on AppropriateExecutor,
     * and stores signFuture so cancel can interrupt it. The callback runs on that worker. It
     * receives whether every trade succeeded, the selected results whose registration failed, and
     * the successful registration records.
     */
    fun signProtocol(
        selectResultList: List<RiskLevelMatchResult>, statement: PromptStatement,
        callback: (isAllSuccess: Boolean, failedResult: List<RiskLevelMatchResult>, successRegisterResultList: List<RegisterStatementResult>) -> Unit
    ) {
        val stockList = selectResultList.map { it.tradeInfo }
        // Concurrent lists, because they are filled on the worker thread and then handed to the
        // callback.
        val failedResultList = CopyOnWriteArrayList<RiskLevelMatchResult>()
        val successRegisterResultList = CopyOnWriteArrayList<RegisterStatementResult>()
        signFuture = AppropriateExecutor.submit {
            try {
                val result = dataSource.registerStatementBatch(stockList, statement)
                    .get(TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
                // When the batch response itself is unsuccessful, neither list is filled, so the
                // callback receives false with an empty failure list.
                if (result.isSuccess) {
                    result.data?.forEach {
                        if (it.success) {
                            successRegisterResultList.add(it)
                        } else {
                            // A failed record is mapped back to its selected result by symbol and
                            // market type. A record that matches no selection is dropped from the
                            // failure list.
                            val find = selectResultList.filter { find ->
                                find.symbol == it.symbol && find.marketType == it.marketType
                            }.getOrNull(0)
                            if (find != null) {
                                failedResultList.add(find)
                            }
                        }
                    }
                }

                // Success is judged by count against the selection. For example, 3 selected with 3
                // successful records gives true, while 2 successes and 1 failure give false with
                // one failed result.
                if (successRegisterResultList.size == stockList.size) {
                    // 全部签署成功
                    callback(true, failedResultList, successRegisterResultList)
                } else {
                    // 存在部分不成功，或者全部失败
                    callback(false, failedResultList, successRegisterResultList)
                }
            } catch (e: InterruptedException) {
                // Interrupted by cancel(), which reports the outcome itself.
            } catch (e: Exception) {
                // On timeout or any other error, every selected result is reported as failed,
                // along with whatever successes were collected before the error.
                callback(false, selectResultList, successRegisterResultList)
            }
        }
    }

    companion object {
        /**
         * Upper bound on the wait for both the risk query and the statement registration before
         * the timeout exception ends that job.
         */
        const val TIMEOUT_MILLIS = 2000L

        /**
         * The only way to build a task. Nothing happens until the caller invokes start on the
         * returned instance.
         */
        fun create(
            context: Context,
            dataSource: IDataSource,
            tradeInfoList: List<TradeInfo>,
            onFailed: ((Result) -> Unit)? = null,
            onSuccess: ((Result) -> Unit)
        ) = StockApplyAppropriateTask(
            context, dataSource, tradeInfoList, onFailed, onSuccess
        )

        /**
         * Lists the trades whose registration failed. Its single button succeeds with the
         * no-action list, which by then includes the successfully signed trades, together with
         * their signing records. Dismissing it without the button cancels the task.
         */
        private fun showSignFailedDialog(
            task: StockApplyAppropriateTask,
            uiController: HXUIController,
            failedResultList: List<RiskLevelMatchResult>,
            riskEvaluateProtocolSignResultList: List<RiskEvaluateProtocolSignResult>?
        ) {
            val title = task.context.getString(R.string.hx_wt_appropriate_dialog_title_appropriate_sign_error)
            val tip = task.context.getString(R.string.hx_wt_appropriate_apply_stock_tip_appropriate_evaluate_sign_error)
            task.showResultDialog(
                uiController,
                title = title, tip = tip,
                isShowIcon = true,
                resultList = failedResultList,
                button1Text = "确定", button1ClickListener = {
                    task.notifySuccess {
                        this.tradeInfoList = task.outOfScopeTradeInfoList
                        this.signResultList = riskEvaluateProtocolSignResultList
                    }
                })
        }

        /**
         * This two-button pattern is shared with the not-evaluated and expired dialogs. Without a
         * current page the task fails immediately. Confirm continues with only the no-action
         * trades, dropping the listed ones, while the second button navigates with HXIntent(6100)
         * and then fails.
         */
        private fun showLowestRiskLevelDialog(
            task: StockApplyAppropriateTask,
            lowestLevelResultList: List<RiskLevelMatchResult>
        ) {
            val page =
                Router.getService(IHXUiManagerService::class.java)?.getCurUiManager()?.currentPage
            if (page != null) {
                val title = task.context.getString(R.string.hx_wt_appropriate_stock_apply_title_lowest_risk_level)
                val tip = task.context.getString(R.string.hx_wt_appropriate_apply_stock_tip_lowest_risk_level)
                val tip2 = task.context.getString(R.string.hx_wt_appropriate_apply_stock_tip_continue_apply)
                val button1Text = task.context.getString(R.string.hx_wt_appropriate_confirm)
                val button2Text = task.context.getString(R.string.hx_wt_appropriate_re_evaluate)
                task.showResultDialog(
                    uiController = page, title = title, tip = tip, tip2 = tip2, isShowIcon = false,
                    resultList = lowestLevelResultList,
                    button1Text = button1Text, button1ClickListener = {
                        task.notifySuccess { this.tradeInfoList = task.outOfScopeTradeInfoList }
                    }, button2Text = button2Text, button2ClickListener = {
                        page.navigate(HXIntent(6100))
                        task.notifyFailed()
                    }
                )
            } else {
                task.notifyFailed(message = "页面不存在")
            }
        }

        /**
         * Same two-button pattern for the bucket of unevaluated results, using the default title
         * because none is passed.
         */
        private fun showNotEvaluateDialog(
            task: StockApplyAppropriateTask,
            notEvaluateResultList: List<RiskLevelMatchResult>
        ) {
            val page =
                Router.getService(IHXUiManagerService::class.java)?.getCurUiManager()?.currentPage
            if (page != null) {
                val tip = task.context.getString(R.string.hx_wt_appropriate_apply_stock_tip_not_evaluate)
                val tip2 = task.context.getString(R.string.hx_wt_appropriate_apply_stock_tip_continue_apply)
                val button1Text = task.context.getString(R.string.hx_wt_appropriate_confirm)
                val button2Text = task.context.getString(R.string.hx_wt_appropriate_evaluate_immediately)
                task.showResultDialog(
                    uiController = page, tip = tip, tip2 = tip2, isShowIcon = false,
                    resultList = notEvaluateResultList,
                    button1Text = button1Text, button1ClickListener = {
                        task.notifySuccess { this.tradeInfoList = task.outOfScopeTradeInfoList }
                    }, button2Text = button2Text, button2ClickListener = {
                        page.navigate(HXIntent(6100))
                        task.notifyFailed()
                    }
                )
            } else {
                task.notifyFailed(message = "页面不存在")
            }
        }

        /**
         * Builds its own dialog instead of using showResultDialog, because each mismatched trade
         * gets a checkbox and a protocol link. The dialog is stored in task.dialog so the protocol
         * popup can hide it and show it again.
         */
        private fun showNotMatchDialog(
            task: StockApplyAppropriateTask,
            notMatchResultList: List<RiskLevelMatchResult>
        ) {
            val page =
                Router.getService(IHXUiManagerService::class.java)?.getCurUiManager()?.currentPage
            if (page != null) {
                val binding = HxWtAppropriateStockApplyDialog1Binding.inflate(LayoutInflater.from(page.context))
                binding.rvStock.layoutManager = LinearLayoutManager(page.context)

                val protocolName = AppropriateComponentConfig.stockApplyProtocolName
                val protocolFile = AppropriateComponentConfig.stockApplyProtocolFile
                // The selection starts with every mismatched result. Checkbox changes add or
                // remove items, and confirm signs whatever is selected at that moment.
                val selectResultList = notMatchResultList.toMutableList()
                binding.tvTip.text =
                    task.context.getString(R.string.hx_wt_appropriate_apply_stock_tip_agree_protocol_to_continue_apply)
                // Shared by the buttons, the protocol link and the dismiss listener. It tells a
                // deliberate dismissal apart from the user closing the dialog, which cancels the
                // task.
                var isClickButton = false
                binding.rvStock.adapter = object : ViewBindingAdapter<HxWtAppropriateStockApplyItem1Binding>() {
                    override fun getItemCount() = notMatchResultList.size
                    override fun bindView2(
                        viewBinding: HxWtAppropriateStockApplyItem1Binding,
                        position: Int
                    ) {
                        val result = notMatchResultList.getOrNull(position)
                        if (result != null) {
                            /*事件*/
                            viewBinding.cbItem.setOnCheckedChangeListener { _, isChecked ->
                                if (isChecked) {
                                    selectResultList.add(result)
                                } else {
                                    selectResultList.remove(result)
                                }
                                // The row's cbProtocol box is kept in step with cbItem.
                                viewBinding.cbProtocol.isChecked = isChecked
                            }
                            /*数据*/
                            viewBinding.tvStockInfo.text = "${result.symbolName} ${result.symbol}"
                            viewBinding.kvvStockRiskLevel.valueText = result.stockRiskLevel
                            viewBinding.kvvUserRiskLevel.valueText = result.userRiskLevel
                            viewBinding.kvvMatchRiskLevel.valueText = if (result.isMatch) "" else "不匹配"

                            /*点击链接*/
                            val sequence = SpanUtil.buildProtocolText(
                                task.context, listOf(protocolName)
                            ) { _, _ ->
                                val userAccountInfo = task.dataSource.getAccountInfo()
                                // Fill data for the protocol template. product_name joins name and
                                // symbol with no separator, so name Alpha and symbol 600001 give
                                // Alpha600001. The date is today as yyyyMMdd, and the account
                                // fields are read at click time.
                                val bean = CommonProtocolBean(
                                    protocolName = protocolName,
                                    downloadProtocol = protocolFile,
                                    protocolFillData = mapOf(
                                        "product_name" to arrayOf(
                                            result.symbolName,
                                            result.symbol
                                        ).joinToString(""),
                                        "product_level" to result.stockRiskLevel,
                                        "date" to DateUtil.formatNow("yyyyMMdd"),
                                        "org" to AppropriateComponentConfig.protocolQsName,
                                        "name" to userAccountInfo.name,
                                        "account" to userAccountInfo.account,
                                        "yyb" to userAccountInfo.yyb
                                    )
                                )
                                val intent = HXIntent(25200).apply {
                                    param = EQParam().apply {
                                        put("protocolBean", bean)
                                    }
                                }
                                // The popup opens first. When it returns, the flag is cleared and
                                // the stored dialog is shown again, so a later plain dismissal
                                // cancels the task as usual.
                                page.showPopup(intent) { _, _ ->
                                    isClickButton = false
                                    task.dialog?.show()
                                }
                                // The flag must be true before dismiss runs, otherwise the dismiss
                                // listener would cancel the task while the popup is open.
                                isClickButton = true
                                task.dialog?.dismiss()
                            }
                            viewBinding.tvProtocol.movementMethod =
                                LinkMovementMethod.getInstance()
                            viewBinding.tvProtocol.text =
                                sequence
                        }
                    }
                }
                binding.rvStock.addItemDecoration(
                    SpaceItemDecoration(
                        task.context.getResources().getDimensionPixelSize(R.dimen.hxui_dp_20)
                    )
                )

                // The neutral button navigates with HXIntent(6100) and fails. The confirm button
                // signs the selection, using the first mismatched result's statementProperty (or
                // an empty string) for the statement, or succeeds with the no-action list when
                // nothing is selected.
                task.dialog = HXDialogHelper.getSimpleDialogBuilder().setMessageRes(R.string.hx_wt_appropriate_stock_apply_not_match)
                    .setCustomView(binding.root).addNeutralButton("重新测评"
                    ) { _, _ ->
                        isClickButton = true
                        page.navigate(HXIntent(6100))
                        task.notifyFailed()
                    }.addOptionalButton(task.context.getString(R.string.hx_wt_appropriate_confirm)) { _, _ ->
                        isClickButton = true
                        // With nothing selected, the task succeeds with the trades that need no
                        // further action.
                        if (!selectResultList.isNullOrEmpty()) {
                            /*签署*/
                            task.signProtocol(selectResultList, PromptStatement(
                                name = protocolName,
                                property = notMatchResultList.getOrNull(0)?.statementProperty ?: ""
                            )){ isAllSuccess, failedList, successRegisterResultList ->
                                val riskEvaluateProtocolSignResultList = successRegisterResultList.map {
                                    RiskEvaluateProtocolSignResult(it.symbol, it.marketType, it.orderNo)
                                }
                                // Successfully signed trades join the no-action list, so every
                                // success result below returns them alongside the out-of-scope and
                                // fully matched trades.
                                task.outOfScopeTradeInfoList.addAll(successRegisterResultList.map { it.tradeInfo })

                                // A partial or total failure stops the task only when interception
                                // is on and specific failures are known. Otherwise the task
                                // succeeds with whatever was signed. Example: 3 selected, 2
                                // signed, 1 failed, interception on, so the sign-failed dialog
                                // lists the one failure.
                                if (!isAllSuccess && AppropriateComponentConfig.isInterceptWhenServerError) {
                                    if (failedList.isNotEmpty()) {  // 存在部分不成功，或者全部失败
                                        task.handleRiskEvaluateProtocolSignFailed(
                                            riskEvaluateProtocolSignResultList, failedList
                                        )
                                    } else {
                                        task.notifySuccess {
                                            this.tradeInfoList = task.outOfScopeTradeInfoList
                                            this.signResultList = riskEvaluateProtocolSignResultList
                                        }
                                    }
                                } else {
                                    task.notifySuccess {
                                        this.tradeInfoList = task.outOfScopeTradeInfoList
                                        this.signResultList = riskEvaluateProtocolSignResultList
                                    }
                                }
                            }
                        } else {
                            task.notifySuccess { this.tradeInfoList = task.outOfScopeTradeInfoList }
                        }
                    }.build(page.context)
                // Any dismissal not preceded by a button or link press cancels the task.
                task.dialog?.addDismissListener(
                    IDialog.OnDismissListener {
                        if (!isClickButton) {
                            task.cancel()
                        }
                    })
                task.dialog?.show()
            } else {
                task.notifyFailed(message = "页面不存在")
            }
        }

        /**
         * Logs each failing symbol with its error message, then lists them. Confirm does not
         * finish the task at once. It moves on to the next non-empty bucket, in the same order
         * start uses after the failure bucket, and succeeds with the no-action list only when all
         * of them are empty.
         */
        private fun showFailedDialog(
            task: StockApplyAppropriateTask,
            failedResultList: List<RiskLevelMatchResult>
        ) {
            val page =
                Router.getService(IHXUiManagerService::class.java)?.getCurUiManager()?.currentPage
            if (page != null) {
                val title = task.context.getString(R.string.hx_wt_appropriate_dialog_title_appropriate_error)
                val tip = task.context.getString(R.string.hx_wt_appropriate_apply_stock_tip_appropriate_evaluate_error)
                failedResultList.forEach {
                    Logger.b(
                        "AppropriateModule#StockApplyAppropriateTask: " +
                                "{${it.symbolName}:${it.errorMsg}}"
                    )
                }
                task.showResultDialog(
                    uiController = page, title = title, tip = tip, isShowIcon = true,
                    resultList = failedResultList,
                    button1Text = "确定", button1ClickListener = {
                        if (task.failedResultList.size > 0) {
                            task.handleNotEvaluateResult(task.failedResultList)
                        } else if (task.lowestRiskLevelResultList.size > 0) {
                            task.handleInvalidResult(task.lowestRiskLevelResultList)
                        } else if (task.notEvaluateResultList.size > 0) {
                            task.handleLowestRiskLevelResult(task.notEvaluateResultList)
                        } else if (task.notMatchResultList.size > 0) {
                            task.handleNotMatchResult(task.notMatchResultList)
                        } else {
                            task.notifySuccess { this.tradeInfoList = task.outOfScopeTradeInfoList }
                        }
                    })
            } else {
                task.notifyFailed(message = "页面不存在")
            }
        }

        /**
         * The expiry date in the tip comes from the first result only and is converted from
         * yyyyMMdd to yyyy-MM-dd; the caller guarantees the list is non-empty.
         */
        private fun showInvalidDialog(
            task: StockApplyAppropriateTask,
            invalidResultList: List<RiskLevelMatchResult>
        ) {
            val page =
                Router.getService(IHXUiManagerService::class.java)?.getCurUiManager()?.currentPage
            if (page != null) {
                val tip = task.context.getString(
                    R.string.hx_wt_appropriate_apply_stock_tip_risk_evaluate_expired,
                    DateUtil.convertDatePattern(
                        invalidResultList[0].riskExpiryDate,
                        "yyyyMMdd",
                        "yyyy-MM-dd"
                    )
                )
                val tip2 =
                    task.context.getString(R.string.hx_wt_appropriate_apply_stock_tip_continue_apply)
                val button1Text = task.context.getString(R.string.hx_wt_appropriate_confirm)
                val button2Text = task.context.getString(R.string.hx_wt_appropriate_re_evaluate)
                task.showResultDialog(
                    uiController = page, tip = tip, tip2 = tip2, isShowIcon = false,
                    resultList = invalidResultList,
                    button1Text = button1Text, button1ClickListener = {
                        task.notifySuccess { this.tradeInfoList = task.outOfScopeTradeInfoList }
                    }, button2Text = button2Text, button2ClickListener = {
                        page.navigate(HXIntent(6100))
                        task.notifyFailed()
                    }
                )
            } else {
                task.notifyFailed(message = "页面不存在")
            }
        }
    }

    /*结果对象*/
    class Result private constructor(val code: Int = CODE_SUCCESS, val message: String = "") {
        /**
         * Defaults to an empty list. Early exits fill it with the full input, dialog exits fill it
         * with the no-action list, and failures leave it empty.
         */
        var tradeInfoList: List<TradeInfo> = emptyList()
        /**
         * Null unless a statement-signing path produced registration records.
         */
        var signResultList: List<RiskEvaluateProtocolSignResult>? = null

        companion object {
            /**
             * The builder runs on the new instance after code and message are set, so each notify
             * caller can attach lists without a public constructor.
             */
            fun create(
                code: Int = CODE_SUCCESS,
                message: String = "",
                builder: (Result.() -> Unit)? = null
            ): Result {
                return Result(code, message).apply {
                    builder?.invoke(this)
                }
            }

            /**
             * CODE_CANCELLED is sent only by cancel, and CODE_FAILURE is the default for every
             * other failure.
             */
            const val CODE_SUCCESS = 0
            const val CODE_FAILURE = -1
            const val CODE_CANCELLED = -2
        }
    }


    /**
     * Row adapter used by showResultDialog. A null list shows no rows, and a position outside the
     * list leaves the row unbound.
     */
    class RiskResultAdapter(val items: List<RiskLevelMatchResult>? = null) :
        ViewBindingAdapter<HxWtAppropriateStockApplyItem2Binding>() {
        override fun getItemCount() = items?.size ?: 0
        override fun bindView2(viewBinding: HxWtAppropriateStockApplyItem2Binding, position: Int) {
            items?.getOrNull(position)?.let {
                // The icon marks trades flagged isApplyStockKCB. Name and code come from the match
                // result, not from its tradeInfo.
                if (it.tradeInfo.isApplyStockKCB) {
                    viewBinding.tvIcon.visibility = View.VISIBLE
                } else {
                    viewBinding.tvIcon.visibility = View.INVISIBLE
                }
                viewBinding.tvIcon.isVisible = it.tradeInfo.isApplyStockKCB
                viewBinding.tvStockName.text = it.symbolName
                viewBinding.tvStockCode.text = it.symbol
            }
        }
    }
}
