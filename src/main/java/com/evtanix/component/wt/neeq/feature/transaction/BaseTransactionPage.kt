/*
 * Base class for NEEQ buy and sell order pages. It builds a BaseTransactionNeeqViewModel for its
 * actionType and businessType, wires the form fields to the view model in both directions, and
 * turns the view model's confirm message into a confirmation dialog. Text watchers push edits into
 * the view model, and observers write its values back through EditTextHelper using the same
 * watcher. onCreate relies on the subclass factories createStockSearch and
 * createTradeAmountCalculator. onRemove clears the search listener and unsubscribes from the
 * security.
 */
package com.evtanix.component.wt.neeq.feature.transaction

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.evtanix.android.component.search.WTStockSearch
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.wt.neeq.databinding.HxWtNeeqPageTransactionBinding
import com.evtanix.component.wt.neeq.feature.base.component.BaseTransactionViewModel
import com.evtanix.component.wt.neeq.feature.base.component.StockInfo
import com.evtanix.component.wt.neeq.feature.base.component.StockInfoViewModel
import com.evtanix.component.wt.neeq.feature.base.component.StockPriceViewModel
import com.evtanix.component.wt.neeq.feature.base.component.TransactionHelper
import com.evtanix.component.wt.neeq.feature.base.component.createAppointmentNumberWatcher
import com.evtanix.component.wt.neeq.feature.base.component.createOtherAccountWatcher
import com.evtanix.component.wt.neeq.feature.base.component.createOtherSeatWatcher
import com.evtanix.component.wt.neeq.feature.base.component.createPriceWatcher
import com.evtanix.component.wt.neeq.feature.base.component.createQuantityWatcher
import com.evtanix.component.wt.neeq.feature.base.component.util.EditTextHelper
import com.evtanix.component.wt.neeq.feature.base.data.ActionType
import com.evtanix.component.wt.neeq.feature.base.data.BusinessType
import com.evtanix.component.wt.neeq.feature.base.data.IDataRepository
import com.evtanix.component.wt.neeq.feature.base.keyboard.TradeAmountCalculator
import com.evtanix.component.wt.neeq.feature.holding.HoldingViewModel
import com.evtanix.plat.android.R
import javax.inject.Inject

/**
 * 新三板买卖委托页面基类。actionType 决定买入或卖出，businessType 决定业务类别；
 * 子类提供股票搜索和数量计算工具。
 */
abstract class BaseTransactionPage(
    val actionType: ActionType,
    val businessType: BusinessType
) : Hilt_BaseTransactionPage() {

    /**
     * Injected when the page becomes available (see Hilt_BaseTransactionPage), before onCreate
     * builds the view model from it.
     */
    @Inject
    lateinit var stockPriceViewModel: StockPriceViewModel

    /**
     * This repository is passed to both the page's view model and the HoldingViewModel built for
     * it, so it must be injected before viewModel is first read.
     */
    @Inject
    lateinit var dataRepository: IDataRepository

    /**
     * The binding is created on the first read of viewBinding.
     */
    private val viewBindingLazy: Lazy<HxWtNeeqPageTransactionBinding> =
        ViewBindingLazy(HxWtNeeqPageTransactionBinding::class, this, null)

    override val viewBinding: HxWtNeeqPageTransactionBinding
        get() = viewBindingLazy.value

    /**
     * The factory ignores modelClass and always builds a BaseTransactionNeeqViewModel with a new
     * StockInfoViewModel and HoldingViewModel. ViewModelProvider calls it only when this owner
     * does not already hold an instance.
     */
    private val viewModelLazy = lazy {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return BaseTransactionNeeqViewModel(
                    context.applicationContext,
                    StockInfoViewModel(),
                    HoldingViewModel(dataRepository),
                    stockPriceViewModel,
                    actionType,
                    businessType,
                    dataRepository
                ) as T
            }
        })[BaseTransactionNeeqViewModel::class.java]
    }

    override val viewModel: BaseTransactionNeeqViewModel
        get() = viewModelLazy.value

    /**
     * Created once in onCreate by createStockSearch.
     */
    lateinit var stockSearch: WTStockSearch

    /**
     * Created once in onCreate by createTradeAmountCalculator.
     */
    lateinit var tradeAmountCalculator: TradeAmountCalculator

    override fun onCreate() {
        super.onCreate()
        // It is created before bindStockSearch and the code click listener, which both use it.
        // onRemove also reads this lateinit.
        stockSearch = createStockSearch()
        bindStockSearch(stockSearch)
        tradeAmountCalculator = createTradeAmountCalculator()

        viewBinding.componentWtTransaction.let {
            it.componentStockCode.setOnClickListener {
                stockSearch.showSearch("")
            }
            // The price field feeds updatePrice, the protection price field updatePriceProtect and
            // the quantity field updateQuantity; each observer below writes its value back.
            val priceViewModel: BaseTransactionViewModel = viewModel
            val priceWatcher = priceViewModel.createPriceWatcher(it.sivStockPrice.editTextView)
            val priceProtectWatcher = viewModel.createPriceWatcher(it.sivStockPriceProtect.editTextView)
            val quantityWatcher = viewModel.createQuantityWatcher()
            it.sivStockPrice.editTextView.addTextChangedListener(priceWatcher)
            it.sivStockPriceProtect.editTextView.addTextChangedListener(priceProtectWatcher)
            it.sivQuantity.editTextView.addTextChangedListener(quantityWatcher)
            // The price fields take as many decimals as the stock's price has.
            viewModel.priceDecimals.observe(this) { decimals ->
                it.sivStockPrice.editTextView.removeTextChangedListener(priceWatcher)
                it.sivStockPrice.setDecimalPlaces(decimals)
                it.sivStockPrice.editTextView.addTextChangedListener(priceWatcher)
                it.sivStockPriceProtect.editTextView.removeTextChangedListener(priceProtectWatcher)
                it.sivStockPriceProtect.setDecimalPlaces(decimals)
                it.sivStockPriceProtect.editTextView.addTextChangedListener(priceProtectWatcher)
            }
            // The price is written back on every change, including the null the view model sets
            // when a market order is chosen.
            viewModel.price.observe(this) { price ->
                EditTextHelper.setTextKeepingSelection(it.sivStockPrice.editTextView, price, priceWatcher)
            }
            viewModel.priceProtect.observe(this) { price ->
                EditTextHelper.setTextKeepingSelection(it.sivStockPriceProtect.editTextView, price, priceProtectWatcher)
            }
            // The quantity is written back on every change, including the null set each time the
            // declaration type changes.
            viewModel.quantity.observe(this) { quantity ->
                EditTextHelper.setTextKeepingSelection(it.sivQuantity.editTextView, quantity, quantityWatcher)
            }
            // The code view shows the picked stock's code and name; a name from the stock's detail
            // replaces the picked one.
            viewModel.tradeStockInfo.observe(this) { stock ->
                it.componentStockCode.setStockValue((stock as? StockInfo)?.stockName, stock?.stockCode)
            }
            // Empty names are ignored, so the name taken from tradeStockInfo stays shown.
            viewModel.stockName.observe(this) { name ->
                if (!name.isNullOrEmpty()) {
                    it.componentStockCode.stockName = name
                }
            }
            // The confirm-info fields only feed the view model; no observer writes their values
            // back.
            it.etAppointmentNumber.addTextChangedListener(viewModel.createAppointmentNumberWatcher())
            it.etOtherAccount.addTextChangedListener(viewModel.createOtherAccountWatcher())
            it.etOtherSeat.addTextChangedListener(viewModel.createOtherSeatWatcher())
            // The button calls requestTransactionConfirm(true); a message with
            // MESSAGE_ID_TRANSACTION_CONFIRM is handled in showCustomMessage.
            it.flTransaction.setOnClickListener {
                viewModel.requestTransactionConfirm(true)
            }
            // SELL shows the sale label, and any other side, including UNDEFINED, shows the buy
            // label.
            it.tvTransaction.setText(if (actionType == ActionType.SELL) R.string.hx_wt_neeq_sale else R.string.hx_wt_neeq_buy)
        }
    }

    override fun onRemove() {
        super.onRemove()
        // Clearing the listener drops the search's lambda, which refers to this page's view model.
        stockSearch.setOnItemClickListener(null)
        viewModel.unsubscribeSecurity()
    }

    override fun showCustomMessage(messageInfo: MessageInfo) {
        // The view model asks for a confirmation with MESSAGE_ID_TRANSACTION_CONFIRM; confirming
        // places the order directly.
        if (messageInfo.id == BaseTransactionViewModel.MESSAGE_ID_TRANSACTION_CONFIRM) {
            // The dialog title follows the same side rule as the button label.
            val title = context.getString(
                if (actionType == ActionType.SELL) R.string.hx_wt_neeq_sale else R.string.hx_wt_neeq_buy
            )
            TransactionHelper.showDialogTransactionConfirm(
                this, context, title, messageInfo.content,
                context.getString(R.string.hx_wt_neeq_btn_positive), actionType, viewModel
            )
        } else {
            // Messages with any other id go to the default handling.
            super.showCustomMessage(messageInfo)
        }
    }

    private fun bindStockSearch(stockSearch: WTStockSearch) {
        stockSearch.setOnItemClickListener { obj, _ ->
            stockSearch.dismissSearch()
            // A picked stock replaces the current one; an empty string result clears it.
            if (obj is EQBasicStockInfo) {
                // Null fields become "", so updateStockCode always receives non-null strings.
                viewModel.updateStockCode(obj.mStockName ?: "", obj.mStockCode ?: "", obj.mMarket ?: "")
            } else if ("" == obj) {
                // An empty string result clears the stock, passing empty name, code and market.
                viewModel.updateStockCode("", "", "")
            }
        }
    }

    /**
     * Called once in onCreate, before the search is bound.
     */
    abstract fun createStockSearch(): WTStockSearch

    /**
     * Called once in onCreate, after the stock search is created.
     */
    abstract fun createTradeAmountCalculator(): TradeAmountCalculator
}
