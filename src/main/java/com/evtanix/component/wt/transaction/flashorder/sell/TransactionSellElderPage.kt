/*
 * Builds the elder-mode sell dialog of the flash order flow on top of its generated Hilt_ base
 * class. It supplies a TransactionSellViewModel, a view binding inflated from the sell layout, a
 * sale amount calculator, and the sell-specific drawables, strings and page id that the base reads
 * through overrides.
 */
package com.evtanix.component.wt.transaction.flashorder.sell

import android.view.LayoutInflater

import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.wt.transaction.common.keyboard.SaleAmountCalculator
import com.evtanix.component.wt.transaction.common.keyboard.TradeAmountCalculator
import com.evtanix.component.wt.transaction.databinding.HxWtTransactionFlashOrderBuyDialogElderBinding
import com.evtanix.plat.android.R

@HXPageEntryPoint
class TransactionSellElderPage : Hilt_TransactionSellElderPage() {

    private val viewModelLazy = viewModels<TransactionSellViewModel>()

    // The sell layout is bound through the shared elder flash order dialog binding
    private val viewBindingLazy = lazy(LazyThreadSafetyMode.NONE) {
        // bind only succeeds if the sell layout contains every view id the buy binding requires,
        // and ViewBinding throws otherwise. Inflating with a null parent gives the root no parent
        // layout params.
        HxWtTransactionFlashOrderBuyDialogElderBinding.bind(
            LayoutInflater.from(context)
                .inflate(R.layout.hx_wt_transaction_flash_order_sell_dialog_elder, null, false)
        )
    }

    /**
     * One calculator is created with the page and returned on every call.
     */
    private val tradeAmountCalculator: TradeAmountCalculator = SaleAmountCalculator(null, null)
    override fun getTradeAmountCalculator(): TradeAmountCalculator = tradeAmountCalculator

    override val viewModel: TransactionSellViewModel get() {
        return viewModelLazy.value
    }

    /**
     * The first read triggers inflation. The lazy uses no synchronisation, so reads must stay on
     * one thread and happen once context is set.
     */
    override val viewBinding: HxWtTransactionFlashOrderBuyDialogElderBinding get() {
        return viewBindingLazy.value
    }

    override fun getStepInputBackgroundRes(): Int =
        R.drawable.hxui_step_input_view_sell_bg
    override fun getSubmitBackgroundRes(): Int =
        R.drawable.hx_wt_transaction_flash_order_btn_sell_bg
    override fun getPlusIconRes(): Int =
        R.drawable.hxui_icon_step_input_view_plus_sell_bg
    override fun getMinusIconRes(): Int =
        R.drawable.hxui_icon_step_input_view_minus_sell_bg

    override fun getSubmitTextRes(): Int =
        R.string.hx_wt_transaction_sale
    override fun getPriceHintRes(): Int =
        R.string.hx_wt_transaction_et_stock_price_hint_sale
    override fun getQuantityHintRes(): Int =
        R.string.hx_wt_transaction_et_stock_num_hint_sale
    override fun getLimitQuantityTextRes(): Int =
        R.string.hx_wt_transaction_stock_num_could_sell

    override fun getTradePageId(): Int =
        2604
}
