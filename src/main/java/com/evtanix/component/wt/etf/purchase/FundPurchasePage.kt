/*
 * Runs a fund purchase screen. The user picks a fund code from a stock search dialog or from an
 * intent parameter, types a quantity on a custom number keyboard, and confirms in a dialog before
 * the view model sends the request. onCreate builds the views, the title menu, the keyboards and
 * the LiveData observers before it switches the view model's frame and queries the balance. Fund
 * details from the view model are cached in fundDetailInfo, and they drive the purchase-limit row
 * and the amount warning. resetPurchaseFields clears that cache along with the name, code and
 * quantity state, and the title menu switches the market frame.
 */
package com.evtanix.component.wt.etf.purchase

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.widget.PopupWindow
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import com.evtanix.android.component.search.WTStockSearch
import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.android.framework.router.HXRouterHelper
import com.evtanix.android.theme.ThemeManager
import com.evtanix.app.event.param.EQParam
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.blade.uiframework.uicontroller.viewmodel.createViewModelLazy
import com.evtanix.component.base.utils.TitleBarUtils
import com.evtanix.component.base.utils.setDebouncedClickListener
import com.evtanix.component.base.view.Menu
import com.evtanix.component.wt.etf.createStockSearch
import com.evtanix.component.wt.etf.insertTextAtCursor
import com.evtanix.component.wt.etf.recordStockSearch
import com.evtanix.component.wt.etf.base.utils.Debounce
import com.evtanix.component.wt.etf.databinding.PageWtEtfFundPurchaseBinding
import com.evtanix.component.wt.etf.feature.datasource.bean.FundDetialInfoBean
import com.evtanix.component.wt.etf.property.EtfPropertyUtils
import com.evtanix.component.wt.etf.view.ETFPopupWindow
import com.evtanix.component.wt.etf.view.PopupWindowMenuListAdapter
import com.evtanix.component.wt.etf.view.PopupWindowStockListAdapter
import com.evtanix.component.wt.etf.view.StockReCodeInfo
import com.evtanix.input.IHXInputManager
import com.evtanix.input.keyboard.impl.IClassicTradeKeyboard
import com.evtanix.input.keyboard.impl.INumberKeyboard
import com.evtanix.lib.hxui.widget.basic.HXUITextView
import com.evtanix.lib.uiframework.event.HXIntent
import com.evtanix.lib.utils.ConvertUtils
import com.evtanix.lib.utils.RegexUtils
import com.evtanix.plat.android.R
import com.evtanix.router.Router

/**
 * ETF申购页面.
 */
@HXPageEntryPoint
open class FundPurchasePage : Hilt_FundPurchasePage() {

    /**
     * Looked up once when the page is constructed. Both input fields register with it in
     * initKeyboards, and validateAndConfirmPurchase uses it to hide the active keyboard before the
     * confirm dialog.
     */
    private val inputManager2: IHXInputManager = Router.getService(IHXInputManager::class.java)

    private val viewBindingLazy = ViewBindingLazy(PageWtEtfFundPurchaseBinding::class, this, null)

    override val viewBinding: PageWtEtfFundPurchaseBinding by viewBindingLazy

    /**
     * The store comes from ownerLazy. The factory comes from the owner when it offers a default
     * one, or else from this page's own default factory. Both lambdas run only on the first
     * viewModel access.
     */
    private val viewModelLazy = createViewModelLazy(
        FundPurchaseViewModel::class,
        { ownerLazy.value.viewModelStore },
        {
            (ownerLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: defaultViewModelProviderFactory
        }
    )
    /**
     * Declared after viewModelLazy, but it is read only inside that lazy's lambdas, so it is
     * already initialized by the time they run.
     */
    private val ownerLazy: Lazy<ViewModelStoreOwner> = lazy(LazyThreadSafetyMode.NONE) { this }
    override val viewModel: FundPurchaseViewModel by viewModelLazy

    /**
     * Filled in onCreate from a string array and also used to build the title menu popup; any
     * access before onCreate throws.
     */
    private lateinit var menuNames: List<String>
    /**
     * Going by its use, getString(0, "") gives the title text and getInt(1, default) gives the
     * frame id passed to switchFrameID.
     */
    private var selectedMenu: Menu? = null
    private lateinit var titleRightText: View
    /**
     * Holds the last value from queryStockInfo. When it is null, buildAmountWarning falls back to
     * a unit of "1" and an empty upper limit.
     */
    private var fundDetailInfo: FundDetialInfoBean? = null
    /**
     * Together with stockName, this is the fallback shown when returned fund details carry an
     * empty code or name. Both are nulled by resetPurchaseFields.
     */
    private var fundCode: String? = null
    private var stockName: String? = null

    /**
     * Both popups are created on their first show and then reused; onRemove dismisses whichever is
     * still showing.
     */
    private var stockListPopupWindow: PopupWindow? = null
    private var menuPopupWindow: PopupWindow? = null

    /**
     * Assigned in initStockSearch, the last step of onCreate; onKeyDown and onRemove assume it is
     * set.
     */
    private lateinit var stockSearch: WTStockSearch

    override fun onCreate() {
        super.onCreate()
        menuNames = context.resources.getStringArray(R.array.hx_wt_etf_purchase_menu).toList()
        // An empty menu array leaves selectedMenu null. The frame then falls back to
        // FundPurchaseViewModel.getFrameId() and the title text is empty.
        if (menuNames.isNotEmpty()) {
            selectedMenu = Menu(menuNames[0])
        }
        initView()
        initTitle()
        initKeyboards()
        observeViewModel()
        // Runs after observeViewModel, so the frame switch and its balance query start only once
        // the observers are registered.
        switchFrameFromMenu()
        initStockSearch()
    }

    override fun onForeground() {
        super.onForeground()
        // The balance is re-queried every time the page comes to the foreground, not only when it
        // is created.
        viewModel.queryAvailableBalance()
        // Runs before updatePurchaseButton, but the code fill it triggers is posted and lands
        // later.
        consumeIntentFundCode()
        updatePurchaseButton()
    }

    /**
     * Keeps repeated back presses within the 200 ms delay from scheduling more than one
     * dismiss-and-navigate.
     */
    private var searchBackPending = false

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (stockSearch.isShowing) {
                stockSearch.hideSoftBoard()
                // 延迟关闭搜索框并返回
                if (!searchBackPending) {
                    searchBackPending = true
                    // After the delay, the search dialog is closed and a back request leaves the
                    // page, so back from an open search exits the screen. Returning true consumes
                    // the key either way.
                    view.postDelayed({
                        searchBackPending = false
                        stockSearch.dismissDialog()
                        HXRouterHelper.newBackRequest(context).navigation()
                    }, 200)
                }
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onRemove() {
        stockListPopupWindow?.takeIf { it.isShowing }?.dismiss()
        menuPopupWindow?.takeIf { it.isShowing }?.dismiss()
        // Clearing the listener stops later search selections from writing into this page's views
        // after removal.
        stockSearch.setOnItemClickListener(null)
        super.onRemove()
    }

    private fun switchFrameFromMenu() {
        // Falls back to FundPurchaseViewModel.getFrameId() both when no menu was selected and when
        // the menu has no int at index 1.
        viewModel.switchFrameID(
            selectedMenu?.getInt(1, FundPurchaseViewModel.getFrameId()) ?: FundPurchaseViewModel.getFrameId()
        )
        viewModel.queryAvailableBalance()
    }

    private fun initView() {
        viewBinding.apply {
            // The query button stays hidden unless the property enables it. Its click passes the
            // view model's trade type under the market-type extra key.
            if (EtfPropertyUtils.getInstance().isShowQueryButton) {
                btnQuery.visibility = View.VISIBLE
                btnQuery.setDebouncedClickListener {
                    val uiIntent = HXIntent(3751)
                    val param = EQParam().apply {
                        valueType = 5
                        value = 3680
                        putExtraKeyValue("param_type_etf_market_type", viewModel.getTradeType())
                    }
                    val paramIntent = uiIntent.setParam(param)
                    navigate(paramIntent)
                }
            }
            // The notice view is hidden when its string resource is empty.
            if (TextUtils.isEmpty(context.resources.getString(R.string.hx_wt_etf_fund_purchase_notice))) {
                tvNotice.visibility = View.GONE
            }
            btnPurchase.setDebouncedClickListener {
                validateAndConfirmPurchase()
            }

            // Clearing focus first makes requestFocus cause a real focus change even when the
            // field already had focus.
            clPurchaseNum.setDebouncedClickListener(onClick = {
                etPurchaseNum.clearFocus()
                etPurchaseNum.requestFocus()
            })

            etPurchaseNum.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // Each edit to the quantity re-evaluates whether the purchase button is
                    // enabled.
                    updatePurchaseButton()
                }
            })

            updateMarketLayout()
        }
    }

    private fun initTitle() {
        // The title shows the first menu name, or "" when the menu array was empty.
        titleRightText = TitleBarUtils.createTitleText(context, selectedMenu?.getString(0, "") ?: "")
        val arrowDrawable = context.resources.getDrawable(
            ThemeManager.getDrawableRes(
                context,
                R.drawable.hx_wt_etf_arrow_down
            )
        )
        val drawableSize = context.resources.getDimensionPixelSize(R.dimen.hxui_dp_13)
        arrowDrawable.setBounds(
            0,
            0,
            drawableSize, drawableSize
        )
        (titleRightText as HXUITextView).setCompoundDrawables(null, null, arrowDrawable, null)
        // The title view is added only when there are menu names and the market menu property is
        // on; its click listener is set either way.
        if (menuNames.isNotEmpty() && EtfPropertyUtils.getInstance().isShowMarketMenu) {
            titleBar.addRightView(titleRightText)
        }
        titleRightText.setOnClickListener {
            showMenuPopup(it)
        }
    }

    //处理单击弹出popup
    fun showMenuPopup(anchor: View) {
        // Built once from the menuNames read in onCreate; later calls only refresh and re-show the
        // same popup.
        if (menuPopupWindow == null) {
            menuPopupWindow = ETFPopupWindow.createMenuPopupWindow(context, menuNames, object :
                PopupWindowMenuListAdapter.OnMenuItemClickListener {
                override fun onMenuItemClick(position: Int, menu: Menu): Boolean {
                    (titleRightText as HXUITextView).text = menu.getString(0, "")
                    // A menu click switches the frame and updates the balance rows. It then clears
                    // the code, quantity and cached details, re-queries the balance and closes the
                    // popup.
                    viewModel.switchFrameID(menu.getInt(1, FundPurchaseViewModel.getFrameId()))

                    updateMarketLayout()

                    viewBinding.etStockCode.setText("")
                    resetPurchaseFields()
                    viewModel.queryAvailableBalance()

                    menuPopupWindow?.dismiss()
                    return false
                }
            })
        }

        (menuPopupWindow?.contentView as RecyclerView).adapter?.notifyDataSetChanged()

        // Shown only when not already visible, so repeated taps on the title don't show it twice.
        menuPopupWindow?.takeIf { !it.isShowing }?.showAsDropDown(anchor)
    }

    private fun initStockSearch() {
        stockSearch = createStockSearch(context)
        bindStockSearchCallback(stockSearch)
        stockSearch.setCloseFillInput(true)

        viewBinding.etStockCode.apply {
            isClickable = true
            // The code field can't be edited by touch. A tap on it or on its container opens the
            // search dialog, prefilled with the current text.
            isFocusableInTouchMode = false
            setDebouncedClickListener {
                val content = text?.toString() ?: ""
                stockSearch.showSearch(content)
            }
        }

        viewBinding.clFundCode.setDebouncedClickListener {
            val content = viewBinding.etStockCode.text?.toString() ?: ""
            stockSearch.showSearch(content)
        }
    }

    private fun initKeyboards() {
        // The stock code field gets the trade keyboard and the quantity field gets the number
        // keyboard.
        inputManager2.register(this, viewBinding.etStockCode, IClassicTradeKeyboard::class.java)
        inputManager2.register(this, viewBinding.etPurchaseNum, INumberKeyboard::class.java)?.apply {
            setConfirmKey { _, _, _ ->
                if (Debounce.tryPost(view)) {
                    validateAndConfirmPurchase()
                }
            }
            // The point key inserts "000" at the cursor, so typing 5 and then this key gives 5000.
            setPointKey("000") { _, _, _ ->
                insertTextAtCursor(viewBinding.etPurchaseNum, "000")
            }
        }
    }

    private fun observeViewModel() {
        viewModel.stockCodeInput.observe(this) {
            viewBinding.etStockCode.setText(it)
        }
        viewModel.availableBalance.observe(this) {
            showAvailableBalance(it)
        }

        // A null result leaves the name and code fields alone but clears the limit text. A detail
        // with an empty fundName keeps the name taken from the search selection.
        viewModel.queryStockInfo.observe(this, { fundInfo ->
            fundDetailInfo = fundInfo
            if (fundInfo != null) {
                viewBinding.tvStockName.text = fundInfo.fundName.ifEmpty { stockName }
                viewBinding.etStockCode.setText(fundInfo.fundcode.ifEmpty { fundCode })
            }
            viewBinding.tvPurchaseLimitVolume.text = fundInfo?.upperLimit

            // Limit row visibility depends only on the property and the single-market check, not
            // on whether a detail arrived.
            if (EtfPropertyUtils.getInstance().isShowPurchaseLimit && viewModel.isSingleMarketPage()) {
                viewBinding.line2.visibility = View.VISIBLE
                viewBinding.clPurchaseLimit.visibility = View.VISIBLE
            } else {
                viewBinding.line2.visibility = View.GONE
                viewBinding.clPurchaseLimit.visibility = View.GONE
            }
        })
        viewModel.unitHintContent.observe(this) {
            setPurchaseNumHint(it)
        }

        viewModel.stockRecodeInfo.observe(this) {
            showStockRecodePopup(it)
        }
    }

    private fun consumeIntentFundCode() {
        // Only a String value with valueType 0 is taken. Its value is set to null even when empty,
        // so later foregrounds don't refill the code.
        intent.param?.let { param ->
            if (param.valueType == 0 && param.value is String) {
                val code = param.value as String
                if (code.isNotEmpty()) {
                    // Posted to the root view's queue, so the fill runs after the current
                    // onForeground call returns.
                    viewBinding.root.post {
                        fillFundCodeAndQuery(code)
                    }
                }
                param.value = null
            }
        }
    }

    private fun fillFundCodeAndQuery(code: String) {
        viewBinding.etStockCode.setText(code)
        // The reset does not touch etStockCode, so the code set just before survives. fundCode is
        // assigned afterwards because the reset nulls it.
        resetPurchaseFields()
        fundCode = code
        viewModel.queryStockInfo(EQBasicStockInfo("", code, null))
    }

    private fun clearStockInputs() {
        viewBinding.etStockCode.setText("")
        resetPurchaseFields()
    }

    /**
     * Restores the quantity field to empty with the default hint and 14dp text. It also drops the
     * cached details, hides the limit row and clears the re-code flag. clearStockInputs also
     * empties the code field.
     */
    private fun resetPurchaseFields() {
        viewBinding.etPurchaseNum.setText("")
        viewBinding.etPurchaseNum.hint = context.resources.getString(R.string.hx_wt_etf_fund_purchase_num_hint)
        viewBinding.etPurchaseNum.setTextSize(
            TypedValue.COMPLEX_UNIT_PX, context.resources
                .getDimensionPixelSize(R.dimen.hxui_dp_14).toFloat()
        )
        viewBinding.tvStockName.text = ""
        fundDetailInfo = null
        fundCode = null
        stockName = null
        viewBinding.line2.visibility = View.GONE
        viewBinding.clPurchaseLimit.visibility = View.GONE
        viewModel.isExistFundReCode = false
    }

    private fun getStockCodeText(): String {
        return viewBinding.etStockCode.text?.toString() ?: ""
    }

    /**
     * 申购按钮启用
     */
    fun updatePurchaseButton() {
        // Both fields must be non-empty after trimming; a quantity of "  " keeps the button
        // disabled.
        val enable = viewBinding.etStockCode.text.toString().trim().isNotEmpty() &&
                viewBinding.etPurchaseNum.text.toString().trim().isNotEmpty()
        viewBinding.btnPurchase.isEnabled = enable
    }

    private fun showAvailableBalance(balance: String?) {
        viewBinding.kvAvailableBalance.valueText = balance
    }

    private fun setPurchaseNumHint(hint: String?) {
        viewBinding.etPurchaseNum.hint = hint
    }

    private fun bindStockSearchCallback(stockSearch: WTStockSearch) {
        // An EQBasicStockInfo selection loads that fund, while an empty string clears the code and
        // purchase fields. Any other object only closes the search and refreshes the button.
        stockSearch.setOnItemClickListener { obj, isAutoComplete ->
            stockSearch.dismissSearch()
            if (obj is EQBasicStockInfo) {
                // The reset comes first because it nulls fundCode and stockName, which are then
                // set from the selection.
                resetPurchaseFields()
                fundCode = obj.code ?: ""
                recordStockSearch(obj, isAutoComplete)
                stockName = obj.mStockName ?: ""
                viewBinding.tvStockName.text = stockName
                viewBinding.etStockCode.setText(fundCode)
                viewModel.queryStockInfo(obj)
            } else if ("" == obj) {
                clearStockInputs()
            }
            updatePurchaseButton()
        }
    }

    private fun showStockRecodePopup(recodeInfo: List<StockReCodeInfo>) {
        // Built once with the first list; later lists reach the same popup through
        // adapter.setStocks.
        if (stockListPopupWindow == null) {
            stockListPopupWindow = ETFPopupWindow.createStockPopupWindow(context, recodeInfo, object :
                PopupWindowStockListAdapter.OnStockInfoItemClickListener {
                override fun onStockClick(info: StockReCodeInfo) {
                    // The chosen entry is queried by its displayCode, with displayMarket converted
                    // to an integer as the market.
                    viewModel.queryStockInfo(
                        EQBasicStockInfo("", info.displayCode, ConvertUtils.toInteger(info.displayMarket))
                    )
                    stockListPopupWindow?.takeIf { it.isShowing }?.dismiss()
                }
            })
        }
        val listView = stockListPopupWindow?.contentView as RecyclerView
        listView.setBackgroundResource(
            ThemeManager.getDrawableRes(
                listView.context,
                R.drawable.hx_wt_etf_popup_stock_recode_bg
            )
        )
        val adapter = listView.adapter as PopupWindowStockListAdapter
        adapter.setStocks(recodeInfo)
        // Anchored below the fund code row and shifted up by 14dp.
        stockListPopupWindow?.takeIf { !it.isShowing }?.showAsDropDown(
            viewBinding.clFundCode,
            0,
            -context.resources.getDimension(R.dimen.hxui_dp_14).toInt()
        )
    }

    fun getPurchaseDialogTitle(): String {
        // With the market menu on, the title follows the view model's page type, checked as
        // cross-market, then cross-border, then single-market. Without the menu, one fixed title
        // is used.
        if (EtfPropertyUtils.getInstance().isShowMarketMenu) {
            return when {
                viewModel.isCrossMarketPage() -> {
                    context.resources.getString(R.string.hx_wt_etf_cross_market_purchase_dialog_title)
                }

                viewModel.isCrossBorderPage() -> {
                    context.resources.getString(R.string.hx_wt_etf_cross_border_purchase_dialog_title)
                }

                else -> {
                    context.resources.getString(R.string.hx_wt_etf_single_market_purchase_dialog_title)
                }
            }
        } else {
            return context.resources.getString(R.string.hx_wt_etf_weituo_purchase_dialog_title)
        }
    }

    private fun submitFundPurchase(fundName: String, fundCode: String, purchaseNum: String) {
        // The form is cleared before the request. The request itself uses the values captured when
        // the dialog was built.
        clearStockInputs()
        viewModel.requestFundPurchase(fundName, fundCode, purchaseNum)
    }

    fun validateAndConfirmPurchase() {
        val fundCode = viewBinding.etStockCode.text.toString().trim()
        val fundName = viewBinding.tvStockName.text.toString()
        val purchaseNum = viewBinding.etPurchaseNum.text.toString().trim()
        // The first failing check gives the tip. A 5-character code like "51030" shows the length
        // tip even if the quantity is empty. "0.00" shows the zero tip, while a non-numeric "abc"
        // passes the zero check. If no fund details have arrived, the name tip is shown.
        val errorTip = when {
            fundCode.isEmpty() -> context.resources.getString(R.string.hx_wt_etf_fund_code_input_no_input)
            fundCode.length < 6 -> context.resources.getString(R.string.hx_wt_etf_fund_code_length_tip)
            EtfPropertyUtils.getInstance().isCheckFundReCode && viewModel.isExistFundReCode ->
                context.resources.getString(R.string.hx_wt_etf_fund_re_code_tip)
            purchaseNum.isEmpty() -> context.resources.getString(R.string.hx_wt_etf_amount_purchase_tip_input_empty)
            RegexUtils.isNumber(purchaseNum) && purchaseNum.toFloat() == 0f ->
                context.resources.getString(R.string.hx_wt_etf_amount_purchase_tip_input_zero)
            viewModel.queryStockInfo.value == null ->
                context.resources.getString(R.string.hx_wt_etf_fund_name_input_no_input)
            else -> ""
        }
        if (errorTip.isNotEmpty()) {
            val title = context.resources.getString(R.string.hx_wt_etf_revise_notice)
            showNoticeDialog(title, errorTip)
        } else {
            // The keyboard is hidden before the confirm dialog opens; the dialog's content appends
            // any amount warning to the quantity line.
            inputManager2.hideCurrentKeyboard()
            HXDialogHelper.getSimpleDialogBuilder()
                .setTitle(getPurchaseDialogTitle())
                .setContent(
                    """
                    基金代码：$fundCode
                    基金名称：$fundName
                    申购数量：$purchaseNum${buildAmountWarning(purchaseNum)}
                    是否确认以上申购委托?
                """.trimIndent()
                )
                .setNegativeButton(R.string.hx_wt_etf_button_negative)
                .setPositiveButton(R.string.hx_wt_etf_button_positive) { _, _ ->
                    submitFundPurchase(fundName, fundCode, purchaseNum)
                }
                .build(context)
                .show()
        }
    }

    private fun buildAmountWarning(amount: String): String {
        val builder = StringBuilder()
        // The unit defaults to "1" when no detail has arrived or its unit is empty.
        val unitNumber = fundDetailInfo?.unit ?: "1"
        val multiple = if (TextUtils.isEmpty(unitNumber)) "1" else unitNumber
        val purchaseNumKToast = fundDetailInfo?.upperLimit ?: ""
        // With no upper limit, the single-market page skips the limit check (""). Other pages
        // compare against "0", so any positive amount counts as over the limit.
        val purchaseNumK = if (purchaseNumKToast.isEmpty()) {
            if (viewModel.isSingleMarketPage()) {
                ""
            } else {
                "0"
            }
        } else {
            purchaseNumKToast
        }
        try {
            val purchase = ConvertUtils.toDouble(amount, 0.0)
            // The unit is truncated, so "100.5" acts as 100. A unit of "0" makes the remainder
            // NaN, which is treated as a multiple. A non-numeric unit throws and yields no
            // warning. With a unit of "100", an amount of 250 leaves 50 and gets the non-multiple
            // warning.
            val yu = purchase % multiple.toDouble().toInt()
            if (yu.isNaN() || yu == 0.toDouble()) {
                if (purchaseNumK.isEmpty()) return ""
                // Whole numbers beyond Int range are compared too. A parse failure leaves the
                // warning empty.
                val purchaseNumber = purchaseNumK.toDouble()
                // With a limit of "200", an amount of 300 gets the over-limit text only if the
                // matching property allows it for this page type.
                if (purchase > purchaseNumber) {
                    if (viewModel.isSingleMarketPage() && EtfPropertyUtils.getInstance().isShowPurchaseLimit) {
                        builder.append("（超过申购上限）")
                    } else if (EtfPropertyUtils.getInstance().isShowOverLimitTip) {
                        builder.append("（超过申购上限）")
                    }
                }
            } else {
                builder.append("（非申购单位整数倍）")
            }
        } catch (exception: Exception) {
            // 数值解析失败时不追加提示
        }
        return builder.toString()
    }

    private fun showNoticeDialog(title: String, content: String) {
        // A single confirm button, cancelable, used for every validation tip.
        HXDialogHelper.getSimpleDialogBuilder()
            .setTitle(title)
            .setContent(content)
            .setConfirmButton("确定")
            .setCancelable(true)
            .build(context)
            .show()
    }

    //根据市场类型控制可用资金的显示
    fun updateMarketLayout() {
        // This shows the balance rows on the single-market page and hides them otherwise. It also
        // runs from initView before the first frame switch.
        if (viewModel.isSingleMarketPage()) {
            viewBinding.line4.visibility = View.VISIBLE
            viewBinding.clAvailableBalance.visibility = View.VISIBLE
        } else {
            viewBinding.line4.visibility = View.GONE
            viewBinding.clAvailableBalance.visibility = View.GONE
        }
    }
}
