/*
 * A base page for the convertible-bond sale declaration form that links five input fields to a
 * shared view model in both directions. In onCreate, the view model makes one text watcher per
 * field. The watcher is added to its edit text and also handed to
 * EditTextHelper.setTextKeepingSelection when the observed value is written back into that field.
 * Subclasses supply the button text, the backgrounds and the plus and minus icons through five
 * abstract resource getters. Each observer ends with refreshTransactionButton, so the button state
 * follows every change.
 */
package com.evtanix.component.wt.neeq.convertiblebond.saleconfimdecl.base

import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.utils.setDebouncedClickListener
import com.evtanix.component.wt.neeq.convertiblebond.base.BaseStockSearchPage
import com.evtanix.component.wt.neeq.databinding.HxWtNeeqPageConvertibleBondSaleConfirmDeclBaseBinding
import com.evtanix.component.wt.neeq.feature.base.component.util.EditTextHelper
import com.evtanix.input.IHXInputManager
import com.evtanix.input.keyboard.impl.INumberKeyboard
import com.evtanix.input.keyboard.impl.INumberLetterKeyboard
import com.evtanix.router.Router

/**
 * 可转债
 *  -> 卖出申报
 *      ->申报
 */

abstract class BaseTransactionPage<VM : BaseTransactionViewModel> : BaseStockSearchPage() {
    private val viewBindingLazy =
        ViewBindingLazy(HxWtNeeqPageConvertibleBondSaleConfirmDeclBaseBinding::class, this, null)
    /**
     * This is typed as BaseTransactionViewModel rather than VM, so viewModel exposes only the base
     * type's members.
     */
    private val viewModelLazy: Lazy<BaseTransactionViewModel> =
        viewModels<BaseTransactionViewModel>()
    /**
     * The service is looked up through Router once, on first use. It may be null, and then every
     * register call below is skipped by the safe calls, leaving the fields without a custom
     * keyboard.
     */
    private val inputManagerLazy = lazy<IHXInputManager?> {
        Router.getService(IHXInputManager::class.java)
    }
    private val inputManager2 get() = inputManagerLazy.value

    // 按当前输入刷新交易按钮的可用状态
    fun refreshTransactionButton() {
        // Whether the button is enabled comes only from isTransactionEnable. Each observer in
        // onCreate calls this after updating its field.
        viewBinding.btnTransaction.isEnabled = viewModel.isTransactionEnable()
    }

    override val viewBinding: HxWtNeeqPageConvertibleBondSaleConfirmDeclBaseBinding
        get() = viewBindingLazy.value
    override val viewModel: BaseTransactionViewModel
        get() = viewModelLazy.value

    /**
     * These five getters are read during onCreate, so a subclass must be able to answer them at
     * that point.
     */
    abstract fun getButtonTextResId(): Int
    abstract fun getButtonBackgroundResId(): Int
    abstract fun getInputBackgroundResId(): Int
    abstract fun getPlusResId(): Int
    abstract fun getMinusResId(): Int

    override fun onCreate() {
        super.onCreate()

        // The watchers are created before the views are set up. Each instance is used twice: once
        // as the field's listener and once when its observer writes the value back.
        val priceWatcher = viewModel.createPriceWatcher()
        val quantityWatcher = viewModel.createQuantityWatcher()
        val appointmentNumberWatcher = viewModel.createAppointmentNumberWatcher()
        val otherStockholderWatcher = viewModel.createOtherStockholderWatcher()
        val otherSeatWatcher = viewModel.createOtherSeatWatcher()

        viewBinding.tvStockCode.setDebouncedClickListener {
            // The search opens pre-filled with the current stock code, or with an empty string
            // when no stock is set.
            stockSearch.showSearch(viewModel.tradeStockInfo.value?.stockCode.orEmpty())
        }

        viewBinding.sivPrice.apply {
            // Price and quantity stay disabled until tradeStockInfo delivers a non-empty stock
            // code.
            isEnabled = false
            setMinusRes(getMinusResId())
            setPlusRes(getPlusResId())
            setBackgroundResource(getInputBackgroundResId())
            inputManager2?.register(
                this@BaseTransactionPage,
                editTextView,
                INumberKeyboard::class.java,
                viewBinding.root,
            )
            editTextView.addTextChangedListener(priceWatcher)
        }

        viewBinding.sivQuantity.apply {
            isEnabled = false
            setMinusRes(getMinusResId())
            setPlusRes(getPlusResId())
            setBackgroundResource(getInputBackgroundResId())
            inputManager2?.register(
                this@BaseTransactionPage,
                editTextView,
                INumberKeyboard::class.java,
                viewBinding.root,
            )?.apply {
                // This runs only when register returns a keyboard. Its point key is labelled "000"
                // and appends three zeros to the quantity, so "5" becomes "5000".
                setPointKey(text = "000", listener = { _, _, _ ->
                    editTextView.setText(editTextView.text.toString() + "000")
                })
            }
            editTextView.addTextChangedListener(quantityWatcher)
        }

        // The stockholder, seat and appointment-number fields use the number-letter keyboard
        // instead of the number keyboard.
        viewBinding.etOtherStockholder.apply {
            inputManager2?.register(
                this@BaseTransactionPage,
                this,
                INumberLetterKeyboard::class.java,
                viewBinding.root,
            )
            addTextChangedListener(otherStockholderWatcher)
        }

        viewBinding.etOtherSeat.apply {
            inputManager2?.register(
                this@BaseTransactionPage,
                this,
                INumberLetterKeyboard::class.java,
                viewBinding.root,
            )
            addTextChangedListener(otherSeatWatcher)
        }

        viewBinding.etAppointmentNumber.apply {
            inputManager2?.register(
                this@BaseTransactionPage,
                this,
                INumberLetterKeyboard::class.java,
                viewBinding.root,
            )
            addTextChangedListener(appointmentNumberWatcher)
        }

        viewBinding.btnTransaction.apply {
            text = resources.getText(getButtonTextResId())
            setBackgroundResource(getButtonBackgroundResId())
            setDebouncedClickListener {
                // The click does not check the transaction conditions itself. It relies on the
                // button being disabled by refreshTransactionButton.
                viewModel.requestTransaction()
            }
        }

        viewModel.apply {
            // 观察证券信息
            tradeStockInfo.observe(this@BaseTransactionPage) { stock ->
                if (stock?.stockCode.isNullOrEmpty()) {
                    viewBinding.apply {
                        tvStockCode.text = null
                        sivPrice.isEnabled = false
                        sivQuantity.isEnabled = false
                    }
                } else {
                    viewBinding.apply {
                        // This shows the code and name joined by a space, for example "123456
                        // Name". A missing name leaves a trailing space.
                        tvStockCode.text = (stock?.stockCode ?: "") + " " + (stock?.stockName ?: "")
                        sivPrice.apply {
                            isEnabled = true
                            setMinusEnable(false)
                            setMinusEnable(true)
                        }
                        sivQuantity.apply {
                            isEnabled = true
                            setMinusEnable(false)
                            setMinusEnable(true)
                        }
                    }
                }
                refreshTransactionButton()
            }

            // 观察价格变化
            price.observe(this@BaseTransactionPage) {
                EditTextHelper.setTextKeepingSelection(
                    viewBinding.sivPrice.editTextView,
                    it,
                    watcher = priceWatcher
                )
                // Minus is disabled for an empty price or one that parses to zero, such as "0" or
                // "0.00". Text like "." does not parse, so its result is null rather than 0.0, and
                // minus stays enabled.
                if (it.isNullOrEmpty()) {
                    viewBinding.sivPrice.setMinusEnable(false)
                } else {
                    if (it.toDoubleOrNull() == 0.0) {
                        viewBinding.sivPrice.setMinusEnable(false)
                    } else {
                        viewBinding.sivPrice.setMinusEnable(true)
                    }
                }
                refreshTransactionButton()
            }

            // 观察数量变化
            quantity.observe(this@BaseTransactionPage) {
                EditTextHelper.setTextKeepingSelection(
                    viewBinding.sivQuantity.editTextView,
                    it,
                    watcher = quantityWatcher
                )
                if (it.isNullOrEmpty()) {
                    viewBinding.sivQuantity.setMinusEnable(false)
                } else {
                    // Quantity is parsed as an integer. "0" and "00" disable minus, while "1.5"
                    // does not parse and leaves minus enabled.
                    if (it.toIntOrNull() == 0) {
                        viewBinding.sivQuantity.setMinusEnable(false)
                    } else {
                        viewBinding.sivQuantity.setMinusEnable(true)
                    }
                }
                refreshTransactionButton()
            }

            // The three text fields below only mirror their values and refresh the button. They
            // have no stepper state.
            otherStockholder.observe(this@BaseTransactionPage) {
                EditTextHelper.setTextKeepingSelection(
                    viewBinding.etOtherStockholder,
                    it,
                    watcher = otherStockholderWatcher
                )
                refreshTransactionButton()
            }

            otherSeat.observe(this@BaseTransactionPage) {
                EditTextHelper.setTextKeepingSelection(
                    viewBinding.etOtherSeat,
                    it,
                    watcher = otherSeatWatcher
                )
                refreshTransactionButton()
            }

            appointmentNumber.observe(this@BaseTransactionPage) {
                EditTextHelper.setTextKeepingSelection(
                    viewBinding.etAppointmentNumber,
                    it,
                    watcher = appointmentNumberWatcher
                )
                refreshTransactionButton()
            }
        }
    }

    override fun onForeground() {
        super.onForeground()
        // Holding data is reloaded each time the page returns to the foreground, not only on first
        // creation.
        viewModel.holdingViewModel.loadDefaultData()
    }

    override fun onStockChosen(stockName: String, stockCode: String, stockMarket: String) {
        // The search result goes only to the view model. The field text and enabled states then
        // update through the tradeStockInfo observer.
        viewModel.updateStockCode(stockName, stockCode, stockMarket)
    }
}
