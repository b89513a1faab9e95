/*
 * Buy side of the convertible bond declaration screen. It supplies the buy-coloured button, input
 * and stepper resources and a stock search to the base page, and it opens the confirm dialog. Its
 * view model comes from BuyPageViewModelFactory, and the holding list view model is built over the
 * injected dataRepository. When the view model posts the declaration confirm message, the page
 * shows the tip's parsed items in a dialog. The confirm request is wired only to the neutral
 * button, which carries the hx_wt_neeq_btn_positive text, so any other choice leaves the
 * declaration unconfirmed.
 */
package com.evtanix.component.wt.neeq.convertiblebond.saleconfimdecl.buy

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.evtanix.android.component.search.WTStockSearch
import com.evtanix.android.dialogmanager.custom.customTransactionView
import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.dialog.bindLifecycle
import com.evtanix.component.base.dialog.wrapper.ConnectionStatusDialogWrapper
import com.evtanix.component.wt.neeq.base.util.DialogContentHelper
import com.evtanix.component.wt.neeq.convertiblebond.saleconfimdecl.base.BaseTransactionViewModel
import com.evtanix.component.wt.neeq.convertiblebond.saleconfimdecl.base.data.IDataRepository
import com.evtanix.component.wt.neeq.convertiblebond.saleconfimdecl.holding.HoldingViewModel
import com.evtanix.component.wt.neeq.feature.base.component.StockInfoViewModel
import com.evtanix.plat.android.R
import javax.inject.Inject

/**
 * 可转债 -> 成交确认申报 -> 买入申报
 */
@HXPageEntryPoint
class BuyPage : Hilt_BuyPage<BuyViewModel>() {

    /**
     * holdingViewModel's factory reads this field, so holdingViewModel must not be read before
     * injection. A lateinit read before that throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var dataRepository: IDataRepository

    // Built by BuyPageViewModelFactory on first access, after dataRepository has been injected.
    override val viewModel: BuyViewModel by viewModels<BuyViewModel> { BuyPageViewModelFactory(this) }

    val stockInfoViewModel: StockInfoViewModel by viewModels<StockInfoViewModel>()

    /**
     * The factory builds a HoldingViewModel whatever modelClass asks for. The unchecked cast holds
     * only because this delegate always requests HoldingViewModel.
     */
    val holdingViewModel: HoldingViewModel by viewModels<HoldingViewModel> {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                HoldingViewModel(dataRepository) as T
        }
    }

    override fun getButtonTextResId(): Int = R.string.hx_wt_neeq_buy
    override fun getButtonBackgroundResId(): Int = R.drawable.hx_wt_neeq_selector_buy_bg
    override fun getInputBackgroundResId(): Int = R.drawable.hxui_step_input_view_buy_bg
    override fun getPlusResId(): Int = R.drawable.hx_wt_neeq_selector_buy_plus
    override fun getMinusResId(): Int = R.drawable.hx_wt_neeq_selector_buy_minus

    /**
     * Uses search type 1, the same value as SalePage.
     */
    override fun createStockSearch(): WTStockSearch {
        return WTStockSearch(context, 1)
    }

    override fun showCustomMessage(messageInfo: MessageInfo) {
        // Only the declaration confirm tip opens the confirm dialog; other ids are ignored.
        if (messageInfo.id == BaseTransactionViewModel.MESSAGE_ID_TRANSACTION_CONFIRM) {
            val dialog = HXDialogHelper.getSimpleDialogBuilder()
                .setTitle(messageInfo.title)
                .customTransactionView(context, DialogContentHelper.parseItems(messageInfo.content))
                .addPositiveButton(R.string.hx_wt_neeq_btn_negative)
                .addNeutralButton(R.string.hx_wt_neeq_btn_positive) { _, _ ->
                    viewModel.requestTransactionConfirm()
                }
                .build(context)
                .bindLifecycle(this)
            // A new dialog is built and shown for each confirm message, so two messages in a row
            // open two dialogs.
            ConnectionStatusDialogWrapper(dialog, this).show()
        }
    }
}
