/*
 * Screen for selling a convertible bond back (回售). The user picks a bond by search or by tapping a
 * holding row, enters price and quantity on the numeric keyboard, and submits. The view model
 * answers with message 100001, which opens a dialog whose neutral button sends the final confirm.
 * The view model is built over the stock info and holding view models and the sale repository.
 * onCreate wires watchers from the inputs into the view model and observers from the view model
 * back onto the inputs and the submit button. Each return to the foreground refreshes the stock
 * info and reloads the holding list.
 */
package com.evtanix.component.wt.neeq.convertiblebond.swap.sale

import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.evtanix.android.component.search.WTStockSearch
import com.evtanix.android.dialogmanager.custom.customTransactionView
import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.blade.uiframework.uicontroller.viewmodel.parentViewModels
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.dialog.bindLifecycle
import com.evtanix.component.base.dialog.wrapper.ConnectionStatusDialogWrapper
import com.evtanix.component.base.page.query.v3.HXBaseQueryView
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.page.query.v3.common.HXCommonQueryAdapter
import com.evtanix.component.base.utils.setDebouncedClickListener
import com.evtanix.component.wt.neeq.base.util.DialogContentHelper
import com.evtanix.component.wt.neeq.convertiblebond.swap.base.data.IDataRepository
import com.evtanix.component.wt.neeq.convertiblebond.swap.base.data.IDataRepositorySale
import com.evtanix.component.wt.neeq.convertiblebond.swap.holding.HoldingViewModel
import com.evtanix.component.wt.neeq.databinding.HxWtNeeqPageConvertibleBondSwapSaleBinding
import com.evtanix.component.wt.neeq.feature.base.component.StockInfoViewModel
import com.evtanix.component.wt.neeq.feature.base.component.util.EditTextHelper
import com.evtanix.component.wt.neeq.feature.base.data.bean.Position
import com.evtanix.plat.android.R
import com.evtanix.ui.style.keyboard.key.TextKeyBinder
import com.evtanix.ui.style.keyboard.keyboard.impl.INumberKeyboard
import javax.inject.Inject

/**
 * 可转债回售的界面：与转股页面相同的流程，没有股份性质选择
 */
@HXPageEntryPoint
class ConvertibleBondSalePage : Hilt_ConvertibleBondSalePage() {

    /**
     * dataRepository drives the sell-back requests, while holdingDataRepository only feeds
     * HoldingViewModel.
     */
    @Inject
    lateinit var dataRepository: IDataRepositorySale

    @Inject
    lateinit var holdingDataRepository: IDataRepository

    override val viewBinding: HxWtNeeqPageConvertibleBondSwapSaleBinding by ViewBindingLazy(
        HxWtNeeqPageConvertibleBondSwapSaleBinding::class,
        this,
        null
    )

    /**
     * The factory reads stockInfoViewModel and holdingViewModel, so the first read of viewModel
     * also creates those two. The page and the view model then share the same instances.
     */
    override val viewModel: ConvertibleBondSaleViewModel by viewModels<ConvertibleBondSaleViewModel> {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return ConvertibleBondSaleViewModel(context.applicationContext, stockInfoViewModel, holdingViewModel, dataRepository) as T
            }
        }
    }

    val stockInfoViewModel: StockInfoViewModel by viewModels<StockInfoViewModel>()

    /**
     * Held lazily as one object, so the parent lookup and the local fallback below use the same
     * factory.
     */
    private val holdingViewModelFactory: ViewModelProvider.Factory by lazy {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return HoldingViewModel(holdingDataRepository) as T
            }
        }
    }

    // 优先与父页面共用持仓 ViewModel，取不到时使用本页面自己的
    val holdingViewModel: HoldingViewModel by try {
        // Both branches use holdingViewModelFactory, so the local fallback is also built over
        // holdingDataRepository. Whichever delegate is chosen here is kept for the page's life.
        parentViewModels<HoldingViewModel> { holdingViewModelFactory }
    } catch (e: Exception) {
        viewModels<HoldingViewModel> { holdingViewModelFactory }
    }

    /**
     * Called after every change to stock, price or quantity, so the button state always follows
     * isTransactionEnable.
     */
    private fun updateTransactionButton() {
        viewBinding.btnTransaction.isEnabled = viewModel.isTransactionEnable()
    }

    override fun onCreate() {
        super.onCreate()

        // Each watcher is created once and kept. The same instance is registered on its input and
        // also passed to setTextKeepingSelection when the observers write values back.
        val quantityWatcher = viewModel.quantityWatcher()
        val priceWatcher = viewModel.priceWatcher()

        viewBinding.apply {
            tvStockCode.setDebouncedClickListener {
                stockSearch.showSearch(viewModel.tradeStockInfo.value?.stockCode ?: "")
            }


            // 数量输入
            sivQuantity.apply {
                // Quantity stays disabled until a stock is chosen; the tradeStockInfo observer
                // turns it on.
                isEnabled = false
                // The point key of this keyboard types "000" instead of a decimal point. Quantity
                // can therefore take only whole numbers, and one tap turns 5 into 5000.
                inputManager.bindKeyboard(
                    this@ConvertibleBondSalePage,
                    editTextView,
                    INumberKeyboard::class.java,
                    cslRoot
                ).setPointKeyBinder(TextKeyBinder("000"))
                editTextView.addTextChangedListener(quantityWatcher)
            }

            // 价格输入
            tvPrice.apply {
                // Price keeps the plain numeric keyboard, decimal point included.
                inputManager.bindKeyboard(
                    this@ConvertibleBondSalePage,
                    this,
                    INumberKeyboard::class.java,
                    cslRoot
                )
                addTextChangedListener(priceWatcher)
            }

            btnTransaction.setDebouncedClickListener {
                viewModel.requestTransaction()
            }
        }

        viewModel.apply {

            // An empty or null code clears the code and price and disables both inputs. Otherwise
            // the code and name are shown and both inputs are enabled, with minus off and plus on;
            // the quantity observer turns minus on once a non-zero quantity arrives.
            tradeStockInfo.observe(this) {
                //刷新代码 名称
                if (it?.stockCode.isNullOrEmpty()) {
                    viewBinding.tvStockCode.text = null
                    viewBinding.apply {
                        tvPrice.text = null
                        tvPrice.isEnabled = false
                        sivQuantity.isEnabled = false
                    }
                } else {
                    // Code 123456 with name AB shows "123456 AB"; a missing name leaves a trailing
                    // space.
                    viewBinding.tvStockCode.text =
                        "${it?.stockCode.orEmpty()} ${it?.stockName.orEmpty()}"
                    viewBinding.apply {
                        tvPrice.isEnabled = true
                        sivQuantity.isEnabled = true
                        sivQuantity.setMinusEnable(false)
                        sivQuantity.setPlusEnable(true)
                    }
                }
                updateTransactionButton()
            }
            price.observe(this) {
                // priceWatcher is passed to the helper along with the value; it is the same
                // instance registered on tvPrice above.
                EditTextHelper.setTextKeepingSelection(viewBinding.tvPrice, it, priceWatcher)
                updateTransactionButton()
            }
            quantity.observe(this) {
                // Minus is on for any non-empty quantity other than "0": "0" turns it off and "12"
                // turns it on. Text that is not an Int, such as "1.5" or "99999999999", also turns
                // it on, because toIntOrNull returns null and null is not 0.
                if (it.isNullOrEmpty().not() && it?.toIntOrNull() != 0) {
                    viewBinding.sivQuantity.setMinusEnable(true)
                } else {
                    viewBinding.sivQuantity.setMinusEnable(false)
                }
                EditTextHelper.setTextKeepingSelection(viewBinding.sivQuantity.editTextView, it, quantityWatcher)
                updateTransactionButton()
            }
            // The available amount text goes straight into the limit quantity view, unformatted.
            orderAvailableAmount.observe(this) {
                viewBinding.kvvLimitQuantity.valueText = it
            }
        }
        viewBinding.tableHolding.apply {
            setAdapter(HXCommonQueryAdapter(context))
            // A tap reads the Position stored under "ITEM" in the tapped row; a missing model, row
            // or item does nothing. Otherwise the bond is chosen with an empty market, and the
            // form is scrolled into view.
            tableView.setOnRowClickListener { rowIndex, _ ->
                val position = viewModel.holdingViewModel.model?.getRow(rowIndex)?.get<Position>("ITEM") ?: return@setOnRowClickListener
                onStockChosen(position.symbolName, position.symbol, "")
                viewBinding.cslRoot.smoothScrollToChild(viewBinding.llTransaction)
            }
            // The load-more listener is attached but then switched off with
            // setEnableLoadMore(false).
            setOnLoadMoreListener(object : HXBaseQueryView.OnLoadMoreDataListener { override fun onLoadMore(model: HXQueryModel?, position: Int, count: Int, tag: String?) {
                holdingViewModel.loadMoreData(model, position, count, tag)
            } })
            setEnableLoadMore(false)
        }
        // Each new query model replaces the table's model and finishes any pending load-more as
        // successful.
        viewModel.holdingViewModel.queryModel.observe(this) {
            viewBinding.tableHolding.setModel(it)
            viewBinding.tableHolding.tableView.finishLoadMore(true)
        }
    }

    /**
     * Runs on every return to the foreground, not only the first, so stock info and holdings are
     * queried again each time.
     */
    override fun onForeground() {
        super.onForeground()
        viewModel.refreshStockInfo()
        viewModel.holdingViewModel.loadDefaultData()
    }

    override fun showCustomMessage(messageInfo: MessageInfo) {
        when (messageInfo.id) {
            // Only message id 100001 opens the confirm dialog; every other id falls into the empty
            // else branch.
            100001 -> {
                DialogContentHelper.parseItems(messageInfo.content).let {
                    HXDialogHelper.getSimpleDialogBuilder()
                        .setTitle(messageInfo.title)
                        .customTransactionView(context, it)
                        .addPositiveButton(R.string.hx_wt_neeq_btn_negative)
                        .addNeutralButton(R.string.hx_wt_neeq_btn_positive) { _, _ ->
                            viewModel.requestTransactionConfirm()
                        }.build(context)
                        .bindLifecycle(this).let {
                            ConnectionStatusDialogWrapper(it, this@ConvertibleBondSalePage).show()
                        }
                }

            }
            else -> {
            }
        }
    }

    /**
     * Search type 1, the same value the declaration pages use.
     */
    override fun createStockSearch(): WTStockSearch {
        return WTStockSearch(context, 1)
    }

    /**
     * Both search results and holding row taps end up here; holding taps pass an empty market.
     */
    override fun onStockChosen(stockName: String, stockCode: String, stockMarket: String) {
        viewModel.updateStockCode(stockName, stockCode, stockMarket)
    }

}
