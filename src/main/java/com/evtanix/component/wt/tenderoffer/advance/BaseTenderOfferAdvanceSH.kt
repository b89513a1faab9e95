/*
 * Drives the Shanghai pre-acceptance form for tender offers. Typing a six-digit offer code,
 * picking a table row or returning to the foreground asks the view model for offer details. The
 * answers come back through eventState and fill in the stock name and the available quantity. The
 * submit button normalises the price and asks the view model for a confirmation dialog, and
 * confirming it sends the order. After message 3004 the list is refreshed and the form is cleared.
 * Every text update below goes through includeView, so the text watchers registered in initView
 * also fire on programmatic setText calls.
 */
package com.evtanix.component.wt.tenderoffer.advance

import android.text.Editable
import android.text.Html
import android.text.TextUtils
import android.text.TextWatcher
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.evtanix.component.base.utils.TradeMarketType
import com.evtanix.component.base.utils.setDebouncedClickListener
import com.evtanix.component.wt.tenderoffer.BaseTenderOfferQuery
import com.evtanix.component.wt.tenderoffer.TenderOfferViewModel
import com.evtanix.component.wt.tenderoffer.base.TenderOfferConstant
import com.evtanix.component.wt.tenderoffer.base.databinding.HxPageWtTenderOfferAdvanceShBinding
import com.evtanix.component.wt.tenderoffer.base.databinding.HxViewWtTenderOfferAdvanceShBinding
import com.evtanix.component.wt.tenderoffer.buildDefaultUnitText
import com.evtanix.component.wt.tenderoffer.data.StockInfo
import com.evtanix.component.wt.tenderoffer.getStandardYellowColor
import com.evtanix.component.wt.tenderoffer.getUnitString
import com.evtanix.component.wt.tenderoffer.property.TenderOfferPropertyUtils
import com.evtanix.component.wt.tenderoffer.showConfirmDialog
import com.evtanix.component.wt.tenderoffer.showConfirmOnlyDialog
import com.evtanix.input.keyboard.impl.IClassicTradeKeyboard
import com.evtanix.input.keyboard.impl.INumberKeyboard
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * 上海要约预受页面
 */
open class BaseTenderOfferAdvanceSH :
    BaseTenderOfferQuery<HxPageWtTenderOfferAdvanceShBinding, TenderOfferViewModel>() {

    /**
     * Binds the include layout to the same root as viewBinding when first used, so it must not be
     * read before viewBinding exists.
     */
    private val includeViewLazy = lazy {
        HxViewWtTenderOfferAdvanceShBinding.bind(viewBinding.root)
    }

    val includeView: HxViewWtTenderOfferAdvanceShBinding
        get() = includeViewLazy.value

    /**
     * Clears the view model's stock info and every derived field. With true, setting the offer
     * code to "" fires its watcher, which runs resetInputs(false) once more. The offer-code
     * watcher itself passes false because the field is already empty.
     */
    private fun resetInputs(isCleanStockCode: Boolean){
        if (isCleanStockCode) {
            includeView.etOfferCode.setText("")
        }
        viewModel.clearStockInfo()
        includeView.etApplyPrice.setText("")
        includeView.tvStockName.text = ""
        includeView.etAdvanceNumber.setText("")
        includeView.tvAvailableNumber.text = buildDefaultUnitText()
    }

    override fun initLiveData() {
        // Events are collected only while the page is at least STARTED, and the first branch that
        // matches wins. An event that matches no branch is dropped.
        lifecycleScope.launch {
            viewModel.eventState.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect {
                    // 特殊处理提示信息
                    if (it.isTipMessageInfo && it.messageInfo != null) {
                        // Only message id 3004 triggers the refresh and reset; other messages just
                        // close the dialog.
                        showConfirmOnlyDialog(it.messageInfo) { messageInfo ->
                            // 3004：刷新列表并清空输入
                            if (messageInfo.id == 3004){
                                // 属性页面也一起刷新
                                if (TenderOfferPropertyUtils.instance.enabled){
                                    // Turns off load-more before refreshing, as initView does,
                                    // when the query table is in use.
                                    getQueryView().setEnableLoadMore(false)
                                    refreshData()
                                }
                                resetInputs(isCleanStockCode = true)
                            }
                        }
                    } else if (it.isTextConfirm && it.messageInfo != null) {
                        // The order confirmed is the offerOrder carried by this same event.
                        showConfirmDialog(it.messageInfo) { _ ->
                            viewModel.confirmOrder(it.offerOrder)
                        }
                    } else if (it.isOfferDetail) {
                        // 查询到要约编号的一些具体信息
                        includeView.tvStockName.text = ""
                        // setText replaces the whole text, so the watcher sees count 6 for a
                        // six-character symbol and skips its branch. This keeps the update from
                        // querying again.
                        includeView.etOfferCode.setText(it.stockInfo?.symbol ?: "")
                        includeView.etOfferCode.clearFocus()
                    } else if (it.isQueryInsertOrderAmount && it.orderAmount != null) {
                        // 查询到预受数量
                        includeView.tvStockName.text = it.orderAmount!!.symbolName
                        // Shows the amount in yellow followed by its unit. For example, amount
                        // "1,000" with an empty unit becomes the yellow "1,000" plus
                        // getUnitString().
                        includeView.tvAvailableNumber.text = Html.fromHtml(
                            "<font color='${getStandardYellowColor()}'>${it.orderAmount!!.formattedAmount}</font> " +
                                    "${it.orderAmount!!.unit.ifEmpty { getUnitString() }}"
                        )
                        // A new available amount clears any quantity and price typed earlier.
                        includeView.etAdvanceNumber.setText("")
                        includeView.etApplyPrice.setText("")
                    }
                }
        }
    }

    override fun initKeyboards() {
        inputManager2.register(this, includeView.etOfferCode, IClassicTradeKeyboard::class.java)
        inputManager2.register(this, includeView.etApplyPrice, INumberKeyboard::class.java)
        // The quantity keyboard hides its decimal-point key. The safe call covers a null result
        // from register.
        inputManager2.register(
            this,
            includeView.etAdvanceNumber,
            INumberKeyboard::class.java
        )?.setPointKey(visibility = false)
    }

    override fun initView() {
        // 初始化查询
        if (TenderOfferPropertyUtils.instance.enabled) {
            // Row clicks look up the offer by row index. When the feature is off, the table and
            // its divider are hidden.
            getTableView4().setOnRowClickListener { rowPosition, _ ->
                viewModel.queryOfferDetailFromItemClick(rowPosition)
            }
            getQueryView().setEnableLoadMore(false)
        } else {
            getTableView4().isVisible = false
            viewBinding.viewDivider2.isVisible = false
        }
        // 证券名称监听
        includeView.tvStockName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // count is the number of characters just inserted, so clearing the text to ""
                // hides the name.
                includeView.tvStockName.isVisible = count != 0
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        // 预受价格
        includeView.etApplyPrice.addTextChangedListener(object : TextWatcher {
            // Holds the text from before the change so formatDecimalInput can compare the old text
            // with the new.
            var lastText = ""
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                lastText = s.toString()
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                TenderOfferConstant.formatDecimalInput(lastText, s, includeView.etApplyPrice)
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
        // 要约编号
        includeView.etOfferCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Typing the sixth digit on its own gives count 1 and length 6, so the query runs.
                // Filling in all six at once gives count 6, so nothing happens. Any other partial
                // or longer text clears the name, the amount and the view model's stock info.
                if (TextUtils.isEmpty(s)) {
                    // 输入框为空时，清空相关数据
                    resetInputs(false)
                } else if (count == 6) {
                    // 一次性填入6位时不处理
                } else if (s?.length == 6) {
                    //查询股票数据
                    viewModel.queryOfferDetailFromUserInput(
                        StockInfo(s.toString(), "", exchangeId = TradeMarketType.SHA)
                    )
                } else {
                    includeView.tvStockName.text = ""
                    includeView.tvAvailableNumber.text = buildDefaultUnitText()
                    viewModel.clearStockInfo()
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
        // 提交预受
        includeView.btnOk.setDebouncedClickListener {
            // Trailing zeros are filled in before the price is read, so the submitted price
            // includes them. This also fires the price watcher.
            TenderOfferConstant.fillTrailingZeros(includeView.etApplyPrice)
            val applyPrice = includeView.etApplyPrice.text?.toString() ?: ""
            val applyNumber = includeView.etAdvanceNumber.text?.toString() ?: ""
            // Closes the keyboard before the confirmation dialog appears.
            inputManager2.hideCurrentKeyboard() // 点击提交时，之前的键盘关闭
            viewModel.showAdvanceSHConfirmDialog(applyPrice, applyNumber)
        }
    }

    override fun onForeground() {
        super.onForeground()
        // A complete code is queried again on return to the foreground. Otherwise stale name and
        // amount text is cleared.
        if (includeView.etOfferCode.text.length == 6) {
            viewModel.queryOfferDetailFromOnForeground()
        } else {
            includeView.tvStockName.text = ""
            includeView.tvAvailableNumber.text = buildDefaultUnitText()
        }
    }
}
