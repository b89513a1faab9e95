/*
 * Sell variant of the flash-order trading page. It plugs sell-side drawables and strings, a sale
 * amount calculator and TransactionSellViewModel into the base page it extends, which reads each
 * override on demand. viewModel and viewBinding are created lazily on first read, so nothing is
 * built when the page object is constructed.
 */
package com.evtanix.component.wt.transaction.flashorder.sell

import android.view.LayoutInflater

import androidx.annotation.DrawableRes

import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.wt.transaction.common.keyboard.SaleAmountCalculator
import com.evtanix.component.wt.transaction.common.keyboard.TradeAmountCalculator
import com.evtanix.component.wt.transaction.databinding.HxWtTransactionFlashOrderBuyDialogBinding
import com.evtanix.plat.android.R

import kotlin.Lazy
import kotlin.LazyThreadSafetyMode
import kotlin.lazy

/**
 * 卖出page类
 */
@HXPageEntryPoint
class TransactionSellPage : Hilt_TransactionSellPage() {
    /**
     * viewModels() yields a lazy delegate, and the viewModel getter below resolves it on its first
     * access.
     */
    private val viewModelLazy: Lazy<TransactionSellViewModel> = viewModels()
    override val viewModel: TransactionSellViewModel get() = viewModelLazy.value

    override fun tradePageId() = 2604

    private val viewBindingLazy: Lazy<HxWtTransactionFlashOrderBuyDialogBinding> =
        lazy(LazyThreadSafetyMode.NONE) {
            // The layout is inflated with no parent and is not attached. bind() fails if the sell
            // layout lacks any view that this binding class declares.
            HxWtTransactionFlashOrderBuyDialogBinding.bind(
                LayoutInflater.from(context).inflate(
                    R.layout.hx_wt_transaction_flash_order_sell_dialog,
                    null,
                    false
                )
            )
        }

    override val viewBinding: HxWtTransactionFlashOrderBuyDialogBinding
        get() = viewBindingLazy.value

    /**
     * One calculator instance is kept for the whole page and returned on every call, so any state
     * it holds carries over between calls.
     */
    private val tradeAmountCalculator: TradeAmountCalculator = SaleAmountCalculator(null, null)

    override fun tradeAmountCalculator(): TradeAmountCalculator = tradeAmountCalculator

    /**
     * This and the following overrides give the sell-styled resources the base page uses for the
     * submit button, stepper icons, input hints and available-quantity label.
     */
    @DrawableRes
    override fun submitButtonBackgroundRes(): Int {
        return R.drawable.hx_wt_transaction_flash_order_btn_sell_bg
    }

    override fun submitTextRes(): Int {
        return R.string.hx_wt_transaction_sale
    }

    @DrawableRes
    override fun minusIconRes(): Int {
        return R.drawable.hxui_icon_step_input_view_minus_sell_bg
    }

    @DrawableRes
    override fun plusIconRes(): Int {
        return R.drawable.hxui_icon_step_input_view_plus_sell_bg
    }

    @DrawableRes
    override fun stepInputBackgroundRes(): Int {
        return R.drawable.hxui_step_input_view_sell_bg
    }

    override fun priceHintRes(): Int {
        return R.string.hx_wt_transaction_et_stock_price_hint_sale
    }

    override fun quantityHintRes(): Int {
        return R.string.hx_wt_transaction_et_stock_num_hint_sale
    }

    override fun availableQuantityLabelRes(): Int {
        return R.string.hx_wt_transaction_stock_num_could_sell
    }
}
