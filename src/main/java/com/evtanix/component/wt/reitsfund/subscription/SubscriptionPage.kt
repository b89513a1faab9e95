/*
 * Runs a REITs fund subscription form: the user picks a fund through a stock search, types an
 * amount and, when isSZREITsFund is true, a price, sees the funds required, and submits. Picking a
 * stock calls viewModel.requestFundInfo, and the fundInfo LiveData observer then fills or resets
 * the views. The trade button validates the input and requests confirmation content. Its observer
 * shows a dialog whose callback calls insertOrder, and a disclosure dialog's callback can also
 * submit. Text watchers on both inputs keep the funds-required value and the button state in step
 * with each keystroke.
 */
package com.evtanix.component.wt.reitsfund.subscription

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import androidx.core.view.isVisible
import androidx.lifecycle.LiveData
import com.evtanix.android.component.search.WTStockSearch
import com.evtanix.android.dialogmanager.api.TextStyle
import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.android.inputmanager.IHXInputManager
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.fund.fundinfo.FundInfoDialogBean
import com.evtanix.component.base.fund.fundinfo.FundInfoUtil
import com.evtanix.component.base.utils.setDebouncedClickListener
import com.evtanix.component.wt.reitsfund.base.util.DialogHelper
import com.evtanix.component.wt.reitsfund.data.bean.ConfirmMessageInfo
import com.evtanix.component.wt.reitsfund.data.bean.FundInfo
import com.evtanix.component.wt.reitsfund.databinding.PageWtReitsfundSubscriptionBinding
import com.evtanix.lib.hxui.utils.HXUIResHelper
import com.evtanix.lib.utils.DecimalInputFilter
import com.evtanix.middleware.HXStorageService
import com.evtanix.plat.android.R
import com.evtanix.router.Router
import com.evtanix.ui.style.keyboard.keyboard.impl.INumberKeyboard
import javax.inject.Inject

@HXPageEntryPoint
class SubscriptionPage @Inject constructor() : Hilt_SubscriptionPage() {
    companion object {
        /**
         * Caps the character count of each input, decimal point included, so "12345678.123" (12
         * characters) is the longest such value.
         */
        const val MAX_LENGTH = 12//最大输入位数
        /**
         * Passed to DecimalInputFilter.setDigits for both input fields, next to the length filter.
         */
        const val DECIMAL_DIGITS = 3//小数点后保留位数
    }

    override val viewBinding: PageWtReitsfundSubscriptionBinding by ViewBindingLazy(PageWtReitsfundSubscriptionBinding::class, this, null)
    override val viewModel: SubscriptionViewModel by viewModels()
    /**
     * Resolved through Router on first use, which is bindKeyboards during onCreate; later uses
     * reuse the same instance.
     */
    private val inputManager2: IHXInputManager by lazy { Router.getService(IHXInputManager::class.java) }
    /**
     * Assigned in initSearch, which onCreate runs first; searchStock, onStockSelected and onRemove
     * all depend on it having been set.
     */
    private lateinit var wtStockSearch: WTStockSearch

    /**
     * Order matters: the search exists before its click listeners can fire, and the observers are
     * attached last, after the views and keyboards are set up.
     */
    override fun onCreate() {
        super.onCreate()
        initSearch()
        initView()
        bindKeyboards()
        observeViewModel()
    }

    override fun onForeground() {
        super.onForeground()
        // Each return to the foreground refreshes the balance; the balance observer then
        // re-requests fund info when a fund code is set, so fund data is refreshed as well.
        viewModel.requestAvailableBalance()
    }

    override fun onRemove() {
        wtStockSearch.dismissSearch()
        super.onRemove()
    }

    /**
     * 初始化股票搜索
     */
    private fun initSearch() {
        wtStockSearch = WTStockSearch(context, 1)
            .apply {
                // Forwards both the picked item and the save flag unchanged to onStockSelected.
                setOnItemClickListener { item, save ->
                    onStockSelected(item, save)
                }
            }
    }

    override fun initView() {
        viewBinding.tvStockCode.setDebouncedClickListener { searchStock() }
        viewBinding.tvStockName.setDebouncedClickListener { searchStock() }

        // Both watchers do the same two steps in this order, so the button state always follows
        // the newest funds-required update.
        viewBinding.etWtPrice.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                updateFundsRequired()
                updateTradeButton()
            }

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        viewBinding.etTradePrice?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                updateFundsRequired()
                updateTradeButton()
            }

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        //限制输入
        viewBinding.etTradePrice?.filters = arrayOf(
            DecimalInputFilter().setDigits(DECIMAL_DIGITS)
            ,InputFilter.LengthFilter(MAX_LENGTH)
        )
        // Assigning the array replaces any filters the field already had, so both filters must be
        // listed here.
        viewBinding.etWtPrice.filters = arrayOf(
            DecimalInputFilter().setDigits(DECIMAL_DIGITS)
            ,InputFilter.LengthFilter(MAX_LENGTH)
        )

        // Only input that passes validateInput hides the keyboard and asks the view model for
        // confirmation content; the confirm dialog itself is shown later by observeConfirmContent.
        viewBinding.btnTrade.setDebouncedClickListener {
            if (validateInput()) {
                inputManager2.hideCurrentKeyboard()
                viewModel.confirmContentReq(
                    viewBinding.etTradePrice?.text.toString(),
                    viewBinding.etWtPrice.text.toString()
                )
            }
        }
        // Sets the initial state; with an empty stock code, isFormComplete returns false, so the
        // button starts disabled.
        updateTradeButton()
    }

    private fun bindKeyboards() {
        inputManager2.bindKeyboard(this, viewBinding.etTradePrice, INumberKeyboard::class.java)
        inputManager2.bindKeyboard(this, viewBinding.etWtPrice, INumberKeyboard::class.java)
    }

    private fun observeViewModel() {
        observeFundInfo(viewModel.fundInfo)
        observeAvailableBalance(viewModel.availableBalance)
        observeConfirmContent(viewModel.confirmContent)
        observeDisclosureInfo(viewModel.disclosureInfo)
    }

    //重置页面
    private fun resetViews() {
        // Restores the default labels and hint, because showFundInfo may have replaced them with
        // amountName.
        viewBinding.tvStockCode.text = null
        viewBinding.tvStockName.text = null
        viewBinding.etTradePrice?.setText(null)
        viewBinding.tvTradePriceTitle?.text = context.getText(R.string.hx_wt_reitsfund_subscription_amount_label)
        viewBinding.etTradePrice?.hint = context.getText(R.string.hx_wt_reitsfund_subscription_amount_hint)
        viewBinding.groupWtPrice.isVisible = false
        viewBinding.etWtPrice.setText(null)
        viewBinding.groupTheFundsRequired.isVisible = false
    }

    private fun searchStock() {
        // Opens the search prefilled with the currently shown code.
        wtStockSearch.showSearch(viewBinding.tvStockCode.text.toString())
    }

    fun validateInput(): Boolean {
        // Text that doesn't parse, empty included, counts as 0.0, so "" and "0.000" are both
        // treated as zero.
        val etWtPrice = viewBinding.etWtPrice.text.toString().toDoubleOrNull() ?: 0.0
        val etTradePrice = viewBinding.etTradePrice?.text.toString().toDoubleOrNull() ?: 0.0
        // The price check comes first: when the fund is isSZREITsFund and both fields are 0, the
        // message names only the price field's title.
        val currentField = when {
            viewModel.getFundInfo().isSZREITsFund && etWtPrice == 0.0 -> viewBinding.tvWtPriceTitle.text.toString()
            etTradePrice == 0.0 -> viewBinding.tvTradePriceTitle?.text.toString()
            else -> null
        }

        // The message uses the field's own label text, so it follows any amountName that
        // showFundInfo has set.
        if (!currentField.isNullOrEmpty()) {
            HXDialogHelper.getSimpleDialogBuilder()
                .setCancelable(true)
                .setTitleRes(R.string.hx_wt_reitsfund_common_dialog_title)
                .setContent("${currentField}不能为0,请确认后重新输入")
                .addPositiveButton(R.string.hx_wt_reitsfund_common_dialog_ok_btn,TextStyle.POSITIVE_BUTTON.toBuilder()
                    .setTextColor(HXUIResHelper.getColor(context,R.color.hxui_common_color_transform_red))
                    .build()
                ).build(context).show()

            return false
        }
        return true
    }

    /**
     * Checks only that the fields are present and that the code has at least 6 characters; zero
     * values pass here and are caught by validateInput on click. For example, "50800" (5
     * characters) keeps the button disabled.
     */
    fun isFormComplete(): Boolean {
        if (viewBinding.tvStockCode.text.toString().isEmpty()){
            return false
        }
        if (viewBinding.tvStockCode.text.toString().length < 6){
            return false
        }
        if (viewBinding.etTradePrice?.text.toString().isEmpty()){
            return false
        }
        // The price is required only while its group is visible, and showFundInfo sets that
        // visibility from isSZREITsFund.
        if (viewBinding.groupWtPrice.isVisible && viewBinding.etWtPrice.text.toString().isEmpty()) {
            return false
        }

        return true
    }

    fun updateFundsRequired() {
        // Reads the fund from viewModel.getFundInfo() instead of the LiveData value, so it
        // reflects whatever the view model currently holds.
        val isSzReitsFund = viewModel.getFundInfo().isSZREITsFund
        if (isSzReitsFund) {
            viewBinding.groupTheFundsRequired.isVisible = true
            // The price text is passed first and the amount second; the view model formats the
            // returned string.
            val amount = viewModel.getTheFundsRequired(
                viewBinding.etWtPrice.text.toString(),
                viewBinding.etTradePrice?.text.toString()
            )
            viewBinding.tvTheFundsRequired.text = amount
        } else {
            viewBinding.groupTheFundsRequired.isVisible = false
            // The hidden value is also reset to "--", so stale figures never remain.
            viewBinding.tvTheFundsRequired.text ="--"
        }
    }

    fun updateTradeButton() {
        viewBinding.btnTrade.isEnabled = isFormComplete()
    }

    /**
     * item is untyped. An EQBasicStockInfo selects a fund and an empty string clears the data; any
     * other value only refreshes the button.
     */
    private fun onStockSelected(item: Any?, save: Boolean) {
        when {
            item is EQBasicStockInfo -> {
                wtStockSearch.dismissSearch()
                viewBinding.tvStockCode.text = item.code
                viewBinding.tvStockName.text = item.name
                // Clears the previous amount before the new fund's info arrives, and the watcher
                // then disables the button.
                viewBinding.etTradePrice?.setText("")
                viewModel.requestFundInfo(FundInfo(item.code,item.name,item.marketCode))

                if (save) {
                    // Saving is done only when the search reports the save flag, and then both
                    // storage calls run.
                    HXStorageService.saveStockInfo(item)
                    HXStorageService.updateStockInfo(item)
                }
            }
            "" == item -> {
                viewModel.clearData()
                wtStockSearch.dismissSearch()
            }
        }
        updateTradeButton()
    }

    private fun observeConfirmContent(confirmContent: LiveData<ConfirmMessageInfo>) {
        confirmContent.observe(this) { result ->
            result?.let {
                // A result with an empty fundCode shows nothing.
                if (!result.fundCode.isNullOrEmpty()){
                    showConfirmDialog(result)
                }
            }
        }
    }

    private fun observeDisclosureInfo(disclosureInfo: LiveData<FundInfoDialogBean>) {
        disclosureInfo.observe(this) { result ->
            result?.let {
                // A bean without topContent is ignored, so no disclosure dialog opens.
                if (result.topContent == null) {
                    return@let
                }
                showDisclosure(result)
            }
        }
    }

    private fun observeFundInfo(fundInfo: LiveData<FundInfo>) {
        fundInfo.observe(this) { result ->
            if (result.fundCode.isEmpty()){
                resetViews()
            }else {
                showFundInfo(result)
            }
            updateTradeButton()
        }
    }

    private fun observeAvailableBalance(availableBalance: LiveData<String>) {
        availableBalance.observe(this) {
            viewBinding.tvCnFundAvailableMount.text = it
            val fundInfo=viewModel.getFundInfo()
            // The fund observer does not request the balance, so this re-request does not loop.
            if (fundInfo.fundCode.isNotEmpty()){
                viewModel.requestFundInfo(fundInfo)
            }
        }
    }

    /**
     * 接口返回的数据
     */
    private fun showFundInfo(fundInfo: FundInfo) {
        viewBinding.tvStockCode.text = fundInfo.fundCode
        viewBinding.tvStockName.text = fundInfo.fundName
        val isSzReitsFund = fundInfo.isSZREITsFund
        if (isSzReitsFund) {
            viewBinding.groupWtPrice.isVisible = true
        } else {
            viewBinding.groupWtPrice.isVisible = false
        }
        // setText fires the price watcher, which recomputes the funds required and the button
        // state; the cursor then moves to the end, or to 0 when price is null.
        viewBinding.etWtPrice.setText(fundInfo.price)

        viewBinding.etWtPrice.setSelection(fundInfo.price?.length ?: 0)
        if (!fundInfo.amountName.isNullOrEmpty()) {
            viewBinding.tvTradePriceTitle?.text = fundInfo.amountName
            viewBinding.etTradePrice?.hint = "请输入" + fundInfo.amountName
        }
        // A fund that isn't a REIT and has no tip gets the default tip string, so every such fund
        // shows the dialog below; this changes the passed FundInfo object.
        if (!fundInfo.isREITsFund && fundInfo.isNotREITsFundTips.isNullOrEmpty()) {
            fundInfo.isNotREITsFundTips = context.resources.getString(R.string.hx_wt_reitsfund_is_not_reits_fund_tips)
        }

        if (!fundInfo.isNotREITsFundTips.isNullOrEmpty()) {
            //弹窗提示：
            HXDialogHelper.getSimpleDialogBuilder()
                .setCancelable(true)
                .setPositiveButton("确定")
                .setTitle("提示")
                .setContent(fundInfo.isNotREITsFundTips)
                .build(context)
                .show()
        }

        //所需资金更新
        updateFundsRequired()
    }

    /**
     * 展示信息披露
     */
    private fun showDisclosure(data: FundInfoDialogBean) {
        //信息披露
        FundInfoUtil.getInstance().show5(this, data) {
            // Submitting from the disclosure callback goes straight to insertOrder without the
            // confirm dialog.
            submitOrder()
        }
    }
    private fun showConfirmDialog(data: ConfirmMessageInfo) {
        // The order uses the field text as it is when the dialog is confirmed, not as it was when
        // the confirmation was requested.
        DialogHelper.showSubscriptionDialog(context,data,this){
            viewModel.insertOrder(
                context,
                viewBinding.etTradePrice?.text.toString(),
                viewBinding.etWtPrice.text.toString()
            )
        }
    }

    /**
     * 提交委托
     */
    private fun submitOrder() {
        // Reads both fields at call time, in the same amount-then-price order as
        // showConfirmDialog.
        viewModel.insertOrder(
            context,
            viewBinding.etTradePrice?.text.toString(),
            viewBinding.etWtPrice.text.toString()
        )
    }

}
