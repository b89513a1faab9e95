/*
 * Drives an input screen for entering an advance tender-offer order on the SZA market, with a tab
 * bar above two query tables. Typing in the stock-code field, clicking a table row and returning
 * to the foreground all ask the view model for offer details. The view model answers through
 * eventState, and initLiveData turns those events into dialogs or filled-in fields. Programmatic
 * writes to the stock-code field re-enter its text watcher, so field resets cascade through it.
 * The view model's current query table index decides whether the default list is reloaded, and the
 * tab listener keeps that index in step with the selected tab.
 */
package com.evtanix.component.wt.tenderoffer.advance

import android.text.Editable
import android.text.Html
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.Button
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.utils.TradeMarketType
import com.evtanix.component.base.utils.setDebouncedClickListener
import com.evtanix.component.wt.tenderoffer.BaseTenderOfferQuery
import com.evtanix.component.wt.tenderoffer.TenderOfferViewModel
import com.evtanix.component.wt.tenderoffer.base.databinding.HxPageWtTenderOfferAdvanceSzBinding
import com.evtanix.component.wt.tenderoffer.base.databinding.HxViewWtTenderOfferAdvanceSzBinding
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

open class BaseTenderOfferAdvanceSZ :
    BaseTenderOfferQuery<HxPageWtTenderOfferAdvanceSzBinding, TenderOfferViewModel>() {

    val includeView by lazy { HxViewWtTenderOfferAdvanceSzBinding.bind(viewBinding.root) }

    /**
     * Resets the order form; with clearStock false the stock code is kept. Clearing the code to
     * empty also runs the empty-text branch of the stock-code watcher, which calls this method
     * again with false.
     */
    private fun clearInputFields(clearStock: Boolean) = with(includeView) {
        if (clearStock) {
            etStockCode.setText("")
        }
        viewModel.clearStockInfo()
        etBuyerCode.setText("")
        tvStockName.setText("")
        etAdvanceNumber.setText("")
        tvAvailableNumber.text = buildDefaultUnitText()
    }

    /**
     * The two code fields get the trade keyboard. The quantity field gets a number keyboard with
     * the decimal point hidden, so only whole quantities can be typed; the optional call skips
     * that step when register returns null.
     */
    override fun initKeyboards() {
        inputManager2.register(this, includeView.etStockCode, IClassicTradeKeyboard::class.java)
        inputManager2.register(this, includeView.etBuyerCode, IClassicTradeKeyboard::class.java)
        inputManager2.register(this, includeView.etAdvanceNumber, INumberKeyboard::class.java)?.apply {
            setPointKey(visibility = false)
        }
    }

    override fun initLiveData() {
        // Events are collected only while the page is at least STARTED, so dialogs are not shown
        // while it is in the background.
        lifecycleScope.launch {
            viewModel.eventState.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect { event ->
                    if (event.isTipMessageInfo && event.messageInfo != null) {
                        // After the user acknowledges a tip, only message id 3004 also refreshes
                        // the tables and wipes the whole form, stock code included.
                        showConfirmOnlyDialog(event.messageInfo) { message: MessageInfo ->
                            if (message.id == 3004) {
                                // 刷新数据，并清空包括股票代码在内的输入框
                                refreshData()
                                clearInputFields(true)
                            }
                        }
                    } else if (event.isTextConfirm && event.messageInfo != null) {
                        // Confirming sends the order carried by the same event, not one rebuilt
                        // from the current fields.
                        showConfirmDialog(event.messageInfo) { _ ->
                            viewModel.confirmOrder(event.offerOrder)
                        }
                    } else if (event.isOfferDetail) {
                        with(includeView) {
                            tvStockName.text = ""
                            // Writing a six-character symbol inserts six characters at once, so
                            // the watcher takes its count == 6 branch and does not re-query the
                            // offer detail.
                            etStockCode.setText(event.stockInfo?.symbol ?: "")
                            etBuyerCode.setText(event.buyerCode)
                            etStockCode.clearFocus()
                        }
                    } else if (event.isQueryInsertOrderAmount && event.orderAmount != null) {
                        with(includeView) {
                            tvStockName.text = event.orderAmount.symbolName
                            // The amount is wrapped in a yellow font tag and followed by the
                            // event's unit, or by the default unit when that unit is empty.
                            tvAvailableNumber.text = Html.fromHtml(
                                StringBuilder().append("<font color='")
                                    .append(getStandardYellowColor())
                                    .append("'>")
                                    .append(event.orderAmount.formattedAmount)
                                    .append("</font> ")
                                    .append(
                                        event.orderAmount.unit.ifEmpty {
                                            getUnitString()
                                        }
                                    )
                                    .toString()
                            )
                            // The quantity is cleared each time a new available amount arrives.
                            etAdvanceNumber.setText("")
                        }
                    }
                }
        }
    }

    override fun initView() {
        // Digit 0 of tabSwitch enables the first market and digit 1 enables the second; each
        // counts as enabled only when the digit equals 1.
        val enableSH = (PropertyBuilder.parseDigitAt(TenderOfferPropertyUtils.instance.tabSwitch, 0) == 1)
        val enableSZ = (PropertyBuilder.parseDigitAt(TenderOfferPropertyUtils.instance.tabSwitch, 1) == 1)

        // Only the second flag is ever passed in. So tab 1 is fixed when only that flag is on, and
        // tab 0 is fixed when only the first flag is on or when neither is.
        fun toTabIndex(enable: Boolean) = if (enable) 1 else 0

        getTableView4().setOnRowClickListener { index, _ ->
            viewModel.queryOfferDetailFromItemClick(index)
        }

        includeView.tvStockName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // count is the number of characters inserted, so setting empty text hides the name
                // and any non-empty text shows it.
                includeView.tvStockName.isVisible = !(count == 0)
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
        viewBinding.tabBar.apply {
            setHasIndicator(true)
            setIndicatorFixedWidth(context.resources.getDimensionPixelSize(R.dimen.hxui_dp_17))
            setDefaultSelectedColor(
                HXUIResHelper.j(
                    context,
                    R.color.hxui_text_color_standard_red
                )
            )
            setDefaultNormalColor(
                HXUIResHelper.j(
                    context,
                    R.color.hxui_text_color_secondary
                )
            )
            setTabTextSize(context.resources.getDimensionPixelSize(R.dimen.hxui_dp_13))
            reset()
            addTab(HXUITabSegment.Tab(context.resources.getString(R.string.hx_wt_tender_offer_buyer)))
            addTab(HXUITabSegment.Tab(context.resources.getString(R.string.hx_wt_tender_offer_positions)))
            setIndicatorColorRes(R.color.hxui_text_color_standard_red)
            notifyDataChanged()
            addOnTabSelectedListener(object : HXUITabSegment.OnTabSelectedListener {
                override fun onTabScrolled(position: Int) {
                }

                // Each tab switch empties the table and model, records the new index, and disables
                // load-more on tab 1 before refreshing.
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

            }
            )

            // 两个开关都打开时显示标签栏，否则隐藏标签栏并固定显示对应的一页
            if (enableSH && enableSZ) {
                selectTab(0)
            } else {
                this.isVisible = false
                // The index is written directly here as well as in onTabSelected, so it is correct
                // even with the bar hidden.
                viewModel.setCurrentQueryTableViewIndex(toTabIndex(enableSZ))
                selectTab(toTabIndex(enableSZ))
            }
        }

        includeView.etStockCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The branch order matters. An empty field resets the form; six characters
                // inserted at once only reload the default list; any other length but six clears
                // the stock data. Only typing the sixth character singly, for example count 1 with
                // length 6, queries the offer detail.
                when {
                    TextUtils.isEmpty(s) -> {
                        clearInputFields(false)
                        if (viewModel.currentQueryTableView.value == 0) {
                            viewModel.loadDefaultData()
                        }
                    }

                    count == 6 -> {
                        // 一次性填入完整代码时只刷新默认列表
                        if (viewModel.currentQueryTableView.value == 0) {
                            viewModel.loadDefaultData()
                        }
                    }

                    s?.length != 6 -> {
                        includeView.tvStockName.setText("")
                        includeView.tvAvailableNumber.text = buildDefaultUnitText()
                        viewModel.clearStockInfo()
                    }

                    else -> {
                        // The name is left empty and the exchange is fixed to SZA; the query
                        // answer fills in the name.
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

            override fun afterTextChanged(s: Editable?) {
            }

        })

        // Reads the fields as strings, using an empty string when the text is null, and leaves
        // checking them and building the confirmation to the view model.
        includeView.btnOk.setDebouncedClickListener<Button> {
            val buyerCode = includeView.etBuyerCode.text?.toString() ?: ""
            val number = includeView.etAdvanceNumber.text?.toString() ?: ""
            inputManager2.hideCurrentKeyboard()
            viewModel.showAdvanceSZConfirmDialog(buyerCode, number)
        }
    }

    override fun onForeground() {
        // The loaded flag is set before the base foreground handling runs.
        setLoaded(true)
        super.onForeground()
        // A complete six-character code is re-queried on return. Otherwise the stale name and
        // amount are cleared.
        if (includeView.etStockCode.text.length == 6) {
            viewModel.queryOfferDetailFromOnForeground()
        } else {
            includeView.tvStockName.text = ""
            includeView.tvAvailableNumber.text = buildDefaultUnitText()
        }
    }
}
