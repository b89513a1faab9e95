/*
 * Runs an ETF fund subscription form with cash and constituent-stock modes, and switches between
 * them through a title-bar menu that maps each entry to a frame id on FundSubscriptionViewModel.
 * The user picks a fund through a WTStockSearch popup, which fills the fund code and asks the view
 * model for fund info, a subscription code or a constituent list, depending on the current trade
 * type. LiveData observers then write the returned name, price, unit, bound and balances back into
 * the binding. Text watchers keep the submit button in sync, and once both the fund and stock
 * codes reach six characters they request constituent details. Submitting validates the inputs,
 * shows a confirmation dialog, clears the form and only then sends the request through the view
 * model.
 */
package com.evtanix.component.wt.etf.subscription

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evtanix.android.component.search.WTStockSearch
import com.evtanix.android.dialogmanager.api.IDialog
import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.android.framework.router.HXRouterHelper
import com.evtanix.android.theme.ThemeManager
import com.evtanix.app.event.param.EQParam
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.page.query.v3.HXBaseQueryAdapter
import com.evtanix.component.base.page.query.v3.HXBladeQueryPage
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.base.page.query.v3.common.HXCommonQueryAdapter
import com.evtanix.component.base.utils.TitleBarUtils
import com.evtanix.component.base.utils.setDebouncedClickListener
import com.evtanix.component.base.view.Menu
import com.evtanix.component.wt.etf.base.utils.Debounce
import com.evtanix.component.wt.etf.databinding.PageWtEtfFundSubscriptionBinding
import com.evtanix.component.wt.etf.feature.datasource.base.IDataWithColorBean
import com.evtanix.component.wt.etf.createStockSearch
import com.evtanix.component.wt.etf.insertTextAtCursor
import com.evtanix.component.wt.etf.recordStockSearch
import com.evtanix.component.wt.etf.property.EtfPropertyUtils
import com.evtanix.component.wt.etf.view.ETFPopupWindow
import com.evtanix.component.wt.etf.view.PopupWindowMenuListAdapter
import com.evtanix.input.IHXInputManager
import com.evtanix.input.keyboard.impl.IClassicTradeKeyboard
import com.evtanix.input.keyboard.impl.INumberKeyboard
import com.evtanix.lib.hxui.widget.basic.HXUITextView
import com.evtanix.lib.hxui.widget.table.HXUITableView
import com.evtanix.lib.uiframework.event.HXIntent
import com.evtanix.lib.utils.ConvertUtils
import com.evtanix.lib.utils.LogUtils
import com.evtanix.lib.utils.RegexUtils
import com.evtanix.plat.android.R
import com.evtanix.router.Router

/**
 * Page state lives partly in the fields here (selected stock, row and menu index) and partly in
 * FundSubscriptionViewModel, whose current trade type decides which labels, requests and dialogs
 * apply. The menu handlers call switchFrameID before resetPage, so the reset reads the trade type
 * after the switch.
 */
@HXPageEntryPoint
open class FundSubscriptionPage : Hilt_FundSubscriptionPage() {

    companion object {
        /**
         * Both values serve as trade-type selectors for selectTradeType and as indexes into
         * menusStr: 1 picks the second menu entry and 2 the third.
         */
        const val TYPE_ONE = 1
        const val TYPE_TWO = 2
    }

    /**
     * Registers the custom keyboards for the stock code and amount fields, and hides the current
     * keyboard before confirmation dialogs.
     */
    private val inputManager2: IHXInputManager = Router.getService(IHXInputManager::class.java)

    /**
     * Each entry is parsed by Menu: field 0 is the title text and field 1 is the frame id, read
     * with getInt.
     */
    private lateinit var menusStr: List<String> //功能列表名称
    private var titleMenu: Menu? = null //标题栏菜单数据

    private lateinit var titleRightText: View //顶部菜单单独使用的TextView，用来配置下箭头icon
    private var menuPopup: PopupWindow? = null//菜单弹窗
    /**
     * Index of the menu entry last chosen through selectMenuItem; it is handed to the popup only
     * when the popup is first built.
     */
    private var selectedMenuIndex: Int = 0

    private var searchPopup: PopupWindow? = null

    private lateinit var mStockSearch: WTStockSearch //股票搜索控件
    /**
     * Fund chosen in search or built from an entry code; its mMarket is sent with constituent
     * requests, and its mStockCode is the fallback when the view model reports an empty fund code.
     */
    private var selectedStock: EQBasicStockInfo? = null
    /**
     * Constituent table row whose code is in etStockCode, or -1 when the code was typed or
     * cleared.
     */
    private var selectedRowIndex: Int = -1

    override fun createAdapter(): HXBaseQueryAdapter = HXCommonQueryAdapter(context)

    override val queryViewModel: HXBladeQueryViewModel
        get() = viewModel

    override val viewBinding: PageWtEtfFundSubscriptionBinding by ViewBindingLazy(PageWtEtfFundSubscriptionBinding::class, this, null)
    override val viewModel: FundSubscriptionViewModel by viewModels()

    override fun onCreate() {
        super.onCreate()
        // Menus are read first because initTitle and initView both take the title text and the
        // starting frame id from titleMenu, which stays null when the array is empty.
        menusStr = context.resources.getStringArray(R.array.hx_wt_etf_subscription_menu).toList()
        if (menusStr.isNotEmpty()) {
            titleMenu = Menu(menusStr[0])
        }
        initTitle()
        initView()
        initSoftKeyboard()
        observeQueryModel()
        // mStockSearch is lateinit and assigned only here, so onKeyDown and onRemove rely on
        // onCreate having completed.
        initStockSearch()
    }

    override fun onForeground() {
        super.onForeground()
        // Runs on every return to the foreground, so the balance is refreshed each time while a
        // pending entry parameter is applied only once.
        viewModel.queryAvailableBalance()
        handleEntryParam()
        updateSubmitEnabled()
    }

    /**
     * Stops more than one delayed close from being queued when back is pressed repeatedly within
     * 200 ms.
     */
    private var searchBackPending = false

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back is consumed while the search popup is open. The close and the back navigation run
        // 200 ms after the keyboard is hidden, and a second press in that window is swallowed
        // without scheduling again.
        if (keyCode == KeyEvent.KEYCODE_BACK && mStockSearch.isShowing) {
            //隐藏输入法，关闭代码搜索弹窗。
            mStockSearch.hideSoftBoard()
            if (!searchBackPending) {
                searchBackPending = true
                view.postDelayed({
                    searchBackPending = false
                    closeSearchAndNavigate()
                }, 200)
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Dismisses the search and also leaves the page, so one back press with the search open both
     * closes it and navigates back.
     */
    private fun closeSearchAndNavigate() {
        mStockSearch.hideSearch()
        HXRouterHelper.newBackRequest(context).navigation()
    }

    override fun onRemove() {
        // Popups are dismissed only if they are showing; the view model listener and the search
        // callback are detached before the base removal runs.
        searchPopup?.takeIf { it.isShowing }?.dismiss()
        menuPopup?.takeIf { it.isShowing }?.dismiss()
        viewModel.removeOnQueryConstituentCodeListener()
        mStockSearch.setOnItemClickListener(null)
        super.onRemove()
    }

    private fun initTitle() {
        // The title text is field 0 of the first menu entry, or empty when there are no menus.
        titleRightText = TitleBarUtils.createTitleText(context, titleMenu?.getString(0, "")?:"")
        val drawable = context.resources.getDrawable(ThemeManager.getDrawableRes(context, R.drawable.hx_wt_etf_arrow_down))
        val wh = context.resources.getDimensionPixelSize(R.dimen.hxui_dp_13)
        // setCompoundDrawables draws using the drawable's own bounds, so the 13dp square must be
        // set first or the arrow would not show at that size.
        drawable.setBounds(0, 0, wh, wh)
        (titleRightText as TextView).setCompoundDrawables(null, null, drawable, null)

        // The text is added to the title bar only when menus exist, but its click listener is set
        // either way.
        if (menusStr.isNotEmpty()) {
            titleBar.addRightView(titleRightText)
        }
        titleRightText.setOnClickListener {
            showMenuPopup(it)
        }
    }

    private fun initView() {
        // The starting frame comes from field 1 of the first menu entry; getFrameId2 is the
        // default when that entry or its field is missing.
        viewModel.switchFrameID(titleMenu?.getInt(1, FundSubscriptionViewModel.getFrameId2()) ?: FundSubscriptionViewModel.getFrameId2())
        viewBinding.apply {
            // The notice is hidden only when the resource string is empty.
            if (TextUtils.isEmpty(context.resources.getString(R.string.hx_wt_etf_fund_purchase_notice))) {
                tvNotice.visibility = View.GONE
            }
            if (EtfPropertyUtils.getInstance().showQueryButton) {

                btnQuery.visibility = View.VISIBLE
                // Opens the page for HXIntent(3751) with an EQParam of valueType 5 and value 3682,
                // and adds the market type from getQueryType2 under the ETF market type key.
                btnQuery.setDebouncedClickListener {
                    val intent = HXIntent(3751)

                    val param = EQParam()
                    param.valueType = 5
                    param.value = 3682
                    param.putExtraKeyValue(
                        "param_type_etf_market_type",
                        FundSubscriptionViewModel.getQueryType2()
                    )

                    navigate(intent.setParam(param))
                }
            }
            btnSubscription.setDebouncedClickListener {
                submitSubscription()
            }
            setInputHint(etFundCode, context.resources.getString(R.string.hx_wt_etf_fund_subscription_hint))

            // The fund and amount watchers only re-check the submit button; the fund field is
            // filled by search, entry params or the view model rather than typed.
            etFundCode.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    updateSubmitEnabled()
                }
            })

            etSubscriptionNum.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    updateSubmitEnabled()
                }
            })

            etStockCode.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    // Example: fund code 510300 and stock code 600000 both have six characters, so
                    // constituent info is requested with the selected stock's market, the view
                    // model's market code and selectedRowIndex. That index stays -1 unless a table
                    // row filled the field.
                    if (s != null && s.length == 6) {
                        if (fundCodeText.length == 6) {
                            val marketCode: String? = viewModel.marketCode.value
                            viewModel.requestConstituentStockInfo(
                                viewBinding.etFundCode.text.toString(),
                                (selectedStock?.mMarket ?: ""),
                                viewBinding.etStockCode.text.toString(),
                                marketCode ?: "",
                                selectedRowIndex
                            )
                        }else{
                            // The fund code is incomplete, so the stock code is discarded. The
                            // setText below re-enters this watcher with an empty string and takes
                            // the else branch, which clears the subscription details.
                            selectedRowIndex = -1
                            viewBinding.etStockCode.setText("")
                            selectedStock = null
                            showMessageDialog(
                                context.resources.getString(R.string.hx_wt_etf_revise_notice),
                                context.resources.getString(R.string.hint_fund_code_not_complete)
                            )
                        }
                    } else {
                        // Any length other than six, including deletion, drops the row link and
                        // blanks the stock name, balance, price and amount.
                        selectedRowIndex = -1
                        clearSubscriptionDetails()
                    }
                    updateSubmitEnabled()
                }
            })

            // The price block reuses the key-value view with price labels; its value and
            // visibility are set later by updatePriceText.
            contentPrice.apply {
                kvVolume.keyText = context.resources.getString(R.string.hx_wt_etf_subscription_price)
                kvVolume.symbolText = context.resources.getString(R.string.hx_wt_etf_subscription_price_unit)
            }

            // Tapping either container moves focus to its field, which initSoftKeyboard registered
            // with inputManager2.
            clStockCode.setDebouncedClickListener {
                refocusEditText(etStockCode)
            }
            clSubscriptionNum.setDebouncedClickListener {
                refocusEditText(etSubscriptionNum)
            }

            updateTradeTypeUi()
            // Row clicks fill the stock code from the constituent table.
            getTableView().setOnRowClickListener { position, row ->
                this@FundSubscriptionPage.onConstituentRowClick(position, row)
            }
        }
    }

    private fun onConstituentRowClick(position: Int, row: HXUITableView.RowHolder?) {
        // The index is stored before setText because that setText fires the stock code watcher,
        // which sends selectedRowIndex with the constituent request.
        selectedRowIndex = position
        // Rows without a bean under row_data fall back to IDataWithColorBean.empty; when there is
        // no text under key 2102, the field is left unchanged.
        val bean = viewModel.queryModel.value?.getRow(position)
            ?.get<IDataWithColorBean>("row_data", IDataWithColorBean.empty)
        // 取该行的成分股代码填入输入框
        bean?.textMap?.get(2102)?.let {
            viewBinding.etStockCode.setText(it)
        }
    }

    /**
     * Single-button dialog with a fixed confirm label; cancel can dismiss it.
     */
    fun showMessageDialog(title: String, content: String) {
        HXDialogHelper
            .getSimpleDialogBuilder()
            .setTitle(title)
            .setContent(content)
            .setConfirmText("确定")
            .setCancelable(true)
            .create(context)
            .show()
    }

    fun navigateToFrame(frameId: Int) {
        HXRouterHelper
            .newFrameRequest(context)
            .withFrameId(frameId)
            .navigation()
    }

    /**
     * Values other than TYPE_ONE and TYPE_TWO are ignored, so neither the menu nor the page is
     * reset.
     */
    fun selectTradeType(type: Int) {
        when (type) {
            TYPE_ONE -> {
                selectMenuItem(TYPE_ONE, 3667)
            }

            TYPE_TWO -> {
                selectMenuItem(TYPE_TWO, 3668)
            }
        }
    }

    /**
     * When index is past the end of menusStr, the title and frame stay as they are, but resetPage
     * still clears the form. The cast expects titleRightText to be an HXUITextView.
     */
    fun selectMenuItem(index: Int, frameId: Int) {
        if (menusStr.size > index) {
            val text = titleRightText as HXUITextView
            text.text = Menu(menusStr[index]).getString(0, "")
            viewModel.switchFrameID(frameId)
            selectedMenuIndex = index
        }
        resetPage()
    }

    fun getUnitMultipleMessage(
        amount: String,
        action: String
    ): String {
        val message = StringBuilder()
        try {
            // The remainder is taken against the unit from getStrUnit2, truncated to Int. Example:
            // amount 1500 with unit 1000 leaves 500 and gives the not-a-whole-multiple note. Unit
            // 0.5 truncates to 0, the Double remainder is NaN and nothing is added. An unparsable
            // unit throws, and the empty catch returns an empty string.
            val remainder =
                ConvertUtils.toDouble(amount, 0.0) % FundSubscriptionViewModel.getStrUnit2().toDouble().toInt()
            if (!remainder.isNaN() && remainder != 0.0) {
                message.append("（非")
                    .append(action)
                    .append("单位整数倍）")
            }
        } catch (e: Exception) {
        }
        return message.toString()
    }

    /**
     * 非认购单位整数倍时提示；上限未返回时不提示；开启上限展示且交易类型为7时不做超过上限提示
     * */
    fun getAmountHint(
        amount: String,
        action: String
    ): String {
        val message = StringBuilder()
        try {
            // Unlike getUnitMultipleMessage, this reads the live subscriptionUnit. If it is null,
            // the !! throws and the generic catch logs it and returns an empty hint.
            val amountValue = ConvertUtils.toDouble(amount, 0.0)
            val remainder =
                amountValue % viewModel.subscriptionUnit.value!!.toDouble().toInt()
            if (!remainder.isNaN() && remainder != 0.0) {
                message.append("（非")
                    .append(action)
                    .append("单位整数倍）")
            } else {
                // Reached only for whole multiples. Example: unit 1000, amount 2000 and bound 1500
                // give the over-the-limit note, because 1500 is less than 2000.
                val upperBoundStr = viewModel.subscriptionUpperBound.value
                if (TextUtils.isEmpty(upperBoundStr)) {
                    // An unset bound means no hint at all, even when the amount is large.
                    return ""
                }
                // Whole numbers beyond Int range are compared too. An unparsable string throws
                // NumberFormatException, which the empty catch swallows, so no hint is shown.
                val upperBound = upperBoundStr!!.toDouble()
                if (!EtfPropertyUtils.getInstance().showSubscriptionLimit
                    || viewModel.getCurrentTradeType() != 7
                ) {
                    if (upperBound < amountValue) {
                        message.append("（超过")
                            .append(action)
                            .append("上限）")
                    }
                }
            }
        } catch (be: NumberFormatException) {

        } catch (e: Exception) {
            LogUtils.error(e)
        }
        return message.toString()
    }

    fun formatMinUnit(min: String, unit: String): String {
        // Substitutes unit into the min-unit resource format.
        return String.format(context.resources.getString(R.string.hx_wt_etf_subscription_min_unit), unit)
    }

    fun showMenuPopup(anchorView: View) {
        // The popup is built once and reused; later calls only rebind and show it again.
        if (menuPopup == null) {
            ETFPopupWindow.createMenuPopupWindow(context, menusStr,
                object : PopupWindowMenuListAdapter.OnMenuItemClickListener {
                    override fun onMenuItemClick(
                        position: Int,
                        menu: Menu
                    ): Boolean {
                        try {
                            // Field 1 of the clicked entry picks the action. 3669 goes to frame
                            // 3665 and 3701 goes to frame 3701, leaving this page's form alone;
                            // any other id switches this page through applyMenu.
                            val param = menu.getInt(1, FundSubscriptionViewModel.getFrameId2())
                            if (param == 3669) {
                                navigateToFrame(3665)
                                return true
                            } else if (param == 3701) {
                                navigateToFrame(3701)
                                return true
                            }
                            applyMenu(menu)
                        } finally {
                            menuPopup?.dismiss()
                        }
                        return false
                    }
                }, selectedMenuIndex,
            ).also { menuPopup = it }
        }

        // Rows are rebound each time before the dropdown is shown under the title text.
        val recyclerView = menuPopup?.contentView as RecyclerView
        recyclerView.adapter?.notifyDataSetChanged()

        // Nothing is shown again while the popup is already visible.
        if (menuPopup?.isShowing != true && menuPopup != null) {
            menuPopup!!.showAsDropDown(anchorView)
        }
    }

    fun showCashSubscriptionConfirm(
        fundCode: String,
        fundName: String,
        amount: String,
        stockCode: String
    ) {
        // StringBuffer collects the numbered lines; trade type 6 or 7 appends the amount with its
        // hint and picks the online or offline title.
        val stringBuffer = StringBuffer("1.基金代码：$fundCode\n2.基金名称：$fundName")

        val title: String
        // The when yields the function code passed on confirm: 22325 for type 6 and 22326 for type
        // 7. Any other trade type returns before the keyboard is hidden, so no dialog appears.
        val i = when (viewModel.getCurrentTradeType()) {
            6 -> {
                title = context.resources.getString(
                    R.string.hx_wt_etf_online_cash_subscription_confirm_title
                )
                stringBuffer.append(
                    "\n3.认购数量：$amount${
                        getAmountHint(
                            amount,
                            "认购"
                        )
                    }\n是否确认以上现金认购委托?"
                )
                22325
            }
            7 -> {
                title = context.resources.getString(
                    R.string.hx_wt_etf_offline_cash_subscription_confirm_title
                )
                stringBuffer.append(
                    "\n3.认购数量：$amount${
                        getAmountHint(
                            amount,
                            "认购"
                        )
                    }\n是否确认以上现金认购委托?"
                )
                22326
            }
            else -> {
                return
            }
        }
        inputManager2.hideCurrentKeyboard()
        HXDialogHelper
            .getSimpleDialogBuilder()
            .setTitle(title)
            .setContent(stringBuffer)
            .setCancelButton("取消")
            .setConfirmButton(
                "确定"
            ) { _: View?, _: IDialog? ->
                onCashSubscriptionConfirmed(
                    fundCode,
                    fundName,
                    amount,
                    i,
                    stockCode
                )
            }
            .create(context)
            .show()
    }

    private fun onCashSubscriptionConfirmed(
        fundCode: String,
        fundName: String,
        amount: String,
        function: Int,
        stockCode: String
    ) {
        // The form is cleared before the request, which uses the captured arguments rather than
        // the now-empty fields.
        clearInputs()
        viewModel.requestCashSubscription(
            fundCode,
            fundName,
            amount,
            function,
            stockCode
        )
    }

    fun showStockSubscriptionConfirm(
        fundCode: String,
        fundName: String,
        constituentStockCode: String,
        constituentStockName: String,
        amount: String
    ) {
        inputManager2.hideCurrentKeyboard()
        // The offline stock title is the default; trade type 9 switches to the market variant.
        var title =
            context.resources.getString(R.string.hx_wt_etf_offline_stock_subscription_confirm_title)
        if (viewModel.getCurrentTradeType() == 9) {
            title = context.resources.getString(R.string.hx_wt_etf_offline_stock_market_subscription_confirm_title)
        }
        HXDialogHelper
            .getSimpleDialogBuilder()
            .setTitle(title)
            .setContent(
                """
                    1.基金名称：$fundName
                    2.基金代码：$fundCode
                    3.成分股代码：$constituentStockCode
                    4.成分股名称：$constituentStockName
                    5.认购数量：$amount ${
                    getUnitMultipleMessage(
                        amount,
                        "认购"
                    )
                }
                    是否确认以上股票认购委托?
                """.trimIndent()
            )
            .setCancelButton("取消")
            .setConfirmButton(
                "确定"
            ) { _: View?, _: IDialog? ->
                onStockSubscriptionConfirmed(
                    fundName,
                    fundCode,
                    constituentStockCode,
                    amount
                )
            }
            .create(context)
            .show()
    }

    private fun onStockSubscriptionConfirmed(
        fundName: String,
        fundCode: String,
        constituentStockCode: String,
        amount: String
    ) {
        // The arguments pass fundName before fundCode, the reverse of the order in this method's
        // own parameters.
        clearInputs()
        viewModel.requestStockSubscription(
            fundName,
            fundCode,
            constituentStockCode,
            amount
        )
    }

    /**
     * Null text reads as empty, so the length checks against six never throw.
     */
    private val fundCodeText: String
        get() = viewBinding.etFundCode.text?.toString() ?: ""

    /**
     * Clearing and then requesting focus makes focus-change handling run again even when the field
     * already had focus.
     */
    fun refocusEditText(editText: EditText) {
        editText.clearFocus()
        editText.requestFocus()
    }

    fun setInputHint(editText: EditText, content: String) {
        // Empty content leaves the old hint, size and width unchanged.
        if (TextUtils.isEmpty(content)) return
        editText.hint = content
        // The text size is set before measuring so the paint reflects 13dp; the field width then
        // equals the hint's width at that size, so a longer hint widens the field.
        editText.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            context.resources.getDimensionPixelSize(R.dimen.hxui_dp_13).toFloat()
        )
        val textPaint = editText.paint
        val layoutParams = editText.layoutParams
        layoutParams.width = textPaint.measureText(content).toInt()
        editText.layoutParams = layoutParams
    }

    /**
     * Sets the title text from field 0 and the frame from field 1, with getFrameId2 as the
     * default, then resets the page for the new mode.
     */
    fun applyMenu(menu: Menu) {
        (titleRightText as HXUITextView).text = menu.getString(0, "")
        val frameId: Int = menu.getInt(1, FundSubscriptionViewModel.getFrameId2())
        viewModel.switchFrameID(frameId)
        resetPage()
    }

    private fun bindStockSearch(stockSearch: WTStockSearch) {
        // Search results arrive as Any. An EQBasicStockInfo selects a fund, an empty string clears
        // the form, and any other value only refreshes the submit button.
        stockSearch.setOnItemClickListener { stockInfo: Any?, isHistory: Boolean ->
            stockSearch.dismissSearch()
            if (stockInfo is EQBasicStockInfo) {
                // clearInputs sets selectedStock to null, so it must run before the new selection
                // is stored.
                clearInputs()
                selectedStock = stockInfo
                recordStockSearch(stockInfo, isHistory)
                viewBinding.apply {
                    etFundCode.setText(stockInfo.code ?: "")
                    tvFundName.setText(stockInfo.mStockName ?: "")
                }
                requestStockInfo(stockInfo)
            } else if ("" == stockInfo) {
                clearInputs()
            }
            updateSubmitEnabled()
        }
    }

    fun requestStockInfo(stockInfo: EQBasicStockInfo?) {
        // Stock subscription asks for the subscription code and, when enabled, shows and loads the
        // constituent table; cash subscription asks only for fund info. A null stockInfo sends
        // empty strings.
        if (viewModel.isStockSubscription(viewModel.getCurrentTradeType())) {
            // 获取股票申购代码
            viewModel.requestSubscriptionCode(stockInfo)
            // 获取成分股列表
            if (EtfPropertyUtils.getInstance().showConstituentStockList) {
                viewBinding.queryView.visibility = View.VISIBLE
                viewModel.requestConstituentStockList(
                    stockInfo?.code ?: "",
                    stockInfo?.marketCode ?: ""
                )
            }
        } else {
            // 现金认购查询基金信息
            viewModel.requestFundInfo(
                stockInfo?.code ?: "",
                stockInfo?.name ?: "",
                stockInfo?.marketCode ?: ""
            )
        }
    }

    private fun initStockSearch() {
        mStockSearch = createStockSearch(context)
        bindStockSearch(mStockSearch)
        mStockSearch.setCloseFillInput(true)
        val bottomView = viewBinding.etFundCode
        bottomView.isClickable = true
        // The field is not focusable in touch mode, so a tap fires the click listener that opens
        // the search seeded with the current code instead of giving the field focus.
        bottomView.isFocusableInTouchMode = false
        bottomView.setDebouncedClickListener {
            mStockSearch.showSearch(bottomView.text?.toString() ?: "")
        }
        viewBinding.clFundCode.setDebouncedClickListener{
            mStockSearch.showSearch(viewBinding.etFundCode.text?.toString() ?: "")
        }
    }

    private fun initSoftKeyboard() {
        // The stock code uses the classic trade keyboard and the amount uses the number keyboard.
        // Its confirm key submits at most once per Debounce.tryPost window, and its point key
        // inserts 000 at the cursor, so 5 followed by that key gives 5000.
        inputManager2.register(this, viewBinding.etStockCode, IClassicTradeKeyboard::class.java)
        inputManager2.register(this, viewBinding.etSubscriptionNum, INumberKeyboard::class.java)?.apply {
            setConfirmKey { _, _, _ ->
                if (Debounce.tryPost(view)) {
                    submitSubscription()
                }
            }
            setPointKey("000") { _, _, _ ->
                insertTextAtCursor(viewBinding.etSubscriptionNum, "000")
            }
        }
    }

    private fun handleEntryParam() {
        // Without a param there is nothing to apply.
        val entryParam = intent.param ?: return
        when {
            // valueType 0 carries a fund code and valueType 23 carries TYPE_ONE or TYPE_TWO. Each
            // value is set to null after use, so later foregrounds do not apply it again.
            entryParam.valueType == 0 && entryParam.value is String -> {
                val value = entryParam.value as String
                if (value.isNotEmpty()) {
                    // Posting delays the fill until after the current message, once onForeground
                    // has finished.
                    viewBinding.root.post {
                        applyFundCode(value)
                    }
                }
                entryParam.value = null
            }
            entryParam.valueType == 23 && entryParam.value is Int -> {
                selectTradeType(entryParam.value as Int)
                entryParam.value = null
            }
        }
    }

    private fun applyFundCode(fundCode: String) {
        viewBinding.etFundCode.setText(fundCode)
        // An existing selectedStock keeps its market and only gets the new code; otherwise a
        // placeholder holding just the code is created.
        if (selectedStock == null) {
            selectedStock = EQBasicStockInfo("", fundCode, "")
        } else {
            selectedStock!!.code = fundCode
        }
        requestStockInfo(selectedStock)
    }

    fun updateSubmitEnabled() {
        // Only trade types 8 and 9 require a stock code. Example: type 8 with fund 510300, amount
        // 100 and an empty stock code leaves the button disabled; under any other type the stock
        // field is ignored.
        val isStockTrade = viewModel.getCurrentTradeType() == 8
                || viewModel.getCurrentTradeType() == 9
        val stockCodeBlank = if (isStockTrade) {
            viewBinding.etStockCode.text.toString().trim().isEmpty()
        } else {
            false
        }

        viewBinding.btnSubscription.isEnabled = viewBinding.etFundCode.text.toString().trim().isNotEmpty()
                && viewBinding.etSubscriptionNum.text.toString().trim().isNotEmpty()
                && !stockCodeBlank
    }

    private fun observeQueryModel() {
        viewModel.apply {
            // Each LiveData drives one view update with this page as owner; availableBalance and
            // availableNum both write to kvAvailableBalance.
            availableBalance.observe(this) { updateCashBalance(it) }
            subscriptionUpperBound.observe(this) { updateUpperBound(it) }
            fundName.observe(this) { updateFundName(it) }
            fundCodeInput.observe(this) { updateFundCodeText(it) }
            constituentStockName.observe(this) { updateStockName(it) }
            subscriptionPrice.observe(this) { updatePriceText(it) }
            subscriptionUnit.observe(this) { updateSubscriptionUnit(it) }
            availableNum.observe(this) { updateAvailableBalance(it) }
        }
    }

    fun updateCashBalance(balance: String) {
        // The cash balance is written only outside stock subscription, so it does not overwrite
        // the available number.
        if (!viewModel.isStockSubscription(viewModel.getCurrentTradeType())) {
            viewBinding.kvAvailableBalance.valueText = balance
        }
    }

    fun updateUpperBound(upperBound: String) {
        // With the limit flag off, the block stays hidden whatever bound arrives.
        if (!EtfPropertyUtils.getInstance().showSubscriptionLimit) {
            viewBinding.contentLimit.root.visibility = View.GONE
        } else {
            viewBinding.contentLimit.root.visibility = View.VISIBLE
            viewBinding.contentLimit.kvVolume.valueText = upperBound
        }
    }

    fun updateFundName(fundName: String) {
        // An empty name keeps the name already set from search.
        if (fundName.isNotEmpty()) {
            viewBinding.tvFundName.setText(fundName)
        }
    }

    fun updateFundCodeText(fundCode: String) {
        // An empty code falls back to the selected stock's mStockCode.
        viewBinding.etFundCode.setText(fundCode.ifEmpty{ selectedStock?.mStockCode})
    }

    fun updateStockName(stockName: String) {
        viewBinding.tvStockName.setText(stockName)
        viewBinding.tvStockName.visibility = View.VISIBLE
    }

    fun updatePriceText(price: String) {
        // With the price flag off, the block keeps its current state.
        if (EtfPropertyUtils.getInstance().showSubscriptionPrice) {
            viewBinding.contentPrice.root.visibility = View.VISIBLE
            viewBinding.contentPrice.kvVolume.valueText = price
        }
    }

    fun updateSubscriptionUnit(subscriptionUnit: String) {
        // The unit becomes both the unit hint and the amount hint, which also resizes the amount
        // field to the hint's width.
        viewBinding.tvSubscriptionNumUnit.hint = subscriptionUnit
        setInputHint(
            viewBinding.etSubscriptionNum,
            viewModel.subscriptionUnit.value.toString()
        )
    }

    fun updateAvailableBalance(balance: String) {
        viewBinding.kvAvailableBalance.valueText = balance
    }

    private fun clearInputs() {
        // Clearing etStockCode fires its watcher, which clears the details; resetFormFields then
        // blanks the rest.
        viewBinding.etStockCode.setText("")
        selectedStock = null
        viewBinding.etFundCode.setText("")
        resetFormFields()
    }

    private fun clearSubscriptionDetails() {
        viewBinding.apply {
            tvStockName.text = ""
            // This resets the balance only in stock mode; cash mode keeps its last value.
            resetAvailableBalance()
            contentPrice.root.visibility = View.GONE
            contentPrice.kvVolume.valueText = ""
            etSubscriptionNum.setText("")
        }
    }

    fun getValidationError(): String? {
        // Checks run in order and the first failure is returned: empty fund code, a code shorter
        // than six, a missing stock code in stock mode, then an empty or zero amount such as 0.
        val code = viewBinding.etFundCode.text.toString()
        val amount = viewBinding.etSubscriptionNum.text.toString()
        return when {
            TextUtils.isEmpty(code) -> {
                context.resources.getString(R.string.hx_wt_etf_fund_subscription_hint)
            }
            viewBinding.etFundCode.text.length < 6 -> {
                context.resources.getString(R.string.hint_fund_code_not_complete)
            }
            viewModel.isStockSubscription(viewModel.getCurrentTradeType()) && TextUtils.isEmpty(viewBinding.etStockCode.text.toString()) -> {
                context.resources.getString(R.string.hint_stock_code_empty)
            }
            TextUtils.isEmpty(amount) || (RegexUtils.isNumber(amount) && amount.toFloat() == 0f) -> {
                context.resources.getString(R.string.hint_subscription_num_empty)
            }
            else -> null
        }
    }

    private fun resetPage() {
        // Labels are updated first for the newly switched trade type, then the fields, details and
        // fund code are cleared; cash mode also refreshes the balance.
        updateTradeTypeUi()
        resetFormFields()
        clearSubscriptionDetails()
        viewBinding.etFundCode.setText("")
        if (viewModel.isCashSubscription(viewModel.getCurrentTradeType())) {
            viewModel.queryAvailableBalance()
        }
    }

    fun submitSubscription() {
        // Validation errors go to a notice dialog; only a valid form reaches the confirmation
        // dialog.
        val error = getValidationError()
        if (error != null) {
            showMessageDialog(context.resources.getString(R.string.hx_wt_etf_revise_notice), error)
        } else {
            confirmSubscription()
        }
    }

    private fun confirmSubscription() {
        // Stock mode passes both codes and both names; cash mode also passes the stock code field,
        // whose row is hidden in that mode.
        if (viewModel.isStockSubscription(viewModel.getCurrentTradeType())) {
            showStockSubscriptionConfirm(
                viewBinding.etFundCode.text.toString(),
                viewBinding.tvFundName.text.toString(),
                viewBinding.etStockCode.text.toString(),
                viewBinding.tvStockName.text.toString(),
                viewBinding.etSubscriptionNum.text.toString()
            )
        } else {
            showCashSubscriptionConfirm(
                viewBinding.etFundCode.text.toString(),
                viewBinding.tvFundName.text.toString(),
                viewBinding.etSubscriptionNum.text.toString(),
                viewBinding.etStockCode.text.toString()
            )
        }
    }

    fun updateTradeTypeUi() {
        val pageBinding = viewBinding
        // The constituent table is always hidden here and reappears only through requestStockInfo.
        // A trade type that is neither cash nor stock leaves the other labels as they were.
        pageBinding.queryView.visibility = View.GONE
        if (viewModel.isCashSubscription(viewModel.getCurrentTradeType())) {
            pageBinding.clStockCode.visibility = View.GONE
            pageBinding.kvAvailableBalance.keyText =
                context.resources.getString(R.string.hx_wt_etf_available_balance)
            pageBinding.contentLimit.kvVolume.keyText =
                context.resources.getString(R.string.hx_wt_etf_stock_subscription_upper_bound)
            pageBinding.contentLimit.kvVolume.symbolText =
                context.resources.getString(R.string.hx_wt_etf_cash_subscription_unit)
            viewModel.queryAvailableBalance()
        } else if (viewModel.isStockSubscription(viewModel.getCurrentTradeType())) {
            pageBinding.clStockCode.visibility = View.VISIBLE
            pageBinding.kvAvailableBalance.keyText =
                context.resources.getString(R.string.hx_wt_etf_fund_available_num)
            pageBinding.contentLimit.kvVolume.keyText =
                context.resources.getString(R.string.hx_wt_etf_stock_subscription_upper_bound)
            pageBinding.contentLimit.kvVolume.symbolText =
                context.resources.getString(R.string.hx_wt_etf_stock_subscription_unit)
        }
    }

    fun resetAvailableBalance() {
        val pageBinding = viewBinding
        if (viewModel.isStockSubscription(viewModel.getCurrentTradeType())) {
            pageBinding.kvAvailableBalance.valueText = "--"
            pageBinding.kvAvailableBalance.symbolText = ""
        }
    }

    fun resetFormFields() {
        viewBinding.apply {
            tvFundName.text = ""
            etSubscriptionNum.setText("")
            contentLimit.kvVolume.valueText = "--"
            contentLimit.root.visibility = View.GONE
            tvStockName.text = ""
            etStockCode.setText("")
            resetAvailableBalance()
            setInputHint(
                etSubscriptionNum,
                context.resources.getString(R.string.hx_wt_etf_fund_subscription_num_hint)
            )
            contentPrice.root.visibility = View.GONE
            contentPrice.kvVolume.valueText = ""
        }
        // The constituent query listener is notified after the fields are blanked, and the table
        // model is cleared only when the table is visible.
        viewModel.mOnQueryConstituentCodeListener?.onQuery()
        if (viewBinding.queryView.visibility == View.VISIBLE) {
            clearModel()
        }
    }
}
