/*
 * Runs the fund redemption screen: the user picks a fund through the stock search dialog, a
 * holdings-table row or the code field, types a share count and submits it after a confirmation
 * dialog. onCreate picks the first menu entry, wires the views, the keyboards and the LiveData
 * observers, loads holdings for that menu's frame ID, and only then builds mStockSearch. Search
 * picks, row clicks and menu switches all call resetRedemptionInputs before storing new values, so
 * the per-fund state (rowIndex, stockCode, stockName, fundRedemptionInfo) never mixes two funds.
 * ViewModel results flow back through observers that fill the name, balance, hint and code.
 * onConfirmClick validates, confirms, clears the inputs and then sends the request.
 */
package com.evtanix.component.wt.etf.redemption

import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.widget.PopupWindow
import androidx.recyclerview.widget.RecyclerView
import com.evtanix.android.component.search.WTStockSearch
import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.android.framework.router.HXRouterHelper
import com.evtanix.android.theme.ThemeManager
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.page.query.v3.HXBaseQueryAdapter
import com.evtanix.component.base.page.query.v3.common.HXCommonQueryAdapter
import com.evtanix.component.base.utils.TitleBarUtils
import com.evtanix.component.base.utils.setDebouncedClickListener
import com.evtanix.component.base.view.Menu
import com.evtanix.component.wt.etf.base.utils.Debounce
import com.evtanix.component.wt.etf.createStockSearch
import com.evtanix.component.wt.etf.databinding.PageWtEtfFundRedemptionBinding
import com.evtanix.component.wt.etf.feature.datasource.base.IDataWithColorBean
import com.evtanix.component.wt.etf.insertTextAtCursor
import com.evtanix.component.wt.etf.property.EtfPropertyUtils
import com.evtanix.component.wt.etf.recordStockSearch
import com.evtanix.component.wt.etf.redemption.data.FundRedemptionInfo
import com.evtanix.component.wt.etf.view.ETFPopupWindow
import com.evtanix.component.wt.etf.view.PopupWindowMenuListAdapter
import com.evtanix.component.wt.etf.view.PopupWindowStockListAdapter
import com.evtanix.component.wt.etf.view.StockReCodeInfo
import com.evtanix.input.IHXInputManager
import com.evtanix.input.keyboard.impl.IClassicTradeKeyboard
import com.evtanix.input.keyboard.impl.INumberKeyboard
import com.evtanix.lib.hxui.widget.basic.HXUITextView
import com.evtanix.lib.utils.ConvertUtils
import com.evtanix.lib.utils.RegexUtils
import com.evtanix.plat.android.R
import com.evtanix.router.Router
import java.math.BigDecimal

/**
 * 基金赎回界面
 */
@HXPageEntryPoint
internal open class FundRedemptionPage : Hilt_FundRedemptionPage() {
    /**
     * Both popups are built on their first show and reused after that; later shows only refresh
     * their data.
     */
    private var menuPopup: PopupWindow? = null
    private var stockPopup: PopupWindow? = null
    /**
     * Holds the latest value pushed by the view model; buildRedemptionHint reads the minimum unit
     * and upper limit from it. It is null after a reset, so the hint falls back to unit 1 and
     * limit "0".
     */
    private var fundRedemptionInfo: FundRedemptionInfo? = null

    /**
     * Provides the keyboards for both input fields, and also hides the current keyboard when the
     * user confirms.
     */
    private val inputManager2 = Router.getService(IHXInputManager::class.java)
    override val viewBinding: PageWtEtfFundRedemptionBinding by ViewBindingLazy(PageWtEtfFundRedemptionBinding::class, this, null)
    override val viewModel: FundRedemptionViewModel by viewModels<FundRedemptionViewModel>()
    override val queryViewModel: HXBladeQueryViewModel
        get() = viewModel
    override val noDataTip: String
        get() = context.getString(R.string.hx_wt_etf_tip_no_holding)
    /**
     * Each entry becomes a Menu, read as index 0 for the title text and index 1 for the frame ID.
     */
    private val menusStr by lazy {
        context.resources.getStringArray(R.array.hx_wt_etf_redemption_menu).toList()
    }

    //当前菜单
    private var currentMenu: Menu? = null

    //选中的行
    private var rowIndex: Int = NO_INDEX

    /**
     * Re-evaluated on every access. Only when fund switching is enabled does the frame ID choose
     * the title: 3676, 3664 and 3672 each have their own; any other ID, or switching disabled,
     * uses the generic title.
     */
    private val dialogTitle
        get() = context.run {
            if (EtfPropertyUtils.getInstance().isFundSwitchEnabled) {
                when (FundRedemptionViewModel.getFrameID()) {
                    3676 -> resources.getString(R.string.hx_wt_etf_cross_market_redemption_dialog_title)
                    3664 -> resources.getString(R.string.hx_wt_etf_single_market_redemption_dialog_title)
                    3672 -> resources.getString(R.string.hx_wt_etf_cross_border_redemption_dialog_title)
                    else -> resources.getString(R.string.hx_wt_etf_redemption_dialog_title)
                }
            } else {
                resources.getString(R.string.hx_wt_etf_redemption_dialog_title)
            }
        }

    /**
     * Lazy, so its text is taken from currentMenu the first time it is accessed, which happens in
     * initTitle after onCreate has set currentMenu; menu clicks then set the text directly.
     */
    private val titleRightText by lazy {
        TitleBarUtils.createTitleText(context, currentMenu?.getString(0, "") ?: "")
    }

    /**
     * Assigned in initStockSearch, the last step of onCreate; onKeyDown and onRemove dereference
     * it, so they rely on onCreate having finished.
     */
    private lateinit var mStockSearch: WTStockSearch

    // 上一次搜索股票的代码
    private var stockCode: String? = null

    /**
     * Fallback name shown when the fund info arrives with an empty fund name.
     */
    private var stockName: String? = null

    companion object {
        const val NO_INDEX = -1
    }

    /**
     * currentMenu must be set before loadHolding, which reads its frame ID, and before initTitle
     * first touches the lazy titleRightText.
     */
    override fun onCreate() {
        super.onCreate()

        // With an empty menu array, currentMenu stays null and loadHolding passes a null frame ID.
        if (menusStr.isNotEmpty()) {
            currentMenu = Menu(menusStr[0])
        }

        initView()
        initTitle()
        initSoftKeyboard()
        observeViewModel()
        loadHolding()
        initStockSearch()
    }

    override fun onForeground() {
        super.onForeground()
        // Re-derives the button's enabled state from the current field text each time the page
        // comes back to the foreground.
        refreshRedemptionButtonState()
    }

    /**
     * Prevents repeated back presses within the 200 ms delay from queuing several
     * dismiss-and-navigate runs.
     */
    private var searchBackPending = false

    /**
     * While the search dialog is showing, back is consumed: the keyboard hides at once, and 200 ms
     * later the dialog is dismissed and the page navigates back. Other keys go to super.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        //用户点击返回按钮
        if (KeyEvent.KEYCODE_BACK == keyCode && mStockSearch.isShowing) {
            // 先收起键盘，延迟关闭搜索框后再返回
            mStockSearch.hideSoftBoard()
            if (!searchBackPending) {
                searchBackPending = true
                this.view.postDelayed({
                    searchBackPending = false
                    mStockSearch.dismissDialog()
                    //返回上一页
                    HXRouterHelper.newBackRequest(context).navigation()
                }, 200)
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onRemove() {
        super.onRemove()
        // Detaches the item listener so search picks no longer reach this page after it is
        // removed.
        mStockSearch.setOnItemClickListener(null)
    }

    override fun createAdapter(): HXBaseQueryAdapter = HXCommonQueryAdapter(context)

    private fun getStockCode(): String {
        return viewBinding.etStockCode.text?.toString() ?: ""
    }

    private fun loadHolding() {
        viewModel.apply {
            // The default frame ID is 3664 when menu index 1 is missing. switchFrameID runs before
            // queryHolding so that the query uses the new frame.
            val frameID = currentMenu?.getInt(1, 3664)
            switchFrameID(frameID)
            queryHolding()
        }
    }

    private fun initSoftKeyboard() {
        inputManager2.register(this, viewBinding.etStockCode, IClassicTradeKeyboard::class.java)

        inputManager2.register(
            this,
            viewBinding.etRedemptionNum,
            INumberKeyboard::class.java
        )?.apply {
            // The confirm key submits, debounced through Debounce.tryPost on the page view.
            setConfirmKey { _, _, connection -> if (Debounce.tryPost(this@FundRedemptionPage.view)) onConfirmClick() }
            // The point key is replaced by "000" inserted at the cursor, so typing 5 and then this
            // key gives 5000.
            setPointKey("000") { _, _, connection ->
                insertTextAtCursor(viewBinding.etRedemptionNum, "000")
            }
        }
    }

    private fun initStockSearch() {
        mStockSearch = createStockSearch(context)
        bindStockSearch(mStockSearch)
        mStockSearch.setCloseFillInput(true)
        val etStockCode = viewBinding.etStockCode
        etStockCode.apply {
            isClickable = true
            // Not focusable by touch, so tapping the field does not open its keyboard; a tap on
            // the field or on its container opens search prefilled with the current text.
            isFocusableInTouchMode = false
            viewBinding.clFundCode.setDebouncedClickListener {
                mStockSearch.showSearch(viewBinding.etStockCode.text?.toString() ?: "")
            }
            setDebouncedClickListener {
                mStockSearch.showSearch(this.text?.toString() ?: "")
            }
        }
    }

    /**
     * 股票搜索
     */
    private fun bindStockSearch(stockSearch: WTStockSearch) {
        // 监听联想搜索
        stockSearch.setOnItemClickListener { `object`, flag ->
            stockSearch.dismissSearch()
            // A stock info object triggers a reset, stores the new values and queries; an empty
            // string clears the code; any other value only closes the search and refreshes the
            // button.
            if (`object` is EQBasicStockInfo) {
                // 切换代码时数据重置
                resetRedemptionInputs()
                // Set after resetRedemptionInputs, which nulls stockCode and stockName; if the
                // order were reversed, the new values would be wiped.
                stockCode = `object`.code ?: ""
                stockName = `object`.mStockName ?: ""
                viewBinding.tvStockName.text = stockName
                viewBinding.etStockCode.setText(stockCode)
                //记录股票
                recordStockSearch(`object`, flag)
                // The result comes back through the fundRedemptionInfo observer, which fills the
                // name, balance and hint.
                viewModel.queryStockInfo(`object`.code, `object`.mMarket, false)
            } else if ("" == `object`) {
                clearStockCode()
            }
            // The code field has no text watcher, so each path that changes it refreshes the
            // button explicitly.
            refreshRedemptionButtonState()
        }
    }

    private fun refreshRedemptionButtonState() {
        // Both fields must be non-blank after trimming; for example, "   " counts as empty.
        viewBinding.btnRedemption.isEnabled =
            viewBinding.etStockCode.text.toString().trim().isNotEmpty()
                    && viewBinding.etRedemptionNum.text.toString().trim().isNotEmpty()
    }

    /**
     * Also runs right after the user confirms a redemption.
     */
    private fun clearStockCode() {
        viewBinding.etStockCode.setText("")
        resetRedemptionInputs()
    }

    /**
     * Clears all per-fund state so that a stale unit, limit or row index cannot carry over to the
     * next fund; the balance shows "--".
     */
    private fun resetRedemptionInputs() {
        rowIndex = NO_INDEX
        viewBinding.etRedemptionNum.setText("")
        viewBinding.etRedemptionNum.setHint(context.resources.getString(R.string.hx_wt_etf_fund_redemption_num_hint))
        viewBinding.tvStockName.text = ""
        stockCode = null
        stockName = null
        viewBinding.kvAvailableBalance.valueText = "--"
        fundRedemptionInfo = null
    }

    private fun initTitle() {
        val right = context.resources.getDrawable(
            ThemeManager.getDrawableRes(
                context,
                R.drawable.hx_wt_etf_arrow_down
            )
        ).apply {
            // setCompoundDrawables needs explicit bounds, so the arrow is sized to a square of the
            // 13dp dimension.
            with(context.resources.getDimensionPixelSize(R.dimen.hxui_dp_13)) {
                setBounds(
                    0,
                    0,
                    this,
                    this
                )
            }
        }
        (titleRightText as HXUITextView).setCompoundDrawables(null, null, right, null)
        // The menu view is added only when menu entries exist and fund switching is enabled.
        if (menusStr.isNotEmpty() && EtfPropertyUtils.getInstance().isFundSwitchEnabled) {
            titleBar.addRightView(titleRightText)
        }

        titleRightText.setOnClickListener {
            showMenuPopup(it)
        }
    }

    private fun initView() {
        // Only the quantity field is watched; code changes refresh the button from their own
        // handlers.
        viewBinding.etRedemptionNum.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                refreshRedemptionButtonState()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        viewBinding.btnRedemption.setDebouncedClickListener {
            onConfirmClick()
        }
        viewBinding.queryView.setEnableLoadMore(false)
        viewBinding.clRedemptionNum.setDebouncedClickListener {
            // Clearing focus before requesting it forces a focus change even when the field
            // already has focus.
            viewBinding.etRedemptionNum.clearFocus()
            viewBinding.etRedemptionNum.requestFocus()
        }
        // The lambda's rowIndex shadows the field, so the field is written through the qualified
        // this, after resetRedemptionInputs has set it to NO_INDEX.
        getTableView().setOnRowClickListener { rowIndex, holder ->
            viewModel.queryModel.value?.also {queryModel ->
                val hxQueryEntity = queryModel.getRow(rowIndex)
                val bean = hxQueryEntity?.get<IDataWithColorBean>("row_data",
                    IDataWithColorBean.empty)
                val code = bean?.textMap?.get(2102) //证券代码
                // Reset first, so that the row index and code set next are not cleared.
                resetRedemptionInputs()
                this@FundRedemptionPage.rowIndex = rowIndex
                // The view model builds the fund info for this row, and that info reaches the page
                // through the observer.
                viewModel.buildStockInfo(rowIndex)
                viewBinding.etStockCode.setText(code)
            }
        }
    }

    private fun observeViewModel() {
        viewModel.apply {
            // Caches the info and fills the name, with stockName as the fallback. It also sets the
            // balance and the hint; for example, a minimum unit of 100 gives the hint
            // "最小赎回单位100份".
            fundRedemptionInfo.observe(this) {
                this@FundRedemptionPage.fundRedemptionInfo = it
                val code = it.getCode() ?: ""
                val nums = it.getParsedInt()
                val sName = it.getFundName() ?: ""
                viewBinding.tvStockName.text = sName.ifEmpty { stockName }
                viewBinding.kvAvailableBalance.valueText = it.getDisplayText()
                viewBinding.etRedemptionNum.hint =
                    if (nums != null) "最小赎回单位" + nums + "份" else context.resources.getString(
                        R.string.hx_wt_etf_fund_redemption_num_hint
                    )
                // An empty code keeps the previous stockCode; stockCode then takes the new code,
                // even if it is empty.
                viewBinding.etStockCode.setText(code.ifEmpty { stockCode })
                stockCode = code
            }

            // Balance updates can arrive on their own and overwrite the value set from the fund
            // info.
            availableBalance.observe(this) {
                viewBinding.kvAvailableBalance.valueText = it
            }

            // A list of candidate codes is shown as a dropdown under the code field.
            stockRecodeInfo.observe(this) {
                showStockPopup(it)
            }
        }
    }

    private fun onConfirmClick() {
        inputManager2.hideCurrentKeyboard()
        val fundCode = viewBinding.etStockCode.text.toString().trim()
        val stockName = viewBinding.tvStockName.text.toString().trim()
        val redemptionNum = viewBinding.etRedemptionNum.text.toString().trim()
        var msg = ""
        // Checks run in order and the first failure wins; for example, "51030" fails the
        // six-character check before the quantity is examined.
        when {
            fundCode.isEmpty() -> {
                msg = context.resources.getString(R.string.hx_wt_etf_fund_code_input_no_input)
            }

            fundCode.length < 6 -> {
                msg = context.resources.getString(R.string.hx_wt_etf_fund_code_length_tip)
            }
            // The duplicate-code check applies only when both the property and the view-model flag
            // are true.
            EtfPropertyUtils.getInstance().isReCodeCheckEnabled && viewModel.isExistFundReCode -> {
                msg = context.resources.getString(R.string.hx_wt_etf_fund_re_code_tip)
            }

            redemptionNum.isEmpty() -> {
                msg = context.resources.getString(R.string.hx_wt_etf_fund_redemption_num_hint)
            }

            // Catches numeric zero entries such as "000" that pass the empty check.
            RegexUtils.isNumeric(redemptionNum) && redemptionNum.toFloat() == 0f -> {
                msg = context.resources.getString(R.string.hx_wt_etf_amount_redemption_tip_input_zero)
            }

            // An empty name means no fund has been resolved for the code.
            stockName.isEmpty() -> {
                msg = context.resources.getString(R.string.hx_wt_etf_fund_code_illegal)
            }
        }

        // A failed check is sent as a message through the view model, and nothing is submitted.
        if (msg.isNotEmpty()) {
            val messageInfo = MessageInfo.Builder().apply {
                setContent(msg)
            }.build()
            viewModel.setMessage(messageInfo)
            return
        }
        
        HXDialogHelper.getSimpleDialogBuilder()
            .setTitle(dialogTitle)
            .setMessage(
                """
                    基金代码：$fundCode
                    基金名称：$stockName
                    赎回份额：$redemptionNum${buildRedemptionHint(redemptionNum)}
                    是否确认以上赎回委托?
                """.trimIndent()
            )
            .setNegativeButton(R.string.hx_wt_etf_button_negative)
            .setPositiveButton(R.string.hx_wt_etf_button_positive) { _, _ ->
                val selectedRow = rowIndex
                // rowIndex is read into selectedRow before clearStockCode, because the reset sets
                // it to NO_INDEX; the inputs are cleared before the request is sent.
                clearStockCode()
                viewModel.requestFundRedemption(fundCode, redemptionNum, selectedRow)
            }
            .build(context).show()
    }

    /**
     * Builds the unit suffix "份" plus at most one note. With a unit of 100, the amount "250"
     * leaves 50 and gets the non-multiple note. With "300" and a limit of "200", it gets the
     * exceeded note. Without fund info, the limit is "0", so any positive whole amount gets the
     * exceeded note.
     */
    private fun buildRedemptionHint(amount: String): String {
        val builder = StringBuilder("份")
        val nums: Int = fundRedemptionInfo?.getParsedInt() ?: 1
        val limit = fundRedemptionInfo?.getUpperLimit() ?: "0"

        try {
            // An unparseable amount becomes 0.0, which passes both checks.
            val amountDouble = ConvertUtils.parseDouble(amount, 0.0)
            val modulo = amountDouble % nums

            // A unit of 0 makes the modulo NaN, so it is excluded here and falls through to the
            // limit check.
            if (nums != 0 && !modulo.isNaN() && modulo != 0.0) {
                builder.append("（非最小赎回单位的整数倍）")
            } else if (BigDecimal(amountDouble).compareTo(BigDecimal(limit)) > 0) {
                builder.append("（超过可赎回份额）")
            }
        } catch (e: Exception) {
            // A non-numeric limit makes BigDecimal throw; the suffix then stays as plain "份".
            e.printStackTrace()
        }

        return builder.toString()
    }

    /**
     * The popup is created once with its click listener; every call swaps in the new list and
     * background, and shows it below the code container, raised by the 14dp dimension, if it is
     * not already showing.
     */
    private fun showStockPopup(data: List<StockReCodeInfo>) {
        if (stockPopup == null) {
            stockPopup = ETFPopupWindow.createStockPopupWindow(
                context,
                data,
                object : PopupWindowStockListAdapter.OnStockInfoItemClickListener {
                    override fun onStockClick(stock: StockReCodeInfo) {
                        //点击监听
                        viewModel.queryStockInfo(stock.displayCode, ConvertUtils.parseInt(stock.displayMarket).toString(), false)
                        if (stockPopup?.isShowing == true) {
                            stockPopup?.dismiss()
                        }
                    }
                }
            )
        }
        // Assumes the popup's content is a RecyclerView backed by a PopupWindowStockListAdapter.
        val recyclerView = stockPopup?.contentView as RecyclerView
        with(recyclerView) {
            setBackgroundResource(
                ThemeManager.getDrawableRes(
                    context,
                    R.drawable.hx_wt_etf_popup_stock_recode_bg
                )
            )
            (adapter as PopupWindowStockListAdapter).setStocks(data)
        }
        if (stockPopup?.isShowing == false) {
            stockPopup?.showAsDropDown(viewBinding.clFundCode, 0, -context.resources.getDimension(
                R.dimen.hxui_dp_14).toInt())
        }
    }

    private fun showMenuPopup(anchor: View) {
        if (menuPopup == null) {
            menuPopup = ETFPopupWindow.createMenuPopupWindow(
                context,
                menusStr,
                object : PopupWindowMenuListAdapter.OnMenuItemClickListener {
                    override fun onMenuItemClick(index: Int, menu: Menu): Boolean {
                        (titleRightText as HXUITextView).text = menu.getString(0, "")
                        // Missing frame IDs default to 3664, as in loadHolding.
                        val frameId = menu.getInt(1, 3664)
                        viewModel.apply {
                            // The frame is switched and the old fund's inputs cleared before
                            // holdings are re-queried for the chosen menu.
                            switchFrameID(frameId)
                            viewBinding.etStockCode.setText("")
                            resetRedemptionInputs()
                            queryHolding()
                        }
                        menuPopup?.dismiss()
                        return false
                    }
                }
            )
        }

        (menuPopup?.contentView as RecyclerView).adapter?.notifyDataSetChanged()
        if (menuPopup?.isShowing == false) {
            menuPopup?.showAsDropDown(anchor)
        }
    }
}
