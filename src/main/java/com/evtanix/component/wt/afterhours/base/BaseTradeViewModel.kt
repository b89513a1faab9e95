/*
 * Runs the after-hours buy or sell order screen: it checks the typed price and quantity, runs an
 * appropriateness evaluation with two extra steps, and then places the order. The first extra step
 * is a price-limit check. The second is a server pre-order call whose reply is shown in a confirm
 * dialog. Quotes come from queryPriceLimit and from the subscription started by subscribeSecurity,
 * and both feed stockPrice, which queryAvailableAmount reads when its interceptor allows.
 * confirmFlag and appropriateJob are shared between requestTransactionSteps, its extension tasks
 * and its completion callback. Decision code, price type and trade info come from processors
 * resolved through processorFactory.
 */
package com.evtanix.component.wt.afterhours.base

import android.app.Application
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evtanix.android.framework.provider.ui.IHXUiManagerService
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.wt.afterhours.base.component.BaseTransactionViewModel
import com.evtanix.component.wt.afterhours.base.component.SimpleStockInfo
import com.evtanix.component.wt.afterhours.base.component.StockInfoViewModel
import com.evtanix.component.wt.afterhours.base.component.TransactionHelper
import com.evtanix.component.wt.afterhours.base.component.fenshi.CurveViewModel
import com.evtanix.component.wt.afterhours.base.component.util.AuthHelper
import com.evtanix.component.wt.afterhours.base.component.util.QuantityFormatHelper
import com.evtanix.component.wt.afterhours.base.component.util.StockMarketConverter
import com.evtanix.component.wt.afterhours.base.component.util.StockPriceBuySaleHelper
import com.evtanix.component.wt.afterhours.base.data.AfterHourResult
import com.evtanix.component.wt.afterhours.base.data.trade.PositionData
import com.evtanix.component.wt.afterhours.base.interfaces.StockPrice
import com.evtanix.component.wt.afterhours.data.repository.TradeDataRepository
import com.evtanix.component.wt.afterhours.holding.HoldingViewModel
import com.evtanix.component.wt.appropriate.IAppropriateService
import com.evtanix.component.wt.appropriate.Job
import com.evtanix.component.wt.appropriate.core.AppropriateConfig
import com.evtanix.component.wt.appropriate.core.ExtendAppropriateTask
import com.evtanix.component.wt.appropriate.core.IAppropriateTaskContext
import com.evtanix.component.wt.appropriate.core.PromptModel
import com.evtanix.lib.communication.IConnectionService
import com.evtanix.lib.communication.IConnectionStatusListener
import com.evtanix.lib.uiframework.uicontroller.HXPage
import com.evtanix.plat.android.R
import com.evtanix.router.Router
import java.math.BigDecimal
import kotlinx.coroutines.launch

/**
 * Base view model for the after-hours trade screens. It also listens for connection changes, and
 * only the status value is forwarded to connectionStatus.
 */
abstract class BaseTradeViewModel(
    actionType: ActionType,
    val curveViewModel: CurveViewModel,
    transactionViewModel: StockInfoViewModel,
    val holdingViewModel: HoldingViewModel,
    repository: TradeDataRepository,
    application: Application,
    private val processorFactory: ProcessorFactory,
    private val appropriateService: IAppropriateService,
    val connectionService: IConnectionService,
) : BaseTransactionViewModel(actionType, transactionViewModel, repository, application),
    IConnectionStatusListener {

    /**
     * Action code taken from actionType; specifyTradeType treats "B" as buy and any other value as
     * sale.
     */
    val action = actionType.action

    /**
     * Set to true only when the user accepts the final confirm dialog, and read and reset in the
     * evaluation completion callback, so an order is placed only after that acceptance.
     */
    var confirmFlag = false

    /**
     * The running appropriateness evaluation, closed before a new one starts so that two
     * evaluations never run at once.
     */
    private var appropriateJob: Job? = null

    init {
        // Passes the action to the holding view model as soon as this object is built, before any
        // holding data is requested.
        holdingViewModel.setAction(action)
    }

    /**
     * Recomputed on every read; first is the decision code and second is the decision name, as
     * destructured in requestTransactionSteps.
     */
    val decision: Pair<String, String> get() = processorFactory.resolveDecisionCodeProcessor()
        .getDecisionCode(holdingViewModel, this)
    override val holdingList: List<PositionData> get() = holdingViewModel.positionData

    /**
     * Resolved on each read; it is used only for the final insertOrder, while the pre-order
     * confirm call sends an empty price type.
     */
    val priceType: String get() = processorFactory.resolvePriceTypeProcessor().getPriceType()

    /**
     * Created on first use; it is passed to showDialogTransactionConfirm only for the retry of a
     * rejected order.
     */
    private val riskDialogConfig: RiskDialogConfig by lazy(LazyThreadSafetyMode.NONE) { RiskDialogConfig() }

    /**
     * Inner so that continueResId can call specifyTradeType and pick buy or sale text from this
     * view model's action.
     */
    inner class RiskDialogConfig {
        val titleResId = R.string.hx_wt_after_hours_buy_btn_risk_title
        /**
         * Chosen once, when the lazy config is first built; that is safe because action never
         * changes after construction.
         */
        val continueResId =
            specifyTradeType(
                R.string.hx_wt_after_hours_buy_btn_risk_continue,
                R.string.hx_wt_after_hours_sale_btn_risk_continue
            )
    }

    /**
     * Holds the latest quote for the chosen security, or null right after the code changes.
     */
    private val _stockPrice: MutableLiveData<StockPrice> by lazy {
        MutableLiveData<StockPrice>()
    }
    val stockPrice: LiveData<StockPrice> = _stockPrice

    /**
     * Holds the raw status int from onStatusChange; the connection type is dropped.
     */
    private val _connectionStatus: MutableLiveData<Int> by lazy {
        MutableLiveData<Int>()
    }
    val connectionStatus: LiveData<Int> = _connectionStatus

    override fun attach(lifecycleOwner: LifecycleOwner) {
        super.attach(lifecycleOwner)
        // The curve view model is attached to the same lifecycle owner right after the base
        // attach.
        curveViewModel.attach(lifecycleOwner, context)
    }

    /**
     * Places the real order. A successful result clears the input, refreshes the holdings table
     * and shows the server text as a message.
     */
    @Suppress("DEPRECATION")
    fun insertOrder(
        stockCode: String,
        exchangeId: String,
        price: Double,
        quantity: Double,
        action: String,
        priceType: String,
        decisionCode: String = "",
        riskOrderNo: String = "",
        decisionName: String = "",
        stockHolder: String = "",
        delistedFlag: Boolean = false
    ) {
        // Runs in viewModelScope, so a pending request is cancelled when the view model is
        // cleared.
        viewModelScope.launch {
            // The price goes through its decimal string, so 0.1 is sent as "0.1" and not its
            // binary expansion. toPlainString avoids exponent form: 1.0E-4 becomes "0.00010".
            when (
                val result = repository.placeOrderWithDelistedFlag(
                    stockCode = stockCode,
                    stockPrice = BigDecimal(price.toString()).toPlainString(),
                    stockVolume = QuantityFormatHelper.formatQuantity(quantity),
                    market = exchangeId,
                    action = action,
                    priceType = priceType,
                    decisionCode = decisionCode,
                    riskOrderNo = riskOrderNo,
                    decisionName = decisionName,
                    stockHolder = stockHolder,
                    delistedFlag = delistedFlag,
                )
            ) {
                is AfterHourResult.Success -> {
                    // Input is cleared before the table refresh and the message, so the form is
                    // empty once the result shows.
                    clearData()
                    // 请求委托表格
                    holdingViewModel.requestTable()
                    setMessage(MessageInfo.Builder().setContent(result.payload).build())
                }

                is AfterHourResult.Error -> {
                    // For this single error code, the server message is shown in a risk dialog,
                    // and the user can resubmit the same order with delistedFlag set.
                    if (result.errorCode == 3047) {
                        showDialogTransactionConfirm(
                            result.errorMsg ?: "",
                            riskDialogConfig,
                            {
                                // The retry reuses every argument and only sets delistedFlag to
                                // true. A second 3047 on the retry would show the dialog again.
                                insertOrder(
                                    stockCode,
                                    exchangeId,
                                    price,
                                    quantity,
                                    action,
                                    priceType,
                                    decisionCode,
                                    riskOrderNo,
                                    decisionName,
                                    stockHolder,
                                    true
                                )
                            }
                        )
                    } else {
                        // Every other error code just shows the server message, with no retry.
                        setMessage(MessageInfo.Builder().setContent(result.errorMsg).build())
                    }
                }

                else -> {
                    // 不用处理
                }
            }
        }
    }

    /**
     * Pre-order call made from inside the appropriateness flow. On success, the payload text goes
     * to showAction instead of ending the order, and the real order is placed later by
     * insertOrder.
     */
    @Suppress("DEPRECATION")
    fun insertOrderConfirm(
        stockCode: String,
        exchangeId: String,
        price: Double,
        quantity: Double,
        action: String,
        priceType: String,
        decisionCode: String = "",
        riskOrderNo: String = "",
        decisionName: String = "",
        stockHolder: String = "",
        showAction: (String) -> Unit,
    ) {
        viewModelScope.launch {
            // Unlike insertOrder, trailing zeros are removed here. A price of 10.0 is sent as
            // "10", while insertOrder would send "10.0".
            when (
                val result = repository.placeOrder(
                    stockCode = stockCode,
                    stockPrice = BigDecimal(price.toString()).stripTrailingZeros().toPlainString(),
                    stockVolume = QuantityFormatHelper.formatQuantity(quantity),
                    market = exchangeId,
                    action = action,
                    priceType = priceType,
                    decisionCode = decisionCode,
                    riskOrderNo = riskOrderNo,
                    decisionName = decisionName,
                    stockHolder = stockHolder,
                )
            ) {
                is AfterHourResult.Success -> {
                    showAction(result.payload)
                }

                is AfterHourResult.Error -> {
                    // On error the flow only shows a message, and showAction never runs, so the
                    // evaluation's final confirm step is not completed.
                    setMessage(MessageInfo.Builder().setContent(result.errorMsg).build())
                }

                else -> {
                    // 不用处理
                }
            }
        }
    }

    /**
     * postValue is used because the callback may arrive on a non-main thread.
     */
    override fun onStatusChange(connectionType: Int, status: Int) {
        _connectionStatus.postValue(status)
    }

    /**
     * Does nothing when the stock code is null.
     */
    override fun queryAvailableAmount(info: SimpleStockInfo, price: Double) {
        val inputStockCode = info.stockCode ?: return
        viewModelScope.launch {
            // When the interceptor allows, the amount is parsed from the cached quote and no
            // network call is made. This happens only if the quote's trimmed code matches the
            // input, so a quote left from another security gives null.
            if (processorFactory.resolveCanBuySaleInterceptor().canBuy(actionType)) {
                val data =
                    if (stockPrice.value?.stockCode?.trim() == inputStockCode) {
                        parseAmountAndUnit(stockPrice.value?.canBuySell)?.let {
                            OrderAvailableAmount(it.first, it.second)
                        }
                    } else {
                        null
                    }
                // A null amount is still posted, so any old value from the previous security is
                // cleared.
                updateAvailableAmount(data)
                return@launch
            }
            // Otherwise the server is asked, using the current stock holder name (empty if none)
            // and the decision code from decision.
            when (
                val result = repository.queryOrderAvailableAmount(
                    symbol = inputStockCode,
                    exchangeId = info.marketCode,
                    stockHolder = stockHolder.value?.stockHolderName ?: "",
                    price = BigDecimal(price.toString()).toPlainString(),
                    action = action,
                    decisionCode = decision.first,
                )
            ) {
                is AfterHourResult.Success -> {
                    updateAvailableAmount(result.payload)
                }

                is AfterHourResult.Error -> {
                    // On error the amount is cleared instead of keeping the old one.
                    updateAvailableAmount(null)
                }

                else -> {}
            }
        }
    }

    /**
     * Loads the quote for a security and fills the name, market, price, limits and previous close
     * from it, then starts the live subscription.
     */
    override fun queryPriceLimit(info: SimpleStockInfo) {
        // Returns early when the price-limit interceptor reports the price as limited, so no quote
        // is loaded.
        if (processorFactory.resolvePriceLimitInterceptor().isPriceLimited()) return
        val inputStockCode = info.stockCode ?: return
        val marketId = info.marketId
        viewModelScope.launch {
            val data =
                when (
                    val result = repository.queryStockPrice(
                        securityId = inputStockCode,
                        exchangeId = marketId,
                        action = action,
                    )
                ) {
                    is AfterHourResult.Success -> {
                        result.payload
                    }

                    is AfterHourResult.Error -> {
                        setMessage(MessageInfo.Builder().setContent(result.errorMsg).build())
                        null
                    }

                    else -> {
                        null
                    }
                }
            // These stay null when the request fails or a limit string does not parse. The update
            // calls below then push null, which clears any old limits.
            var max: Double? = null
            var min: Double? = null
            var preClosePrice: Double? = null
            data?.also {
                // A blank name from the server does not overwrite the name the user already has.
                if (it.stockName.isNotBlank()) updateStockName(it.stockName)
                updateMarketLittle(it.exchangeId)
                max = it.zhangTing.toDoubleOrNull()
                min = it.dieTing.toDoubleOrNull()
                preClosePrice = it.preClosePrice
                updatePriceDecimals(it.priceDecimal)
                // The price field gets the side-specific price for the action, formatted with the
                // decimals just set by updatePriceDecimals.
                updatePrice(
                    priceDecimalFormat.format(
                        StockPriceBuySaleHelper.getBuySalePrice(
                            it,
                            action
                        )
                    )
                )
                _stockPrice.postValue(it)
                // The live subscription starts only after a quote has loaded, and it reads code
                // and market from tradeStockInfo.
                subscribeSecurity()
            }
            // Runs whether or not data loaded, so the shown and checked limits always match the
            // latest request.
            updatePriceMaxShow(max)
            updatePriceMinShow(min)
            updatePriceMax(max)
            updatePriceMin(min)
            updatePricePreClose(preClosePrice)
        }
    }

    /**
     * Entry point for the trade button. It checks the stock, price and quantity in that order,
     * showing the first failure as a dialog, and only then starts the steps.
     */
    override fun requestTransaction() {
        val stockInfo = tradeStockInfo.value
        if (stockInfo == null) {
            showDialog(R.string.hx_wt_after_hours_input_stock_code_no_tip)
            return
        }
        val stockCode = stockInfo.stockCode
        if (stockCode.isNullOrEmpty()) {
            showDialog(R.string.hx_wt_after_hours_input_stock_code_no_tip)
            return
        }

        // checkPrice shows its own dialog on failure, so nothing more is shown here.
        if (!checkPrice(price.value)) return

        // The price has already passed checkPrice, so this chain fails only on a missing or
        // unreadable quantity.
        price.value?.toDoubleOrNull()?.let { orderPrice ->
            quantity.value?.toDoubleOrNull()?.let { quantity ->
                if (quantity <= 0) {
                    showDialog(R.string.hx_wt_after_hours_input_quantity_error_tip)
                    return
                }

                // The return leaves the whole method, so the missing-quantity dialog below is
                // skipped.
                requestTransactionSteps(stockInfo, stockCode, orderPrice, quantity)
                return
            }
        }

        // Reached only when the quantity is empty or not a number.
        showDialog(
            specifyTradeType(
                R.string.hx_wt_after_hours_input_quantity_no_tip_buy,
                R.string.hx_wt_after_hours_input_quantity_no_tip_sale
            )
        )
    }

    /**
     * Returns true only for a non-empty price string that parses to a number greater than zero;
     * each failure shows its own dialog.
     */
    private fun checkPrice(price: String?): Boolean {
        if (price.isNullOrEmpty()) {
            showDialog(
                specifyTradeType(
                    R.string.hx_wt_after_hours_input_price_no_tip_buy,
                    R.string.hx_wt_after_hours_input_price_no_tip_sale
                )
            )
            return false
        }
        val priceValue = try {
            price.toDouble()
        } catch (e: Exception) {
            showDialog(R.string.hx_wt_after_hours_input_price_error_tip)
            return false
        }
        // Zero and negative prices are rejected, so "0" and "-1" both fail here.
        if (priceValue <= 0) {
            showDialog(R.string.hx_wt_after_hours_input_price_must_over_zero)
            return false
        }
        return true
    }

    /**
     * Continues at once when the price is legal. Otherwise it warns, and continueAction runs only
     * if the user confirms the dialog.
     */
    fun doCheckPriceLimit(priceDouble: Double, continueAction: () -> Unit) {
        if (isPriceLegal(priceDouble)) {
            continueAction()
        } else {
            // If no current page is found, no dialog appears and continueAction never runs.
            runOnMainThread {
                getCurrentPage()?.let {
                    TransactionHelper.showConfirm(
                        it,
                        it.context,
                        context.getString(R.string.hx_wt_after_hours_system_message_title),
                        context.getString(R.string.hx_wt_after_hours_price_limit_illegal),
                        R.color.hxui_common_color_transform_red,
                    ) { _, _ ->
                        continueAction()
                    }
                }
            }
        }
    }

    /**
     * Picks the buy or sale variant of a resource or value by checking whether action equals "B".
     */
    private fun <T> specifyTradeType(buy: T, sale: T): T {
        return if (action == "B") {
            buy
        } else {
            sale
        }
    }

    /**
     * With riskDialogConfig null, the title and button use the normal buy or sale confirm texts.
     * With a config, its risk title and button are used instead.
     */
    fun showDialogTransactionConfirm(
        content: String,
        riskDialogConfig: RiskDialogConfig? = null,
        continueAction: () -> Unit,
    ) {
        runOnMainThread {
            // When there is no current page, nothing is shown and continueAction is dropped.
            getCurrentPage()?.let {
                TransactionHelper.showConfirm(
                    it,
                    it.context,
                    context.getString(
                        riskDialogConfig?.titleResId
                            ?: specifyTradeType(
                                R.string.hx_wt_after_hours_buy_confirm_dialog_title,
                                R.string.hx_wt_after_hours_sale_confirm_dialog_title
                            )
                    ),
                    content,
                    context.resources.getString(
                        riskDialogConfig?.continueResId
                            ?: specifyTradeType(
                                R.string.hx_wt_after_hours_buy_btn_confirm,
                                R.string.hx_wt_after_hours_sale_btn_confirm
                            )
                    ),
                    colorId = specifyTradeType(
                        R.color.hxui_common_color_transform_red,
                        R.color.hxui_common_color_transform_blue
                    ),
                    commonBaseViewModel = this@BaseTradeViewModel,
                ) { _, _ ->
                    continueAction()
                }
            }
        }
    }

    /**
     * Looks up the UI manager through the router and returns its current page, or null if the
     * service or manager is missing.
     */
    private fun getCurrentPage(): HXPage? {
        val service: IHXUiManagerService? = Router.getService(IHXUiManagerService::class.java)
        return service?.curUiManager?.currentPage
    }

    /**
     * Runs only when both code and market are known. Each pushed quote replaces stockPrice through
     * updateStockPrice.
     */
    fun subscribeSecurity() {
        if (tradeStockInfo.value?.stockCode != null && tradeStockInfo.value?.marketId != null) {
            repository.queryStockPriceAsync(
                tradeStockInfo.value?.stockCode!!,
                tradeStockInfo.value?.marketId!!,
                action,
                decision.first
            ) { _, stockPrice ->
                updateStockPrice(stockPrice)
            }
        }
    }

    /**
     * Stops the quote subscription by calling the repository's refresh.
     */
    fun unsubscribeSecurity() {
        repository.refresh()
    }

    override fun updateStockCode(
        stockName: String,
        stockCode: String,
        marketType: String,
        quantity: String?
    ) {
        // The old subscription is stopped and the cached quote cleared before the base update, so
        // no quote for the old code reaches the new one.
        unsubscribeSecurity()
        _stockPrice.postValue(null)
        super.updateStockCode(stockName, stockCode, marketType, quantity )
    }

    /**
     * Hands code changes to the processor resolved from the factory, which receives this view
     * model to act on.
     */
    open fun updateStockCodeAdjust(
        stockName: String,
        stockCode: String,
        marketType: String,
        quantity: String? = null,
    ) {
        processorFactory.resolveUpdateCodeProcessor()
            .updateCode(stockName, stockCode, marketType, quantity, this)
    }

    /**
     * postValue lets the subscription callback deliver quotes from any thread.
     */
    fun updateStockPrice(stockPrice: StockPrice) {
        _stockPrice.postValue(stockPrice)
    }

    /**
     * Starts an appropriateness evaluation with two extension tasks. The before task checks the
     * price limit, and the after task runs the pre-order confirm. An order is placed only if the
     * user accepts the final dialog.
     */
    open fun requestTransactionSteps(info: SimpleStockInfo, stockCode: String, price: Double, quantity: Double) {
        // Reset so that an acceptance from an earlier evaluation cannot place this order.
        confirmFlag = false
        // The decision is read once here, so every call in this flow uses the same code and name.
        val (decisionCode, decisionName) = decision
        // Any earlier evaluation is closed before a new one begins.
        appropriateJob?.close()
        // Margin mode is turned on when AuthHelper reports the auth. Each extension task continues
        // the flow by calling context.complete().
        val startTask = appropriateService.evaluateAppropriate(
            context = context,
            tradeInfo = processorFactory.resolveTradeInfoProcessor()
                .buildTradeInfo(info, stockCode, this),
            appropriateConfig = AppropriateConfig.create { isMargin = AuthHelper.hasAuth() },
            beforeExtendTaskList = mutableListOf(
                object : ExtendAppropriateTask("checkPriceLimit") {
                    override fun onPromptReady(
                        context: IAppropriateTaskContext,
                        promptModel: PromptModel
                    ) {
                        // context.complete() is called only when the price is legal or the user
                        // confirms the warning.
                        doCheckPriceLimit(price) {
                            context.complete()
                        }
                    }
                },
            ),
            afterExtendTaskList = mutableListOf(
                object : ExtendAppropriateTask("showDialogTransactionConfirm") {
                    override fun onPromptReady(
                        context: IAppropriateTaskContext,
                        promptModel: PromptModel
                    ) {
                        // This call sends the raw market code and an empty price type. The final
                        // insertOrder sends the converted market name and the resolved price type.
                        insertOrderConfirm(
                            stockCode = stockCode,
                            exchangeId = info.marketCode,
                            price = price,
                            quantity = quantity,
                            action = action,
                            priceType = "",
                            decisionCode = decisionCode,
                            decisionName = decisionName,
                            stockHolder = stockHolder.value?.stockHolderName ?: "",
                            showAction = { content ->
                                showDialogTransactionConfirm(content, continueAction = {
                                    confirmFlag = true
                                    context.complete()
                                })
                            })
                    }
                }
            )
        ) { result ->
            if (confirmFlag) {
                // Reset before ordering so a repeated callback cannot place a second order.
                confirmFlag = false
                // The risk order number comes from the evaluation's signed risk protocol result,
                // or an empty string if there is none.
                insertOrder(
                    stockCode = stockCode,
                    exchangeId = StockMarketConverter.toMarketName(info.marketCode),
                    price = price,
                    quantity = quantity,
                    action = action,
                    priceType = priceType,
                    decisionCode = decisionCode,
                    riskOrderNo = result.riskProtocolSignResult?.orderNo ?: "",
                    decisionName = decisionName,
                    stockHolder = stockHolder.value?.stockHolderName ?: "",
                    delistedFlag = false,
                )
            }
        }
        // Kept so that the next call can close this evaluation.
        appropriateJob = startTask
    }
}
