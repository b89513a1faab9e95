/*
 * Drives a tender-offer rescission form: the user types an offer code, the view model is asked for
 * its detail once the code has six characters, and the states it emits fill in the stock name and
 * available amount. Events arrive through viewModel.eventState, which is collected only while the
 * page is at least STARTED. The OK button pads the price and asks the view model for a
 * confirmation dialog, whose confirm calls confirmOrder. When
 * TenderOfferPropertyUtils.instance.enabled is set, a table is shown whose row clicks also query
 * detail; otherwise the table and its divider are hidden.
 */
package com.evtanix.component.wt.tenderoffer.rescission

import android.text.Editable
import android.text.Html
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.evtanix.component.base.utils.TradeMarketType
import com.evtanix.component.base.utils.setDebouncedClickListener
import com.evtanix.component.wt.tenderoffer.BaseTenderOfferQuery
import com.evtanix.component.wt.tenderoffer.TenderOfferViewModel
import com.evtanix.component.wt.tenderoffer.buildDefaultUnitText
import com.evtanix.component.wt.tenderoffer.getStandardYellowColor
import com.evtanix.component.wt.tenderoffer.getUnitString
import com.evtanix.component.wt.tenderoffer.showConfirmDialog
import com.evtanix.component.wt.tenderoffer.showConfirmOnlyDialog
import com.evtanix.component.wt.tenderoffer.base.TenderOfferConstant
import com.evtanix.component.wt.tenderoffer.base.databinding.HxPageWtTenderOfferRescissionShBinding
import com.evtanix.component.wt.tenderoffer.base.databinding.HxViewWtTenderOfferRescissionShBinding
import com.evtanix.component.wt.tenderoffer.data.StockInfo
import com.evtanix.component.wt.tenderoffer.property.TenderOfferPropertyUtils
import com.evtanix.input.keyboard.impl.IClassicTradeKeyboard
import com.evtanix.input.keyboard.impl.INumberKeyboard
import com.evtanix.lib.hxui.widget.table.HXUITableView
import kotlinx.coroutines.launch

open class BaseTenderOfferRescissionSH :
    BaseTenderOfferQuery<HxPageWtTenderOfferRescissionShBinding, TenderOfferViewModel>() {

    /**
     * Binds the included form to the page binding's root on first use, so viewBinding must already
     * be set before includeView is read.
     */
    private val includeViewLazy = lazy { HxViewWtTenderOfferRescissionShBinding.bind(viewBinding.root) }
    val includeView: HxViewWtTenderOfferRescissionShBinding get() = includeViewLazy.value

    override fun initLiveData() {
        lifecycleScope.launch {
            viewModel.eventState
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect { state ->
                    when {
                        // The when takes the first matching branch, so if a state sets several
                        // flags, the tip message wins over the confirm text and detail updates.
                        state.isTipMessageInfo && state.messageInfo != null -> {
                            showConfirmOnlyDialog(state.messageInfo) { msg ->
                                if (msg.id == 3004) {
                                    if (TenderOfferPropertyUtils.instance.enabled) {
                                        // Load-more is switched off before refreshData, the same
                                        // as in initView.
                                        getQueryView().setEnableLoadMore(false)
                                        refreshData()
                                    }
                                    resetForm(true)
                                }
                            }
                        }

                        state.isTextConfirm && state.messageInfo != null -> {
                            showConfirmDialog(state.messageInfo) { _ ->
                                viewModel.confirmOrder(state.offerOrder)
                            }
                        }

                        state.isOfferDetail -> {
                            includeView.tvStockName.setText("")
                            // Setting a six-character symbol here inserts six characters at once,
                            // which the code watcher skips, so this does not start another detail
                            // query.
                            includeView.etOfferCode.setText(state.stockInfo?.symbol ?: "")
                            includeView.etOfferCode.clearFocus()
                        }

                        state.isQueryInsertOrderAmount && state.orderAmount != null -> {
                            includeView.tvStockName.setText(state.orderAmount.symbolName)
                            // Shows the amount in yellow followed by its unit; for example, amount
                            // 1,000 with an empty unit shows 1,000 in yellow and then
                            // getUnitString().
                            includeView.tvAvailableNumber.text = Html.fromHtml(
                                "<font color='${getStandardYellowColor()}'>${state.orderAmount.formattedAmount}</font> ${
                                    state.orderAmount
                                        .unit.ifEmpty { getUnitString() }
                                }"
                            )
                            // A new amount query empties the quantity and price the user may have
                            // typed for the previous code.
                            includeView.etAdvanceNumber.setText("")
                            includeView.etApplyPrice.setText("")
                        }
                    }
                }
        }
    }

    override fun initKeyboards() {
        inputManager2.register(
            this,
            includeView.etOfferCode,
            IClassicTradeKeyboard::class.java
        )
        inputManager2.register(this, includeView.etApplyPrice, INumberKeyboard::class.java)
        // register can return null, hence the safe call; the quantity keyboard hides its decimal
        // point key.
        inputManager2.register(
            this,
            includeView.etAdvanceNumber,
            INumberKeyboard::class.java
        )?.setPointKey(visibility = false)
    }

    override fun initView() {
        if (TenderOfferPropertyUtils.instance.enabled) {
            getTableView4().setOnRowClickListener(::onRowClick)
            getQueryView().setEnableLoadMore(false)
        } else {
            getTableView4().visibility = View.GONE
            viewBinding.viewDivider2.visibility = View.GONE
        }

        includeView.tvStockName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun afterTextChanged(p0: Editable?) {}

            // count is the number of characters just inserted, so setText("") hides the name and
            // any non-empty text shows it.
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                includeView.tvStockName.visibility = if (count == 0) View.GONE else View.VISIBLE
            }
        })
        includeView.etApplyPrice.addTextChangedListener(object : TextWatcher {
            // Holds the text from before each change so formatDecimalInput gets both the old and
            // the new price text.
            private var lastText: String = ""
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                lastText = p0.toString()
            }

            override fun onTextChanged(p0: CharSequence?, start: Int, before: Int, count: Int) {
                TenderOfferConstant.formatDecimalInput(lastText, p0, includeView.etApplyPrice)
            }

            override fun afterTextChanged(p0: Editable?) {}

        })
        includeView.etOfferCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun afterTextChanged(p0: Editable?) {}
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                // An emptied code clears the rest of the form; false avoids setting the already
                // empty code again.
                if (TextUtils.isEmpty(text)) {
                    resetForm(false)
                    return
                }
                // A change that inserts six characters at once returns here without querying or
                // clearing.
                if (count == 6) return
                when (text?.length) {
                    // The query carries only the typed code, an empty name and the SHA exchange
                    // id; the view model fills in the rest.
                    6 -> viewModel.queryOfferDetailFromUserInput(
                        StockInfo(
                            text.toString(),
                            "",
                            exchangeId = TradeMarketType.SHA
                        )
                    )

                    else -> {
                        // Any length other than six drops the shown name, the amount text and the
                        // view model's stock info.
                        includeView.tvStockName.text = ""
                        includeView.tvAvailableNumber.text = buildDefaultUnitText()
                        viewModel.clearStockInfo()
                    }
                }
            }
        })

        includeView.btnOk.setDebouncedClickListener {
            // Padding runs first so the price read on the next line already includes the added
            // zeros.
            TenderOfferConstant.fillTrailingZeros(includeView.etApplyPrice)
            val price = includeView.etApplyPrice.text?.toString() ?: ""
            val amount = includeView.etAdvanceNumber.text?.toString() ?: ""
            inputManager2.hideCurrentKeyboard()
            viewModel.showRescissionSHConfirmDialog(price, amount)
        }
    }

    override fun onForeground() {
        super.onForeground()
        // Coming back with a full six-character code re-queries the detail; otherwise the name and
        // amount go back to their defaults.
        if (includeView.etOfferCode.text.length == 6) {
            viewModel.queryOfferDetailFromOnForeground()
        } else {
            includeView.tvStockName.text = ""
            includeView.tvAvailableNumber.text = buildDefaultUnitText()
        }
    }

    /**
     * With isReset true the code is cleared too, and emptying a non-empty code also fires the code
     * watcher, which runs resetForm(false).
     */
    private fun resetForm(isReset: Boolean) {
        if (isReset) {
            includeView.etOfferCode.setText("")
        }
        viewModel.clearStockInfo()
        includeView.etApplyPrice.setText("")
        includeView.tvStockName.setText("")
        includeView.etAdvanceNumber.setText("")
        includeView.tvAvailableNumber.text = buildDefaultUnitText()
    }

    private fun onRowClick(position: Int, row: HXUITableView.RowHolder?) {
        // Only the row position is passed; the view model looks up the clicked item itself.
        viewModel.queryOfferDetailFromItemClick(position)
    }

}
