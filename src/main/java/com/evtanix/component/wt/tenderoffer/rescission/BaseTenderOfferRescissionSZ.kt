/*
 * Runs a tender-offer form on top of a query table. The user types a six-character stock code, a
 * buyer code and an advance number, or fills the first two by tapping a table row, and then
 * confirms. Text watchers and the OK button pass input to the view model, which replies through
 * eventState; initLiveData turns those events into dialogs and field updates. A two-tab bar, set
 * up from the tabSwitch digits, chooses which query table the view model loads. onForeground
 * queries again when a full code is still entered.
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
import com.evtanix.component.wt.tenderoffer.base.databinding.HxPageWtTenderOfferRescissionSzBinding
import com.evtanix.component.wt.tenderoffer.base.databinding.HxViewWtTenderOfferRescissionSzBinding
import com.evtanix.component.wt.tenderoffer.buildDefaultUnitText
import com.evtanix.component.wt.tenderoffer.data.StockInfo
import com.evtanix.component.wt.tenderoffer.getStandardYellowColor
import com.evtanix.component.wt.tenderoffer.getUnitString
import com.evtanix.component.wt.tenderoffer.property.TenderOfferPropertyUtils
import com.evtanix.component.wt.tenderoffer.showConfirmDialog
import com.evtanix.component.wt.tenderoffer.showConfirmOnlyDialog
import com.evtanix.input.keyboard.impl.IClassicTradeKeyboard
import com.evtanix.input.keyboard.impl.INumberKeyboard
import com.evtanix.lib.hxui.utils.HXUIResHelper
import com.evtanix.lib.hxui.widget.HXUITabSegment
import com.evtanix.plat.android.R
import com.evtanix.plat.properties.runtime.PropertyBuilder
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

open class BaseTenderOfferRescissionSZ : BaseTenderOfferQuery<HxPageWtTenderOfferRescissionSzBinding, TenderOfferViewModel>() {

    /**
     * A second binding over the same root. It is lazy so that viewBinding already exists when it
     * is first used.
     */
    val includeView by lazy { HxViewWtTenderOfferRescissionSzBinding.bind(viewBinding.root) }

    override fun initView() {
        // Digit 0 of tabSwitch enables the buyer tab and digit 1 picks the default. The
        // tab bar stays visible only when both digits are 1.
        val enableQueryBuyer = PropertyBuilder.parseDigitAt(TenderOfferPropertyUtils.instance.tabSwitch, 0) == 1
        val defaultShowBuyer = PropertyBuilder.parseDigitAt(TenderOfferPropertyUtils.instance.tabSwitch, 1) == 1
        // A row tap asks the view model for that offer's details, which come back as an
        // isOfferDetail event that fills the code fields.
        getTableView4().setOnRowClickListener { position, _ -> viewModel.queryOfferDetailFromItemClick(position) }
        includeView.tvStockName.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // count is the number of new characters in the changed range. Because setText
                // replaces the whole text, setting "" gives 0 and hides the label.
                includeView.tvStockName.visibility = if (count == 0) View.GONE else View.VISIBLE
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        val tabBar = viewBinding.tabBar
        with(tabBar) {
            setHasIndicator(true)
            setIndicatorFixedWidth(resources.getDimensionPixelSize(R.dimen.hxui_dp_17))
            setDefaultSelectedColor(HXUIResHelper.getColor(context, R.color.hxui_text_color_standard_red))
            setDefaultNormalColor(HXUIResHelper.getColor(context, R.color.hxui_text_color_secondary))
            setTabTextSize(resources.getDimensionPixelSize(R.dimen.hxui_dp_13))
            // Tab index 0 is the buyer tab and index 1 is the positions tab, in the order they are
            // added here.
            reset()
            addTab(HXUITabSegment.Tab(resources.getString(R.string.hx_wt_tender_offer_buyer)))
            addTab(HXUITabSegment.Tab(resources.getString(R.string.hx_wt_tender_offer_positions)))
            setIndicatorColorRes(R.color.hxui_text_color_standard_red)
            notifyDataChanged()
            addOnTabSelectedListener(object : HXUITabSegment.OnTabSelectedListener {
                // Each switch clears the table and the model before the new index is set, so rows
                // from the old table never mix into the new one. Load-more is turned off on index
                // 1.
                override fun onTabSelected(index: Int) {
                    getTableView4().reset()
                    viewModel.clearModel()
                    viewModel.setCurrentQueryTableViewIndex(index)
                    inputManager2.hideCurrentKeyboard()
                    getQueryView().setEnableLoadMore(index != 1)
                    refreshData()
                }

                override fun onTabUnselected(index: Int) {
                }

                override fun onTabReselected(index: Int) {
                }

                override fun onTabScrolled(index: Int) {
                }

            })
            // Trace for tabSwitch "11": the bar stays visible on tab 0. For "01": the bar is
            // hidden and index 1 is used. For "10" or "00": the bar is hidden and index 0 is used.
            if (enableQueryBuyer && defaultShowBuyer) {
                selectTab(0)
            } else {
                visibility = View.GONE
                viewModel.setCurrentQueryTableViewIndex(defaultShowBuyer.toInt())
                selectTab(defaultShowBuyer.toInt())
            }
        }

        // The branches work like this. An empty field clears the form. A change that inserts six
        // characters at once (setText from an offer-detail event, or a paste) only reloads the
        // default table. Typing the sixth digit (count 1, length 6) queries that code on SZA. Any
        // other length clears the stock info.
        includeView.etStockCode.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (TextUtils.isEmpty(s)) {
                    clearInputs(false)
                    if (viewModel.currentQueryTableView.value == 0) {
                        viewModel.loadDefaultData()
                    }
                } else if (count == 6) {
                    if (viewModel.currentQueryTableView.value == 0) {
                        viewModel.loadDefaultData()
                    }
                } else {
                    if (s?.length != 6) {
                        includeView.tvStockName.text = ""
                        includeView.tvAvailableNumber.text = buildDefaultUnitText()
                        viewModel.clearStockInfo()
                    } else {
                        viewModel.queryOfferDetailFromUserInput(
                            StockInfo(
                                s.toString(),
                                "",
                                exchangeId = TradeMarketType.SZA
                            )
                        )
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })

        // Null text becomes "". The view model builds the confirmation, which returns as an
        // isTextConfirm event.
        includeView.btnOk.setDebouncedClickListener {
            val buyerCode = includeView.etBuyerCode.text?.toString() ?: ""
            val advanceNumber = includeView.etAdvanceNumber.text?.toString() ?: ""
            inputManager2.hideCurrentKeyboard()
            viewModel.showRescissionSZConfirmDialog(buyerCode, advanceNumber)
        }
    }

    /**
     * The watcher's empty branch passes false, since the code field is already empty there. With
     * true, setText("") fires that watcher again, which calls clearInputs(false) and may reload
     * the default table.
     */
    private fun clearInputs(clearStockCode: Boolean) {
        if (clearStockCode) {
            includeView.etStockCode.setText("")
        }
        viewModel.clearStockInfo()
        includeView.etBuyerCode.setText("")
        includeView.tvStockName.text = ""
        includeView.etAdvanceNumber.setText("")
        includeView.tvAvailableNumber.text = buildDefaultUnitText()
    }

    /**
     * Both code fields use the trade keyboard. The advance number uses a numeric keyboard with its
     * point key hidden, so only whole numbers can be typed. register may return null, hence the
     * safe call.
     */
    override fun initKeyboards() {
        inputManager2.register(this, includeView.etStockCode, IClassicTradeKeyboard::class.java)
        inputManager2.register(this, includeView.etBuyerCode, IClassicTradeKeyboard::class.java)
        inputManager2.register(this, includeView.etAdvanceNumber, INumberKeyboard::class.java)?.apply {
            setPointKey(visibility = false)
        }
    }

    /**
     * Events are collected only while the page is at least STARTED. In the when, the first
     * matching branch wins, so an event with several flags set is handled once.
     */
    override fun initLiveData() {
        lifecycleScope.launch {
            viewModel.eventState.flowWithLifecycle(
                lifecycle, Lifecycle.State.STARTED
            ).collect { offerOrderUiStateBean ->
                when {
                    offerOrderUiStateBean.isTipMessageInfo && offerOrderUiStateBean.messageInfo != null -> {
                        offerOrderUiStateBean.messageInfo?.let {
                            // Only a dismissed dialog whose model id is 3004 refreshes the table
                            // and clears every input, including the stock code.
                            showConfirmOnlyDialog(it) { model ->
                                if (model.id == 3004) {
                                    refreshData()
                                    clearInputs(clearStockCode = true)
                                }
                            }
                        }
                    }

                    offerOrderUiStateBean.isTextConfirm && offerOrderUiStateBean.messageInfo != null -> {
                        offerOrderUiStateBean.messageInfo?.let {
                            // Confirming sends the offerOrder carried by the same event.
                            showConfirmDialog(it) { viewModel.confirmOrder(offerOrderUiStateBean.offerOrder) }
                        }
                    }

                    offerOrderUiStateBean.isOfferDetail -> {
                        includeView.tvStockName.text = ""
                        // A six-character symbol fires the code watcher's count == 6 branch, which
                        // reloads the default table instead of querying the code again.
                        includeView.etStockCode.setText(offerOrderUiStateBean.stockInfo?.symbol ?: "")
                        includeView.etBuyerCode.setText(offerOrderUiStateBean.buyerCode)
                        includeView.etStockCode.clearFocus()
                    }

                    offerOrderUiStateBean.isQueryInsertOrderAmount && offerOrderUiStateBean.orderAmount != null -> {
                        includeView.tvStockName.text = offerOrderUiStateBean.orderAmount?.symbolName
                        // Example: availableAmount 500 with unit "" shows 500 in the yellow
                        // colour, a space, then getUnitString(), because an empty or null unit
                        // falls back to that default.
                        includeView.tvAvailableNumber.text = Html.fromHtml(
                            "<font color='${getStandardYellowColor()}'>" +
                                    "${offerOrderUiStateBean.orderAmount?.availableAmount}" +
                                    "</font> " + (offerOrderUiStateBean.orderAmount?.unit?.takeIf { it.isNotEmpty() } ?: getUnitString())
                        )
                        // A new available amount clears any earlier advance number.
                        includeView.etAdvanceNumber.setText("")
                    }
                }
            }
        }
    }

    override fun onForeground() {
        // The page is marked as loaded before super.onForeground runs.
        setLoaded(true)
        super.onForeground()
        // Only a full six-character code is queried again. Anything shorter resets the name and
        // the available-amount labels.
        if (includeView.etStockCode.text.length == 6) {
            viewModel.queryOfferDetailFromOnForeground()
        } else {
            includeView.tvStockName.text = ""
            includeView.tvAvailableNumber.text = buildDefaultUnitText()
        }

    }

}

/**
 * Turns defaultShowBuyer into a tab index: true gives 1, false gives 0.
 */
private fun Boolean.toInt(): Int = if (this) 1 else 0
